/*
 * Tracks how long the app is in the foreground and posts usage, purchase and search events as JSON
 * over HTTP POST. The constructor reads ids and endpoint URLs from Settings, using built-in
 * defaults when a URL key is missing. It also loads or creates a device id kept in a record store
 * and starts a fresh session id. A TimerTask calls tick every ten seconds to add elapsed time
 * while tracking is on, and then sends the usage report; setTracking, called from the MIDlet
 * lifecycle, decides whether time counts. Ids and URLs are static, so a second instance overwrites
 * them.
 */
package com.am.ashamidlet;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.AnalyticsTracker;
import unnamed.JsonException;
import unnamed.JsonObject;

public final class Statistics implements AnalyticsTracker {
	 private static String statUrl;
	 private static String paymentUrl;
	 private static String installUrl;
	 private RecordStore store = null;
	 private String recordStoreName = "stat_repo";
	 private final String appId;
	 private final String version;
	 private static String countryCode;
	 private static String appsFountId;
	 private static String uniqId;
	 private String sessionId;
	 private JsonObject appInfo;
	 private JsonObject deviceInfo;
	 private final Timer timer = new Timer();
	 private TimerTask timerTask;
	 private long timeOn;
	 private boolean tracking = true;
	 private long lastTick;
	 /**
	  * Guards timeOn and lastTick, which both the timer thread and the lifecycle calls update
	  * through accumulateTime.
	  */
	 private Object lock = new Object();

	 public Statistics() {
		  this.lastTick = System.currentTimeMillis();
		  this.appId = Settings.get("APP_ID");
		  appsFountId = Settings.get("APPSFOUNT_ID");
		  countryCode = Settings.get("COUNTRY_CODE");
		  // Needs AshaMidlet.getInstance() to be set already, and startApp sets it before
		  // constructing this object.
		  this.version = AshaMidlet.getInstance().getAppProperty("MIDlet-Version");
		  uniqId = loadUniqId();
		  sessionId = generateId();
		  statUrl = Settings.get("URL_STAT");
		  // Settings.get returns the string "null" for a missing key, so that string is what is
		  // checked.
		  if(statUrl.equals("null")) {
				System.err.println("WARNING!!! URL_STAT for statistics not loaded from settings! Set default");
				statUrl = "http://stats.example/usage";
		  }

		  paymentUrl = Settings.get("URL_PAYMENT");
		  if(paymentUrl.equals("null")) {
				System.err.println("WARNING!!! URL_PAYMENT for statistics not loaded from settings! Set default");
				paymentUrl = "http://stats.example/pay";
		  }

		  installUrl = Settings.get("URL_INSTALL");
		  if(installUrl.equals("null")) {
				System.err.println("WARNING!!! URL_INSTALL for statistics not loaded from settings! Set default");
				installUrl = "http://stats.example/inst";
		  }

		  try {
				JsonObject appInfo = new JsonObject();
				appInfo.put("version", this.version);
				this.appInfo = appInfo;
				JsonObject devInfo = new JsonObject();
				devInfo.put("uniq_id", uniqId);
				this.deviceInfo = devInfo;
				JsonObject geo = new JsonObject();
				geo.put("admin_area", "");
		  } catch (JsonException e) {
				e.printStackTrace();
		  }

		  // Created here but scheduled only when startTimer is called.
		  this.timerTask = new StatisticsTask(this);
	 }

	 public final void startTimer() {
		  // First run after 1 s, then every 10 s; a TimerTask can be scheduled only once, so this
		  // is called once per instance.
		  timer.schedule(this.timerTask, 1000L, 10000L);
	 }

	 /**
	  * Reports the total foreground time in whole seconds, so 125400 ms gives 125, together with
	  * the session, app and device info built in the constructor. The date is in Unix seconds, and
	  * a JSON error skips the post.
	  */
	 public final void sendStats() {
		  JsonObject jsonUsage = new JsonObject();

		  try {
				jsonUsage.put("app_id", this.appId);
				jsonUsage.put("sdk", "3.0");
				jsonUsage.put("time_on", (int)(this.timeOn / 1000L));
				jsonUsage.put("session_id", this.sessionId);
				jsonUsage.put("app_info", this.appInfo);
				jsonUsage.put("device_info", this.deviceInfo);
				jsonUsage.put("date", System.currentTimeMillis() / 1000L);
				String body = jsonUsage.toString();
				post(body, statUrl);
		  } catch (JsonException e) {
				e.printStackTrace();
		  }

	 }

	 /**
	  * Returns the id stored as record 1, or, when the store is empty, creates a new id and saves
	  * it. If the record store cannot be used, a new id is made for this run only and nothing is
	  * stored, so the next start gets another id.
	  */
	 private String loadUniqId() {
		  String id;
		  try {
				this.store = RecordStore.openRecordStore(this.recordStoreName, true);
				if(this.store.getNumRecords() == 0) {
					 id = generateId();
					 addUniqId(id);
				} else {
					 id = new String(this.store.getRecord(1));
					 // addUniqId closes the store in the branch above.
					 this.store.closeRecordStore();
				}
		  } catch (Exception e) {
				System.out.println(e.toString());
				id = generateId();
				e.printStackTrace();
		  }

		  return id;
	 }

