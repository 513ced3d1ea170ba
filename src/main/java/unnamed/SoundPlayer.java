/*
 * Plays one bundled audio resource through MMAPI on a shared timer thread. startPlayback records a
 * start offset and, if not already playing, schedules a PlaybackTask, which calls createAndStart
 * to build, prefetch and seek a Player and then start it. The volatile playing flag is rechecked
 * after each slow step, so a concurrent stop discards the new player. End of media stops playback.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class SoundPlayer implements PlayerListener {
    /**
     * One timer thread is shared by all players, so player creation runs one at a time, off the
     * caller's thread.
     */
    private static final Timer timer = new Timer();
    private static final Hashtable MIME_TYPES = new Hashtable();

    static {
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("wav", "audio/wav");
        MIME_TYPES.put("ogg", "audio/ogg");
        MIME_TYPES.put("mid", "audio/midi");
        MIME_TYPES.put("midi", "audio/midi");
    }

    private String resourceName;
    private String mimeType;
    private volatile boolean playing;
    private volatile Player player;
    private long durationSeconds = Long.MAX_VALUE;
    private boolean looping;
    private long mediaTime;

    public final void startPlayback(long millis) {
        mediaTime = millis;
        if (this.playing) {
            return;
        }
        playing = true;
        timer.schedule(new PlaybackTask(this), 0);
    }

    private synchronized void createAndStart() {
        if (durationSeconds < mediaTime) {
            onEndOfMedia();
        }
        Player p = null;
        InputStream in = getClass().getResourceAsStream(resourceName);
        try {
            p = Manager.createPlayer(in, mimeType);
            p.prefetch();
            if (!playing) {
                p.close();
                return;
            }
            long duration;
            // Long.MAX_VALUE marks an unknown length; -1 means the player cannot tell either. A
            // known length is at least 1, so the wrap below never divides by zero.
            if ((durationSeconds == Long.MAX_VALUE) && ((duration = p.getDuration()) != -1)) {
                durationSeconds = Math.max(1, duration / 1000);
            }
            // Wraps the offset into the clip length: mediaTime 7 with durationSeconds 3 gives
            // setMediaTime(1000), in MMAPI's microsecond units.
            p.setMediaTime((mediaTime % durationSeconds) * 1000);
            p.addPlayerListener(this);
            if (!playing) {
                p.close();
                return;
            }
            p.start();
            player = p;
            if (!playing) {
                p.close();
                return;
            }
        } catch (Throwable e) {
            System.out.println("Failed creating player for " + resourceName);
            e.printStackTrace();
            try {
                // p is null when createPlayer threw, so this close throws and is swallowed before
                // the stream is closed.
                p.close();
            } catch (Throwable e2) {
            }
            Streams.closeQuietly(in);
        }
    }

    public final void stop() {
        if (!playing) {
            return;
        }
        // Cleared before reading player: createAndStart stores its player before its last check of
        // playing, so a player set concurrently is closed by one of the two.
        playing = false;
        Player p = player;
        if (p != null) {
            p.close();
        }
    }

    public final void playerUpdate(Player producer, String event, Object data) {
        // End of media stops this player through stop, which closes it.
        if (event == PlayerListener.END_OF_MEDIA) {
            onEndOfMedia();
        }
    }

    private void onEndOfMedia() 
    {
        stop();
    }

    static void runPlayer(SoundPlayer player) {
        player.createAndStart();
    }

}
