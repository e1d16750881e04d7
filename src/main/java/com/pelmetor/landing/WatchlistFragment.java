/*
 * Shows a paged grid of watchlist items, keeping only episodes or only non-episodes as chosen in
 * newInstance. Each resume calls loadData(0), while the load-more listener and the retry footer
 * call loadData(mOffset). Every request runs on an IO thread and returns to mListener on the main
 * thread. mListener filters the results into mData, refreshes the adapter, footer and empty view,
 * and advances mOffset. mMainSub allows one request at a time, and mSub holds the requests until
 * onDestroy cancels them.
 */
package com.pelmetor.landing;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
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
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentWatchlistBinding;
import com.pelmetor.movie_details.MovieDetailsActivity;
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

public class WatchlistFragment extends BaseFragment implements MovieGridListener, LandingFragment {
    public static final int PER_PAGE = 54;
    public static final String KEY_SHOW_EPISODES = "showEpisodes";

    FragmentWatchlistBinding mBinding;
    MovieAdapter mAdapter;
    CompositeSubscription mSub = new CompositeSubscription();
    @Inject
    VideoRepository videoRepository;
    @Inject
    UserRepository userRepository;
    /**
     * Held by the fragment rather than the view, so the items survive onDestroyView and
     * onViewCreated hands them to the new adapter.
     */
    List<CategoryWorksResult> mData = new ArrayList<>();
    Subscription mMainSub;
    boolean mHasMoreItems = false;

    boolean mShowEpisode = false;
    TabScrollListener mScrollListener;
    LandingScreen mLandingScreen;
    MyLoadMorelListener mMoreListener;
    /**
     * Counts raw results fetched, including those the episode filter drops, so it is the server
     * offset of the next page; loadData also sets it to the requested offset.
     */
    int mOffset = 0;

    View.OnClickListener mHowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * The flag goes into the arguments so that onCreate can read it again when the fragment is
     * recreated.
     */
    public static WatchlistFragment newInstance(boolean showEpisode) {

        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_EPISODES, showEpisode);
        WatchlistFragment fragment = new WatchlistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        // The hosting context must be a LandingScreen; any other host makes this cast throw.
        mLandingScreen = (LandingScreen) getContext();
        mScrollListener = new TabScrollListener(mLandingScreen);
        mShowEpisode = getArguments().getBoolean(KEY_SHOW_EPISODES);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_watchlist, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMoreListener = new MyLoadMorelListener();
        mBinding.moviesGrid.addOnChildAttachStateChangeListener(mMoreListener);
        mScrollListener.attach(mBinding.moviesGrid);
        mBinding.moviesGrid.setOnFocusSearchListener(new MovieRowFocusListener());
        mAdapter = new MovieAdapter(this);
        mAdapter.setMovieGridListener(this);
        mBinding.moviesGrid.setAdapter(mAdapter);

