/*
 * Receives CastError values that CastController builds from failed session starts and resumes.
 */
package com.valsafen.android.internal.cast

import com.valsafen.android.api.cast.chromecast.CastError

internal interface CastErrorListener {
    fun onError(error: CastError)
}
