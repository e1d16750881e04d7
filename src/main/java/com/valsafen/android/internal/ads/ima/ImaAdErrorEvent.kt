/*
 * An ad event that also carries the SDK AdError; ImaEventDispatcher.dispatchError builds it,
 * choosing the event type from that error.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdError
import com.valsafen.android.api.ads.ima.GoogleImaAdErrorEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import java.util.Date

internal class ImaAdErrorEvent(
    type: GoogleImaAdEventType,
    date: Date,
    ad: ImaAd?,
    adData: Map<String, String>?,
    override val adError: AdError?
) : ImaAdEvent(type, date, ad, adData), GoogleImaAdErrorEvent
