/*
 * Draws a linear layout's children framed by two black fades, with a logo pinned near the
 * lower-right corner. The constructor sizes the logo and builds one gradient. dispatchDraw reuses
 * that gradient twice per frame, first as a top fade and then as a bottom fade, resetting its
 * orientation and bounds before each draw. setDrawOnTop decides whether the top fade is painted
 * over or under the children. The bottom fade and the logo are painted last, over everything.
 */
package com.pelmetor.landing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelmetor.R;
import com.pelmetor.common.utils.UiUtils;

public class LandingContainerView extends LinearLayout {
  private boolean mDrawOnTop = false;
  private Drawable mDrawable;
  private GradientDrawable mGradient;
  private int mWidth;
  private int mHeight;
  private int mMarginRight;
  private int mMarginBottom;
  private int mGradientHeight;

  public LandingContainerView(Context context) {
    this(context, null);
  }

  public LandingContainerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LandingContainerView(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public LandingContainerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pelmetor_logo);
    mWidth = UiUtils.dp2Px(160);
    // Keeps the logo's aspect ratio. The 1.0f factor forces float division, so a 200x100 drawable
    // gives a ratio of 0.5 and a height of half the 160dp width.
    float ratio = 1.0f * mDrawable.getIntrinsicHeight() / mDrawable.getIntrinsicWidth();
    mHeight = (int) (mWidth * ratio);
    int color1 = Color.argb(0xFF,0,0,0);
    int color2 = Color.argb(0x64, 0, 0, 0);
    int color3 = Color.argb(0, 0, 0, 0);
    // Stops run from opaque black, through partly transparent, to fully transparent along whatever
    // orientation is set at draw time.
    int[] colors = { color1, color2, color3 };
    mGradientHeight = UiUtils.dp2Px(60);
    mGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
    mMarginRight = UiUtils.dp2Px(38);
    mMarginBottom = UiUtils.dp2Px(15);
  }

  public void setDrawOnTop(boolean drawOnTop){
    mDrawOnTop = drawOnTop;
    invalidate();
  }


  @Override
  protected void dispatchDraw(Canvas canvas) {
    int outWidth = canvas.getWidth();
    int outHeight = canvas.getHeight();
    // Top edge of the 60dp bottom fade band. drawTop and drawLeft place the logo so its
    // bottom-right corner sits 15dp above and 38dp left of the canvas corner.
    int gradientStart1 = outHeight - mGradientHeight;
    int drawTop = outHeight - mHeight - mMarginBottom;
    int drawLeft = outWidth - mWidth - mMarginRight;

    // The shared gradient is reoriented and rebounded here because the bottom-fade pass at the end
    // of each frame leaves it set to BOTTOM_TOP over the bottom band.
    mGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
    mGradient.setBounds(0, 0, outWidth, mGradientHeight);

    // When mDrawOnTop is set, the top fade covers the children; otherwise the children cover it.
    if(mDrawOnTop){
      super.dispatchDraw(canvas);
      mGradient.draw(canvas);
    }else{
      mGradient.draw(canvas);
      super.dispatchDraw(canvas);
    }

    mGradient.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
    mGradient.setBounds(0, gradientStart1, outWidth, gradientStart1 + mGradientHeight);
    mGradient.draw(canvas);


    mDrawable.setBounds(drawLeft, drawTop, drawLeft + mWidth, drawTop + mHeight);
    mDrawable.draw(canvas);
  }
}
