/*
 * Holds an ad event's type, timestamp, optional ad and optional data; it is open so
 * ImaAdErrorEvent can extend it with an error.
 */
package com.valsafen.android.internal.ads.ima

import com.valsafen.android.api.ads.ima.GoogleImaAdEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import java.util.Date

internal open class ImaAdEvent(
    override val type: GoogleImaAdEventType,
    override val date: Date,
    override val ad: ImaAd?,
    override val adData: Map<String, String>?
) : GoogleImaAdEvent
