/*
 * FrameLayout whose focus handling can be steered by one OnFocusSearchListener held in mListener.
 * Each override consults the listener only when it is set, and otherwise behaves exactly like
 * FrameLayout. In focusSearch, the listener can act both before and after the normal search. In
 * onRequestFocusInDescendants, it can decide the result outright. In requestChildFocus, it is only
 * notified.
 */
package com.pelmetor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Provides a listener interface to customize focus search behavior. You can intercept the event call
 * for onRequestFocusInDescendants(), focusSearch() and requestChildFocus().
 */
public class BrowseFrameLayout extends FrameLayout {

    private OnFocusSearchListener mListener;

    public BrowseFrameLayout(Context context) {
        this(context, null, 0);
    }

    public BrowseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets OnFocusSearchListener
     * @param listener listener to notify, or null to remove it
     */
    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mListener = listener;
    }

    /**
     * Returns OnFocusSearchListener
     * @return OnFocusSearchListener
     */
    public OnFocusSearchListener getOnFocusSearchListener() {
        return mListener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // A null Boolean means the listener has no opinion, so FrameLayout decides; a non-null
        // value is unboxed and returned unchanged.
        if (null != mListener) {
            Boolean rez = mListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            if (null != rez) {
                return rez;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View newFocus;
        if (null != mListener) {
            // A non-null view here skips both the normal search and postOnFocusSearch.
            newFocus = mListener.preOnFocusSearch(this, focused, direction);
            if (null != newFocus) {
                return newFocus;
            }
        }
        newFocus = super.focusSearch(focused, direction);
        if (null != mListener) {
            // postOnFocusSearch sees the normal result, which may be null, and can only replace
            // it; returning null keeps newFocus.
            View afterNewFocus = mListener.postOnFocusSearch(this, focused, newFocus, direction);
            if (null != afterNewFocus) {
                newFocus = afterNewFocus;
            }
        }
        return newFocus;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first, so the listener is notified only after FrameLayout has handled the
        // child's focus request.
        super.requestChildFocus(child, focused);
        if (null != mListener) {
            mListener.onRequestChildFocus(child, focused);
        }
    }

}
