// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class VerticalGridView extends RecyclerView {
    private final GridLayoutManager mLayout;
    private final RecyclerView.ItemAnimator mAnimator;
    private boolean mScrollEnabled = true;
    private int mItemMargin;
    private int mSelectedPosition = NO_POSITION;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayout = new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return mScrollEnabled && super.canScrollVertically();
            }
        };
        setLayoutManager(mLayout);
        mAnimator = getItemAnimator();
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = parent.getChildAdapterPosition(view);
                outRect.set(lp.getSpanIndex() > 0 ? mItemMargin : 0,
                        position >= mLayout.getSpanCount() ? mItemMargin : 0, 0, 0);
            }
        });
    }

    public void setNumColumns(int numColumns) {
        mLayout.setSpanCount(numColumns);
    }

    public void setItemMargin(int margin) {
        mItemMargin = margin;
        invalidateItemDecorations();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    public void setAnimateChildLayout(boolean animateChildLayout) {
        setItemAnimator(animateChildLayout ? mAnimator : null);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        scrollToPosition(position);
        focusSelectedAfterLayout();
    }

    public void setSelectedPositionSmooth(int position) {
        mSelectedPosition = position;
        smoothScrollToPosition(position);
        focusSelectedAfterLayout();
    }

    private void focusSelectedAfterLayout() {
        post(new Runnable() {
            @Override
            public void run() {
                View view = mLayout.findViewByPosition(mSelectedPosition);
                if (view != null && hasFocus() && !view.hasFocus()) {
                    view.requestFocus();
                }
            }
        });
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View view = mLayout.findViewByPosition(mSelectedPosition);
        if (view != null && view.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            mSelectedPosition = position;
        }
    }
}
