/*
 * Renders a string as a Drawable, centred in its bounds, with an optional vertical line near the
 * right edge and an optional red debug outline. A single shared Paint holds the typeface, size,
 * colour and colour filter. The fluent with* methods and the setters change that Paint or the
 * fields, then call invalidateSelf so the host redraws. Sizes come from measuring the current text
 * with that Paint, so set the text, typeface and size before calling withBoundsFromText or asking
 * for intrinsic size. draw() sets colour, alpha and style again for each pass because the debug
 * and border passes change them.
 */
package com.pelmetor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.pelmetor.R;
import com.pelmetor.common.utils.UiUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class TextDrawable extends Drawable {

  /**
   * Default text until setText or withText replaces it.
   */
  protected String mText = "1";
  protected Paint mPaint;
  protected int mTextColor;
  protected int mBorderColor;
  protected final Context mContext;
  /**
   * Zero or a negative value turns off the right border line in draw().
   */
  protected int mRightBorderWidth = 0;
  protected boolean mDebugDrawBack = false;
  /**
   * Kept apart from the Paint so draw() can scale each colour's own alpha by it.
   */
  private int mAlpha = 255;



  public TextDrawable(Context context) {
    mContext = context;
    init(mContext.getString(R.string.font_regular));
  }

  public TextDrawable(Context context, @StringRes int typeFacePath) {
    mContext = context;

    init(mContext.getString(typeFacePath));
  }

  public void setText(String text) {
    mText = text;
    invalidateSelf();
  }

  public TextDrawable withText(String text) {
    setText(text);

    return this;
  }

  public TextDrawable withText(int stringId) {
    return withText(mContext.getString(stringId));
  }

  public TextDrawable withDebug(boolean debug) {
    mDebugDrawBack = debug;
    invalidateSelf();
    return this;
  }

  public void setTextSize(float size) {
    mPaint.setTextSize(size);

    invalidateSelf();
  }

  public TextDrawable withTextSize(float size) {
    setTextSize(size);

    return this;
  }

  public void setTextColor(@ColorInt int color) {
    mTextColor = color;
    mPaint.setColor(color);

    invalidateSelf();
  }

  public TextDrawable withTextColor(@ColorInt int color) {
    setTextColor(color);

    return this;
  }

  public TextDrawable withTextColorRes(@ColorRes int colorRes) {
    return withTextColor(ContextCompat.getColor(mContext, colorRes));
  }

  public TextDrawable withTypeface(String typefaceString) {
    Typeface typeface = TypefaceUtils.load(mContext.getAssets(), typefaceString);

    mPaint.setTypeface(typeface);

    invalidateSelf();
    return this;
  }

  public TextDrawable withTypeface(@StringRes int typefaceRes) {
    return withTypeface(mContext.getString(typefaceRes));
  }

  public TextDrawable withRightBorder(int borderWidth) {
    mRightBorderWidth = borderWidth;

    invalidateSelf();

    return this;
  }

  /**
   * The bounds start at the origin and use the measured glyph size, so call this again after the
   * text, size or typeface changes.
   */
  public TextDrawable withBoundsFromText() {
    Rect dimen = getDimensions();

    setBounds(0, 0, dimen.width(), dimen.height());

    return this;
  }

  @Override
  public void setAlpha(int alpha) {
    mAlpha = alpha;
    // draw() recomputes the Paint alpha from mAlpha and the text colour, so this value only lasts
    // until the next draw.
    mPaint.setAlpha(alpha);

    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    mPaint.setColorFilter(cf);

    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public int getIntrinsicWidth() {
    Rect dimen = getDimensions();

    return dimen.width();
  }

  @Override
  public int getIntrinsicHeight() {
    Rect dimen = getDimensions();

    return dimen.height();
  }

  public TextDrawable withBorderColor(@ColorInt int color){
    mBorderColor = color;

    invalidateSelf();

    return this;
  }

  public TextDrawable withBorderColorRes(@ColorRes int color){
    return withBorderColor(mContext.getResources().getColor(color));
  }


  @Override
  public void draw(@NonNull Canvas canvas) {
    Rect rect = getBounds();

    // The horizontal centre works as the x anchor because init() sets the text alignment to
    // CENTER.
    float x = rect.left + rect.width()/2f ;
    // Ascent is negative, so this finds a baseline that centres the glyph box vertically; for
    // example, height 40, ascent -15 and descent 4 give (40 + 15 - 4) / 2 = 25.5.
    float y = (rect.height()  - mPaint.ascent() - mPaint.descent()) / 2;


    mPaint.setColor(mTextColor);
    // Multiplies the two alphas; for example, colour alpha 255 and mAlpha 128 give 128.
    mPaint.setAlpha(Color.alpha(mTextColor) * mAlpha / 255);
    mPaint.setStyle(Paint.Style.FILL);
    canvas.drawText(mText, x, y, mPaint);

    if(mDebugDrawBack){
      mPaint.setColor(Color.RED);
      mPaint.setStyle(Paint.Style.STROKE);

      canvas.drawRect(rect, mPaint);
    }

    if(mRightBorderWidth>0) {
      // The line sits mRightBorderWidth pixels in from the width; for example, width 60 and border
      // 2 give x = 58.
      int bX = rect.width() - mRightBorderWidth;
      mPaint.setColor(mBorderColor);
      mPaint.setAlpha(Color.alpha(mBorderColor) * mAlpha / 255);

      canvas.drawLine(bX, rect.top, bX, rect.bottom, mPaint);
    }


  }

  /**
   * Loads the font from the assets path and sets defaults: black text, white border and 16dp text
   * size.
   */
  private void init(String fontPath){
    Typeface iconsTypeface = TypefaceUtils.load(mContext.getAssets(), fontPath);
    mTextColor = ContextCompat.getColor(mContext, R.color.black);
    mBorderColor = ContextCompat.getColor(mContext, R.color.white);

    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Fill style for the text; draw() switches to stroke for the debug rect outline.
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setTypeface(iconsTypeface);
    mPaint.setColor(mTextColor);
    mPaint.setTextSize(UiUtils.dp2Px(16));
    mPaint.setTextAlign(Paint.Align.CENTER);
  }

  public Rect getDimensions(){
    Rect dimen = new Rect();
    // Only the width and height of this tight glyph box are used by callers in this class.
    mPaint.getTextBounds(mText, 0, mText.length(), dimen);

    return dimen;
  }
}
