// Stand-in for ExoPlayer's timeline (the player is device work, not rebuilt here); the app only
// makes a Window.
package com.google.android.exoplayer2;

public class Timeline {
    public static class Window {
    }
}
