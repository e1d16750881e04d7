/*
 * Connects a native MediaTrackBridge to the public VideoMediaTrack exposed to callers. On
 * construction it snapshots the bridge's qualities, target list and active quality into a new
 * VideoMediaTrack, then listens for bridge events. Calls made on the track go through this adapter
 * to the bridge, with qualities matched by uid. Active and target changes from the bridge are
 * matched back by uid and applied to the track.
 */
package com.valsafen.android.internal.trackadapters;

import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.core.player.track.MediaTrackBridge;
import com.valsafen.android.core.player.track.QualityBridge;
import com.valsafen.android.core.player.track.VideoQualityBridge;
import com.valsafen.android.internal.player.track.mediatrack.UnifiedMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.VideoMediaTrack;
import com.valsafen.android.internal.quality.VideoQualityImpl;
import com.valsafen.android.internal.qualitylist.QualityList;

import java.util.ArrayList;
import java.util.List;

public class VideoTrackAdapter implements MediaTrackBridge.EventsListener, UnifiedMediaTrack.Adapter<VideoQuality> {

    private final VideoMediaTrack videoTrack;
    private final MediaTrackBridge mediaTrackBridge;

    public VideoTrackAdapter(MediaTrackBridge mediaTrackBridge) {
        this.mediaTrackBridge = mediaTrackBridge;
        // Creating the track first matters: listener callbacks use videoTrack and its quality list
        // as soon as registration below takes effect.
        this.videoTrack = createVideoTrack(mediaTrackBridge);
        this.mediaTrackBridge.setEventsListener(this);
    }

    public VideoMediaTrack getVideoTrack() {
        return videoTrack;
    }

    @Override
    public boolean isEnabled() {
        return this.mediaTrackBridge.getEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mediaTrackBridge.setEnabled(enabled);
    }

    @Override
    public void setTargetQuality(@Nullable VideoQuality quality) {
        if (quality == null) {
            this.mediaTrackBridge.clearTargetQuality();
        } else {
            // A quality whose uid is not among the bridge's qualities yields null, which is passed
            // on to setTargetQuality.
            QualityBridge qualityBridge  = findQualityBridge(quality.getUid());
            this.mediaTrackBridge.setTargetQuality(qualityBridge);
        }
    }

    @Override
    public void setTargetQualities(@Nullable List<VideoQuality> qualities) {
        // Null means no target, so the bridge target is cleared; a non-null list is converted
        // entry by entry, keeping its order.
        if (qualities == null) {
            this.mediaTrackBridge.clearTargetQuality();
        } else {
            List<QualityBridge> qualityBridges = new ArrayList<>();
            for (VideoQuality webQuality : qualities) {
                // A quality with no matching bridge uid adds a null entry to the list sent to the
                // bridge.
                qualityBridges.add(findQualityBridge(webQuality.getUid()));
            }
            this.mediaTrackBridge.setTargetQualities(qualityBridges);
        }
    }

    @Override
    public void onActiveQualityChange(QualityBridge activeQuality) {
        // Looks up the track's VideoQuality with the same uid; if none matches,
        // activeQualityChanged receives null.
        this.videoTrack.activeQualityChanged(findVideoQuality(activeQuality.getUid()));
    }

    @Override
    public void onQualityUnavailable(QualityBridge quality) {

    }

    @Override
    public void onTargetQualityChange(List<QualityBridge> targetQuality) {
        // The new target list keeps the bridge's order, with a null entry for any uid that has no
        // matching VideoQuality.
        List<VideoQuality> qualityList = new ArrayList<>();
        for (QualityBridge qualityBridge : targetQuality) {
            qualityList.add(findVideoQuality(qualityBridge.getUid()));
        }
        QualityList<VideoQuality> qualities = new QualityList<>(qualityList);
        this.videoTrack.targetQualityChanged(qualities);
    }

    /**
     * Returns the first bridge quality whose uid equals the argument, or null when there is none
     * or the bridge quality list is null.
     */
    @Nullable
    private QualityBridge findQualityBridge(int uid) {
        if (mediaTrackBridge.getQualities() != null) {
            for (QualityBridge bridge : mediaTrackBridge.getQualities()) {
                if (uid == bridge.getUid()) {
                    return bridge;
                }
            }
        }
        return null;
    }

    @Nullable
    public final VideoQuality findVideoQuality(int uid) {
        if (videoTrack.getQualities() != null) {
            for (VideoQuality quality : videoTrack.getQualities()) {
                if (uid == quality.getUid()) {
                    return quality;
                }
            }
        }
        return null;
    }

    public final VideoMediaTrack createVideoTrack(MediaTrackBridge mediaTrackBridge) {

        List<VideoQuality> availableQualities = new ArrayList<>();
        List<VideoQuality> targetQualities =  new ArrayList<>();
        List<Integer> targetQualityUids = new ArrayList<>();

        // Target uids are collected first so each wrapped quality below can be tested for
        // membership.
        for (QualityBridge target : mediaTrackBridge.getTargetQuality()) {
            targetQualityUids.add(target.getUid());
        }

        QualityBridge activePlayerQuality = mediaTrackBridge.getActiveQuality();
        VideoQualityImpl activeQuality = null;
        for (QualityBridge qualityBridge : mediaTrackBridge.getQualities()) {
            // Assumes each bridge quality on this track is a VideoQualityBridge; any other kind
            // makes the cast throw ClassCastException.
            VideoQualityAdapter qualityAdapter =  new VideoQualityAdapter((VideoQualityBridge) qualityBridge);
            VideoQualityImpl quality = qualityAdapter.getQuality();
            availableQualities.add(quality);
            if (activePlayerQuality != null && activePlayerQuality.getUid() == quality.getUid()) {
                activeQuality = quality;
            }

            // Example: qualities 10, 20, 30, target uid 30 and no active quality give
            // targetQualities [30] and a null activeQuality.
            if (targetQualityUids.contains(quality.getUid())) {
                targetQualities.add(quality);
            }
        }

        // The adapter passes itself in, so enabling or choosing qualities on the track reaches the
        // bridge through this class.
        return new VideoMediaTrack(
                mediaTrackBridge.getId(),
                mediaTrackBridge.getUid(),
                mediaTrackBridge.getLabel(),
                mediaTrackBridge.getLanguage(),
                mediaTrackBridge.getKind(),
                availableQualities,
                targetQualities,
                activeQuality,
                this
        );
    }
}
