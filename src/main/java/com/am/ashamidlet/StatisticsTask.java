/*
 * Timer job that first adds elapsed time through tick and then, only while tracking is on, posts
 * the usage report on the timer's thread.
 */
package com.am.ashamidlet;

import java.util.TimerTask;

final class StatisticsTask extends TimerTask {
	 private final Statistics statistics;

	 StatisticsTask(Statistics statistics) {
		  this.statistics = statistics;
	 }

	 public final void run() {
		  Statistics.tick(statistics);
		  if (Statistics.isTrackingEnabled(statistics)) {
				statistics.sendStats();
		  }

	 }
}
