/*
 * Keeps a stack of display layers over one Display. getCallback pushes a new layer on top and
 * moves activation from the old top to it. setCallback removes a layer; if that layer was on top,
 * it shows the screen of the layer below or clears the Display when none remains. Both methods are
 * synchronized on the manager, which LayerImpl also locks on.
 */
package com.am.ashamidlet;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.DisplayCallback;
import unnamed.DisplayHolder;

public final class LayerManager implements DisplayHolder {
	 private final Stack layers = new Stack();
	 private final Display display;

	 public LayerManager(Display display) {
		  this.display = display;
	 }

	 public final synchronized DisplayCallback getCallback() {
		  LayerImpl layer = new LayerImpl(this);
		  LayerImpl prev = null;
		  if (!this.layers.isEmpty()) {
				prev = (LayerImpl) this.layers.peek();
		  }

		  this.layers.push(layer);
		  if (prev != null) {
				prev.deactivate();
		  }

		  layer.activate();
		  return layer;
	 }

	 public final synchronized void setCallback(DisplayCallback callback) {
		  // Only layers created by this manager are accepted; anything else, null included, throws
		  // IllegalArgumentException.
		  if (callback instanceof LayerImpl && ((LayerImpl) callback).getManager() == this) {
				LayerImpl layer = (LayerImpl) callback;
				boolean isTop = !this.layers.isEmpty() && this.layers.peek() == layer;

				// Removes every occurrence, not just the first.
				while(this.layers.removeElement(layer)) {
				}

				// Removing a layer that is not on top leaves the Display as it is.
				if (isTop) {
					 LayerImpl next = null;
					 if (!this.layers.isEmpty()) {
						  next = (LayerImpl) this.layers.peek();
						  next.refresh();
					 }

					 layer.deactivate();
					 if (next == null) {
						  this.display.setCurrent((Displayable) null);
					 } else {
						  next.activate();
					 }
				}

		  } else {
				throw new IllegalArgumentException("Unknown layer: " + callback);
		  }
	 }

	 static boolean isTop(LayerManager manager, LayerImpl layer) {
		  return !manager.layers.isEmpty() && manager.layers.peek() == layer;
	 }

	 static Display getDisplay(LayerManager manager) {
		  return manager.display;
	 }
}
