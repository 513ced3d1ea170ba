/*
 * Coordinates a set of SoundPlayer objects under a shared mute flag and one process-wide current
 * mixer, guarded by LOCK. Unmuting makes the current mixer start or keep its newest players, at
 * most two when the supports.mixing system property is "true" and one otherwise, from its
 * accumulated play time, and stops the older ones. Muting or releasing stops them all. release
 * also folds the time since the last mark into playedMillis before clearing current.
 */
package unnamed;

import java.util.Vector;

public final class AudioMixer {

    private static final boolean supportsMixing = "true".equals(System.getProperty("supports.mixing"));
    /**
     * Cap on players running at once: 2 with mixing support, else 1.
     */
    private static final int maxActive = (supportsMixing ? 2 : 1);
    private static boolean muted;
    private static final Object LOCK = new Object();
    private static AudioMixer current;

    private long playedMillis;
    private long startMillis;
    private Vector players = new Vector();

    public AudioMixer() {
        this.playedMillis = 0;
        this.startMillis = System.currentTimeMillis();
    }

    public static boolean isMuted() {
        return muted;
    }

    public static void setMuted(boolean muted) {
        synchronized (LOCK) {
            AudioMixer.muted = muted;
            if (muted) {
                if (current != null) {
                    current.stopAll();
                }
            } else {
                if (current != null) {
                    current.applyLimits();
                }
            }
        }
    }

    private boolean isCurrent() {
        return (this == current);
    }

    public final void release() {
        synchronized (LOCK) {
            if (isCurrent()) {
                accumulatePlayTime();
                stopAll();
                current = null;
            }
        }
    }

    private synchronized void applyLimits() {
        if (muted) {
            return;
        }
        // the oldest players beyond the mixing limit are stopped
        int activePlayers = Math.max(0, (players.size() - maxActive));
        // With 3 players and maxActive 1, activePlayers is 2, so indices 0 and 1 stop and index 2
        // starts; with no more players than the cap it is 0 and all start.
        for (int i = 0; i < players.size(); i++) {
            SoundPlayer player = (SoundPlayer)players
                .elementAt(i);
            if (i < activePlayers) {
                player.stop();
            } else {
                player.startPlayback(playedMillis);
            }
        }
    }

    private void stopAll() {
        for (int i = (players.size() - 1); i >= 0; i--) {
            SoundPlayer player = (SoundPlayer)players
                .elementAt(i);
            player.stop();
        }
    }

    private void accumulatePlayTime() {
        if (!isCurrent()) {
            return;
        }
        long changedMillis = System.currentTimeMillis();
        // Adds the time since the last mark and moves the mark, so repeated calls never count a
        // span twice.
        playedMillis += (changedMillis - startMillis);
        startMillis = changedMillis;
    }

}
