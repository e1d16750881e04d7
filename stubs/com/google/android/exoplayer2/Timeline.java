// Stand-in for ExoPlayer r2's Timeline (not served by any registry).
package com.google.android.exoplayer2;

public class Timeline {
}
