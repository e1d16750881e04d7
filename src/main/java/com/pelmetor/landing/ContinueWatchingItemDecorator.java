/*
 * Item decoration for the grid, based on SimpleHeaderDecorator with a TextView as its drawn
 * header. When the adapter reports exactly one item and that item is a movie item container, it
 * adds a top offset that vertically centres a poster of the height last given by
 * updatePosterHeight. In every other case it falls back to the base class offsets.
 */
package com.pelmetor.landing;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.util.SimpleHeaderDecorator;

public class ContinueWatchingItemDecorator extends SimpleHeaderDecorator {
    private int mPosterHeight;
    private int mPadding;

    public ContinueWatchingItemDecorator(View view) {
        super(view, 1, 1);
        ((TextView)mView).setGravity(Gravity.START);
        mPadding = UiUtils.dp2Px(20);
    }

    public void setText(int resId) {
        TextView view = (TextView)mView;
        view.setText(resId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The header view is measured before any offsets are worked out.
        measureIfNeeded(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter.getItemCount() == 1) {
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
            // A lone item is centered vertically in the list
            if (vh.getItemViewType() == R.id.movie_item_container) {
                int height = parent.getMeasuredHeight() - parent.getPaddingTop();
                // In a 1000 px list with no top padding, a 400 px poster and 40 px of padding, the
                // top offset is (1000 - 400) / 2 - 40 = 260 px.
                outRect.top=  (height - mPosterHeight) / 2 - mPadding;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    public void updatePosterHeight(int height) {
        // Set by the fragment whenever the header poster is resized; it stays 0 until then.
        mPosterHeight = height;
    }

}
