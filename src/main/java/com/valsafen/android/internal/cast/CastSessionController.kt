/*
 * Connects a Cast session's RemoteMediaClient to the local player. On construction it registers
 * for status callbacks. With CastStrategy.AUTO it handles the current status at once; otherwise it
 * stops any media session already running on the receiver. Each status update creates a
 * CastMediaController when the receiver has a media session and none exists, and disconnects and
 * drops that controller once the session is gone. The callbackRegistered flag keeps registration
 * single across registerCallback, release, resume and disconnect. loadMedia builds the receiver's
 * metadata and load request from a SourceDescription and the player's current position, rate and
 * paused state.
 */
package com.valsafen.android.internal.cast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.api.source.metadata.ChromecastMetadataDescription
import com.valsafen.android.internal.helper.DateUtils
import com.valsafen.android.internal.player.NativePlayer
import com.valsafen.android.internal.util.gson.ValsaFenSerializer
import org.json.JSONObject

internal class CastSessionController(
    private val playerView: ValsaFenView,
    private val castSession: CastSession,
    private val castErrorListener: CastErrorListener,
    castStrategy: CastStrategy,
    private val mediaTracksSelector: CastMediaTracksSelector
) : RemoteMediaClient.Callback() {
    /**
     * The view's player is cast to NativePlayer, so construction throws for any other player type.
     */
    private val player: NativePlayer
    private val remoteMediaClient: RemoteMediaClient
    private var callbackRegistered = false
    /**
     * Set only in onStatusUpdated and cleared by disconnect or on status loss; null means no
     * receiver media session is being handled.
     */
    var activeHandler: CastMediaController? = null
        private set

    init {
        player = playerView.player as NativePlayer
        // The session must already have a remote media client, or the !! throws here.
        remoteMediaClient = castSession.remoteMediaClient!!
        registerCallback()
        if (castStrategy == CastStrategy.AUTO) {
            onStatusUpdated()
        } else if (remoteMediaClient.hasMediaSession()) {
            remoteMediaClient.stop()
        }
    }

    // Status updates
    override fun onStatusUpdated() {
        if (remoteMediaClient.hasMediaSession()) {
            // The controller is created once per receiver media session, and a fresh status is
            // requested for it through StatusResultCallback.
            if (activeHandler == null) {
                activeHandler =
                    CastMediaController(playerView, castSession, castErrorListener, mediaTracksSelector)
                remoteMediaClient.requestStatus()
                    .setResultCallback(StatusResultCallback(this))
            }
            // updateStatus runs on every update, including the one that just created the
            // controller.
            activeHandler!!.updateStatus()
        } else {
            if (activeHandler != null) {
                activeHandler!!.disconnect()
                activeHandler = null
            }
        }
    }

    fun registerCallback() {
        // The flag stops repeated resume or registerCallback calls from registering this callback
        // twice.
        if (!callbackRegistered) {
            callbackRegistered = true
            remoteMediaClient.registerCallback(this)
        }
    }

    /**
     * Unlike disconnect, release leaves activeHandler assigned, so a later resume can re-register
     * the callback and resume the same controller.
     */
    fun release() {
        if (callbackRegistered) {
            callbackRegistered = false
            remoteMediaClient.unregisterCallback(this)
        }
        if (activeHandler != null) {
            activeHandler!!.release()
        }
    }

    fun resume() {
        registerCallback()
        if (activeHandler != null) {
            activeHandler!!.resume()
        }
    }

    /**
     * Suspending leaves the status callback registered.
     */
    fun suspend() {
        if (activeHandler != null) {
            activeHandler!!.suspend()
        }
    }

    fun disconnect() {
        if (callbackRegistered) {
            callbackRegistered = false
            remoteMediaClient.unregisterCallback(this)
        }
        if (activeHandler != null) {
            activeHandler!!.disconnect()
        }
        activeHandler = null
    }

    fun getDeviceName(): String? {
        val friendlyName = castSession.castDevice?.friendlyName
        return friendlyName
    }

    fun loadMedia(sourceDescription: SourceDescription?) {
        // A null source stops playback on the receiver instead of loading anything.
        if (sourceDescription == null) {
            remoteMediaClient.stop()
            return
        }
        val mediaMetadata: MediaMetadata
        val metadataDescription = sourceDescription.metadata
        if (metadataDescription is ChromecastMetadataDescription) {
            // The description's type supplies the native metadata type, and its fields are copied
            // only when non-null.
            mediaMetadata = MediaMetadata(metadataDescription.type.nativeType)
            val releaseDate = metadataDescription.releaseDate
            if (releaseDate != null) {
                mediaMetadata.putDate(
                    MediaMetadata.KEY_RELEASE_DATE,
                    DateUtils.parseSimpleDateStringToCalendar(releaseDate)
                )
            }
            val title = metadataDescription.title
            if (title != null) {
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, title)
            }
            val subtitle = metadataDescription.subtitle
            if (subtitle != null) {
                mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle)
            }
            // The poster is added before the description's images, so it is the first image in the
            // list.
            val poster = sourceDescription.poster
            if (poster != null) {
                mediaMetadata.addImage(WebImage(Uri.parse(poster)))
            }
            val images = metadataDescription.images
            if (images != null) {
                for (item in images) {
                    mediaMetadata.addImage(
                        WebImage(
                            Uri.parse(item.src),
                            (item.width ?: 0).toInt(),
                            (item.height ?: 0).toInt()
                        )
                    )
                }
            }
        } else {
            mediaMetadata = MediaMetadata()
            val poster = sourceDescription.poster
            if (poster != null) {
                mediaMetadata.addImage(WebImage(Uri.parse(poster)))
            }
            // In the generic path, every non-null data entry is stored as a string through
            // toString; for example, a value of 2020 is stored as "2020".
            val keys = sourceDescription.metadata?.data?.keys
            if (keys != null) {
                for (key in keys) {
                    val value = sourceDescription.metadata?.data?.get(key)
                    if (value != null) {
                        mediaMetadata.putString(key, value.toString())
                    }
                }
            }
        }
        // Only the first source is sent, and it must be a TypedSource, or the cast throws.
        val source = sourceDescription.sources[0] as TypedSource
        val contentType = ValsaFenSerializer.toJson(source.type)
        val mediaInfo = MediaInfo.Builder(source.src)
            .setContentType(contentType)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(mediaMetadata)
            .setStreamDuration((player.duration * 1000.0).toLong())
            .build()
        val mediaLoadRequestData = MediaLoadRequestData.Builder()
            .setAutoplay(!player.isPaused)
            .setCurrentTime((player.currentTimeInternal * 1000.0).toLong())
            .setCustomData(
                JSONObject().put(
                    "sourceDescription",
                    JSONObject(ValsaFenSerializer.toJson(sourceDescription))
                )
            )
            .setMediaInfo(mediaInfo)
            .setPlaybackRate(player.playbackRate)
            .build()
        // The load result is passed to LoadResultCallback, which is built with this controller.
        remoteMediaClient.load(mediaLoadRequestData)
            .setResultCallback(LoadResultCallback(this))
    }
}
