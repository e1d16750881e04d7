package com.pelmetor.movie_details.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Holds a vertical content layout that is shown when opened and gone when collapsed. It starts
 * collapsed.
 */
public class ExpandableLayout extends FrameLayout {
    private LinearLayout mContentLayout;

    public ExpandableLayout(Context context) {
        super(context);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setVisibility(View.GONE);
        addView(mContentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getContentLayout() {
        return mContentLayout;
    }

    public boolean isOpened() {
        return mContentLayout.getVisibility() == View.VISIBLE;
    }

    public void collapse() {
        mContentLayout.setVisibility(View.GONE);
    }

    public void toggle() {
        mContentLayout.setVisibility(isOpened() ? View.GONE : View.VISIBLE);
    }
}
