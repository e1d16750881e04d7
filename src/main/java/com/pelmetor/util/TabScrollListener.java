/*
 * Shows or hides tabs through a TabController while a RecyclerView scrolls. Child attach and
 * detach callbacks keep track of the view at adapter position 0. On each scroll the tabs show only
 * while that view's top is at or below half the top padding; when it is off screen they are
 * hidden. attach must run before any callback, since callbacks use mRecycler.
 */
package com.pelmetor.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A scroll listener that shows the tab header only while the first item
 * is scrolled no further up than half the top padding
 *
 */
public class TabScrollListener extends RecyclerView.OnScrollListener
        implements RecyclerView.OnChildAttachStateChangeListener {
    private TabController mScreen;
    private RecyclerView mRecycler;
    private View mFirstView;
    private int mThreshold;

    public TabScrollListener(TabController screen) {
        mScreen = screen;
    }

    public void attach(RecyclerView recyclerView) {
        mRecycler = recyclerView;
        // E.g. top padding 80 gives 40: a top of 40 shows the tabs, 39 hides them.
        mThreshold = mRecycler.getPaddingTop() / 2;
        mRecycler.addOnScrollListener(this);
        mRecycler.addOnChildAttachStateChangeListener(this);
    }

    public void detach() {
        mRecycler.removeOnScrollListener(this);
        mRecycler.removeOnChildAttachStateChangeListener(this);
        mFirstView = null;
        mRecycler = null;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mFirstView == null) {
            mScreen.setTabHeaderVisibility(false);
        } else {
            mScreen.setTabHeaderVisibility(mFirstView.getTop() >= mThreshold);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        int position = mRecycler.getChildAdapterPosition(view);
        if (position == 0) {
            // keep track of the first item
            mFirstView = view;
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Clears the reference only for the tracked view, so other rows detaching don't hide the
        // tabs.
        if (mFirstView != null && mFirstView == view) {
            mFirstView = null;
        }
    }
}
