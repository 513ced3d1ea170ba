/*
 * Fallback store used when no payment class is bundled. The put and remove writes print an error
 * to stderr, queries answer false or null, and save, attach and the listener calls do nothing. So
 * the product copy in startApp prints one error for each product id.
 */
package com.am.ashamidlet;

import unnamed.AppContext;
import unnamed.SettingsListener;
import unnamed.SettingsStore;

final class NoopPayManager implements SettingsStore {
	 public final void put(String id, String base) {
		  System.err.println("ERROR!  inApp not initialized on Aplication Descriptor or not use in this App!");
	 }

	 public final void remove(String id) {
		  System.err.println("ERROR!  inApp not initialized on Aplication Descriptor or not use in this App!");
	 }

	 public final boolean contains(String id) {
		  return false;
	 }

	 public final String get(String id) {
		  return null;
	 }

	 public final String lookup(String Id) {
		  return null;
	 }

	 public final void save() {
	 }

	 public final void addListener(SettingsListener l) {
	 }

	 public final void removeListener(SettingsListener l) {
	 }

	 public final void attach(AppContext context) {
	 }
}
