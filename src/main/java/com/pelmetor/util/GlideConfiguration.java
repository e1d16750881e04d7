/*
 * Configures Glide as a GlideModule: applyOptions makes images decode as RGB_565, and
 * registerComponents adds nothing. Static helpers supply the disk cache strategy and fade-in
 * animation that image loads can use.
 */
package com.pelmetor.util;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.GlideModule;
import com.pelmetor.R;

import timber.log.Timber;

/**
 * Holds the configuration needed for Glide framework
 *
 */
public class GlideConfiguration implements GlideModule {
    /**
     * Empty default constructor
     */
    public GlideConfiguration() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Bytes to megabytes, e.g. 268435456 / 1024 / 1024 = 256; the smaller of this and the
        // memory class (also in MB) goes to the debug log.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        int memory = am.getMemoryClass();
        maxMemory = Math.min(maxMemory, memory);
        Timber.d("Device heap memory : " + maxMemory);
        // RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4, with no alpha.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    public static DiskCacheStrategy getDiskStrategy() {
        // ALL caches both the source data and the transformed results.
        return DiskCacheStrategy.ALL;
    }

    public static int getDefaultAnim() {
        return R.anim.fade_in;
    }
}
