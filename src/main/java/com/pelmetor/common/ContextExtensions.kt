package com.pelmetor.common

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Rounds to the nearest pixel: 10 dp at 420 dpi gives 26.25, so 26.
 */
fun Context.dpToPx(dp: Int): Int =
    // The DENSITY_DEFAULT=160 constant is part of the standard way for converting density to pixels,
    // See android.util.DisplayMetrics.DENSITY_DEFAULT
    (dp * (resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).roundToInt()
