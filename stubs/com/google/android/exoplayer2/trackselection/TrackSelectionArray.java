// Stand-in for ExoPlayer r2's TrackSelectionArray (not served by any registry).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
