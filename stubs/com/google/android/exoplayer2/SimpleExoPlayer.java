// Stand-in for ExoPlayer's player (video decoding is device work, not rebuilt here): keeps the
// prepared source, whether to play when ready, and whether it was released.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public class SimpleExoPlayer {
    private HlsMediaSource source;
    private boolean playWhenReady;
    private boolean released;

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void release() {
        released = true;
    }

    public void prepare(HlsMediaSource source) {
        this.source = source;
    }

    /**
     * getSource and isReleased exist only in this stub.
     */
    public HlsMediaSource getSource() {
        return source;
    }

    public boolean isReleased() {
        return released;
    }
}
