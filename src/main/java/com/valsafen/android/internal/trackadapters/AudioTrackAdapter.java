/*
 * Connects a native MediaTrackBridge to the public AudioMediaTrack that callers use. The
 * constructor builds the AudioMediaTrack from the bridge's current qualities, target and active
 * quality, then registers this adapter as the bridge's events listener. Calls from the track, such
 * as enabling or choosing target qualities, are forwarded to the bridge after matching qualities
 * by uid. Bridge events are matched back by uid and pushed into the track.
 */
package com.valsafen.android.internal.trackadapters;

import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.core.player.track.AudioQualityBridge;
import com.valsafen.android.core.player.track.MediaTrackBridge;
import com.valsafen.android.core.player.track.QualityBridge;
import com.valsafen.android.internal.player.track.mediatrack.AudioMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.UnifiedMediaTrack;
import com.valsafen.android.internal.quality.AudioQualityImpl;
import com.valsafen.android.internal.qualitylist.QualityList;

import java.util.ArrayList;
import java.util.List;

public class AudioTrackAdapter implements MediaTrackBridge.EventsListener, UnifiedMediaTrack.Adapter<AudioQuality> {

    private final MediaTrackBridge mediaTrackBridge;
    private final AudioMediaTrack audioTrack;

    public AudioTrackAdapter(MediaTrackBridge mediaTrackBridge) {
        this.mediaTrackBridge = mediaTrackBridge;
        // The track must exist before this adapter registers as listener, because every listener
        // callback dereferences audioTrack and looks qualities up in it.
        this.audioTrack = createAudioTrack(mediaTrackBridge);
        this.mediaTrackBridge.setEventsListener(this);
    }

    public AudioMediaTrack getAudioTrack() {
        return audioTrack;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mediaTrackBridge.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return this.mediaTrackBridge.getEnabled();
    }

    @Override
    public void setTargetQuality(@Nullable AudioQuality quality) {
        if (quality == null) {
            this.mediaTrackBridge.clearTargetQuality();
        } else {
            // Matches the public quality to a bridge quality by uid; if no bridge quality has that
            // uid, null is passed to setTargetQuality.
            QualityBridge qualityBridge  = findQualityBridge(quality.getUid());
            this.mediaTrackBridge.setTargetQuality(qualityBridge);
        }
    }

    @Override
    public void setTargetQualities(@Nullable List<AudioQuality> qualities) {
        // A null list clears the target, the same as setTargetQuality(null); an empty list is
        // passed on as an empty list.
        if (qualities == null) {
            this.mediaTrackBridge.clearTargetQuality();
        } else {
            List<QualityBridge> qualityBridges = new ArrayList<>();
            for (AudioQuality audioQuality : qualities) {
                qualityBridges.add(findQualityBridge(audioQuality.getUid()));
            }
            this.mediaTrackBridge.setTargetQualities(qualityBridges);
        }
    }

    @Override
    public void onActiveQualityChange(QualityBridge quality) {
        // Converts the bridge quality to the AudioQuality with the same uid; when none matches,
        // the track receives null.
        audioTrack.activeQualityChanged(findAudioQuality(quality.getUid()));
    }

    @Override
    public void onQualityUnavailable(QualityBridge quality) {

    }

    @Override
    public void onTargetQualityChange(List<QualityBridge> targetQuality) {
        // Each bridge target becomes the matching AudioQuality in the bridge's order; a uid with
        // no match adds a null entry.
        List<AudioQuality> qualityList = new ArrayList<>();
        for (QualityBridge qualityBridge : targetQuality) {
            qualityList.add(findAudioQuality(qualityBridge.getUid()));
        }
        QualityList<AudioQuality> qualities = new QualityList<>(qualityList);
        audioTrack.targetQualityChanged(qualities);
    }

    /**
     * Linear scan returning the first bridge quality with this uid, or null when none matches or
     * the bridge lists no qualities.
     */
    @Nullable
    public final QualityBridge findQualityBridge(int uid) {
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
    public final AudioQuality findAudioQuality(int uid) {
        if (audioTrack.getQualities() != null) {
            for (AudioQuality quality : audioTrack.getQualities()) {
                if (uid == quality.getUid()) {
                    return quality;
                }
            }
        }
        return null;
    }

    public final AudioMediaTrack createAudioTrack(MediaTrackBridge mediaTrackBridge) {

        List<AudioQuality> availableQualities = new ArrayList<>();
        List<AudioQuality> targetQualities =  new ArrayList<>();
        List<Integer> targetQualityUids = new ArrayList<>();

        // Only the uids are kept, because targets are chosen from the newly wrapped qualities
        // below rather than from the bridge objects.
        for (QualityBridge target : mediaTrackBridge.getTargetQuality()) {
            targetQualityUids.add(target.getUid());
        }


        QualityBridge activePlayerQuality = mediaTrackBridge.getActiveQuality();
        AudioQualityImpl activeQuality = null;
        for (QualityBridge qualityBridge : mediaTrackBridge.getQualities()) {
            // Every quality on this bridge is cast to AudioQualityBridge; a quality of any other
            // kind makes the cast throw ClassCastException.
            AudioQualityAdapter qualityAdapter =  new AudioQualityAdapter((AudioQualityBridge) qualityBridge);
            AudioQualityImpl quality = qualityAdapter.getQuality();
            availableQualities.add(quality);
            if (activePlayerQuality != null && activePlayerQuality.getUid() == quality.getUid()) {
                activeQuality = quality;
            }

            // Targets keep getQualities order, not target order: for qualities 1, 2, 3, targets 3,
            // 2 and active 1, targetQualities is [2, 3] and activeQuality is quality 1.
            if (targetQualityUids.contains(quality.getUid())) {
                targetQualities.add(quality);
            }
        }

        // Passing this adapter into the track routes track-side calls such as setEnabled back
        // through the methods above.
        return new AudioMediaTrack(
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
