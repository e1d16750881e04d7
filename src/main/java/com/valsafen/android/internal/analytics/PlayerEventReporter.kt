/*
 * Forwards player events to AnalyticsReporter: every ERROR with its playback position, and one
 * impression per source change, reported on the first PLAYING event that follows it.
 */
package com.valsafen.android.internal.analytics

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.PlayingEvent
import com.valsafen.android.api.event.player.SourceChangeEvent
import com.valsafen.android.api.player.Player

internal class PlayerEventReporter(
    private val player: Player,
    private val reporter: AnalyticsReporter
) {

    init {
        listenForErrors()
        listenForSourceChanges()
    }

    fun listenForErrors() {
        player.addEventListener(PlayerEventTypes.ERROR, object : EventListener<ErrorEvent> {
            override fun handleEvent(event: ErrorEvent) {
                // Position times 1000, truncated: 12.3456 becomes 12345.
                val time = (player.currentTime * 1e3).toLong()
                // A null message is sent as an empty string.
                val error = event.errorObject.message.orEmpty()
                reporter.reportError(error, time, null)
            }
        })
    }

    /**
     * Keeps trackFirstPlaying from being added twice when several source changes arrive before
     * playback starts.
     */
    private var isListeningToPlayEvent = false
    fun listenForSourceChanges() {
        player.addEventListener(PlayerEventTypes.SOURCECHANGE, object : EventListener<SourceChangeEvent> {
            override fun handleEvent(event: SourceChangeEvent) {
                if (!isListeningToPlayEvent) {
                    player.addEventListener(PlayerEventTypes.PLAYING, trackFirstPlaying)
                    isListeningToPlayEvent = true
                }
            }
        })
    }

    // reports a new impression on the first PLAYING event after a source change
    private val trackFirstPlaying = object : EventListener<PlayingEvent> {
        override fun handleEvent(event: PlayingEvent) {
            val source = player.source
            // Only the first entry is reported; a null source or an empty list gives an empty src
            // and a null type.
            val typedSource = source?.sources?.getOrNull(0)
            val src = typedSource?.src.orEmpty()
            val type = typedSource?.type
            reporter.reportNewImpression(src, type, null)
            // Removing itself and clearing the flag lets the next source change arm it again.
            player.removeEventListener(PlayerEventTypes.PLAYING, this)
            isListeningToPlayEvent = false
        }
    }
}
