/*
 * Keeps track choices matched between the local player and a Cast receiver by language, not by id.
 * collectTrackIds records the languages of the local enabled audio and video tracks and of text
 * tracks in SHOWING or HIDDEN mode, then returns the ids of receiver tracks that have the same
 * type and one of those languages. updateTrackLanguages records languages from a receiver status's
 * active tracks instead. After registerListener, the next loaded-metadata event makes handleEvent
 * apply the stored languages to the local tracks. It then removes itself, so each registration
 * takes effect once.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.LoadedMetadataEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.player.track.texttrack.TextTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.internal.helper.ArrayUtils
import com.valsafen.android.internal.player.NativePlayer

internal class CastMediaTracksSelector(private val player: NativePlayer) :
    EventListener<LoadedMetadataEvent> {
    /**
     * These three lists are the only shared state here, and each call to collectTrackIds or
     * updateTrackLanguages replaces them wholesale; tracks without a language are left out by
     * mapNotNull.
     */
    var audioLanguages = emptyList<String>()
    var videoLanguages = emptyList<String>()
    var textLanguages = emptyList<String>()

    override fun handleEvent(loadedMetadataEvent: LoadedMetadataEvent?) {
        // find turns on only the first local track whose language matches; other tracks are not
        // switched off here, and with no match the safe call changes nothing.
        player.audioTracks.find { t -> audioLanguages.contains(t.language) }
            ?.isEnabled = true
        player.videoTracks.find { t -> videoLanguages.contains(t.language) }
            ?.isEnabled = true
        // A text language recorded from a HIDDEN track still comes back as SHOWING.
        player.textTracks.find { t: TextTrack -> textLanguages.contains(t.language) }?.mode =
            TextTrackMode.SHOWING
        // The listener removes itself after the first event, which makes it one-shot until
        // registerListener is called again.
        player.removeEventListener(PlayerEventTypes.LOADEDMETADATA, this)
    }

    fun registerListener() {
        player.addEventListener(PlayerEventTypes.LOADEDMETADATA, this)
    }

    fun unregisterListener() {
        player.removeEventListener(PlayerEventTypes.LOADEDMETADATA, this)
    }

    /**
     * For example, with local audio "en" enabled and no text showing, receiver tracks audio en id
     * 1, audio fr id 2 and text en id 3 give [1]; the ids are ordered audio, then video, then
     * text.
     */
    fun collectTrackIds(mediaTracks: List<MediaTrack>): LongArray {
        audioLanguages =
            player.audioTracks.filter { t -> t.isEnabled }
                .mapNotNull { obj -> obj.language }
        videoLanguages =
            player.videoTracks.filter { t -> t.isEnabled }
                .mapNotNull { obj -> obj.language }
        textLanguages = player.textTracks
            .filter { t: TextTrack ->
                t.mode == TextTrackMode.SHOWING || t.mode == TextTrackMode.HIDDEN
            }
            .mapNotNull { obj: TextTrack -> obj.language }

        val selectedAudioIds = mediaTracks
            .filter { t: MediaTrack -> t.type == MediaTrack.TYPE_AUDIO && audioLanguages.contains(t.language) }
            .map { obj: MediaTrack -> obj.id }
        val selectedVideoIds = mediaTracks
            .filter { t: MediaTrack -> t.type == MediaTrack.TYPE_VIDEO && videoLanguages.contains(t.language) }
            .map { obj: MediaTrack -> obj.id }
        val selectedTextIds = mediaTracks
            .filter { t: MediaTrack -> t.type == MediaTrack.TYPE_TEXT && textLanguages.contains(t.language) }
            .map { obj: MediaTrack -> obj.id }

        return (selectedAudioIds + selectedVideoIds + selectedTextIds).toLongArray()
    }

    fun updateTrackLanguages(mediaStatus: MediaStatus) {
        val activeTrackIds = mediaStatus.activeTrackIds
        // When there are no active ids or no tracks, it returns early and keeps the earlier
        // language lists.
        if (ArrayUtils.isNullOrEmpty(activeTrackIds)) {
            return
        }
        val tracks = mediaStatus.mediaInfo?.mediaTracks
        if (tracks == null || tracks.isEmpty()) {
            return
        }
        // activeTrackIds is known to be non-empty here because of the check above.
        val selectedTracks =
            tracks.filter { t: MediaTrack -> activeTrackIds!!.contains(t.id) }
        audioLanguages =
            selectedTracks.filter { t: MediaTrack -> t.type == MediaTrack.TYPE_AUDIO }
                .mapNotNull { obj: MediaTrack -> obj.language }
        videoLanguages =
            selectedTracks.filter { t: MediaTrack -> t.type == MediaTrack.TYPE_VIDEO }
                .mapNotNull { obj: MediaTrack -> obj.language }
        textLanguages =
            selectedTracks.filter { t: MediaTrack -> t.type == MediaTrack.TYPE_TEXT }
                .mapNotNull { obj: MediaTrack -> obj.language }
    }
}
