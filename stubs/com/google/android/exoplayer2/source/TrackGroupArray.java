// Stand-in for ExoPlayer r2's TrackGroupArray (not served by any registry).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
