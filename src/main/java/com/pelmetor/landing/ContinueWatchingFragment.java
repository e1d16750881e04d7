/*
 * Shows the user's "my-movies" or "my-episodes" works, chosen by the KEY_SHOW_EPISODES argument,
 * as a one-column grid whose first result is moved into a large header with play, restart,
 * sellback, filter and details actions. loadData asks videoRepository for a page and, when the
 * page is not empty, reads saved playback locations from userRepository to set mHeaderPos before
 * mListener receives the page on the main thread. mListener appends to mData, rebuilds the header
 * on a first page, updates the adapter and empty state, then advances mOffset. MyLoadMorelListener
 * requests the next page on scroll, and onResume reloads from offset 0. View fields are nulled in
 * onDestroyView, while loads are cancelled only in onDestroy, so mListener checks for a live view.
 */
package com.pelmetor.landing;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.databinding.LayoutContinueWatchingHeaderBinding;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.purchase.PurchaseActivity;
import com.pelmetor.show_details.ShowDetailsActivity;
import com.pelmetor.util.EndlessGridScrollListener;
import com.pelmetor.util.FilterTargets;
import com.pelmetor.util.GlideConfiguration;
import com.pelmetor.util.MovieRowFocusListener;
import com.pelmetor.util.TabScrollListener;
import com.pelmetor.util.WatchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ContinueWatchingFragment extends BaseFragment implements MovieGridListener, LandingFragment {
    /**
     * Page size for each load-more request, and the smallest limit used when reloading from offset
     * 0.
     */
    public static final int PER_PAGE = 55;
    public static final String KEY_SHOW_EPISODES = "showEpisodes";
    /**
     * Request code sent with the sellback intent so the activity can recognise that result.
     */
    public static final int CODE_SELLBACK = 101;
    /**
     * Holds the one in-flight load: loadData clears it before adding a new request, so a
     * superseded page is never delivered to mListener.
     */
    CompositeSubscription mSub = new CompositeSubscription();
    @Inject
    UserRepository userRepository;
    MovieAdapter mAdapter;
    ContinueWatchingItemDecorator mDecorator;
    /**
     * One shared observer that receives every page on the main thread, whichever offset was
     * requested.
     */
    BaseObserver<CategoryWorks> mListener = new BaseObserver<CategoryWorks>() {
        @Override
        public void onError(Throwable e) {
            // The view may already be destroyed while the request runs, so the error is only shown
            // when the adapter still exists.
            if (mAdapter != null) {
                UserError err = ErrorHandler.extractError(e);
                mAdapter.setFooterError(err, err != null);
            }
        }

        @Override
        public void onNext(CategoryWorks categoryWorks) {
            // A non-null next link is the only signal that another page exists.
            mHasMoreItems = categoryWorks.getNext() != null;
            // Within onNext, mOffset still holds this request's offset because it is advanced only
            // at the end, so 0 means a full reload that replaces the list.
            if (mOffset == 0) mData.clear();
            if (categoryWorks.results != null) mData.addAll(categoryWorks.results);
            // mData and mOffset are updated even without a view; only UI work is skipped.
            if (mGridBinding != null && mAdapter != null) {
                // Must run before setData, since on a first page it removes the first result from
                // mData and turns it into the header.
                updateFirstMovieHeader();
                mAdapter.setFooterError(null, mHasMoreItems);
                mAdapter.setData(mData);
                if (!mHasMoreItems) {
                    mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
                } else if (mOffset == 0) {
                    mMoreListener.updatePreviousTotal(0);
                }
                // With no results, the mode-specific empty message is shown and retry is hidden
                // because nothing failed.
                if (mAdapter.getItemCount() == 0) {
                    mGridBinding.errorContainer.setVisibility(View.VISIBLE);
                    mGridBinding.errorTv.setText(mShowEpisodes ? R.string.no_shows_purchases : R.string.no_movies_purchases);
                    mGridBinding.errorRetry.setVisibility(View.GONE);
                } else {
                    mGridBinding.errorContainer.setVisibility(View.GONE);
                }
            }
            // Counts every raw result, including the one moved into the header, so the offset
            // matches the server's position: a first page of 55 leaves 54 list items but sets
            // mOffset to 55 for the next request.
            if (categoryWorks.results != null) mOffset += categoryWorks.results.size();
        }
    };
    @Inject
    VideoRepository videoRepository;
    FragmentVerticalGridBinding mGridBinding;
    LayoutContinueWatchingHeaderBinding mHeader;
    FilterTargets.MovieTitleTarget mHeaderTarget;
    CategoryWorksResult mHeaderWork;
    /**
     * Items shown below the header; on an offset-0 load its first result is removed into
     * mHeaderWork.
     */
    List<CategoryWorksResult> mData = new ArrayList<>();
    /**
     * Number of results received so far; it is both the next page's offset and the limit floor for
     * a reload.
     */
    int mOffset;
    @Inject
    WorksContract.FilterPresenter mPresenter;
    LandingScreen mLandingScreen;
    TabScrollListener mScrollListener;
    boolean mHasMoreItems;
    boolean mShowEpisodes;
    /**
     * Saved playback position of the header work, or 0 when the locations map has no entry; it is
     * written on the io thread before onNext runs.
     */
    int mHeaderPos;
    MyLoadMorelListener mMoreListener;

    public static ContinueWatchingFragment newInstance(boolean showEpisodes) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_EPISODES, showEpisodes);
        ContinueWatchingFragment fragment = new ContinueWatchingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since every later step relies on the repositories and
        // presenter.
        TvApp.getTvInstance().getComponent().inject(this);
        // The hosting context has to implement LandingScreen, otherwise this cast throws.
        mLandingScreen = (LandingScreen) getContext();
        mScrollListener = new TabScrollListener(mLandingScreen);
        mShowEpisodes = getArguments().getBoolean(KEY_SHOW_EPISODES, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mGridBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);
        // Inflated against the grid only for layout params; the adapter attaches it later as a
        // header view.
        mHeader = DataBindingUtil.inflate(inflater, R.layout.layout_continue_watching_header, mGridBinding.verticalGrid, false);
        mHeader.setHandler(this);
        mHeaderTarget = new FilterTargets.MovieTitleTarget(mHeader.movieItemHeader);
        TextView movieHeader = (TextView) inflater.inflate(R.layout.layout_movie_header, mGridBinding.verticalGrid, false);
        movieHeader.setPadding(UiUtils.dp2Px(10), UiUtils.dp2Px(10), 0, UiUtils.dp2Px(5));
        mDecorator = new ContinueWatchingItemDecorator(movieHeader);
        // Each action icon is tinted with a colour selector, so it follows the button's focus and
        // press state.
        mHeader.restartBtn.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawableTintListRes(R.drawable.ic_replay2, R.color
            .white_to_blue_selector), null, null, null);
        mHeader.changeFiltersBtn.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawableTintListRes(R.drawable.ic_filter_change, R.color
            .white_to_blue_selector), null, null, null);
        mHeader.shareBtn.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawableTintListRes(R.drawable.ic_share, R.color
            .white_to_blue_selector), null, null, null);
        return mGridBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mDecorator was built in onCreateView, which runs before this method.
        mDecorator.setText(mShowEpisodes ? R.string.other_current_shows_purchases : R.string.other_current_movies_purchases);
        mMoreListener = new MyLoadMorelListener();
        mGridBinding.verticalGrid.addOnChildAttachStateChangeListener(mMoreListener);
        mGridBinding.verticalGrid.setOnFocusSearchListener(new MovieRowFocusListener());
        mAdapter = new MovieAdapter(this);
        mAdapter.setDisplayType(mShowEpisodes ? 3 : 1);
        mAdapter.setMovieGridListener(this);
        mScrollListener.attach(mGridBinding.verticalGrid);
        // One column makes the grid behave as a vertical list.
        mGridBinding.verticalGrid.setNumColumns(1);
        mGridBinding.verticalGrid.setAdapter(mAdapter);
        mGridBinding.verticalGrid.addItemDecoration(mDecorator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the start, so progress made elsewhere appears; loadData widens
        // the limit to keep everything already loaded.
        loadData(0);
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and bindings nulled here, but mSub lives until onDestroy, which
        // is why mListener null-checks the view fields.
        mPresenter.unbind();
        mScrollListener.detach();
        mAdapter.setMovieGridListener(null);
        mGridBinding.verticalGrid.removeItemDecoration(mDecorator);
        mGridBinding.verticalGrid.removeOnChildAttachStateChangeListener(mMoreListener);
        mGridBinding.unbind();
        mGridBinding = null;
        mHeaderTarget = null;
        mHeader.unbind();
        mHeader = null;
        mAdapter = null;
        mMoreListener = null;
        mDecorator = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mSub.clear();
        super.onDestroy();
    }

    /**
     * Fetches results starting at offset; 0 means reload from the top, any other value appends the
     * next page.
     */
    private void loadData(final int offset) {
        // Cancels any earlier request so two pages cannot arrive out of order.
        mSub.clear();
        int limit = PER_PAGE;
        // Reloading from the start fetches at least everything already loaded
        if (offset == 0) {
            // After two pages mOffset is 110, so the reload asks for 110 from 0 and the list does
            // not shrink; on a first load mOffset is 0 and the limit stays 55.
            limit = Math.max(mOffset, PER_PAGE);
        }
        // Set before subscribing so onNext can tell which offset it is handling.
        mOffset = offset;
        final Subscription sub = videoRepository.getWorks(mShowEpisodes ? "my-episodes" : "my-movies", limit, mOffset)
            .flatMap(new Func1<CategoryWorks, Observable<CategoryWorks>>() {
                @Override
                public Observable<CategoryWorks> call(final CategoryWorks categoryWorks) {
                    // An empty page skips the locations call and goes straight to the listener.
                    if (categoryWorks.results == null || categoryWorks.results.size() == 0) {
                        return Observable.just(categoryWorks);
                    } else {
                        // Locations are keyed by the work id as a string; the entry for this
                        // page's first result becomes mHeaderPos.
                        return userRepository.updateLocations().map(new Func1<Map<String, Integer>, CategoryWorks>() {
                            @Override
                            public CategoryWorks call(Map<String, Integer> locations) {
                                String currentWorkId = String.valueOf(categoryWorks.results.get(0).getId());
                                Integer pos = locations.get(currentWorkId);
                                if (pos != null) {
                                    mHeaderPos = pos;
                                } else {
                                    mHeaderPos = 0;
                                }
                                return categoryWorks;
                            }
                        });
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mListener);
        mSub.add(sub);
    }

    @Override
    public void onBindHolder(MovieAdapter.BaseHolder holder) {
    }

    @Override
    public void onMovieSelected(CategoryWorksResult work, ImageView poster) {
        if (work.isEpisode()) {
            ShowDetailsActivity.goToEpisodeDetails(getActivity(), work);
        } else {
            MovieDetailsActivity.showMovieDetailsActivity(getActivity(), work, poster);
        }
    }

    @Override
    public void onRetryClicked() {
        // mOffset only advances on success, so after a failure it still equals the failed
        // request's offset and the same page is asked for again.
        loadData(mOffset);
    }

    @Override
    public void updateExpandState(boolean shouldExpand) {
        if (mGridBinding != null) {
            // Collapsing moves the selection back to the first row; an expand request changes
            // nothing.
            if (!shouldExpand) mGridBinding.verticalGrid.setSelectedPosition(0);
        }
    }

    /**
     * Builds the header only on a first page, leaving later pages alone; if nothing was loaded, it
     * removes the header.
     */
    private void updateFirstMovieHeader() {
        if (mData.size() > 0) {
            if (mOffset == 0) {
                // Removing it from mData keeps the header work from also appearing as a list row.
                mHeaderWork = mData.remove(0);
                // The poster is sized before invalidateHeader loads the image into it, and the
                // decorator gets the new height.
                updateHeaderPosition();
                invalidateHeader();
                View root = mHeader.getRoot();
                // A reload reuses the same header view, so the check keeps it from being added
                // twice.
                if (!mAdapter.hasHeader(root)) mAdapter.addHeader(root);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mAdapter.hasHeader(mHeader.getRoot())) {
                mAdapter.removeHeader(mHeader.getRoot());
                mAdapter.notifyDataSetChanged();
            }
            mHeaderWork = null;
        }
    }

    private void invalidateHeader() {
        if (mHeader != null && mHeaderWork != null) {
            // The id-based name is unique per work, which lets the poster act as a shared element
            // when the details screen opens.
            mHeader.workItemPoster.setTransitionName("work/" + mHeaderWork.getId());
            Glide.with(this).load(mHeaderWork.getPoster()).centerCrop().animate(GlideConfiguration.getDefaultAnim()).diskCacheStrategy(GlideConfiguration
                .getDiskStrategy()).into(mHeader.workItemPoster);
            mHeader.movieItemProgress.setDuration(mHeaderPos, mHeaderWork.getDuration());
            mHeader.movieItemHeader.setMovieData(mHeaderWork);
            // Filters load asynchronously into mHeaderTarget, which writes them into the header
            // title view.
            mPresenter.loadFilters(mHeaderWork.getSlug(), mHeaderTarget);
            // The sellback button is shown only for works that are not rentable.
            mHeader.sellbackBtn.setVisibility(mHeaderWork.isRentable() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Episodes take a fraction of the list width and a height from the show image ratio. A movie
     * that is the only item takes a fraction of the list height, otherwise a fixed collapsed
     * height, and width equals height divided by the poster ratio: 300 px over a ratio of 1.5
     * gives 200 px.
     */
    private void updateHeaderPosition() {
        ViewGroup.LayoutParams params = mHeader.workItemPoster.getLayoutParams();
        if (mShowEpisodes) {
            int listWidth = mGridBinding.verticalGrid.getMeasuredWidth();
            float ratio = UiUtils.getFloat(R.dimen.watching_show_ratio);
            params.width = (int) (listWidth * ratio);
            params.height = (int) (params.width * UiUtils.getFloat(R.dimen.show_image_ratio));
        } else {
            int height;
            if (mData.size() == 0) {
                int listHeight = mGridBinding.verticalGrid.getMeasuredHeight();
                float ratio = UiUtils.getFloat(R.dimen.watching_movie_ratio);
                height = (int) (listHeight * ratio);
            } else {
                height = getResources().getDimensionPixelSize(R.dimen.continue_watching_collapsed);
            }
            params.height = height;
            params.width = (int) (params.height / UiUtils.getFloat(R.dimen.movie_poster_ratio));
        }
        // The decorator uses this height to centre the header when it is the lone item.
        mDecorator.updatePosterHeight(params.height);
    }

    public void onPosterClicked() {
        // The flag passed to watch is false here and true for restart, with the same header work.
        WatchFragment.attach(getActivity()).watch(false, mHeaderWork);
    }

    public void onRestartClicked() {
        WatchFragment.attach(getActivity()).watch(true, mHeaderWork);
    }

    public void onSellbackClicked() {
        FragmentActivity activity = getActivity();
        Intent intent = PurchaseActivity.sellbackIntent(activity, mHeaderWork);
        // Started from the activity rather than the fragment, so the result is delivered to the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, CODE_SELLBACK);
    }

    public void onChangeFiltersClicked() {
        startActivity(WorkDetailsActivity.filterIntent(getContext(), mHeaderWork));
    }

    public void onMoreInfoClicked() {
        if (mHeaderWork.isEpisode()) {
            ShowDetailsActivity.goToEpisodeDetails(getContext(), mHeaderWork);
        } else {
            MovieDetailsActivity.showMovieDetailsActivity(getActivity(), mHeaderWork, mHeader.workItemPoster);
        }
    }

    public void onShareClicked() {
    }

    /**
     * Endless-scroll listener attached to the grid's child attach events that triggers the next
     * page.
     */
    private class MyLoadMorelListener extends EndlessGridScrollListener {
        public MyLoadMorelListener() {
            previousTotal = 1;
            visibleThreshold = 3;
        }

        @Override
        public void onLoadMore(int page) {
            Timber.d("onLoadMore " + page);
            // mOffset already points past every result received, so this fetches the following
            // page.
            loadData(mOffset);
        }
    }
}
