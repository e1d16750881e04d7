/*
 * Implements ContentPlayer for a player that failed, holding the ValsaFenException that describes
 * the failure. Loading a source or calling play dispatches a PlayerErrorEvent carrying that
 * exception through the given event dispatcher, and getError returns its message. The state
 * getters describe an empty, ended, paused player, the setters and pause do nothing, and destroy
 * and reset complete their callbacks at once. getContentView supplies a black frame for the host
 * to show where video would otherwise appear.
 */
package com.valsafen.android.internal.errorplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.core.player.ContentPlayer;
import com.valsafen.android.internal.eventdispatcher.EventDispatcher;
import com.valsafen.android.internal.playerevent.PlayerErrorEvent;
import com.valsafen.android.internal.timerange.TimeRangesList;

import java.util.ArrayList;
import java.util.Date;

public class ErrorContentPlayer implements ContentPlayer {

    private final FrameLayout contentView;
    private final Abr abr;

    /**
     * A single empty list shared by getPlayed, getSeekable and getBuffered, so all three return
     * the same instance.
     */
    private final TimeRanges EMPTY_TIMERANGES =  new TimeRangesList(new ArrayList<>());

    private final ValsaFenException exception;
    private final EventDispatcher<PlayerEvent> eventDispatcher;

    public ErrorContentPlayer(Context context, ValsaFenException exception, EventDispatcher<PlayerEvent> eventDispatcher) {
        this.exception = exception;
        this.eventDispatcher = eventDispatcher;
        this.contentView = new FrameLayout(context);
        this.contentView.setBackgroundColor(Color.BLACK);
        // getAbr returns this same instance for the whole life of the player.
        this.abr = new ErrorAbr();
    }

    @Override
    public TimeRanges getPlayed() {
        return EMPTY_TIMERANGES;
    }

    @Override
    public TimeRanges getSeekable() {
        return EMPTY_TIMERANGES;
    }

    @Override
    public TimeRanges getBuffered() {
        return EMPTY_TIMERANGES;
    }

    @Override
    public ReadyState getReadyState() {
        // HAVE_NOTHING, together with isEnded and isPaused both returning true, reports that no
        // media data is loaded.
        return ReadyState.HAVE_NOTHING;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public boolean isSeeking() {
        return false;
    }

    @Override
    public double getPlaybackRate() {
        return 0;
    }

    @Override
    public void setPlaybackRate(double playbackRate) {

    }

    @Override
    public double getDuration() {
        return 0;
    }

    @Override
    public Date getCurrentProgramDateTime() {
        return null;
    }

    @Override
    public void setCurrentProgramDateTime(Date currentProgramDateTime) {

    }

    @Override
    public double getCurrentTime() {
        return 0;
    }

    @Override
    public void setCurrentTime(double currentTime) {

    }

    @Override
    public double getVolume() {
        // Full volume and unmuted are fixed values; setVolume and setMuted ignore their arguments,
        // so these getters never change.
        return 1;
    }

    @Override
    public void setVolume(double volume) {

    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public PreloadType getPreload() {
        return PreloadType.NONE;
    }

    @Override
    public void setPreload(@NonNull PreloadType preload) {

    }

    @Override
    public void setSurface(Surface surface) {

    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {

    }

    @Nullable
    @Override
    public Metrics getMetrics() {
        // Metrics and the HESP API are not available here, so callers must handle null from
        // getMetrics and getHespApi.
        return null;
    }

    @Override
    public Abr getAbr() {
        return abr;
    }

    @Override
    public HespApi getHespApi() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setSource(@Nullable SourceDescription source, @NonNull ValsaFenConfig config, @Nullable DoneCallback callback) {
        // The same stored exception is reported on every call, each time in a new event stamped
        // with the current time.
        eventDispatcher.dispatchEvent(new PlayerErrorEvent(new Date(), exception));
    }

    @Override
    public void play(@Nullable DoneCallback callback) {
        // Play reports the same error as setSource, so a caller that never loaded a source still
        // receives the failure event.
        eventDispatcher.dispatchEvent(new PlayerErrorEvent(new Date(), exception));
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy(@Nullable DoneCallback callback) {
        // Nothing is held that needs releasing, so a given callback completes immediately; reset
        // below follows the same pattern.
        if (callback != null) {
            callback.handleResult();
        }
    }

    @Override
    public String getError() {
        // Returns the constructor's exception message, the same failure carried by the dispatched
        // events.
        return exception.getMessage();
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void reset(@Nullable DoneCallback callback) {
        if (callback != null) {
            callback.handleResult();
        }
    }
}
