/*
 * Describes one input chunk as a byte array slice (array, start offset, byte count) plus optional
 * metadata; the slice is fixed at construction, while metadata can be set or replaced later.
 */
package com.valsafen.android.internal.theomux;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * Complete data input for ValsaFen, including metadata.
 */
public class Input {
    public final byte[] data;
    public final int offset;
    public final int length;
    @Nullable
    public InputMetadata metadata;

    public Input(byte[] data) {
        this(data, 0, data.length, null);
    }

    public Input(byte[] data, @Nullable InputMetadata metadata) {
        this(data, 0, data.length, metadata);
    }

    public Input(byte[] data, int offset, int length, @Nullable InputMetadata metadata) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.metadata = metadata;
    }

    /**
     * Offset comes from arrayOffset and length from limit, so position is ignored: a buffer at
     * position 4 with limit 10 gives length 10, counted from the backing array's start.
     */
    public Input(ByteBuffer data, @Nullable InputMetadata metadata) {
        this.data = data.array();
        this.offset = data.arrayOffset();
        this.length = data.limit();
        this.metadata = metadata;
    }

}
