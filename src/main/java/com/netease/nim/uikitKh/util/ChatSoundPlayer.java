/*
 * Holds a single process-wide player with at most one tone generator alive at a time.
 */
package com.netease.nim.uikitKh.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The ring heard while a call with an agent is being connected.
 */
public class ChatSoundPlayer {
    private static final ChatSoundPlayer INSTANCE = new ChatSoundPlayer();
    private ToneGenerator tone;

    public static ChatSoundPlayer instance() {
        return INSTANCE;
    }

    public synchronized void play() {
        // Stopping first releases any tone already playing, so repeated calls never leave two
        // generators.
        stop();
        try {
            // Volume is 80 on the 0 to 100 scale, on the voice-call stream.
            tone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            tone.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        } catch (RuntimeException e) {
            tone = null;
        }
    }

    public synchronized void stop() {
        if (tone != null) {
            tone.stopTone();
            tone.release();
            tone = null;
        }
    }

}
