/*
 * Stand-in for Nokia's UI API class com.nokia.mid.sound.Sound, the phone's tone player, which no
 * registry serves. There is no speaker to drive: it keeps the tone data it is given and whether it
 * is playing.
 */
package com.nokia.mid.sound;

public class Sound {
    /** Data format of tone sequences. */
    public static final int FORMAT_TONE = 1;

    private final byte[] data;
    private final int type;
    private boolean playing;

    public Sound(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    /**
     * This only records that it is playing; the loop count is ignored and no tone sounds, unlike
     * Nokia's Sound.
     */
    public void play(int loop) {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
