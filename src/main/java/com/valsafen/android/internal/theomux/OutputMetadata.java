/*
 * Holds what is known about produced output as public fields filled by one constructor. The three
 * PIDs are plain shorts and so are always present. Codec names and SPS/PPS NAL bytes are optional.
 * The first decode and presentation timestamps must be present. The first video presentation
 * timestamp and the frame rate may be null.
 */
package com.valsafen.android.internal.theomux;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OutputMetadata {
    public short videoPid;
    public short audioPid;
    public short programMapTablePid;
    @Nullable
    public String videoCodec;
    @Nullable
    public String audioCodec;
    @Nullable
    public byte[] spsNal;
    @Nullable
    public byte[] ppsNal;
    @NonNull
    public TimestampWithBase firstDecodeTimestamp;
    @NonNull
    public TimestampWithBase firstPresentationTimestamp;
    @Nullable
    public TimestampWithBase firstVideoPresentationTimestamp;
    @Nullable
    public Double videoFrameRate;

    /**
     * Argument order differs from field order: videoPid comes before audioPid, and
     * programMapTablePid comes tenth, after the timestamps, so positional calls must follow this
     * list.
     */
    public OutputMetadata(
            short videoPid,
            short audioPid,
            @Nullable String videoCodec,
            @Nullable String audioCodec,
            @Nullable byte[] spsNal,
            @Nullable byte[] ppsNal,
            @NonNull TimestampWithBase firstDecodeTimestamp,
            @NonNull TimestampWithBase firstPresentationTimestamp,
            @Nullable TimestampWithBase firstVideoPresentationTimestamp,
            short programMapTablePid,
            @Nullable Double videoFrameRate
    ) {
        this.videoPid = videoPid;
        this.audioPid = audioPid;
        this.videoCodec = videoCodec;
        this.audioCodec = audioCodec;
        this.spsNal = spsNal;
        this.ppsNal = ppsNal;
        this.firstDecodeTimestamp = firstDecodeTimestamp;
        this.firstPresentationTimestamp = firstPresentationTimestamp;
        this.firstVideoPresentationTimestamp = firstVideoPresentationTimestamp;
        this.programMapTablePid = programMapTablePid;
        this.videoFrameRate = videoFrameRate;
    }
}
