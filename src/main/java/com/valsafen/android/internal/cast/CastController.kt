/*
 * Moves playback between the view's NativePlayer and a Cast receiver as the shared CastContext
 * reports state changes. Session start and resume failures from the SessionManager go to
 * errorListener as CastError values. On CONNECTED it builds a CastSessionController, loads media
 * chosen through the connection callback and pauses local playback. When the state drops back, it
 * reads the position and pause state from the session, tears the session down and restores them
 * locally. With AUTO, listening starts at construction; with MANUAL, it starts in connect and
 * stops once a session ends.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.Chromecast
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback
import com.valsafen.android.api.cast.chromecast.ErrorCode
import com.valsafen.android.api.cast.chromecast.PlayerCastState
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes
import com.valsafen.android.internal.chromecast.CastSessionRegistry
import com.valsafen.android.internal.chromecast.ChromecastImpl
import com.valsafen.android.internal.player.NativePlayer
import com.valsafen.android.internal.event.CastStateChangeEventImpl

import java.util.Date

internal class CastController(
    private val valsaFenView: ValsaFenView,
    private val errorListener: CastErrorListener,
    private val castStrategy: CastStrategy
) : CastStateListener {

    private val castContext = CastContext.getSharedInstance(valsaFenView.context)
    private val sessionManager: SessionManager = castContext.sessionManager
    private val nativePlayer = valsaFenView.player as NativePlayer
    /**
     * registerListener is called on it again each time playback returns from a receiver.
     */
    private val playerBridge = CastMediaTracksSelector(nativePlayer)
    /**
     * Set when CONNECTED is handled and cleared on disconnect or loss of connection; connect does
     * nothing while it is set.
     */
    private var sessionHandler: CastSessionController? = null
    private var connectionCallback: ChromecastConnectionCallback? = null
    /**
     * Last state handled; compared with each new state so that repeated notifications are ignored.
     */
    private var castState = CastState.NO_DEVICES_AVAILABLE
    private var listening = false
    /**
     * Set by pauseSession; keeps the local player paused when playback returns, even if the
     * receiver was playing.
     */
    private var manuallyPaused = false
    /**
     * True when the session was ended without stopping the receiver, so the restore path asks
     * onLeave instead of onStop.
     */
    private var leaving = false
    /**
     * Chooses, on the next CONNECTED, between joining the receiver's media through onJoin and
     * loading the local source through onStart.
     */
    private var joining = false

    private val sessionListener =
        object : SessionManagerListener<Session> {
            override fun onSessionStarting(session: Session) {
            }

            override fun onSessionStarted(session: Session, id: String) {
            }

            // Start and resume failures both become a SESSION_ERROR carrying the Cast SDK's
            // readable status text.
            override fun onSessionStartFailed(
                session: Session,
                statusCode: Int
            ) {
                val statusText = CastStatusCodes.getStatusCodeString(statusCode)
                val castError = CastError(
                    ErrorCode.SESSION_ERROR,
                    statusText
                )
                errorListener.onError(castError)
            }

            // A resumed session counts as joining, so the following CONNECTED asks onJoin instead
            // of loading the local source.
            override fun onSessionResuming(session: Session, id: String) {
                joining = true
            }

            override fun onSessionResumed(
                session: Session,
                wasSuspended: Boolean
            ) {
            }

            override fun onSessionResumeFailed(
                session: Session,
                statusCode: Int
            ) {
                val statusText = CastStatusCodes.getStatusCodeString(statusCode)
                val castError = CastError(
                    ErrorCode.SESSION_ERROR,
                    statusText
                )
                errorListener.onError(castError)
            }

            override fun onSessionSuspended(
                session: Session,
                reason: Int
            ) {
            }

            override fun onSessionEnding(session: Session) {
            }

            override fun onSessionEnded(
                session: Session,
                error: Int
            ) {
            }
        }

    /**
     * In AUTO mode an existing connection is adopted immediately, without waiting for a state
     * change.
     */
    init {
        if (castStrategy == CastStrategy.AUTO) {
            startListening()

            // a cast session may already be connected
            if (castContext.castState == CastState.CONNECTED) {
                joining = true
                onCastStateChanged(CastState.CONNECTED)
            }
        }
    }

    /**
     * Guarded by listening, so repeated calls do not register the listeners twice.
     */
    fun startListening() {
        if (!listening) {
            listening = true
            castContext.addCastStateListener(this)
            sessionManager.addSessionManagerListener(sessionListener)
        }
    }

    fun setConnectionCallback(chromecastConnectionCallback: ChromecastConnectionCallback?) {
        connectionCallback = chromecastConnectionCallback
    }

    /**
     * Stores joining for the CONNECTED handler, and returns at once while a session is already
     * handled.
     */
    fun connect(joining: Boolean) {
        if (sessionHandler != null) {
            return // a session is already being handled
        }

        this.joining = joining

        if (castStrategy == CastStrategy.MANUAL) {
            startListening()

            // a cast session may already be connected
            if (castContext.castState == CastState.CONNECTED) {
                // Adopts the existing connection instead of starting another session.
                onCastStateChanged(CastState.CONNECTED)
                return
            }
        }

        // start a new cast session
        CastSessionRegistry.getInstance().startSession({
            this.joining = false
        })
    }

    /**
     * Detaches the listeners and drops the handler without restoring local playback, unlike the
     * state-change path.
     */
    fun disconnect() {
        if (listening) {
            listening = false
            castContext.removeCastStateListener(this)
            sessionManager.removeSessionManagerListener(sessionListener)
        }
        if (sessionHandler != null) {
            sessionHandler?.disconnect()
            sessionHandler = null
        }
    }

    fun endSession(killSession: Boolean) {
        // endCurrentSession(false) leaves the receiver app running; the flag makes the restore
        // path call onLeave.
        leaving = !killSession
        sessionManager.endCurrentSession(killSession)
    }

    fun setAvailable() {
        onCastStateChanged(CastState.NOT_CONNECTED)
    }

    fun getSessionHandler(): CastSessionController? {
        return sessionHandler
    }

    fun getPlayerCastState(): PlayerCastState {
        return when (castState) {
            CastState.NO_DEVICES_AVAILABLE -> PlayerCastState.UNAVAILABLE
            CastState.NOT_CONNECTED -> PlayerCastState.AVAILABLE
            CastState.CONNECTING -> PlayerCastState.CONNECTING
            CastState.CONNECTED -> PlayerCastState.CONNECTED
            else -> PlayerCastState.UNAVAILABLE
        }
    }

    fun getCastState(): Int {
        return castState
    }

    fun pauseSession() {
        manuallyPaused = true
        // manuallyPaused stays set until resumeSession clears it.
        sessionHandler?.release()
    }

    fun resumeSession() {
        manuallyPaused = false
        sessionHandler?.resume()
    }

    fun refreshSession() {
        sessionHandler?.suspend()
    }

    override fun onCastStateChanged(newState: Int) {
        // Duplicate notifications stop here, so the transition and the STATECHANGE event run once
        // per change.
        if (castState == newState) {
            return
        }

        // cast is no longer connected
        if (newState == CastState.NO_DEVICES_AVAILABLE || newState == CastState.NOT_CONNECTED || newState == CastState.CONNECTING) {
            // Without a handler there is nothing to restore; only castState is updated and the
            // event is dispatched.
            if (sessionHandler != null) {
                // MANUAL mode stops listening when a session ends, so casting again needs another
                // connect call.
                if (castStrategy == CastStrategy.MANUAL && listening) {
                    listening = false
                    castContext.removeCastStateListener(this)
                    sessionManager.removeSessionManagerListener(sessionListener)
                }
                val mediaController = sessionHandler?.getActiveHandler()
                // State is captured before the handler is disconnected; without an active handler
                // it defaults to playing from 0.0.
                val paused = mediaController?.isPaused() ?: false
                val source = mediaController?.getSource()
                val currentTime = mediaController?.getCurrentTime() ?: 0.0

                // let the connection callback choose the source to restore
                val nextSource = when {
                    leaving -> connectionCallback?.onLeave(source)
                    else -> connectionCallback?.onStop(source)
                }

                // disconnect
                sessionHandler?.disconnect()
                sessionHandler = null

                // restore state on local player
                nativePlayer.source = nextSource ?: source
                // For example, a receiver playing at 42.5 with leaving false: onStop picks the
                // source, then the local player seeks to 42.5 and plays.
                nativePlayer.setCurrentTimeInternal(currentTime, null)
                playerBridge.registerListener()
                if (paused || manuallyPaused) {
                    nativePlayer.pauseInternal(null)
                } else {
                    nativePlayer.playInternal(null)
                }
                // Reset so that a later loss of connection uses onStop by default.
                leaving = false
            }
        } else if (newState == CastState.CONNECTED) {
            // make sure no other manual chromecast sessions are running
            CastSessionRegistry.getInstance().exitConnectedManualPlayers()
            // cast did become connected
            val castSession = sessionManager.currentCastSession
            sessionHandler =
                CastSessionController(
                    valsaFenView,
                    castSession!!,
                    errorListener,
                    castStrategy,
                    playerBridge
                )

            // When onJoin returns null, no media is loaded here.
            if (joining) {
                // join the current cast session
                val source = nativePlayer.source
                val toBeJoinedSourceDescription =
                    connectionCallback?.onJoin(source)
                if (toBeJoinedSourceDescription != null) {
                    sessionHandler?.loadMedia(
                        toBeJoinedSourceDescription
                    )
                }
            } else {
                // start new cast session
                val source = nativePlayer.source
                // Falls back to the local source when there is no callback or onStart returns
                // null.
                val toBeLoadedSourceDescription =
                    connectionCallback?.onStart(source) ?: source
                sessionHandler?.loadMedia(toBeLoadedSourceDescription)
            }
            // Local playback is paused while the receiver plays.
            nativePlayer.pauseInternal(null)
            joining = false
        }
        // Updated after both branches, so the event reports the new state; for example, CONNECTING
        // maps to PlayerCastState.CONNECTING.
        castState = newState

        // dispatch change event on player
        val chromecast: Chromecast? =
            valsaFenView.cast?.chromecast

        (chromecast as ChromecastImpl).dispatchEvent(
            CastStateChangeEventImpl(
                ChromecastEventTypes.STATECHANGE,
                Date(),
                getPlayerCastState()
            )
        )
    }
}
