// Stand-in for ExoPlayer's track selector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    private final AdaptiveTrackSelection.Factory selectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory selectionFactory) {
        this.selectionFactory = selectionFactory;
    }
}
