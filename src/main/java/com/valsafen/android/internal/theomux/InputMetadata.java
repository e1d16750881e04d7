/*
 * Carries optional stream identifiers and SPS/PPS NAL bytes as public mutable fields, each null
 * until a caller sets it.
 */
package com.valsafen.android.internal.theomux;

import androidx.annotation.Nullable;

/**
 * List of input metadata for ValsaFen.
 */
public class InputMetadata {
    @Nullable
    public Short audioPid;
    @Nullable
    public Short videoPid;
    @Nullable
    public Short programMapTablePid;
    @Nullable
    public byte[] spsNal;
    @Nullable
    public byte[] ppsNal;
}
