/*
 * Groups output data, its metadata and an optional error message into one object whose public
 * fields callers may reassign.
 */
package com.valsafen.android.internal.theomux;

import androidx.annotation.Nullable;

public class Output {
    public OutputData data;
    public OutputMetadata metadata;
    @Nullable
    public String error;

    public Output(OutputData data, OutputMetadata metadata, @Nullable String outputError) {
        this.data = data;
        this.metadata = metadata;
        this.error = outputError;
    }
}
