/*
 * Leanback VerticalGridView with the same listener hooks as BrowseFrameLayout. focusSearch may
 * return preOnFocusSearch's view without searching; otherwise it runs the grid's own search and
 * lets postOnFocusSearch replace a non-null result. onRequestFocusInDescendants accepts a non-null
 * Boolean from the listener as its answer. requestChildFocus notifies the listener after the grid
 * handles the request. With no listener set, every method behaves like the base grid. There is no
 * getter for the listener.
 */
package com.pelmetor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link com.pelmetor.widget.BrowseFrameLayout} like {@link android.support.v17.leanback.widget.VerticalGridView}
 */
public class VerticalGridView extends android.support.v17.leanback.widget.VerticalGridView{
    private OnFocusSearchListener mListener;

    public VerticalGridView(Context context) {
        super(context);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View newFocus;
        if (null != mListener) {
            newFocus = mListener.preOnFocusSearch(this, focused, direction);
            if (null != newFocus) {
                return newFocus;
            }
        }
        // Also reached when preOnFocusSearch returns null. A null result from the grid is still
        // passed to postOnFocusSearch.
        newFocus = super.focusSearch(focused, direction);
        if (null != mListener) {
            View afterNewFocus = mListener.postOnFocusSearch(this, focused, newFocus, direction);
            if (null != afterNewFocus) {
                newFocus = afterNewFocus;
            }
        }
        return newFocus;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (null != mListener) {
            Boolean rez = mListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            if (null != rez) {
                return rez;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The listener is told only after the grid has processed the focus request.
        super.requestChildFocus(child, focused);
        if (null != mListener) {
            mListener.onRequestChildFocus(child, focused);
        }
    }

    /**
     * Sets OnFocusSearchListener
     * @param listener listener to notify, or null to remove it
     */
    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        // Passing null detaches the listener and restores plain grid behaviour.
        mListener = listener;
    }
}
