/*
 * Base for track lists that also act as TrackListEvent dispatchers; it keeps tracks in insertion
 * order, allows duplicates, and lets subclasses extend add and remove, which must call super to
 * keep the stored list in step.
 */
package com.valsafen.android.internal.tracks;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.EventDispatcher;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractTrackList<T extends Track> extends EventDispatcher<TrackListEvent> {

    /**
     * Copy-on-write: each add or remove copies the array, and iterator() returns a snapshot that
     * later changes do not affect and that does not support remove.
     */
    private final CopyOnWriteArrayList<T> trackList = new CopyOnWriteArrayList<>();

    @CallSuper
    public void addTrack(T track) {
        trackList.add(track);
    }

    public void clear() {
        trackList.clear();
    }

    @NonNull
    public T getItem(int index) {
        return trackList.get(index);
    }

    @NonNull
    public Iterator<T> iterator() {
        return trackList.iterator();
    }

    public int length() {
        return trackList.size();
    }

    @CallSuper
    public void removeTrack(T track) {
        trackList.remove(track);
    }

}
