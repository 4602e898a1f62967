// Stand-in for an ExoPlayer class under its shortened name (the player is device work, not
// rebuilt here); the app only makes a b_2.
package com.google.android.exoplayer2;

public class r {
    public static class b_2 {
    }
}
