/*
 * Lists the app's bundled notification sounds, each pairing a raw resource with the file name that
 * SoundManager copies it under.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.utils.notification.sound.Sound;

/**
 * The notification sounds the app brings.
 */
public enum SoundTypes {
    WHISTLE(new Sound(R.raw.ralravik_whistle, "ralravik_whistle.wav"));

    private final Sound sound;

    SoundTypes(Sound sound) {
        this.sound = sound;
    }

    public Sound getSound() {
        return sound;
    }
}