        Drawable drawable = UiUtils.getDrawableTintListRes(R.drawable.ic_info, R.color.white_to_blue_selector);
        mBinding.watchlistEmptyHowBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mAdapter.setDisplayType(mShowEpisode ? 3 : 1);
        mAdapter.setData(mData);
        // After a view rebuild, starts the load-more listener from the number of rows already
        // shown.
        mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because mOffset still holds the count already fetched, loadData widens the limit so this
        // refresh covers every page loaded so far.
        loadData(0);
    }

    private void loadData(int offset) {
        // A running request makes this a no-op instead of queuing the call. RxJava 1 marks the
        // subscription unsubscribed once the request completes or errors, which reopens the gate.
        if (mMainSub != null && !mMainSub.isUnsubscribed()) {
            return;
        }
        // Example: after two full pages mOffset is 108, so loadData(0) asks for 108 items at
        // offset 0. On a first load mOffset is 0 and the limit stays 54.
        int limit = PER_PAGE;
        if (offset == 0) {
            // A reload from the start fetches at least everything already loaded
            limit = Math.max(mOffset, PER_PAGE);
        }
        mOffset = offset;
        mMainSub = videoRepository.getWorks("watchlist", limit, mOffset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mListener);
        // Only onDestroy cancels this, so a response can arrive while no view exists.
        mSub.add(mMainSub);
    }

    @Override
    public void onDestroyView() {
        // mListener checks mAdapter for null, so a response arriving after this point still
        // updates mData and mOffset but touches no views.
        mBinding.moviesGrid.removeOnChildAttachStateChangeListener(mMoreListener);
        mScrollListener.detach();
        mBinding.moviesGrid.setOnFocusSearchListener(null);
        mBinding.watchlistEmptyHowBtn.setOnClickListener(null);
        mBinding.unbind();
        mBinding = null;
        mAdapter.setMovieGridListener(null);
        mAdapter = null;
        mMoreListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mSub.clear();
        mLandingScreen = null;
        mScrollListener = null;
        super.onDestroy();
    }

    BaseObserver<CategoryWorks> mListener = new BaseObserver<CategoryWorks>() {
        @Override
        public void onError(Throwable e) {
            // The footer gets the extracted error and whether one was found. mOffset is not
            // advanced, so a retry asks for the same page.
            if (mAdapter != null) {
                UserError error = ErrorHandler.extractError(e);
                mAdapter.setFooterError(error, error != null);
            }
        }

        @Override
        public void onNext(CategoryWorks categoryWorks) {
            mHasMoreItems = categoryWorks.getNext() != null;
            // Offset 0 means a refresh, so the list is replaced rather than appended to.
            if (mOffset == 0) {
                mData.clear();
            }
            for (CategoryWorksResult cat : categoryWorks.results) {
                // Example: a page of 54 holding 20 episodes adds 34 rows to the non-episode tab,
                // yet mOffset still grows by 54.
                if (cat.isEpisode() == mShowEpisode) {
                    mData.add(cat);
                }
            }
            if (mAdapter != null) {
                mAdapter.setFooterError(null, mHasMoreItems);
                mAdapter.setData(mData);
                // With no next page, the listener is synced to the final row count. On a refresh
                // that has more pages, it is reset to 1, the value its constructor starts from.
                if (!mHasMoreItems) {
                    mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
                } else if (mOffset == 0) {
                    mMoreListener.updatePreviousTotal(1);
                }
                if (mAdapter.getItemCount() == 0) {
                    mBinding.watchlistEmptyView.setVisibility(View.VISIBLE);
                    mBinding.watchlistEmptyLabel.setText(mShowEpisode ? R.string.no_shows_watchlist : R.string.no_movies_watchlist);
                    mBinding.watchlistEmptyHowBtn.setText(mShowEpisode ? R.string.how_to_add_episode : R.string.how_to_add_movie);
                } else {
                    mBinding.watchlistEmptyView.setVisibility(View.GONE);
                }
            }
            mOffset += categoryWorks.results.size();
        }
    };

    @Override
    public void onBindHolder(MovieAdapter.BaseHolder holder) {

    }

    @Override
    public void onMovieSelected(CategoryWorksResult movie, ImageView posterView) {
        MovieDetailsActivity.showMovieDetailsActivity(getActivity(), movie, posterView);
    }

    @Override
    public void onRetryClicked() {
        // mOffset still holds the failed request's offset, because onNext never ran to advance it.
        loadData(mOffset);
    }

    @Override
    public void updateExpandState(boolean expand) {
        // Can be called while no view exists. Collapsing moves the selection back to the first
        // grid item.
        if (mBinding == null) {
            return;
        }
        if (!expand) {
            mBinding.moviesGrid.setSelectedPosition(0);
        }
    }

    /**
     * Sets previousTotal to 1 and visibleThreshold to 3 in the base listener. onLoadMore asks for
     * the page at mOffset, and loadData drops that call if a request is still running; currentPage
     * is only logged.
     */
    private class MyLoadMorelListener extends EndlessGridScrollListener {
        public MyLoadMorelListener() {
            previousTotal = 1;
            visibleThreshold = 3;
        }

        @Override
        public void onLoadMore(int currentPage) {
            Timber.d("onLoadMore " + currentPage);
            loadData(mOffset);
        }
    }
}
