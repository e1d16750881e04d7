/*
 * Shows all shows in a vertical grid that loads more pages as the user scrolls. onViewCreated
 * fetches the first page only when mData is empty, otherwise it redraws the kept data. loadData
 * clears mSub before subscribing, so starting a request cancels the one before it. onNext appends
 * results to mData and calls setData, which refreshes the adapter, footer, load-more listener and
 * empty message. Selecting an item opens its show details.
 */
package com.pelmetor.landing;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.show_details.ShowDetailsActivity;
import com.pelmetor.util.EndlessGridScrollListener;
import com.pelmetor.util.MovieRowFocusListener;
import com.pelmetor.util.TabScrollListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ShowsFragment extends BaseFragment implements LandingFragment, MovieGridListener {

    public static final int PER_PAGE = 54;

    @Inject VideoRepository videoRepository;

    FragmentVerticalGridBinding mBinding;

    LandingScreen mLandingScreen;
    MovieAdapter mAdapter;
    CompositeSubscription mSub = new CompositeSubscription();
    TabScrollListener mScrollListener;
    List<CategoryWorksResult> mData = new ArrayList<>();
    /**
     * Starts true and is replaced by each response's next link; setData uses it to show or hide
     * the footer.
     */
    boolean mHasMoreItems = true;
    int mOffset = 0;
    MyLoadMorelListener mMoreListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        // The hosting context must implement LandingScreen, or this cast throws.
        mLandingScreen = (LandingScreen) getContext();
        mScrollListener = new TabScrollListener(mLandingScreen);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMoreListener = new MyLoadMorelListener();
        mBinding.verticalGrid.addOnChildAttachStateChangeListener(mMoreListener);
        mScrollListener.attach(mBinding.verticalGrid);
        mBinding.verticalGrid.setOnFocusSearchListener(new MovieRowFocusListener());
        mAdapter = new MovieAdapter(this);
        mAdapter.setDisplayType(1);
        mAdapter.setMovieGridListener(this);
        mBinding.verticalGrid.setAdapter(mAdapter);

        // mData is created with the fragment, so the null test never holds; a view rebuilt after
        // onDestroyView reuses the loaded items without fetching.
        if (mData == null || mData.size() == 0) {
            loadData(0);
        } else {
            setData();
        }
    }

    private void loadData(int offset) {
        // Cancels any running request, so only the newest load or retry can deliver to mListener.
        mSub.clear();
        mOffset = offset;
        // Always asks for a fixed 54 items; with an offset of 54 the second page starts at item
        // 54.
        Subscription sub = this.videoRepository.getShows(PER_PAGE, mOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListener);
        mSub.add(sub);
    }

    @Override
    public void onDestroyView() {
        // Drops the view, adapter and listener while keeping mData for the next onViewCreated.
        mBinding.verticalGrid.removeOnChildAttachStateChangeListener(mMoreListener);
        mScrollListener.detach();
        mBinding.verticalGrid.setOnFocusSearchListener(null);
        mBinding.unbind();
        mBinding = null;
        mAdapter.setMovieGridListener(null);
        mAdapter = null;
        mMoreListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the running request, if any, so no response arrives after the fragment is gone.
        mSub.clear();
        mLandingScreen = null;
        mScrollListener = null;
        super.onDestroy();
    }

    BaseObserver<CategoryWorks> mListener = new BaseObserver<CategoryWorks>() {
        @Override
        public void onError(Throwable e) {
            // The error footer is shown only while a view exists and extractError returns an
            // error.
            if (mAdapter != null) {
                UserError userError = ErrorHandler.extractError(e);
                mAdapter.setFooterError(userError, userError != null);
            }
        }

        @Override
        public void onNext(CategoryWorks response) {
            mHasMoreItems = response.getNext() != null;
            // A response to an offset-0 request replaces the list, and later pages are appended.
            if (mOffset == 0) {
                mData.clear();
            }
            if (response.results != null) {
                mData.addAll(response.results);
            }

            // setData runs before mOffset is advanced, so its offset-0 test refers to the request
            // that was just answered.
            setData();
            // Runs even with no view, so the next page request starts after all items stored so
            // far.
            mOffset = mData.size();
        }
    };

    @Override
    public void onBindHolder(MovieAdapter.BaseHolder holder) { }

    @Override
    public void onMovieSelected(CategoryWorksResult show, ImageView posterView) {
        // Every selected item opens show details.
        ShowDetailsActivity.goToShowDetails(getContext(), show);
    }

    @Override
    public void onRetryClicked() {
        loadData(mOffset);
    }

    @Override
    public void updateExpandState(boolean isExpanded) {
        if (mBinding != null && mAdapter != null) {
            if (isExpanded) {
                // Expanding focuses the first cell of the first row; position 0 is cast to
                // MovieRow2Holder, and the lookup returns null when that row is not laid out.
                if (mAdapter.getMovieAdapterCount() > 0) {
                    MovieAdapter.MovieRow2Holder vh = (MovieAdapter.MovieRow2Holder) mBinding.verticalGrid
                            .findViewHolderForAdapterPosition(0);
                    if (vh != null) {
                        vh.getAtPos(0).getRoot().requestFocus();
                    }
                }
            } else {
                // Collapsing moves the selection back to the first position.
                mBinding.verticalGrid.setSelectedPosition(0);
            }
        }
    }

    /**
     * Does nothing without an adapter, which is also when mMoreListener and mBinding are null.
     */
    private void setData() {
        if (mAdapter != null) {
            mAdapter.setFooterError(null, mHasMoreItems);
            mAdapter.setData(mData);

            if (!mHasMoreItems) {
                // With no further pages, the listener's previous total becomes the full count; a
                // fresh first page that has more resets it to 1.
                mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
            } else if (mOffset == 0) {
                mMoreListener.updatePreviousTotal(1);
            }

            // An empty result shows the no-shows message and hides the retry button.
            if (mAdapter.getItemCount() == 0) {
                mBinding.errorContainer.setVisibility(View.VISIBLE);
                mBinding.errorTv.setText(R.string.no_shows_found);
                mBinding.errorRetry.setVisibility(View.GONE);
            } else {
                mBinding.errorContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same load-more setup as in the purchase grid: previous total 1 and threshold 3, and each
     * trigger loads from mOffset, which cancels any request still running.
     */
    private class MyLoadMorelListener extends EndlessGridScrollListener {
        public MyLoadMorelListener() {
            previousTotal = 1;
            visibleThreshold = 3;
        }

        @Override
        public void onLoadMore(int current) {
            Timber.d("onLoadMore " + current);
            loadData(mOffset);
        }
    }
}
