/*
 * Exposes AudioMixer as a ToggleControl: setEnabled and isEnabled forward to the mixer's static
 * mute flag, and setVisible releases this instance's mixer whatever its argument.
 */
package userclasses;

import unnamed.AudioMixer;
import unnamed.ToggleControl;

/**
 * Adapts AudioMixer to ToggleControl.
 */
final class SoundToggle implements ToggleControl {
    private final AudioMixer mixer = new AudioMixer();

    public SoundToggle() {
    }

    public final void setVisible(boolean visible) {
        mixer.release();
    }

    public final void setEnabled(boolean muted) {
        AudioMixer.setMuted(muted);
    }

    public final boolean isEnabled() {
        return AudioMixer.isMuted();
    }
}
