/*
 * Shows a paged, filterable list of one category's works, with a header that holds the sort keys,
 * the MPAA rating toggles, a grid/list switch and a category picker. onCreate takes the ordering,
 * ratings and category from saved state or from the arguments, then injects dependencies.
 * onViewCreated wires the adapter and header, subscribes to user changes and fetches the first
 * page. Sort changes, rating changes and a newly picked category call loadData(0). loadData
 * cancels any pending request and feeds mListener, which appends to mData, advances mOffset and
 * calls setData to push the list to the adapter. The endless-scroll listener calls
 * loadData(mOffset) to fetch each following page of PER_PAGE works.
 */
package com.pelmetor.categories;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.databinding.LayoutCategoriesHeaderBinding;
import com.pelmetor.landing.CategoryAdapter;
import com.pelmetor.landing.MovieAdapter;
import com.pelmetor.landing.MovieGridListener;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.util.EndlessGridScrollListener;
import com.pelmetor.util.FilterTargets;
import com.pelmetor.util.MovieRowFocusListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class CategoriesFragment extends BaseFragment implements MovieGridListener, CategoryAdapter.CategorySelectListener, View.OnFocusChangeListener {


    /**
     * Bundle keys shared by the arguments and the saved instance state; KEY_SEL_CATEGORY is used
     * in both.
     */
    public static final String KEY_SEL_CATEGORY = "selCategory";
    public static final String KEY_ORDERING = "ordering";
    public static final String KEY_RATING = "rating";

    /**
     * Page size sent as the limit on every getWorks request.
     */
    public static final int PER_PAGE = 54;

    @Inject
    VideoRepository videoRepository;
    @Inject
    AppStorage appStorage;
    @Inject
    WorksContract.FilterPresenter presenter;

    Result mCategory;
    FragmentVerticalGridBinding mGridBinding;
    LayoutCategoriesHeaderBinding mHeaderBinding;
    MovieAdapter mAdapter;
    MyLoadMorelListener mMoreListener;
    CompositeSubscription mSub = new CompositeSubscription();
    /**
     * Offset of the next page: loadData sets it to the requested offset, then mListener sets it to
     * mData.size() once a page arrives, so onLoadMore and retry continue from there.
     */
    int mOffset;
    /**
     * Sort key sent to the server; a leading "-" marks descending, and toggling adds or strips it.
     */
    String mOrdering = "-published_at";
    /**
     * Accepted ratings, comma-joined into the request; when the list is empty no request is made
     * and an empty result is shown.
     */
    ArrayList<String> mRating;
    /**
     * True when the last response carried a next link; setData uses it for the footer and the
     * scroll baseline.
     */
    boolean mHasMoreItems;
    /**
     * Works accumulated across pages; it is replaced only when a page at offset 0 arrives or a new
     * category is picked.
     */
    List<CategoryWorksResult> mData = new ArrayList<>();
    Subscription mUserSub;

    /**
     * The category travels as a Serializable argument; onCreate reads it only when saved state did
     * not supply one.
     */
    public static CategoriesFragment newInstance(Result category) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SEL_CATEGORY, category);
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOrdering = savedInstanceState.getString(KEY_ORDERING);
            mRating = savedInstanceState.getStringArrayList(KEY_RATING);
            mCategory = (Result) savedInstanceState.getSerializable(KEY_SEL_CATEGORY);
        }
        // Without saved ratings, all four ratings start selected.
        if (mRating == null) {
            mRating = new ArrayList<>();
            mRating.add("G");
            mRating.add("PG");
            mRating.add("PG-13");
            mRating.add("R");
        }
        if (mCategory == null && getArguments() != null) {
            mCategory = (Result) getArguments().getSerializable(KEY_SEL_CATEGORY);
            // The category's own sort key is used only on a fresh start, so an ordering the user
            // chose earlier wins after recreation.
            if (savedInstanceState == null && mCategory != null) {
                mOrdering = mCategory.getSortKey();
            }
        }

        // Falls back to descending published_at when neither state nor category gave an ordering.
        if (StringUtils.isEmpty(mOrdering)) {
            mOrdering = "-published_at";
        }
        TvApp.getTvInstance().getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mGridBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);

        int padding = getResources().getDimensionPixelSize(R.dimen.overscan_vertical);
        mGridBinding.verticalGrid.setPadding(0, padding, 0, padding);
        // The header is inflated on its own and only becomes visible once onViewCreated adds it to
        // the adapter as a header row.
        mHeaderBinding = LayoutCategoriesHeaderBinding.inflate(inflater, mGridBinding.verticalGrid, false);
        mHeaderBinding.setHandler(this);
        // Matches the adapter's initial display type 1.
        mHeaderBinding.categoriesDisplayGrid.setSelected(true);
        return mGridBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mCategory must be set by now, from the arguments or saved state, or this dereference
        // fails.
        mHeaderBinding.categoryHeaderTv.setText(mCategory.getName());


        mMoreListener = new MyLoadMorelListener();
        mGridBinding.verticalGrid.addOnChildAttachStateChangeListener(mMoreListener);
        mGridBinding.verticalGrid.setOnFocusSearchListener(new MovieRowFocusListener());
        mAdapter = new MovieAdapter(this);
        mAdapter.setShowInfoOnFocus(true);
        mAdapter.setOnFocusListener(this);
        // display type 1 is the poster grid, 2 is the list
        mAdapter.setDisplayType(1);
        // Every user emission re-renders the current data; setData does nothing once the view is
        // torn down, and this subscription ends in onDestroyView.
        mUserSub = appStorage.observeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        setData();
                    }
                });
        mAdapter.setMovieGridListener(this);
        mAdapter.addHeader(mHeaderBinding.getRoot());
        mGridBinding.verticalGrid.setNumColumns(1);
        mGridBinding.verticalGrid.setAdapter(mAdapter);

        // mData outlives the view, so a recreated view reuses cached works and fetches only when
        // nothing is cached.
        if (mData.size() == 0) {
            loadData(0);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Header selection and check states are rebuilt from the fields after the view hierarchy
        // restores its own state.
        setOrderSelected(mOrdering, true);
        mHeaderBinding.categoryRateG.setChecked(mRating.contains("G"));
        mHeaderBinding.categoryRatePg.setChecked(mRating.contains("PG"));
        mHeaderBinding.categoryRatePg13.setChecked(mRating.contains("PG-13"));
        mHeaderBinding.categoryRateR.setChecked(mRating.contains("R"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ORDERING, mOrdering);
        outState.putSerializable(KEY_SEL_CATEGORY, mCategory);
        outState.putStringArrayList(KEY_RATING, mRating);
    }

    @Override
    public void onDestroyView() {
        // Listeners and the adapter are detached before the bindings are nulled. mSub is not
        // cleared here, so a request can still finish afterwards; mListener and setData check
        // mAdapter and mGridBinding for null, which makes those late callbacks leave the view
        // alone.
        presenter.unbind();
        mUserSub.unsubscribe();
        mHeaderBinding.unbind();
        mHeaderBinding = null;
        mAdapter.setMovieGridListener(null);
        mAdapter.setOnFocusListener(null);
        mGridBinding.verticalGrid.removeOnChildAttachStateChangeListener(mMoreListener);
        mGridBinding.verticalGrid.setAdapter(null);
        mGridBinding.unbind();
        mGridBinding = null;
        mAdapter = null;
        mMoreListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled only when the fragment itself is destroyed.
        mSub.clear();
        super.onDestroy();
    }

    public void onOrderClicked(View view) {
        // Sort views are tagged with the bare key. For example, from "-published_at", clicking
        // "published_at" toggles to "published_at". Clicking "name" deselects the old view and
        // sets "name", which starts ascending, while any other key starts descending.
        String newOrder = (String) view.getTag();
        if (mOrdering.endsWith(newOrder)) { //just toggle order, deal with the key format
            if (mOrdering.startsWith("-")) {
                mOrdering = mOrdering.substring(1);
            } else {
                mOrdering = "-" + mOrdering;
            }
            setOrderSelected(mOrdering, true);
        } else {
            setOrderSelected(mOrdering, false);
            // check if current order is valid for a descending order, add the "-" if valid.
            if (!newOrder.equals("name")) {
                mOrdering = "-" + newOrder;
            } else {
                mOrdering = newOrder;
            }
            setOrderSelected(mOrdering, true);
        }
        loadData(0);
    }

    public void onMpaaRateChanged(CompoundButton button, boolean isChecked) {
        // The button label becomes the rating token, e.g. "pg-13" becomes "PG-13".
        String rate = button.getText().toString().toUpperCase();
        if (!isChecked) {
            mRating.remove(rate);
        } else {
            mRating.add(rate);
        }
        loadData(0);
    }

    public void onCategoryPickerClicked(View v) {
        // Assumes the host activity is a CategoriesActivity.
        CategoriesActivity activity = (CategoriesActivity) getActivity();
        activity.showCategoryPicker(mCategory);
    }

    private void setOrderSelected(String order, boolean isSelected) {
        // sort views are tagged with the key without the descending "-" prefix
        TextView textView = (TextView) mHeaderBinding.categorySortContainer.findViewWithTag(order.replace("-", ""));
        // A key with no tagged view, such as an unknown category sort key, resets mOrdering itself
        // to "-published_at" as a side effect.
        if (textView == null) {
            mOrdering = "-published_at";
            order = mOrdering;
            textView = (TextView) mHeaderBinding.categorySortContainer.findViewWithTag(order.replace("-", ""));
        }
        textView.setSelected(isSelected);
        if (isSelected) {
            int icon;
            // The arrow is inverted for name: "-name" shows ic_key_up, while "-published_at" shows
            // ic_key_down.
            if (order.endsWith("name")) {
                icon = order.contains("-") ? R.drawable.ic_key_up : R.drawable.ic_key_down;
            } else {
                icon = order.contains("-") ? R.drawable.ic_key_down : R.drawable.ic_key_up;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void onDisplayChanged(boolean isList) {
        // Acts only when the mode actually changes (type 2 is list). The focus listener is kept
        // only in grid mode, and the scroll baseline is reset to the current item count after the
        // layout switch.
        if (isList != (mAdapter.getDisplayType() == 2)) {
            mHeaderBinding.categoriesDisplayGrid.setSelected(!isList);
            mHeaderBinding.categoriesDisplayList.setSelected(isList);
            mAdapter.setOnFocusListener(isList ? null : this);
            mAdapter.setDisplayType(isList ? 2 : 1);
            mMoreListener.updatePreviousTotal(mAdapter.getItemCount(), false);
        }

    }

    /**
     * Load data
     *
     * @param offset offset to load from
     */
    private void loadData(int offset) {
        // Cancelling first keeps a stale in-flight page from being appended to the results of a
        // new query.
        mSub.clear();
        mOffset = offset;
        String rating = StringUtils.join(",", mRating);

        if (StringUtils.isEmpty(rating)) {
            // Passing null gives mHasMoreItems false and, at offset 0, clears mData, so the "no
            // movies found" state appears without a network call.
            mListener.onNext(null);
        } else {
            Subscription sub = videoRepository.getWorks(mCategory.getSlug(), PER_PAGE, mOffset, mOrdering, rating)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mListener);
            mSub.add(sub);
        }

    }

    @Override
    public void onMovieSelected(CategoryWorksResult movie, ImageView posterView) {
        MovieDetailsActivity.showMovieDetailsActivity(getActivity(), movie, posterView);
    }

    @Override
    public void onRetryClicked() {
        // Retry repeats the request for the same offset that failed.
        loadData(mOffset);
    }

    @Override
    public void onCategorySelected(Result category) {
        // Old works are cleared before loading so the previous category's items never mix in; the
        // current ordering and ratings carry over.
        mData.clear();
        mAdapter.setFooterError(null, true);
        mAdapter.setData(mData);
        mCategory = category;
        mHeaderBinding.categoryHeaderTv.setText(mCategory.getName());
        loadData(0);
    }

    private void setData() {
        if (mGridBinding != null && mAdapter != null) {
            mAdapter.setFooterError(null, mHasMoreItems);
            mAdapter.setData(mData);

            // With no more pages the baseline becomes the full item count, so scrolling triggers
            // no further loads. A fresh first page with more to come resets it to the
            // constructor's starting value of 2.
            if (!mHasMoreItems) {
                mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
            } else if (mOffset == 0) {
                mMoreListener.updatePreviousTotal(2);
            }
            if (mData.size() == 0) {
                mGridBinding.errorContainer.setVisibility(View.VISIBLE);
                mGridBinding.errorTv.setText(R.string.no_movies_found);
                mGridBinding.errorRetry.setVisibility(View.GONE);
            } else {
                mGridBinding.errorContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindHolder(MovieAdapter.BaseHolder holder) {
        // List rows load filters when bound; grid posters load them on focus instead, in
        // onFocusChange.
        if (holder instanceof MovieAdapter.MovieListHolder) {
            MovieAdapter.MovieListHolder listHolder = (MovieAdapter.MovieListHolder) holder;
            CategoryWorksResult work = (CategoryWorksResult) listHolder.mBinding.getRoot().getTag();
            if (work != null) {
                presenter.loadFilters(work.getSlug(), listHolder.mTarget);
            }
        }
    }

    private class MyLoadMorelListener extends EndlessGridScrollListener {
        public MyLoadMorelListener() {
            // Starting values for the fields of EndlessGridScrollListener; onLoadMore ignores its
            // page number and continues from mOffset.
            previousTotal = 2;
            visibleThreshold = 3;
        }

        @Override
        public void onLoadMore(int currentPage) {
            Timber.d("onLoadMore " + (currentPage));
            loadData(mOffset);
        }

    }

    /**
     * A single observer shared by every page request. On error it shows the extracted error in the
     * footer, with retry enabled only when an error was extracted.
     */
    BaseObserver<CategoryWorks> mListener = new BaseObserver<CategoryWorks>() {
        @Override
        public void onError(Throwable e) {
            if (mAdapter != null) {
                UserError error = ErrorHandler.extractError(e);
                mAdapter.setFooterError(error, error != null);
            }
        }

        @Override
        public void onNext(CategoryWorks works) {
            // The order of these steps matters: mHasMoreItems must be set before setData reads it,
            // and mOffset moves only after the data is set. For example, a first page of 54 works
            // with a next link gives mOffset 54, so the next load requests offset 54.
            mHasMoreItems = works != null && works.getNext() != null;
            if (mOffset == 0) {
                mData.clear();
            }
            if (works != null && works.results != null) {
                mData.addAll(works.results);
            }
            setData();
            mOffset = mData.size();
        }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only grid mode loads filters on focus. Gaining focus requests the work's filters for its
        // poster target, and losing focus passes a null slug for the same target.
        if (mAdapter.getDisplayType() == 1) {
            CategoryWorksResult work = (CategoryWorksResult) view.getTag();
            if (work != null) {
                FilterTargets.MoviePosterTarget target = FilterTargets.MoviePosterTarget.from(view);
                if (hasFocus) {
                    presenter.loadFilters(work.getSlug(), target);
                } else {
                    presenter.loadFilters(null, target);
                }
            }
        }
    }
}
