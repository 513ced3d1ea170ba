/*
 * Lazily reads key|value lines from the bundled settings.txt on the first get and serves later
 * lookups from a static table. The file is read once: loaded is set even when reading fails, so a
 * failed read is not retried and every later lookup misses. A missing key yields the four-letter
 * string "null", not a null reference, and Statistics checks for that string to fall back to its
 * defaults.
 */
package com.am.ashamidlet;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public final class Settings {
	 private static boolean loaded = false;
	 private static Hashtable values = new Hashtable();

	 public static String get(String key) {
		  if (!loaded) {
				try {
					 String file = "/settings.txt";
					 if (!values.isEmpty()) {
						  values.clear();
					 }

					 InputStreamReader inStream = new InputStreamReader((new Settings()).getClass().getResourceAsStream(file), "UTF-8");

					 try {
						  String line;
						  while((line = readLine(inStream)) != null) {
								String[] arrLine = split(line, "|");
								// A blank line or one without the separator is skipped.
								if (arrLine.length > 1) {
									 // Only the first two pieces are kept, so "a|b|c" stores a→b;
									 // a later line with the same key overwrites the earlier one.
									 values.put(arrLine[0], arrLine[1]);
								}
						  }
					 } catch (final IOException e) {
						  throw e;
					 } finally {
						  inStream.close();
					 }
				} catch (UnsupportedEncodingException e) {
					 e.printStackTrace();
				} catch (IOException e) {
					 e.printStackTrace();
				}

				loaded = true;
		  }

		  Object value = values.get(key);
		  if (value != null) {
				return (String) value;
		  } else {
				return "null";
		  }
	 }

	 /**
	  * Reads lines the same way as AshaMidlet: carriage returns are dropped, and null comes only
	  * at end of stream.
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
}
