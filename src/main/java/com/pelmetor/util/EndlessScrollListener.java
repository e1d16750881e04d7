package com.pelmetor.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Same paging state machine as the grid variant, driven by scroll events. Positions come only from
 * a LinearLayoutManager or a subclass; any other manager yields 0 for first and last.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    protected int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    protected int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    int firstVisibleItem, visibleItemCount, totalItemCount;

    private int currentPage = 1;

    public EndlessScrollListener() {
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        firstVisibleItem = getFirstVisibleItem(layoutManager);
        // This is the last-minus-first span, one less than the number of rows on screen. Example:
        // first 10, last 15 gives 5.
        visibleItemCount = Math.abs(getLastVisibleItem(layoutManager) - firstVisibleItem);
        totalItemCount = getItemCount(layoutManager);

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
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            // Set after the request so further scrolls don't ask for the same page. If the item
            // count never grows, no later page is requested.
            loading = true;
        }
    }

    /**
     * Same effect as the constructor argument, returned for chaining.
     */
    public EndlessScrollListener withVisibleThrehold(int threshold) {
        visibleThreshold = threshold;
        return this;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int currentPage);

    private int getLastVisibleItem(RecyclerView.LayoutManager layoutManager) {
        int result = 0;
        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager){
                result = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            }
        }
        return result;
    }

    /**
     * Unlike the position helpers there is no null check here, so the RecyclerView needs a layout
     * manager before it scrolls.
     */
    private int getItemCount(RecyclerView.LayoutManager layoutManager) {
        int result = layoutManager.getItemCount();

        return result;
    }

    private int getFirstVisibleItem(RecyclerView.LayoutManager layoutManager) {
        int result = 0;
        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager){
                result = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            }
        }
        return result;
    }
}
