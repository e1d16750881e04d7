/*
 * Converts IMA SDK ad events and errors into this package's event objects and hands them to the
 * player's ads component. Event types pass through a fixed one-to-one table, while errors are
 * classed by their SDK error type. Each event is stamped with the time of dispatch, not the time
 * of the SDK callback. Every dispatch casts player.ads to AdsImpl, which throws ClassCastException
 * if the player holds another implementation.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import com.valsafen.android.internal.ads.AdsImpl
import com.valsafen.android.internal.player.NativePlayer
import java.util.Date

internal class ImaEventDispatcher(private val player: NativePlayer) {

    /**
     * Entry point for SDK events: it translates the type, then shares the creation and dispatch
     * path of dispatchEvent.
     */
    fun dispatchAdEvent(imaEventType: AdEvent.AdEventType, ad: ImaAd?, adData: Map<String, String>?) {
        dispatchEvent(mapEventType(imaEventType), ad, adData)
    }

    /**
     * Also callable directly with a GoogleImaAdEventType, which skips the SDK mapping.
     */
    fun dispatchEvent(theoEventType: GoogleImaAdEventType, ad: ImaAd?, adData: Map<String, String>?) {
        val event = ImaAdEvent(theoEventType, Date(), ad, adData)
        (player.ads as AdsImpl).dispatchEvent(event)
    }

    fun dispatchError(adError: AdError, ad: ImaAd?, adData: Map<String, String>?) {

        // A LOAD error becomes AD_BREAK_FETCH_ERROR, and every other SDK error type becomes
        // AD_ERROR.
        val type = if (adError.errorType == AdError.AdErrorType.LOAD) {
            GoogleImaAdEventType.AD_BREAK_FETCH_ERROR
        } else {
            GoogleImaAdEventType.AD_ERROR
        }

        // The AdError travels with the event so listeners can read its details.
        val errorEvent = ImaAdErrorEvent(type, Date(), ad, adData, adError);
        (player.ads as AdsImpl).dispatchEvent(errorEvent)
    }

    companion object {
        /**
         * A when expression over an enum with no else branch must list every entry to compile. An
         * SDK entry unknown at compile time would throw NoWhenBranchMatchedException here at
         * runtime.
         */
        private fun mapEventType(type: AdEvent.AdEventType): GoogleImaAdEventType {
            return when (type) {
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> GoogleImaAdEventType.ALL_ADS_COMPLETED
                // This event arrives without an AdError, so it yields a plain ImaAdEvent, unlike
                // the fetch error built by dispatchError.
                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> GoogleImaAdEventType.AD_BREAK_FETCH_ERROR
                AdEvent.AdEventType.CLICKED -> GoogleImaAdEventType.CLICKED
                AdEvent.AdEventType.COMPLETED -> GoogleImaAdEventType.COMPLETED
                AdEvent.AdEventType.CUEPOINTS_CHANGED -> GoogleImaAdEventType.CUEPOINTS_CHANGED
                AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> GoogleImaAdEventType.CONTENT_PAUSE_REQUESTED
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> GoogleImaAdEventType.CONTENT_RESUME_REQUESTED
                AdEvent.AdEventType.FIRST_QUARTILE -> GoogleImaAdEventType.FIRST_QUARTILE
                AdEvent.AdEventType.LOG -> GoogleImaAdEventType.LOG
                AdEvent.AdEventType.AD_BREAK_READY -> GoogleImaAdEventType.AD_BREAK_READY
                AdEvent.AdEventType.MIDPOINT -> GoogleImaAdEventType.MIDPOINT
                AdEvent.AdEventType.PAUSED -> GoogleImaAdEventType.PAUSED
                AdEvent.AdEventType.RESUMED -> GoogleImaAdEventType.RESUMED
                AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> GoogleImaAdEventType.SKIPPABLE_STATE_CHANGED
                AdEvent.AdEventType.SKIPPED -> GoogleImaAdEventType.SKIPPED
                AdEvent.AdEventType.STARTED -> GoogleImaAdEventType.STARTED
                AdEvent.AdEventType.TAPPED -> GoogleImaAdEventType.TAPPED
                AdEvent.AdEventType.ICON_TAPPED -> GoogleImaAdEventType.ICON_TAPPED
                AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> GoogleImaAdEventType.ICON_FALLBACK_IMAGE_CLOSED
                AdEvent.AdEventType.THIRD_QUARTILE -> GoogleImaAdEventType.THIRD_QUARTILE
                AdEvent.AdEventType.LOADED -> GoogleImaAdEventType.LOADED
                AdEvent.AdEventType.AD_PROGRESS -> GoogleImaAdEventType.AD_PROGRESS
                AdEvent.AdEventType.AD_BUFFERING -> GoogleImaAdEventType.AD_BUFFERING
                AdEvent.AdEventType.AD_BREAK_STARTED -> GoogleImaAdEventType.AD_BREAK_STARTED
                AdEvent.AdEventType.AD_BREAK_ENDED -> GoogleImaAdEventType.AD_BREAK_ENDED
                AdEvent.AdEventType.AD_PERIOD_STARTED -> GoogleImaAdEventType.AD_PERIOD_STARTED
                AdEvent.AdEventType.AD_PERIOD_ENDED -> GoogleImaAdEventType.AD_PERIOD_ENDED
            }
        }
    }
}
