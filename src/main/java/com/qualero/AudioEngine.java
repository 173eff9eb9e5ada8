package com.qualero;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays the engine's 16-bit PCM on the music stream. The volume set by mute and unmute is kept for
 * streams opened later.
 */
public class AudioEngine {

    AudioTrack track = null;
    private float volume = AudioTrack.getMaxVolume();
    /** Reused by queryArray, grown when the engine writes more at once. */
    private ByteBuffer bytes = ByteBuffer.allocate( 0 );

    /**
     * Opens a stream with the sample rate in Hz, the channel count, the bits per sample and the
     * buffer size in bytes wanted. Returns the buffer size the stream got, 0 if it could not open.
     */
    public int query( int sampleRate, int channelCount, int bitsPerSample, int bufferSize ) {
        if ( track != null ) {
            track.release();
            track = null;
        }
        int channels = channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int encoding = bitsPerSample == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_INVALID;
        int minimum = AudioTrack.getMinBufferSize( sampleRate, channels, encoding );
        if ( minimum <= 0 ) {
            return 0;
        }
        int size = Math.max( bufferSize, minimum );
        track = new AudioTrack( AudioManager.STREAM_MUSIC, sampleRate, channels, encoding, size, AudioTrack.MODE_STREAM );
        if ( track.getState() != AudioTrack.STATE_INITIALIZED ) {
            track.release();
            track = null;
            return 0;
        }
        setVolume( volume );
        return size;
    }

    /** Writes size samples of buff and returns how many were written. */
    public int queryArray( short[] buff, int size ) {
        if ( track == null ) {
            return 0;
        }
        // the samples go in the platform's byte order, as a 16-bit stream reads them
        if ( bytes.capacity() < size * 2 ) {
            bytes = ByteBuffer.allocate( size * 2 ).order( ByteOrder.nativeOrder() );
        }
        bytes.asShortBuffer().put( buff, 0, size );
        int written = track.write( bytes.array(), 0, size * 2 );
        return written > 0 ? written / 2 : 0;
    }

    public void update() {
        if ( track != null && track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING ) {
            track.play();
        }
    }

    public void mute() {
        setVolume( 0f );
    }

    public void unmute() {
        setVolume( AudioTrack.getMaxVolume() );
    }

    private void setVolume( float value ) {
        volume = value;
        if ( track != null ) {
            track.setStereoVolume( volume, volume );
        }
    }
}
