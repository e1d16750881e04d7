/*
 * Shows the video categories in a three-column vertical grid. It fills the grid first from
 * categories already held or cached in the repository, then from a fresh request started on every
 * resume, with results delivered on the main thread. Both sources go through setData, which hides
 * the progress bar, shows a no-categories message for an empty list, and moves the selection to a
 * requested category id once that id appears. Item selections go to a listener set from outside
 * or, by default, open CategoriesActivity. The request subscription outlives the view and is
 * cancelled only in onDestroy, so the callbacks first check that the binding still exists.
 */
package com.pelmetor.landing;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.categories.CategoriesActivity;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.Categories;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.util.SimpleHeaderDecorator;
import com.pelmetor.util.TabScrollListener;
import com.pelmetor.widget.FocusSearchAdapter;
import com.pelmetor.widget.OnFocusSearchListener;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategorySelectFragment extends BaseFragment implements CategoryAdapter.CategorySelectListener
        , LandingFragment {

    public static final String KEY_SHOW_HEADER = "showHeader";
    public static final String KEY_SEL_CATEGORY_ID = "selectedCategoryId";

    @Inject
    VideoRepository videoRepository;

    CategoryAdapter mAdapter;

    CategoryAdapter.CategorySelectListener mSelectListener;

    FragmentVerticalGridBinding mBinding;
    boolean mShowHeader;

    LandingScreen mLandingScreen;
    TabScrollListener mScrollListener;
    int mSelCategory = -1;

    Categories mCategories;

    /**
     * Uses -1 for no preselected category, because setData only acts on ids of 0 or more.
     */
    public static CategorySelectFragment newInstance(boolean showHeader) {
        return newInstance(showHeader, -1);
    }

    /**
     * The arguments are kept in a Bundle so they come back with a recreated fragment; onCreate
     * reads them with the same defaults.
     */
    public static CategorySelectFragment newInstance(boolean showHeader, int selCateogry) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_HEADER, showHeader);
        args.putInt(KEY_SEL_CATEGORY_ID, selCateogry);
        CategorySelectFragment fragment = new CategorySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated reads videoRepository for cached
        // categories.
        TvApp.getTvInstance().getComponent().inject(this);
        FragmentActivity activity = getActivity();
        // A TabScrollListener is created only when the host is a LandingScreen; otherwise
        // mScrollListener stays null.
        if (activity instanceof LandingScreen) {
            mLandingScreen = (LandingScreen) activity;
            mScrollListener = new TabScrollListener(mLandingScreen);
        }
        if (getArguments() != null) {
            mShowHeader = getArguments().getBoolean(KEY_SHOW_HEADER, false);
            mSelCategory = getArguments().getInt(KEY_SEL_CATEGORY_ID, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);
        // Outside a LandingScreen, the grid gets its own top and bottom overscan padding.
        if (mLandingScreen == null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.overscan_vertical);
            mBinding.verticalGrid.setPadding(0, padding, 0, padding);
        }
        if (mShowHeader) {
            View view = inflater.inflate(R.layout.layout_category_select_title, mBinding.verticalGrid, false);
            // The decorator gets the title view and 3, which matches the column count set in
            // onViewCreated.
            mBinding.verticalGrid.addItemDecoration(new SimpleHeaderDecorator(view, 3));
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.errorContainer.setVisibility(View.GONE);
                loadCategories();
            }
        });
        mBinding.verticalGrid.setOnFocusSearchListener(mFocusListener);
        mBinding.verticalGrid.setNumColumns(3);
        mAdapter = new CategoryAdapter(this);
        // A listener set before the view existed is applied here; without one, the fragment
        // handles selections itself.
        mAdapter.setCategoryListener(mSelectListener != null ? mSelectListener : this);
        mBinding.verticalGrid.setAdapter(mAdapter);
        if (mScrollListener != null) {
            mScrollListener.attach(mBinding.verticalGrid);
        }
        // Categories held from an earlier view of this fragment are reused; the repository cache
        // is read only when none are held.
        if (mCategories == null) {
            mCategories = videoRepository.getCachedCategories();
        }
        if (mCategories != null) {
            setData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume; loadCategories skips the request while an earlier
        // subscription is still active.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        mAdapter.setCategoryListener(null);
        mAdapter = null;
        mBinding.errorRetry.setOnClickListener(null);
        mBinding.verticalGrid.removeOnScrollListener(mScrollListener);
        if (mScrollListener != null) {
            mScrollListener.detach();
        }
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling here rather than in onDestroyView means a response can arrive while the view
        // is gone, so mListener and setData guard against a null binding.
        if (mSub != null) {
            mSub.unsubscribe();
            mSub = null;
        }
        super.onDestroy();
    }

    private void setData() {
        if (mBinding != null && mAdapter != null) {
            mBinding.progressBar.setVisibility(View.GONE);
            mAdapter.setList(mCategories != null ? mCategories.getResults() : null);
            // An empty result shows the no-categories text in the error container instead of an
            // empty grid.
            if (mAdapter.getItemCount() == 0) {
                mBinding.errorContainer.setVisibility(View.VISIBLE);
                mBinding.errorTv.setText(R.string.no_categories_to_show);
            } else {
                mBinding.errorContainer.setVisibility(View.GONE);
                // For example, with newInstance(true, 12) and id 12 at index 4 of the loaded list,
                // the grid scrolls to 4 and mSelCategory resets to -1 so that later refreshes
                // leave the selection alone; if 12 is missing, the id is kept for the next load.
                if (mSelCategory >= 0) {
                    int index = mAdapter.indexOf(mSelCategory);
                    if (index >= 0) {
                        mBinding.verticalGrid.setSelectedPositionSmooth(index);
                        mSelCategory = -1;
                    }
                }
            }
        }
    }

    Subscription mSub;
    /**
     * One observer is shared by every request that loadCategories starts.
     */
    BaseObserver<Categories> mListener = new BaseObserver<Categories>() {
        @Override
        public void onError(Throwable e) {
            if (mBinding != null) {
                mBinding.progressBar.setVisibility(View.GONE);
                // The error text appears only when nothing is on screen; if a refresh fails, the
                // earlier items stay and only the progress bar is hidden.
                if (mAdapter.getItemCount() == 0) {
                    UserError err = ErrorHandler.extractError(e);
                    mBinding.errorContainer.setVisibility(View.VISIBLE);
                    mBinding.errorTv.setText(err.message);
                }
            }
        }

        @Override
        public void onNext(Categories myVideos) {
            mCategories = myVideos;
            setData();
        }
    };

    private void loadCategories() {
        // A new request starts only when there is none or the previous one is unsubscribed, so
        // repeated resumes don't stack requests.
        if (mSub == null || mSub.isUnsubscribed()) {
            // The fetch runs on the io scheduler, and results arrive on the main thread because
            // they update views.
            mSub = videoRepository
                    .getCategories(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mListener);
        }
    }

    /**
     * Can be called before or after the view exists; passing null restores the fragment's own
     * handling.
     */
    public void setCategorySelectListener(CategoryAdapter.CategorySelectListener listener) {
        mSelectListener = listener;
        if (mAdapter != null) {
            mAdapter.setCategoryListener(mSelectListener != null ? mSelectListener : this);
        }
    }

    @Override
    public void onCategorySelected(Result category) {
        Intent intent = new Intent(getContext(), CategoriesActivity.class);
        // The receiving activity must read the category under this same key.
        intent.putExtra("selected_category", category);
        startActivity(intent);
    }

    @Override
    public void updateExpandState(boolean isExpanded) {
        // Collapsing resets the selection to the first item; expanding leaves it where it is.
        if (mBinding != null && !isExpanded) {
            mBinding.verticalGrid.setSelectedPosition(0);
        }
    }

    private OnFocusSearchListener mFocusListener = new FocusSearchAdapter() {
        @Override
        public View preOnFocusSearch(ViewGroup parent, View focused, int direction) {
            // Horizontal moves go to the neighbouring adapter position, even across a row end:
            // with 3 columns, RIGHT from position 5 returns position 6 at the start of the next
            // row. For other directions, and LEFT from 0, pos is -1, so no view is found.
            RecyclerView rv = (RecyclerView) parent;
            int position = rv.getChildAdapterPosition(focused);
            int pos = -1;
            //check right and left
            if (direction == View.FOCUS_RIGHT) {
                pos = position + 1;
            } else if (direction == View.FOCUS_LEFT) {
                pos = position - 1;
            }
            return rv.getLayoutManager().findViewByPosition(pos);
        }
    };
}
