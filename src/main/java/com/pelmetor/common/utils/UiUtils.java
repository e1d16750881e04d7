/*
 * Static helpers for unit conversion, resource lookup, drawable tinting, soft keyboard control and
 * quality labels. Resources are resolved through the application instance returned by getContext,
 * not through a caller's context. The class is abstract and has only static members, so it is used
 * without instances. The tint helpers either return a newly looked-up drawable or modify the
 * drawables already set on a TextView or Button and set them again.
 */
package com.pelmetor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.common.R;
import com.pelmetor.common.PelmeTorApp;

import timber.log.Timber;

public abstract class UiUtils
{
    /**
     * Converts dp into 
     * pixels. Note, this method is a pure conversion and is not UI scale sensitive. px may be 
     * scaled if accessibility settings are modified.
     * 
     * @return an int value in pixels that corresponds to the dp size.
     */
    public static int dp2Px(int dp)
    {
        Resources r = getContext().getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // The cast truncates toward zero: 5 dp at density 1.5 gives 7.5, which returns 7.
        int px = (int) (dp * metrics.density);
        return px;
    }

    /**
     * Converts sp into 
     * pixels. px may be 
     * scaled if accessibility settings are modified.
     * 
     * @return an int value in pixels that corresponds to the sp size.
     */
    public static int sp2Px(int sp)
    {
        Resources r = getContext().getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // scaledDensity includes the user's font scale, so the same number of sp can give more
        // pixels than dp2Px would give.
        int px = (int) (sp * metrics.scaledDensity);
        return px;
    }

    /**
     * 获取显示器的一些属性，例如高度以及宽度
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics of the activity's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static float getFloat(int drawableId) {
        TypedValue outValue = new TypedValue();
        // The true flag resolves resource references before the value is read as a float.
        getContext().getResources().getValue(drawableId, outValue, true);
        return outValue.getFloat();
    }

    /**
     * 获取带有颜色的Drawable对象
     */
    public static Drawable getDrawableTintRes(int drawableRes, @ColorRes int colorRes) {
        // The color resource is first resolved to an int and then handed to getDrawableTint.
        return getDrawableTint(drawableRes, ContextCompat.getColor(getContext(), colorRes));
    }


    //获取对应id的Drawable并且对应id的颜色渲染之后进行回传
    public static Drawable getDrawableTint(int drawableRes, @ColorInt int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(),drawableRes);
        DrawableCompat.setTint(drawable,colorRes);
        return drawable;
    }

    /**
     * 获取渲染之后的Drawable
     */
    public static Drawable getDrawableTintListRes(int drawableRes, @ColorRes int colorRes) {
        return getDrawableTintList(drawableRes, ContextCompat.getColorStateList(getContext(), colorRes));
    }

    //获取对应的id的Drawable并且对应的id的颜色状态对其进行渲染
    public static Drawable getDrawableTintList(int drawableRes, ColorStateList colorStateList) {
        Drawable drawable = ContextCompat.getDrawable(getContext(),drawableRes);
        DrawableCompat.setTintList(drawable,colorStateList);
        return drawable;
    }

    /**
     * 设置给定的TextView上的drawables的ColorStateList用户标记
     */
    public static void setColorListTint(final TextView textView, ColorStateList ColorStateList) {

        if (textView == null) { //如果不存在，则直接返回
            return;
        }

        // The array holds the left, top, right and bottom drawables in that order. Empty slots are
        // null and are skipped.
        Drawable[] drawables = textView.getCompoundDrawables(); //获取TextView中的Drawable
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                DrawableCompat.setTintList(drawable, ColorStateList);//对其进行渲染
            }
        }

        //对其重新绘制背景Drawable
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 用颜色过滤渲染按钮左边的Drawable
     */
    public static void changeDrawableColor(Button button, @ColorRes int color) {
        Timber.d("changeDrawableColor()");
        Drawable leftDrawable = button.getCompoundDrawables()[0];//获取左边的TextViewdrawable，并且对齐进行渲染

        // MULTIPLY combines the color with the drawable's own pixels, so white areas take the
        // color and dark areas stay dark.
        leftDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.MULTIPLY));

        // Only the left drawable is set again; null is passed for top, right and bottom, so any
        // drawables in those positions are removed.
        button.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    /**
     * util获取的上下文，则获取VidAngelApp
     */
    private static Context getContext() {
        return PelmeTorApp.getInstance();
    }

    public static void showKeyBoard(final View editText){
        editText.requestFocus();
        // Showing the keyboard is posted to the view's queue so that it runs after the focus
        // request has been handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mgr = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * 显示电视系统自带的键盘
     */
    public static void showTvNativeKeyboard(final EditText editText) {
        editText.post(new Runnable() {  //模拟点击以显示键盘
            public void run() {
                editText.requestFocusFromTouch();   //先请求获得焦点
                // A synthetic down event and then an up event at the view's bottom-right corner,
                // using its width and height as coordinates, act as a tap so the system's input
                // method opens its keyboard.
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, editText.getWidth(), editText.getHeight(), 0));
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, editText.getWidth(), editText.getHeight(), 0));
            }
        });
    }


    public static void hideKeyboard(Activity activity){
        if(null != activity) {
            View v = activity.getCurrentFocus();
            // When no view has focus, a new View bound to the activity is used so that the hide
            // call still runs.
            if (null == v)
                v = new View(activity);
            hideKeyboard(v);
        }
    }

    public static void hideKeyboard(View view) {
        if (null != view) {
            InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取对应的电影版本
     */
    public static String getWorkVersion(int option) {
        String res = null;
        // Option 1 maps to the sd string and option 2 to the hd string; any other option returns
        // null.
        switch (option) {
            case 1:
                res = getContext().getString(R.string.sd);
                break;
            case 2:
                res = getContext().getString(R.string.hd);
                break;
        }
        return res;
    }
}