	 /**
	  * Builds an id from the current time in upper-case hex followed by the hex hash code of a new
	  * object; for example, a time of 255 ms gives "FF" as the first part.
	  */
	 private static String generateId() {
		  StringBuffer id = new StringBuffer(Long.toString(System.currentTimeMillis(), 16).toUpperCase());
		  id.append(Integer.toHexString(new Object().hashCode()).toUpperCase());
		  return id.toString();
	 }

	 /**
	  * Scans every record of the open store and reports whether any of them equals uniqId. The
	  * comparison sits in the loop update, so it runs after each record is read; on an error, the
	  * error is printed and the result found so far is returned.
	  */
	 private boolean recordExists(String uniqId) {
		  boolean found = false;

		  try {
				if(this.store != null) {
					 String str = "";

					 for(RecordEnumeration e = this.store.enumerateRecords(null, null, false); e.hasNextElement(); found = found || str.equals(uniqId)) {
						  str = new String(e.nextRecord());
					 }
				}
		  } catch (Exception e) {
				e.printStackTrace();
		  }

		  return found;
	 }

	 /**
	  * Opens the store, adds the id only when no record already holds it, and then closes the
	  * store; errors are printed and the id stays unsaved.
	  */
	 private void addUniqId(String uniqId) {
		  try {
				this.store = RecordStore.openRecordStore(this.recordStoreName, true);
				if(!this.recordExists(uniqId)) {
					 byte[] rawDeviceId = uniqId.getBytes();
					 this.store.addRecord(rawDeviceId, 0, rawDeviceId.length);
				}

				this.store.closeRecordStore();
		  } catch (Exception e) {
				System.out.println(e.toString());
		  }

	 }

	 /**
	  * Static and synchronized, so only one POST runs at a time across all instances. A response
	  * code outside 200–299 is logged. Network errors print only a short marker, and the event is
	  * dropped without a retry.
	  */
	 private static synchronized void post(String body, String url) {
		  HttpConnection httpConnection = null;
		  OutputStream outputStream = null;
		  int rc;
		  try {
				httpConnection = (HttpConnection) Connector.open(url);
				httpConnection.setRequestMethod("POST");
				outputStream = httpConnection.openOutputStream();
				outputStream.write(body.getBytes());
				rc = httpConnection.getResponseCode();
				if (rc < 200 || rc > 299) {
					 System.err.println("Bad statistics response code: " + rc);
				}
		  } catch (Exception e) {
				System.out.println("Ex");
		  } finally {
				try {
					 if (httpConnection != null) {
						  httpConnection.close();
					 }
				} catch (Exception ex) {
					 ex.printStackTrace();
				}

				try {
					 if (outputStream != null) {
						  outputStream.close();
					 }
				} catch (IOException ex) {
					 ex.printStackTrace();
				}

		  }
	 }

	 /**
	  * Posts a purchase event to the payment URL with the device id. Unlike sendStats, it posts
	  * even after a JSON error, with whatever fields were added before the error.
	  */
	 public final void trackPurchase(String appid, String cost, String currency) {
		  JsonObject jsonUsage = new JsonObject();
		  JsonObject inAppInfo = new JsonObject();

		  try {
				inAppInfo.put("appid", appid);
				inAppInfo.put("cost", cost);
				inAppInfo.put("currency", currency);
				jsonUsage.put("inAppInfo", inAppInfo);
				jsonUsage.put("date", System.currentTimeMillis() / 1000L);
				jsonUsage.put("uniq_id", uniqId);
		  } catch (JsonException e) {
				e.printStackTrace();
		  }

		  String body = jsonUsage.toString();
		  post(body, paymentUrl);
	 }

	 /**
	  * Posts to the install URL; the search field is left out when search is null.
	  */
	 public final void trackSearch(String appid, String search) {
		  JsonObject jsonUsage = new JsonObject();

		  try {
				jsonUsage.put("app_id", appid);
				if(search != null) {
					 jsonUsage.put("search", search);
				}

				jsonUsage.put("uniq_id", uniqId);
				jsonUsage.put("sdk", "3.0");
		  } catch (JsonException e) {
				e.printStackTrace();
		  }

		  String body = jsonUsage.toString();
		  post(body, installUrl);
	 }

	 public final boolean isTracking() {
		  return tracking;
	 }

	 /**
	  * Adds up time under the old state before switching, so a span counts only if tracking was on
	  * during it; setting the same value again does nothing.
	  */
	 public final void setTracking(boolean enabled) {
		  if (enabled != tracking) {
				this.accumulateTime();
				tracking = enabled;
		  }
	 }

	 /**
	  * While tracking, adds the milliseconds since the last tick, capped at 20000 per call, so a
	  * 45000 ms gap adds only 20000. lastTick moves on either way, so time spent with tracking off
	  * is never counted later.
	  */
	 private void accumulateTime() {
		  synchronized (lock) {
				long time = System.currentTimeMillis();
				if (this.tracking) {
					 long diff = time - this.lastTick;
					 this.timeOn += Math.min(diff, 20000L);
				}

				this.lastTick = time;
		  }
	 }

	 public static String getUniqId() {
		  return uniqId;
	 }

	 public static String getCountryCode() {
		  return countryCode;
	 }

	 public static String getAppsFountId() {
		  return appsFountId;
	 }

	 static void tick(Statistics statistics) {
		  statistics.accumulateTime();
	 }

	 static boolean isTrackingEnabled(Statistics statistics) {
		  return statistics.tracking;
	 }
}
