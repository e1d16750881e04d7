package com.pelmetor.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import timber.log.Timber;

/**
 * Paging is driven by child attach events instead of scroll events: each attached child's adapter
 * position is compared with the item count. It must be registered on a RecyclerView, because the
 * child's parent is cast to one.
 */
public abstract class EndlessGridScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
    protected int previousTotal = 0;
    /**
     * Starts true so that the first page, already in flight, does not trigger another load. It is
     * cleared once the item count grows past previousTotal.
     */
    private boolean loading = true;
    protected int visibleThreshold = 2;
    int totalItemCount;

    int currentPage = 1;

    @Override
    public void onChildViewAttachedToWindow(View view) {
        ViewParent parent = view.getParent();
        RecyclerView gridView = (RecyclerView) parent;
        int index = gridView.getChildAdapterPosition(view);
        onScroll(gridView, view, index);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }

    /**
     * Sets internal state to pretend an existing threshold for pagination (previous total)
     * @param threshold
     */
    public void updatePreviousTotal(int threshold) {
        // Keeps loading true, so the next growth in item count is taken as the end of that load.
        updatePreviousTotal(threshold, true);
    }

    /**
     * Sets internal state to pretend an existing threshold for pagination (previous total)
     * @param threshold contains a set threshold returned when calling onloadmore
     * @param moreAvailable if further pagination is disabled
     */
    public void updatePreviousTotal(int threshold, boolean moreAvailable) {
        // A false moreAvailable clears loading, so the next attach near the end calls onLoadMore
        // without waiting for the count to grow.
        this.previousTotal = threshold;
        loading = moreAvailable;
    }

    public void onScroll(RecyclerView view, View actualView, int index) {
        totalItemCount = view.getLayoutManager().getItemCount();
        Timber.d("onScroll : pt:" + previousTotal + ";l:" + loading + ";t:"
                + totalItemCount + ";p:" + index);
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // previous total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading
                && (totalItemCount - index) <= visibleThreshold) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int pageNumber);
}
