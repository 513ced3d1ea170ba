/*
 * Timer task that builds and starts one SoundPlayer's player, catching every throwable so the
 * shared timer thread keeps running.
 */
package unnamed;

import java.util.TimerTask;

final class PlaybackTask extends TimerTask {

    private final SoundPlayer owner;

    PlaybackTask(SoundPlayer owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            SoundPlayer.runPlayer(owner);
        } catch (Throwable e) {
        }
    }

}
