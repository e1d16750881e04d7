/*
 * Places a full-size black FrameLayout behind the other children of the view's cast container and
 * takes it away again. removeOverlay must come after addOverlay, because castOverlay is lateinit
 * and only addOverlay sets it.
 */
package com.valsafen.android.internal.cast

import android.graphics.Color
import android.widget.FrameLayout
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.cast.R

class CastOverlay(valsafenView: ValsaFenView) {
    private val castContainer: FrameLayout = valsafenView.findViewById<FrameLayout>(R.id.theo_cast_container)

    private lateinit var castOverlay: FrameLayout

    fun addOverlay() {
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        castOverlay = FrameLayout(castContainer.context)
        castOverlay.id = R.id.theo_cast_overlay
        castOverlay.layoutParams = layoutParams
        castOverlay.setBackgroundColor(Color.BLACK)
        // Index 0 draws the overlay beneath existing children; each call makes a new frame and
        // replaces the reference, so removeOverlay removes only the latest one.
        castContainer.addView(castOverlay, 0)
    }

    fun removeOverlay() {
        castContainer.removeView(castOverlay)
    }
}
