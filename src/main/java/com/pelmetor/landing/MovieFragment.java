/*
 * Movie tab of the landing screen: a vertical grid in which each row shows the first works of one
 * category, loaded in batches. loadCategories fetches the category list once and caches it in
 * mData. loadMore fills in the works of up to PER_PAGE categories that still lack them, with the
 * requests running in parallel. After each batch, mListener removes hidden works, sets the footer
 * and hands mData to the adapter. Batches start from the view setup, the endless-scroll listener,
 * retry clicks and user changes, and all their subscriptions share mSub, which is cleared in
 * onDestroy.
 */
package com.pelmetor.landing;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.categories.CategoriesActivity;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.Categories;
import com.pelmetor.common.api.models.CategoryMovie;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.databinding.LayoutMovieItemBinding;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.util.EndlessGridScrollListener;
import com.pelmetor.util.TabScrollListener;
import com.pelmetor.widget.FocusSearchAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MovieFragment extends BaseFragment implements LandingFragment, MovieGridListener {
    /**
     * Number of categories fetched per batch, and also the base page size of each category's works
     * request.
     */
    public final static int PER_PAGE = 6;
    public final static int OFFSET = 6;
    @Inject
    VideoRepository videoRepository;

    MyLoadMorelListener mMoreListener;
    MyGridFocusListener mFocusListener;
    TabScrollListener mScrollListener;
    /**
     * Holds every load subscription and the user subscription and is cleared only in onDestroy. A
     * batch started before onDestroyView can therefore still report, which is why mListener checks
     * mAdapter for null.
     */
    CompositeSubscription mSub = new CompositeSubscription();
    LandingScreen mLandingScreen;
    CategoryMovieAdapter mAdapter;
    FragmentVerticalGridBinding mBinding;
    CategoryMovieAdapter.MovieHeaderDecorator mHeaderDecorator;

    @Inject
    AppStorage appStorage;

    /**
     * Category list that survives view recreation. An entry whose movies field is null is still
     * pending, which is what both loadMore and hasMoreItems test for.
     */
    List<CategoryMovie> mData;

    public MovieFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TvApp.getTvInstance().getComponent().inject(this);

        // The context is the host activity, and it must implement LandingScreen or this cast
        // throws.
        mLandingScreen = (LandingScreen) getContext();

        // Every user change runs the redraw path, which applies hidden-work filtering again.
        mSub.add(appStorage.observeUser().observeOn(AndroidSchedulers.mainThread()).subscribe(mUserObs));

        // Created once per fragment, attached to each new grid in onViewCreated and detached in
        // onDestroyView.
        mScrollListener = new TabScrollListener(mLandingScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);

        // Inflated with the grid as parent for layout parameters but not attached; the decorator
        // draws it.
        TextView header = (TextView) inflater.inflate(R.layout.layout_movie_header, mBinding.verticalGrid, false);

        mHeaderDecorator = new CategoryMovieAdapter.MovieHeaderDecorator(header);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mMoreListener = new MyLoadMorelListener();

        mFocusListener = new MyGridFocusListener();

        mBinding.verticalGrid.setOnFocusSearchListener(mFocusListener);

        mScrollListener.attach(mBinding.verticalGrid);

        mBinding.verticalGrid.addOnChildAttachStateChangeListener(mMoreListener);

        mAdapter = new CategoryMovieAdapter(this);
        mAdapter.setMovieGridListener(this);

        // A collapsed tab leaves the header decoration off and scrolling disabled;
        // updateExpandState toggles both afterwards.
        boolean extended = mLandingScreen.isTabExtended();

        if (extended) {

            mBinding.verticalGrid.addItemDecoration(mHeaderDecorator);
        }

        mBinding.verticalGrid.setScrollEnabled(extended);

        mBinding.verticalGrid.setAdapter(mAdapter);

        // When mData is already cached after view recreation, the category list is reused instead
        // of fetched again.
        loadData();
    }

    @Override
    public void updateExpandState(boolean expanded) {

        if (mBinding != null) {

            if (expanded) {

                mBinding.verticalGrid.addItemDecoration(mHeaderDecorator);

                // Row 0 is a MovieRow2Holder; findViewHolderForAdapterPosition returns null for an
                // unbound position, and then focus stays where it is.
                if (mAdapter.getMovieAdapterCount() > 0) {

                    MovieAdapter.MovieRow2Holder vh = (MovieAdapter.MovieRow2Holder) mBinding.verticalGrid.findViewHolderForAdapterPosition(0);

                    if (vh != null) {

                        vh.getAtPos(0).getRoot().requestFocus();
                    }
                }
            }

            else {

                // Collapsing removes the header and moves the selection back to the first row.
                mBinding.verticalGrid.removeItemDecoration(mHeaderDecorator);

                mBinding.verticalGrid.setSelectedPosition(0);
            }

            mBinding.verticalGrid.setScrollEnabled(expanded);
        }
    }

    private void loadData() {

        Subscription sub = loadCategories().flatMap(new Func1<List<CategoryMovie>, Observable<Object>>() {

            @Override
            public Observable<Object> call(List<CategoryMovie> categoryMovies) {

                // Only the first category is checked. If it is unloaded, the list is fresh and the
                // first batch is fetched; otherwise the cached data is just redrawn.
                if (categoryMovies.size() > 0 && categoryMovies.get(0).movies == null) {

                    return loadMore();
                }

                // The null item still reaches mListener.onNext, which redraws from mData.
                return Observable.just(null);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListener);

        mSub.add(sub);
    }

    private Observable<List<CategoryMovie>> loadCategories() {

        if (mData != null) {

            return Observable.just(mData);
        }

        else {

            return videoRepository.getCategories(true)
                    .map(new Func1<Categories, List<CategoryMovie>>() {

                        @Override
                        public List<CategoryMovie> call(Categories categories) {

                            List<CategoryMovie> list = new ArrayList<>();

                            // A null response or null results gives an empty list. That list is
                            // cached, so categories are not fetched again while the fragment
                            // lives.
                            if (categories != null && categories.getResults() != null) {

                                for (Result r : categories.getResults()) {

                                    list.add(new CategoryMovie(r));
                                }
                            }


                            return list;
                        }
                    }).doOnNext(new Action1<List<CategoryMovie>>() {
                        @Override
                        public void call(List<CategoryMovie> categoryMovies) {

                            // Runs on the io thread, before the flatMap in loadData reads the
                            // list.
                            mData = categoryMovies;
                        }
                    });

        }
    }

    private Observable<Object> loadMore() {

        final List<CategoryMovie> loadCategories = new ArrayList<>();

        // Scans in list order and stops after PER_PAGE pending entries. For example, with 10
        // categories of which the first 6 are loaded, the call picks categories 7 to 10.
        for (int i = 0; i < mData.size() && loadCategories.size() < PER_PAGE; i++) {

            CategoryMovie cat = mData.get(i);

            if (cat.movies == null) {

                loadCategories.add(cat);
            }
        }

        // No pending category gives a single null item, so mListener still redraws.
        if (loadCategories.size() == 0) {

            return Observable.just(null);
        }

        List<Observable<CategoryWorks>> obs = new ArrayList<>();

        for (final CategoryMovie cat : loadCategories) {

            obs.add(loadCategory(cat));
        }

        // zip emits once, after every category request has emitted. A failure in any request goes
        // to mListener.onError instead, while categories that already arrived keep their movies.
        return Observable.zip(obs, new FuncN<Object>() {
            @Override
            public Object call(Object... args) {

                return null;
            }
        });
    }

    private Observable<CategoryWorks> loadCategory(final CategoryMovie cat) {

        final int power = cat.category.getPosters();

        // The category's poster count enlarges the page; for example, 2 posters requests 6 + 2 = 8
        // works.
        int perPage = PER_PAGE + power;


        return videoRepository.getWorks(cat.category.getSlug(), perPage, null)
                .doOnNext(new Action1<CategoryWorks>() {
                    @Override
                    public void call(CategoryWorks categoryWorks) {

                        // Setting movies marks the category as loaded. It is written on the io
                        // thread and read later by mListener on the main thread.
                        cat.movies = categoryWorks.results;
                    }
                });
    }

    /**
     * True while any cached category still has null movies; mListener passes it to the footer as
     * setFooterError's second argument.
     */
    private boolean hasMoreItems() {

        boolean hasMore = false;

        if (mData != null) {

            for (CategoryMovie cat : mData) {

                if (cat.movies == null) {

                    hasMore = true;
                    break;
                }
            }
        }

        return hasMore;
    }

    @Override
    public void onDestroyView() {

        // Listeners and the decoration are detached before unbinding so that nothing keeps the
        // destroyed grid. mData and mSub outlive the view.
        mBinding.verticalGrid.removeOnChildAttachStateChangeListener(mMoreListener);
        mScrollListener.detach();
        mBinding.verticalGrid.removeItemDecoration(mHeaderDecorator);
        mBinding.verticalGrid.setOnFocusSearchListener(null);
        mBinding.unbind();
        mBinding = null;
        mAdapter.setMovieGridListener(null);
        mAdapter = null;
        mHeaderDecorator = null;
        mFocusListener = null;
        mMoreListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // Unsubscribes every pending load and the user subscription.
        mSub.clear();
        mScrollListener = null;
        mLandingScreen = null;

        super.onDestroy();
    }

    @Override
    public void onBindHolder(MovieAdapter.BaseHolder holder) {

    }

    @Override
    public void onMovieSelected(CategoryWorksResult movie, ImageView posterView) {

        MovieDetailsActivity.showMovieDetailsActivity(getActivity(), movie, posterView);
    }

    @Override
    public void onRetryClicked() {

        Timber.d("onRetryClicked");

        // Unlike loadData, this always calls loadMore, so a failed batch is retried even when the
        // first category is loaded. If the category fetch itself failed, mData is still null and
        // the list is fetched first.
        Subscription sub = loadCategories().flatMap(new Func1<List<CategoryMovie>, Observable<?>>() {
            @Override
            public Observable<?> call(List<CategoryMovie> categoryMovies) {

                return loadMore();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListener);

        mSub.add(sub);
    }

    BaseObserver<Object> mListener = new BaseObserver<Object>() {

        @Override
        public void onError(Throwable e) {

            // Errors that arrive after the view is gone are ignored.
            if (mAdapter != null) {

                UserError error = ErrorHandler.extractError(e);

                // The second argument is true only when ErrorHandler extracted an error.
                mAdapter.setFooterError(error, error != null);
            }
        }

        @Override
        public void onNext(Object o) {

            // mData stays null if the category fetch failed, and then nothing is drawn.
            if (mAdapter != null && mData != null) {

                boolean hasMore = hasMoreItems();

                mAdapter.setFooterError(null, hasMore);

                // Hidden works are removed from the cached lists in place, so they stay removed on
                // later redraws.
                for (CategoryMovie cat : mData) {

                    if (cat.movies != null) {

                        Iterator<CategoryWorksResult> iterator = cat.movies.iterator();

                        while(iterator.hasNext()) {

                            CategoryWorksResult work = iterator.next();

                            if (appStorage.isHidden(work.getId())) {

                                iterator.remove();
                            }
                        }
                    }
                }

                mAdapter.setCategoryData(mData);
            }
        }
    };

    BaseObserver<User> mUserObs = new BaseObserver<User>() {
        @Override
        public void onNext(User user) {

            // Reuses the redraw path so that works hidden for the new user are filtered out.
            mListener.onNext(null);
        }
    };

    private class MyGridFocusListener extends FocusSearchAdapter {

        @Override
        public View preOnFocusSearch(ViewGroup listView, View focused, int direction) {

            // Only a right press is handled; every path returns null.
            if (direction == View.FOCUS_RIGHT) {

                // The focused item sits inside a row view, and that row is a direct child of the
                // grid whose holder is a MovieRow2Holder.
                ViewGroup parent = (ViewGroup) focused.getParent();

                MovieAdapter.MovieRow2Holder rowHolder = (MovieAdapter.MovieRow2Holder) mBinding.verticalGrid.getChildViewHolder(parent);

                int index = parent.indexOfChild(focused);

                // For example, focus on index 5 asks for item 6. A null binding or a hidden item
                // means the row ends there.
                LayoutMovieItemBinding binding = rowHolder.getAtPos(index + 1);

                // Moving right past the last visible item opens the whole category
                if (binding == null || binding.getRoot().getVisibility() != View.VISIBLE) {

                    CategoryMovie cat = (CategoryMovie) rowHolder.getData();

                    CategoriesActivity.goToCategory(getContext(), cat.category);
                }
            }

            return null;
        }
    }

    private class MyLoadMorelListener extends EndlessGridScrollListener {

        public MyLoadMorelListener() {

            previousTotal = 1;
            visibleThreshold = 3;
        }

        @Override
        public void onLoadMore(int current) {

            Timber.d("onLoadMore " + current);

            // Each trigger starts a separate batch held in mSub. loadMore picks the categories
            // whose movies are still null at the moment of the call.
            Subscription sub = loadMore().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mListener);

            mSub.add(sub);
        }
    }
}
