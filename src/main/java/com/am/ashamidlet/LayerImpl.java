/*
 * One display layer handed out by LayerManager. It remembers the screen its owner last asked for
 * and puts it on the Display only while it is the top layer of the manager's stack. A lower layer
 * keeps its screen until the layers above it are removed, and the manager then calls refresh. Code
 * that reads the stack locks on the manager, which is the same monitor its synchronized methods
 * use.
 */
package com.am.ashamidlet;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import unnamed.DisplayCallback;
import unnamed.LayerItem;

final class LayerImpl implements DisplayCallback {
	 private final LayerManager manager;
	 private final Vector pendingItems;
	 private Displayable displayable;
	 private Alert alert;

	 LayerImpl(LayerManager manager) {
		  this.manager = manager;
		  this.pendingItems = new Vector();
	 }

	 final LayerManager getManager() {
		  return this.manager;
	 }

	 public final void displayChanged(Displayable displayable) {
		  synchronized(this.manager) {
				this.alert = null;
				this.displayable = displayable;
				if (LayerManager.isTop(this.manager, this)) {
					 this.refresh();
				}
		  }
	 }

	 /**
	  * Runs with the manager lock held, called either from displayChanged or from
	  * LayerManager.setCallback.
	  */
	 public final void refresh() {
		  if (this.alert == null) {
				LayerManager.getDisplay(this.manager).setCurrent(this.displayable);
		  } else {
				LayerManager.getDisplay(this.manager).setCurrent(this.alert, this.displayable);
		  }

	 }

	 public final void activate() {
		  synchronized(this.manager) {
				LayerItem[] items = new LayerItem[this.pendingItems.size()];
				this.pendingItems.copyInto(items);

				for(int i = 0; i < items.length; ++i) {
					 ;
				}

		  }
	 }

	 public final void deactivate() {
		  synchronized(this.manager) {
				LayerItem[] items = new LayerItem[this.pendingItems.size()];
				this.pendingItems.copyInto(items);

				for(int i = 0; i < items.length; ++i) {
					 ;
				}

		  }
	 }
}
