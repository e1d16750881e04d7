/*
 * Shows the user's purchased movies or, when the boolean argument is set, purchased episodes, in a
 * vertical grid that loads more pages as the user scrolls. onResume calls loadData(0), which asks
 * videoRepository for the chosen list on an io thread and delivers the result to mListener on the
 * main thread. onNext appends results to mData, pushes them to the adapter, sets the footer and
 * empty message, and advances mOffset. MyLoadMorelListener calls loadData(mOffset) for the next
 * page. mMainSub lets only one request run at a time, and mData outlives the view so a recreated
 * view is refilled at once.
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
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.movie_details.MovieDetailsActivity;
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

public class PurchaseWorksFragment extends BaseFragment implements MovieGridListener, LandingFragment {

    /**
     * Smallest request size; loadData asks for max(mData.size(), 54), so after 108 items are
     * loaded a resume refetches all 108 from offset 0 in one call.
     */
    public static final int PER_PAGE = 54;
    public static final String KEY_SHOW_EPISODES = "showEpisodes";

    @Inject UserRepository userRepository;
    @Inject VideoRepository videoRepository;

    FragmentVerticalGridBinding mBinding;

    LandingScreen mLandingScreen;
    MovieAdapter mAdapter;
    CompositeSubscription mSub = new CompositeSubscription();
    TabScrollListener mScrollListener;
    List<CategoryWorksResult> mData = new ArrayList<>();
    /**
     * True while the last response had a non-null next link; it decides whether the adapter footer
     * is shown.
     */
    boolean mHasMoreItems = false;
    /**
     * Request currently running, if any; loadData starts no new one until this is unsubscribed.
     */
    Subscription mMainSub;
    boolean mShowEpisode = false;
    /**
     * Offset for the next request, set to mData.size() after each response; 0 means the response
     * replaces mData instead of appending.
     */
    int mOffset = 0;
    MyLoadMorelListener mMoreListener;

    /**
     * The flag goes into the arguments Bundle, which onCreate reads back into mShowEpisode.
     */
    public static PurchaseWorksFragment newInstance(boolean showEpisode) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_EPISODES, showEpisode);
        PurchaseWorksFragment fragment = new PurchaseWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        // The hosting context must implement LandingScreen, or this cast throws.
        mLandingScreen = (LandingScreen) getContext();
        mScrollListener = new TabScrollListener(mLandingScreen);
        // Defaults to movies when the argument is missing.
        mShowEpisode = getArguments().getBoolean(KEY_SHOW_EPISODES, false);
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
        mAdapter.setMovieGridListener(this);
        mBinding.verticalGrid.setAdapter(mAdapter);
        mAdapter.setDisplayType(mShowEpisode ? 3 : 1);
        // Refills the new adapter with data kept from before the view was destroyed, then matches
        // the load-more listener's previous total to that item count.
        mAdapter.setData(mData);
        mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from offset 0, so onNext clears and replaces the list.
        loadData(0);
    }

    private void loadData(int offset) {
        // A call made while a request is running is dropped, and that includes retry and load-more
        // calls.
        if (mMainSub == null || mMainSub.isUnsubscribed()) {
            mOffset = offset;
            int limit = Math.max(mData.size(), PER_PAGE);
            // The list key is chosen by the flag: episodes or movies.
            mMainSub = this.videoRepository.getWorks(mShowEpisode ? "my-episodes" : "my-movies", limit, mOffset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mListener);
            // Kept in mSub so that onDestroy can cancel it.
            mSub.add(mMainSub);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the view, adapter and listener but keeps mData and the subscriptions; a
        // response that arrives now finds mAdapter null and only updates mData and mOffset.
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
        // Unsubscribes every request, so no response reaches mListener after this point.
        mSub.clear();
        mLandingScreen = null;
        mScrollListener = null;
        super.onDestroy();
    }

    BaseObserver<CategoryWorks> mListener = new BaseObserver<CategoryWorks>() {
        @Override
        public void onError(Throwable e) {
            // The footer error is shown only while a view exists, and only when extractError
            // returns a non-null error.
            if (mAdapter != null) {
                UserError userError = ErrorHandler.extractError(e);
                mAdapter.setFooterError(userError, userError != null);
            }
        }

        @Override
        public void onNext(CategoryWorks response) {
            mHasMoreItems = response.getNext() != null;
            // Offset 0 means a fresh load, so the earlier items are discarded before the new ones
            // are added.
            if (mOffset == 0) {
                mData.clear();
            }
            if (response.results != null) {
                mData.addAll(response.results);
            }

            if (mAdapter != null) {
                mAdapter.setFooterError(null, mHasMoreItems);
                mAdapter.setData(mData);

                // With no further pages, the listener's previous total is set to the full count;
                // on a fresh first page that has more, it goes back to 1, the value set in its
                // constructor.
                if (!mHasMoreItems) {
                    mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
                } else if (mOffset == 0) {
                    mMoreListener.updatePreviousTotal(1);
                }

                // An empty grid shows the no-purchases message for the current mode, and the retry
                // button is hidden.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.errorContainer.setVisibility(View.VISIBLE);
                    mBinding.errorTv.setText(mShowEpisode ? R.string.no_shows_purchases : R.string.no_movies_purchases);
                    mBinding.errorRetry.setVisibility(View.GONE);
                } else {
                    mBinding.errorContainer.setVisibility(View.GONE);
                }
            }
            // Runs whether or not a view exists; after a first page of 54 items the next request
            // starts at 54.
            mOffset = mData.size();
        }
    };

    @Override
    public void onBindHolder(MovieAdapter.BaseHolder holder) { }

    @Override
    public void onMovieSelected(CategoryWorksResult movie, ImageView posterView) {
        // Episodes open the episode details screen, and everything else opens movie details with
        // the poster view.
        if (movie.isEpisode()) {
            ShowDetailsActivity.goToEpisodeDetails(getContext(), movie);
        } else {
            MovieDetailsActivity.showMovieDetailsActivity(getActivity(), movie, posterView);
        }
    }

    @Override
    public void onRetryClicked() {
        // Retries from the offset of the page that failed, so items already loaded are kept.
        loadData(mOffset);
    }

    @Override
    public void updateExpandState(boolean isExpanded) {
        // Collapsing moves the selection back to the first position; expanding changes nothing
        // here.
        if (mBinding != null) {
            if (!isExpanded) {
                mBinding.verticalGrid.setSelectedPosition(0);
            }
        }
    }

    /**
     * Grid child-attach listener that starts with a previous total of 1 and a threshold of 3;
     * onLoadMore ignores the page number it is given and loads from mOffset.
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
