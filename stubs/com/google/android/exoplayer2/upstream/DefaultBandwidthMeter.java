// Stand-in for ExoPlayer's bandwidth meter, which listens to transfers to measure them.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
