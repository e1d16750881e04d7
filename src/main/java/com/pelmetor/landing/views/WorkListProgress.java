/*
 * Shows playback position as a bar with elapsed and total time labels, plus a remaining-time label
 * that follows the bar's fill. setDuration writes the progress on a 0–1000 scale and sets the
 * three texts. onMeasure reads that progress back, slides the remaining label to the fill edge
 * through its left margin, and hides it when it would collide with either side label.
 */
package com.pelmetor.landing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.utils.StringUtils;

public class WorkListProgress extends FrameLayout {
  private TextView mCurrentTv;
  private TextView mEndTv;
  private TextView mLeftTv;
  private ProgressBar mProgress;


  public WorkListProgress(Context context) {
    this(context, null);
  }

  public WorkListProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WorkListProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public WorkListProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    LayoutInflater.from(context).inflate(R.layout.view_watch_list_progress, this, true);

    mCurrentTv = (TextView) findViewById(R.id.watch_list_tv_current);
    mEndTv = (TextView) findViewById(R.id.watch_list_tv_end);
    mProgress = (ProgressBar) findViewById(R.id.watch_list_progress);
    mLeftTv = (TextView) findViewById(R.id.watch_list_tv_left);

    // A fixed max of 1000 gives per-mille resolution. setDuration and onMeasure both read it back
    // through getMax.
    mProgress.setMax(1000);
    mProgress.setProgress(0);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = mProgress.getMeasuredWidth();
    // Pixel x of the fill edge. For example, progress 250 of 1000 on a 400px bar gives 100.
    int progressWidth = (int) (((mProgress.getProgress() * 1f) / mProgress.getMax()) * width);

    MarginLayoutParams lp = (MarginLayoutParams) mLeftTv.getLayoutParams();

    // Center the remaining-time label on the current progress position
    int left = progressWidth - (mLeftTv.getMeasuredWidth() / 2);
    // Rightmost edge the label may reach before touching the end-time label.
    int right = left + mLeftTv.getMeasuredWidth();
    int rightMax = width - mEndTv.getMeasuredWidth();

    lp.leftMargin = left;

    // Hide the label when it would overlap the current or end time
    if(left > mCurrentTv.getMeasuredWidth() && right < rightMax) {
      // Alpha 0 hides the label while it keeps its place and measured width in the layout.
      mLeftTv.setAlpha(1f);
    } else {
      mLeftTv.setAlpha(0f);
    }

    // Height is the bar plus the end-time label's height. The width measured by super is kept.
    setMeasuredDimension(getMeasuredWidth(), mProgress.getMeasuredHeight() + mEndTv.getMeasuredHeight());
  }

  public void setDuration(int current, int total) {
    // Maps current/total onto the 0–1000 scale, so 30 of 120 gives 250. A total of 0 makes the
    // quotient infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
    int progress = (int) (((1f * current) / total) * mProgress.getMax());
    mProgress.setProgress(progress);
    int duration = total - current;

    mCurrentTv.setText(StringUtils.getDurationNb(current));
    mEndTv.setText(StringUtils.getDurationNb(total));
    mLeftTv.setText(getResources().getString(R.string.duration_left, StringUtils.getDurationNb(duration)));
  }
}
