/*
 * Extends MovieAdapter with display type 1 so that each non-header row shows one category with up
 * to twelve movie slots. Rows come after the headers held in mHeaders, so positions are shifted by
 * the header count when indexing the category list. MovieHeaderDecorator reserves space above each
 * bound category row and draws the category name there using one reused TextView.
 */
package com.pelmetor.landing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.common.api.models.CategoryMovie;
import com.pelmetor.databinding.LayoutMovieItemBinding;

import java.util.ArrayList;
import java.util.List;

public class CategoryMovieAdapter extends MovieAdapter {
    private List<CategoryMovie> mList = new ArrayList<>();

    public CategoryMovieAdapter(Fragment fragment) {
        super(fragment);
        setDisplayType(1);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // Category rows follow the headers. Example: with 2 headers, position 2 reads
                // mList index 0.
                CategoryMovie cm = mList.get(position - mHeaders.size());
                MovieRow2Holder mrow = (MovieRow2Holder) holder;
                mrow.mData = cm;
                for (int i = 0; i < 12; ++i) {
                    LayoutMovieItemBinding movieItem = mrow.getAtPos(i);
                    View itemView = movieItem.getRoot();
                    // The number of filled slots is capped by both the movie count and the
                    // category's poster setting. Example: 4 movies with posters set to 8 binds
                    // slots 0 to 3, makes slots 4 and 5 invisible, and collapses slots 6 to 11.
                    if (i < Math.min(cm.movies.size(), cm.category.getPosters())) {
                        bindMovieItem(movieItem, cm.movies.get(i));
                    } else {
                        bindMovieItem(movieItem, null);
                        // Empty slots in the first half keep their space, the rest collapse
                        itemView.setVisibility(i < 6 ? View.INVISIBLE : View.GONE);
                    }
                }
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    /**
     * Entries with a null movie list are dropped so that onBindViewHolder never reads one. The
     * argument itself must not be null, because it is iterated directly.
     */
    public void setCategoryData(List<CategoryMovie> cm) {
        mList.clear();
        for (CategoryMovie c : cm) {
            if(c.movies != null){
                mList.add(c);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        if (position < mHeaders.size()) {
            // Header ids are negated so they stay apart from the category ids used for rows.
            return -mHeaders.get(position).getId();
        } else if (position - mHeaders.size() >= getMovieAdapterCount()) {
            // Every position past the last category row gets Long.MIN_VALUE.
            return Long.MIN_VALUE;
        }
        int mpos = position - mHeaders.size();
        return mList.get(mpos).category.getId().intValue();
    }

    @Override
    public int getMovieAdapterCount() {
        return mList.size();
    }

    public static class MovieHeaderDecorator extends RecyclerView.ItemDecoration {
        int mHeight;
        TextView mView;

        /**
         * Measures the header view once. Each dimension is measured exactly when its layout param
         * is positive and unconstrained otherwise, and the measured height becomes the gap
         * reserved above each row.
         */
        public MovieHeaderDecorator(TextView view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int wSpec;
            if (lp != null && lp.width > 0) {
                wSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
            } else {
                wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            int hSpec;
            if (lp != null && lp.height > 0) {
                hSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            } else {
                hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            view.measure(wSpec, hSpec);
            mHeight = view.getMeasuredHeight();
            mView = view;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder instanceof MovieRow2Holder) {
                MovieRow2Holder mholder = (MovieRow2Holder) holder;
                if (mholder.mData != null) {
                    // Only bound category rows get the top gap. Other holder types get an empty
                    // offset.
                    outRect.set(0, mHeight, 0, 0);
                }
            } else {
                outRect.setEmpty();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                if (holder instanceof MovieRow2Holder) {
                    MovieRow2Holder mholder = (MovieRow2Holder) holder;
                    CategoryMovie cm = (CategoryMovie) mholder.getData();
                    // Rows without a valid adapter position, such as those being removed, are
                    // skipped.
                    if (cm != null && mholder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mView.setText(cm.category.getName());
                        // The single TextView is laid out across the parent's width and drawn at
                        // each row's top minus the header height, filling the gap reserved in
                        // getItemOffsets. save and restore undo the translation before the next
                        // row.
                        mView.layout(parent.getLeft(), 0, parent.getRight(), mHeight);
                        c.save();
                        c.translate(0, child.getTop() - mHeight);
                        mView.draw(c);
                        c.restore();
                    }
                }
            }
        }
    }
}
