package userclasses;

import unnamed.AudioMixer;
import unnamed.SoundService;

/**
 * Adapts AudioMixer to SoundService.
 */
final class SubscriptionStore implements SoundService {
    private final AudioMixer storage = new AudioMixer();

    public SubscriptionStore() {
    }

    /**
     * The flag is ignored.
     */
    public final void release(boolean x) {
        storage.release();
    }

    /**
     * Mute state is static on AudioMixer, so it is shared by all instances.
     */
    public final void setMuted(boolean muted) {
        AudioMixer.setMuted(muted);
    }

    public final boolean isMuted() {
        return AudioMixer.isMuted();
    }
}
