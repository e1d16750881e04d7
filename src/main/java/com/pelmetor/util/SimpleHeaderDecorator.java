/*
 * Draws a detached view as a header just above the item at mPosition. Its measured height is
 * reserved as top offset for the mSpanCount positions starting there, so a whole grid row moves
 * down together. The view is measured on every offset pass, laid out to the parent's width in
 * onDraw, then drawn translated to the item's top. Each callback dereferences mView, so the
 * decoration must not receive callbacks after detach.
 */
package com.pelmetor.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Allows to draw and handle a single item decoration for a specific positions
 *
 */
public class SimpleHeaderDecorator extends RecyclerView.ItemDecoration {
    protected View mView;
    protected int mSpanCount = 1;
    protected int mPosition = 0;
    private boolean mMeasured = false;

    public SimpleHeaderDecorator(View view, int spanCount, int position) {
        mView = view;
        this.mSpanCount = spanCount;
        this.mPosition = position;
    }

    public SimpleHeaderDecorator(View view, int spanCount) {
        this(view, spanCount, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        measureIfNeeded(parent);
        int adapterPosition = parent.getChildAdapterPosition(view);
        // E.g. position 0 with span 3: positions 0, 1 and 2 get the header height as top offset,
        // and position 3 gets none.
        if (adapterPosition >= mPosition && adapterPosition < mPosition + mSpanCount) {
            // add height
            outRect.set(0, mView.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mView.layout(parent.getLeft(), 0, parent.getRight(), mView.getMeasuredHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View presentedView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(presentedView);
            if (position == mPosition) {
                c.save();
                final int height = mView.getMeasuredHeight();
                // Shifts the canvas so the header's bottom meets the item's top. If the item isn't
                // attached, nothing is drawn.
                c.translate(0, presentedView.getTop() - height);
                mView.draw(c);
                c.restore();
                break;
            }
        }
    }

    public void measureIfNeeded(RecyclerView parent) {
        // AT_MOST lets the header size itself up to the parent's measured size; this runs on every
        // getItemOffsets call.
        int parentWidth = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(),
                View.MeasureSpec.AT_MOST);
        int parentHeight = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(),
                View.MeasureSpec.AT_MOST);
        mView.measure(parentWidth, parentHeight);
    }

    public void detach() {
        mView = null;
    }
}
