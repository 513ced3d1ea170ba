/*
 * Base MIDlet that does its setup on the first startApp and leaves the rest to subclass hooks.
 * Setup reads key|value product ids from a bundled resource and creates the usage tracker. It then
 * picks a payment store, either the class loaded by name or a fallback that does nothing, and
 * copies the product ids into it. Last, it builds the layer manager and the shared context, and
 * calls onCreate with the first display layer. Lifecycle calls also switch usage tracking:
 * startApp turns it on and pauseApp turns it off, so paused time is not counted.
 */
package com.am.ashamidlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AppContext;
import unnamed.BlockerCommandHandler;
import unnamed.DisplayCallback;
import unnamed.SettingsStore;

public abstract class AshaMidlet extends MIDlet {
	 /**
	  * Shared by every instance; once it is set, later loadSettings calls skip the file.
	  */
	 private static boolean settingsLoaded = false;
	 private static final Hashtable productIds = new Hashtable();

	 private static AshaMidlet instance;
	 public BlockerCommandHandler blocker;
	 private SettingsStore payManager;
	 private Statistics statistics;
	 private boolean started = false;
	 private AppContextImpl context;

	 public static AshaMidlet getInstance() {
		  return instance;
	 }

	 /**
	  * The unconditional flag is ignored; both overloads just run the subclass onDestroy hook.
	  */
	 protected final void destroyApp(boolean unconditional) {
		  onDestroy();
	 }

	 public final void destroyApp() {
		  destroyApp(true);
	 }

	 /**
	  * Turning tracking off first adds the time since the last tick to the total and keeps the
	  * paused span out of it.
	  */
	 protected final void pauseApp() {
		  statistics.setTracking(false);
		  onPause();
	 }

	 protected final void startApp() {
		  // Set before anything else because the Statistics constructor reads the app version
		  // through getInstance().
		  instance = this;
		  // Later startApp calls, such as a resume after pauseApp, skip setup and only re-enable
		  // tracking and call onResume.
		  if (!started) {
				statistics = new Statistics();
				// A missing product file is not an error, because loadSettings then leaves the
				// table empty; any other exception is printed and startup continues.
				try {
					 this.loadSettings("/productIDs.txt");
				} catch(Exception e) {
					 e.printStackTrace();
				}
				// The payment implementation is optional and is only used when its class is present.
				try {
					 payManager = (SettingsStore) Class.forName("com.am.ashamidlet.e").newInstance();
				} catch (ClassNotFoundException ex) {
				} catch (InstantiationException ex) {
					 throw new IllegalStateException("Failed to instantiate com.am.ashamidlet.PaymentImpl: \n" + ex.getMessage());
				} catch (IllegalAccessException ex) {
					 throw new IllegalStateException("Failed to instantiate com.am.ashamidlet.PaymentImpl: \n" + ex.getMessage());
				}

				// Copies each product id pair into the chosen store. With no payment class, this
				// first getPayManager call creates the no-op store, which prints one error per
				// pair.
				Enumeration keys = AshaMidlet.productIds.keys();
				while(keys.hasMoreElements()) {
					 String s = new String((String) keys.nextElement());
					 this.getPayManager().put(s, (String) AshaMidlet.productIds.get(s));
				}

				Display display = Display.getDisplay(this);
				LayerManager displayHolder = new LayerManager(display);
				DisplayCallback callback = displayHolder.getCallback();

				this.context = new AppContextImpl();
				this.context.setAppId(Settings.get("APP_ID"));
				this.context.setMidlet(this.getInstance());
				this.context.setTracker(this.statistics);
				this.context.setLayers(displayHolder);
				// The blocker gets the finished context and the same store instance that is
				// attached below.
				this.blocker = new BlockerCommandHandler(this.context, this.getPayManager());

				// The subclass builds its UI here on the first layer; the store is attached and
				// saved only after onCreate returns.
				onCreate(callback);

				this.getPayManager().attach(this.context);
				this.getPayManager().save();
				started = true;
				// The send timer starts only after setup is complete; its first run comes one
				// second later.
				statistics.startTimer();
		  }
		  statistics.setTracking(true);
		  onResume();
	 }

	 /**
	  * Lazily supplies a store: the one loaded by name in startApp, or else, on the first call
	  * without one, a NoopPayManager that is then kept.
	  */
	 public SettingsStore getPayManager() {
		  if (payManager != null) {
				return payManager;
		  }
		  payManager = new NoopPayManager();
		  return payManager;
	 }

	 /**
	  * True once any store is assigned, including the fallback that getPayManager creates. So
	  * after the first startApp it returns true either way.
	  */
	 public boolean hasPayManager() {
		  if (payManager != null) {
				return true;
		  }
		  return false;
	 }

	 /**
	  * Reads lines of the form key|value into productIds and returns whether the table is loaded.
	  * It does nothing when the resource is absent or an earlier call already loaded it. Each line
	  * must contain the separator, and only the first two pieces are used, so a|b|c stores a→b.
	  */
	 private boolean loadSettings(String file) throws IOException {
		  InputStream inStream = getClass().getResourceAsStream(file);
		  if (inStream != null && !settingsLoaded) {
				InputStreamReader inStreamReader = new InputStreamReader(inStream, "UTF-8");
				try {
					 String line;
					 while((line = AshaMidlet.readLine(inStreamReader)) != null) {
						  String[] arrLine = split(line, "|");
						  productIds.put(arrLine[0], arrLine[1]);
					 }
					 settingsLoaded = true;
				} catch (final IOException e) {
					 throw e;
				} finally {
					 inStreamReader.close();
					 if (inStream != null) {
						  inStream.close();
					 }
				}
		  }
		  return settingsLoaded;
	 }

	 /**
	  * Returns the next line without its newline and with every carriage return dropped, so CRLF
	  * files read the same as LF files. A last line with no newline is still returned, an empty
	  * line gives an empty string, and null comes only at end of stream.
	  */
	 private static String readLine(Reader r) throws IOException {
		  int ch = r.read();
		  if (ch == -1) {
				return null;
		  } else {
				StringBuffer buf = new StringBuffer("");

				for (; ch != -1 && ch != '\n'; ch = r.read()) {
					 if (ch != '\r') {
						  buf.append((char) ch);
					 }
				}

				return buf.toString();
		  }
	 }

	 /**
	  * Splits on every occurrence of splitStr and keeps empty pieces: "a||b" gives a, an empty
	  * string and b. A string without the separator gives one piece holding the whole string.
	  */
	 private static String[] split(String str, String splitStr) {
		  Vector tmp = new Vector();

		  for(int i = str.indexOf(splitStr); i >= 0; i = str.indexOf(splitStr)) {
				tmp.addElement(new String(str.substring(0, i)));
				str = str.substring(i + splitStr.length());
		  }

		  tmp.addElement(str);
		  String[] result = new String[tmp.size()];
		  if (tmp.size() > 0) {
				for(int i = 0; i < tmp.size(); ++i) {
					 result[i] = (String) tmp.elementAt(i);
				}
		  }
		  return result;
	 }

	 public abstract void onPause();

	 public abstract void onCreate(DisplayCallback callback);

	 public abstract void onResume();

	 public abstract void onDestroy();

	 public AppContext getContext() {
		  return this.context;
	 }

	 /**
	  * Toggles the same flag that pauseApp and startApp set; turning it off also stops the
	  * periodic usage posts.
	  */
	 public void setUsageTrackingEnabled(boolean b) {
		  statistics.setTracking(b);
	 }

	 public boolean isUsageTrackingEnabled() {
		  return statistics.isTracking();
	 }
}
