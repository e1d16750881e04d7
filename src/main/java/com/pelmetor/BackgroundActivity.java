/*
 * Shows a full-screen background image behind the window through the Leanback BackgroundManager,
 * loading it with Glide into one reusable bitmap target. initBackgroundIfNeeded attaches the
 * manager on first use and records the display size, capped at 1920x1080, for the target. Every
 * method that touches the manager calls it first. loadBackgroundImageFromUrl remembers the last
 * URL and blur flag so repeated requests are skipped, and setBackgroundToBlack clears the flag so
 * the same image can load again. Subclasses can reuse getBackgroundGlideBuilder to preload or
 * customise requests.
 */
package com.pelmetor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.app.BackgroundManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.util.BlurTransformation;
import com.pelmetor.util.GlideConfiguration;

import timber.log.Timber;

public abstract class BackgroundActivity extends BaseActivity {
    public static final int MAX_WIDTH = 1920;
    public static final int MAX_HEIGHT = 1080;

    protected BackgroundManager mBackgroundManager;
    /**
     * Null when no image has been requested or after setBackgroundToBlack; otherwise the blur flag
     * of the last requested image, used by the skip check.
     */
    protected Boolean backgroundHasBlur;
    protected String mImageUrl;

    protected int mHeight;
    protected int mWidth;
    protected SimpleTarget<Bitmap> mTarget;
    protected Drawable errorDrawable = new ColorDrawable(Color.BLACK);

    public void loadBackgroundImageFromUrl(String imageUrl, boolean withBlur) {
        Timber.d("loadBackgroundImageFromUrl(imageUrl = %s, withBlur = %b)", imageUrl, withBlur);
        // Skips empty URLs and repeats: after loading URL A blurred, another call with A and true
        // returns here, while A with false reloads it.
        if (StringUtils.isEmpty(imageUrl) || (imageUrl.equals(mImageUrl) && backgroundHasBlur != null && backgroundHasBlur == withBlur)) {
            return;
        }

        backgroundHasBlur = withBlur;
        mImageUrl = imageUrl;
        BitmapRequestBuilder builder = getBackgroundGlideBuilder(imageUrl, withBlur)
                .animate(GlideConfiguration.getDefaultAnim());
        // The same target is reused for every load, so Glide cancels any request still pending on
        // it before starting this one.
        builder.into(getBackgroundTarget());
    }

    protected BitmapRequestBuilder getBackgroundGlideBuilder(String imageUrl, boolean withBlur) {
        BitmapRequestBuilder builder = Glide.with(this).load(imageUrl)
                .asBitmap()
                .atMost()
                .centerCrop()
                .error(errorDrawable)
                .diskCacheStrategy(GlideConfiguration.getDiskStrategy());

        if (withBlur) {
            builder.transform(new BlurTransformation(this));
        }

        return builder;
    }

    protected SimpleTarget<Bitmap> getBackgroundTarget() {
        initBackgroundIfNeeded();

        if (mTarget == null) {
            // The width and height are read once, when the first load creates the target, and
            // later loads keep that size.
            mTarget = new SimpleTarget<Bitmap>(mWidth, mHeight) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Timber.d("background image loaded : " + resource.getWidth() + "x" + resource.getHeight());
                    // A recycled bitmap can't be drawn, so the error drawable is shown instead.
                    if (resource.isRecycled()) {
                        mBackgroundManager.setDrawable(errorDrawable);
                    } else {
                        mBackgroundManager.setDrawable(new BitmapDrawable(getResources(), resource));
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    Timber.e(e, "background failed to load : %s", e);
                    // Uses the drawable Glide passes in, which is the error drawable set on the
                    // request.
                    mBackgroundManager.setDrawable(errorDrawable);
                }

            };
        }

        return mTarget;
    }

    protected void loadLastBackground() {
        // Reloads the remembered URL without blur; if it is already shown unblurred, the skip
        // check makes this do nothing.
        loadBackgroundImageFromUrl(mImageUrl, false);
    }

    protected void setBackgroundToBlack() {
        initBackgroundIfNeeded();
        if (mTarget != null) {
            Glide.clear(mTarget);
        }

        // Resetting the flag lets the next load of the same URL pass the skip check.
        backgroundHasBlur = null;
        mBackgroundManager.setDrawable(null);
        mBackgroundManager.setColor(ContextCompat.getColor(this, R.color.black));
    }

    private void initBackgroundIfNeeded() {
        if (mBackgroundManager == null) {
            mBackgroundManager = BackgroundManager.getInstance(this);
            mBackgroundManager.attach(getWindow());

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // For example a 3840x2160 display gives 1920x1080, while a 1280x720 display keeps its
            // own size.
            mWidth = Math.min(dm.widthPixels, MAX_WIDTH);
            mHeight = Math.min(dm.heightPixels, MAX_HEIGHT);

            Timber.d("background screen dimen : " + mWidth + "x" + mHeight);
        }
    }

    public void setDimLayerAlpha(int alpha) {
        initBackgroundIfNeeded();
        // Alpha runs from 0 to 255 over black; 0 leaves the image undimmed.
        mBackgroundManager.setDimLayer(new ColorDrawable(Color.argb(alpha, 0, 0, 0)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is released only when a target exists, that is after at least one image
        // load.
        if (mTarget != null) {
            mBackgroundManager.release();
            Glide.clear(mTarget);
            mTarget = null;
        }
    }

}
