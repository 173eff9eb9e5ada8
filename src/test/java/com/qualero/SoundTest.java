/*
 * Checks that main passes the engine's audio calls to its AudioEngine: opening a stream, writing
 * samples, starting play, and muting that also holds for streams opened later.
 */
package com.qualero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SoundTest extends RunningGame {

    private static float volume() {
        // Reads the track's left volume by reflection. setStereoVolume sets both sides to the same
        // value, so one side is enough.
        return (Float) ReflectionHelpers.getField(main.sound.track, "mLeftVolume");
    }

    @Test
    public void engineSamplesArePlayed() {
        assertTrue(main.engineQuery(22050, 2, 16, 8192) >= 8192);
        assertEquals(512, main.engineQueryArray(new short[1024], 512));
        main.updateEngine();
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, main.sound.track.getPlayState());
    }

    @Test
    public void soundCommandMutesAndUnmutesAlsoLaterStreams() {
        main.engineQuery(44100, 1, 16, 0);
        main.handleCommandWithValue("sound", "false");
        assertEquals(0f, volume(), 0);
        main.handleCommandWithValue("sound", "maybe");
        assertEquals(0f, volume(), 0);
        main.engineQuery(22050, 2, 16, 0);
        assertEquals(0f, volume(), 0);
        main.handleCommandWithValue("sound", "TRUE");
        assertEquals(AudioTrack.getMaxVolume(), volume(), 0);
    }

    @Test
    public void nothingIsWrittenWithoutAStream() {
        assertEquals(0, main.engineQueryArray(new short[64], 64));
        // Eight bits per sample gives an invalid encoding, so query returns 0 and leaves no track
        // for the write after it.
        assertEquals(0, main.engineQuery(22050, 2, 8, 4096));
        assertEquals(0, main.engineQueryArray(new short[64], 64));
    }
}
