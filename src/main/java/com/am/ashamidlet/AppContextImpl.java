/*
 * Holds the four values that AshaMidlet.startApp sets once on first start: the MIDlet, the app id
 * read from settings, the usage tracker and the layer manager. The same object then goes to the
 * blocker handler and the payment store, which read the values through the AppContext getters.
 */
package com.am.ashamidlet;

import javax.microedition.midlet.MIDlet;

import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.DisplayHolder;

class AppContextImpl implements AppContext {
	 private MIDlet midlet;
	 private String appId;
	 private AnalyticsTracker tracker;
	 private DisplayHolder layers;

	 public final MIDlet getMidlet() {
		  return this.midlet;
	 }

	 public final void setMidlet(MIDlet midlet) {
		  this.midlet = midlet;
	 }

	 public final AnalyticsTracker getTracker() {
		  return this.tracker;
	 }

	 public final void setTracker(AnalyticsTracker tracker) {
		  this.tracker = tracker;
	 }

	 public final String getAppId() {
		  return this.appId;
	 }

	 public final void setAppId(String appId) {
		  this.appId = appId;
	 }

	 /**
	  * Returns the value stored by setLayers; the getter and the setter have different names but
	  * share one field.
	  */
	 public final DisplayHolder getScreens() {
		  return this.layers;
	 }

	 public final void setLayers(DisplayHolder layers) {
		  this.layers = layers;
	 }
}
