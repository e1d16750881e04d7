package com.valsafen.android.api.cast

import com.valsafen.android.api.Integration
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback
import com.valsafen.android.api.cast.chromecast.PlayerCastState

/**
 * Integration for casting media to remote outputs.
 * <b>Note that leaked integrations will not be garbage collected until [stop] is called.</b>
 */
interface CastIntegration : Integration {

    /**
     * Name of the current receiver device.
     */
    val receiverName: String?

    /**
     * Error when Cast fails.
     */
    val error: CastError?

    /**
     * Indicates the current [PlayerCastState]. In case the [is casting](isCasting),
     * it will also indicate whether the player has left or joined the application.
     */
    val state: PlayerCastState

    /**
     * Query if the player is casting to some chromecast endpoint
     */
    val isCasting: Boolean

    /**
     * Start device discovery. This also prepares the Cast context.
     */
    fun start()

    /**
     * Cancel device discovery. [pause] will not call this method so for proper cleanup,
     * this method needs to be called.
     */
    fun stop()

    /**
     * Leave the cast session. This also saves the latest playback info, and it can be restored using [join].
     */
    fun leave()

    /**
     * Join a new cast session with the last playback info.
     */
    fun join()


    /**
     * Set a callback for various connection states
     * @param chromecastConnectionCallback for handling connection changes
     */
    fun setConnectionCallback(chromecastConnectionCallback: ChromecastConnectionCallback?)
}
