/*
 * Payment store that forwards every call, including the extra pair methods of the extended
 * interface, to one SDK object created with it. AshaMidlet loads it by name through Class.forName
 * and newInstance, which needs the public class and its implicit no-argument constructor. If the
 * class is absent, the no-op store is used instead.
 */
package com.am.ashamidlet;

import unnamed.AppContext;
import unnamed.ExtendedSettingsStore;
import unnamed.FortumoSdk;
import unnamed.SettingsListener;

// Instantiated by name from AshaMidlet, so the class keeps this name.
public class e implements ExtendedSettingsStore {
	 private final FortumoSdk sdk = new FortumoSdk();

	 public final void storePair(String id, String base) {
		  this.sdk.storePair(id, base);
	 }

	 public final boolean hasPair(String id, String base) {
		  return this.sdk.hasPair(id, base);
	 }

	 public final void put(String id, String base) {
		  this.sdk.put(id, base);
	 }

	 public final void remove(String id) {
		  this.sdk.remove(id);
	 }

	 public final void attach(AppContext context) {
		  this.sdk.attach(context);
	 }

	 public final boolean contains(String id) {
		  return this.sdk.contains(id);
	 }

	 public final String get(String id) {
		  return this.sdk.get(id);
	 }

	 public final String lookup(String Id) {
		  return this.sdk.lookup(Id);
	 }

	 public final void save() {
		  this.sdk.save();
	 }

	 public final void addListener(SettingsListener l) {
		  this.sdk.addListener(l);
	 }

	 public final void removeListener(SettingsListener l) {
		  this.sdk.removeListener(l);
	 }

	 public String toString() {
		  return "PaymentImpl[Fortumo]";
	 }
}
