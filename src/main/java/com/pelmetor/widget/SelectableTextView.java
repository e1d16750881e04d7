/*
 * TextView that picks its typeface from its state: the selected font while selected, else the
 * focused font while focused, else the last typeface given to setTypeface. State fonts come from
 * the styleable attributes or the resource setters and are loaded from assets through
 * TypefaceUtils. An internal focus listener reruns updateTypeface on every focus change, then
 * forwards the event to any caller listener.
 */
package com.pelmetor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelmetor.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * {@link TextView} with selectable Typeface
 */
public class SelectableTextView extends TextView {
    private Typeface mFocusFont;
    private Typeface mSelFont;
    private Typeface mInitFont;
    private OnFocusChangeListener mListener;

    private OnFocusChangeListener mFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            updateTypeface();
            if (mListener != null) {
                mListener.onFocusChange(v, hasFocus);
            }
        }
    };

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        // Index 1 supplies the focused font path and index 0 the selected one. A missing attribute
        // leaves that font null, so that state falls through to the next branch of updateTypeface.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableTextView);
        String focusedFont = a.getString(1);
        if (focusedFont != null) {
            mFocusFont = TypefaceUtils.load(context.getAssets(), focusedFont);
        }

        String selFont = a.getString(0);
        if (selFont != null) {
            mSelFont = TypefaceUtils.load(context.getAssets(), selFont);
        }
        a.recycle();
        // Calls super directly, because this class's override only stores the caller's listener
        // and would never attach mFocusListener.
        super.setOnFocusChangeListener(mFocusListener);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTypeface();
    }

    /**
     * The new font is not applied at once; it shows at the next selection, focus or setTypeface
     * call.
     */
    public void setSelectedFont(int fontPathRes) {
        Context context = getContext();
        mSelFont = TypefaceUtils.load(context.getAssets(), context.getString(fontPathRes));
    }

    public void setFocusedFont(int fontPathRes) {
        Context context = getContext();
        mFocusFont = TypefaceUtils.load(context.getAssets(), context.getString(fontPathRes));
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mListener = l;
    }

    private void updateTypeface() {
        // Selection wins over focus, so a view that is both selected and focused shows mSelFont.
        if (isSelected() && mSelFont != null) {
            super.setTypeface(mSelFont);
        } else if (isFocused() && mFocusFont != null) {
            super.setTypeface(mFocusFont);
        }  else {
            super.setTypeface(mInitFont);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The given typeface becomes the fallback and is shown only when no state font applies.
        mInitFont = tf;
        updateTypeface();
    }
}
