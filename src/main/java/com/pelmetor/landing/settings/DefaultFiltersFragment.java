/*
 * Loads and saves a user's default filters. On view creation it zips the filter categories with a
 * refreshed user, marks the user's global filters on those categories, and hands the result to
 * `CategoryFilter`, which builds the filter views inside the content container. While loading, the
 * save button and the error panel are hidden and a progress view is shown. Saving sends the
 * filters reported as changed by `CategoryFilter`, shows a blocking progress dialog, and ends with
 * either a toast or an alert dialog. Both subscriptions are released in `onDestroyView` before the
 * binding is unbound.
 */
package com.pelmetor.landing.settings;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.FilterHolder;
import com.pelmetor.common.api.models.FilterInterface;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.databinding.FragmentDefaultFiltersBinding;
import com.pelmetor.movie_details.CategoryFilter;
import com.pelmetor.movie_details.views.FilterCategoryView;
import com.pelmetor.util.AlertDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DefaultFiltersFragment extends BaseFragment {
    /**
     * Tag for the alert dialog added when saving fails.
     */
    private final static String TAG_ERROR = "defaultFiltersError";

    /**
     * Created in `onViewCreated` before `loadFilters` runs, so it exists when the load result
     * arrives.
     */
    private CategoryFilter categoryFilter;
    @Inject FilterRepository filterRepo;
    @Inject UserRepository userRepo;
    FragmentDefaultFiltersBinding mBinding;
    ProgressDialog mDialog;
    /**
     * Holds the last loaded category map; only the load result writes it.
     */
    LinkedHashMap<String, FilterInterface.Category> mCategories;
    /**
     * `mSub` is the load request and `mSaveSub` the save request; each is unsubscribed separately.
     */
    Subscription mSub, mSaveSub;

    BaseObserver<LinkedHashMap<String, FilterInterface.Category>> mListener =
            new BaseObserver<LinkedHashMap<String, FilterInterface.Category>>() {
        @Override
        public void onError(Throwable e) {
            UserError error = ErrorHandler.extractError(e);
            // A failed load hides progress and shows the error panel, whose retry button calls
            // `loadFilters` again.
            mBinding.progress.setVisibility(View.GONE);
            mBinding.errorContainer.setVisibility(View.VISIBLE);
            mBinding.errorTv.setText(error.message);
        }

        @Override
        public void onNext(LinkedHashMap<String, FilterInterface.Category> categories) {
            Timber.d("onNext(categories = %d)", categories.size());
            // The save button appears only after categories are loaded, so a save works on filters
            // that are already shown.
            mBinding.btnSave.setVisibility(View.VISIBLE);
            mBinding.progress.setVisibility(View.GONE);

            mCategories = categories;
            categoryFilter.addFiltersInUI(mBinding.content, categories, true);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        // The dialog is built once per fragment and reused for every save; being non-cancelable,
        // it stays up until `onNext` or `onError` dismisses it.
        mDialog = new ProgressDialog(getContext());
        mDialog.setCancelable(false);
        mDialog.setMessage(getString(R.string.loading));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_default_filters, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Animates the filter views as they are added to the content container, with a 300 ms
        // duration and no start delay when views disappear.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.setDuration(300);
        mBinding.content.setLayoutTransition(layoutTransition);

        mBinding.btnSave.setOnClickListener((v -> saveFilters()));
        mBinding.errorRetry.setOnClickListener((v -> loadFilters()));
        mBinding.scrollView.setSmoothScrollingEnabled(true);
        categoryFilter = new CategoryFilter();
        // Whenever a category reports a focused first item, the scroll view is sent back to the
        // top.
        categoryFilter.setFilterFirstItemFocused(new FilterFirstItemFocused());
        loadFilters();
    }
    @Override
    public void onDestroyView() {
        if (mSub != null) {
            mSub.unsubscribe();
        }

        if (mSaveSub != null) {
            mSaveSub.unsubscribe();
        }

        mBinding.btnSave.setOnClickListener(null);
        mBinding.errorRetry.setOnClickListener(null);
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    private void loadFilters() {
        // Cancels an earlier load, for example one started before a retry, so that only the newest
        // result reaches `mListener`.
        if (mSub != null) {
            mSub.unsubscribe();
        }
        mBinding.btnSave.setVisibility(View.GONE);
        mBinding.progress.setVisibility(View.VISIBLE);
        mBinding.errorContainer.setVisibility(View.GONE);
        // `zip` pairs one categories emission with one user emission, so both requests must
        // succeed; an error from either goes to `onError`. Subscription starts 200 ms after this
        // call.
        mSub = Observable.zip(filterRepo.getCategories(), userRepo.updateUser(), (Object tags, Object user) ->
                {
                    LinkedHashMap<String, FilterInterface.Category> categories =
                            FilterHolder.populateWithTags((List) tags);
                    // Filters saved on the user are marked on the freshly built category map
                    // before it is shown.
                    FilterHolder.populateUserFilters(categories, ((User) user).getGlobalFilters());
                    return categories;
                }
        )
        //delay loading a little
        .delaySubscription(200, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mListener);
    }

    public void saveFilters() {
        mDialog.show();
        // Only the filters that `CategoryFilter` reports as changed are sent, cast to a raw
        // `LinkedHashMap`.
        mSaveSub = userRepo.updateDefaultFilters((LinkedHashMap) categoryFilter.getChangedFilters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is closed before the error dialog is added, so the
                        // two do not stack.
                        mDialog.dismiss();
                        UserError error = ErrorHandler.extractError(e);
                        AlertDialogFragment fragment = new AlertDialogFragment.Builder(getContext())
                                .withUserError(error).buildFragment();
                        // `commitNowAllowingStateLoss` shows the error dialog immediately, even if
                        // state has already been saved.
                        getFragmentManager().beginTransaction()
                                .add(fragment, TAG_ERROR).commitNowAllowingStateLoss();
                    }

                    @Override
                    public void onNext(User user) {
                        mDialog.dismiss();
                        Toast.makeText(getContext(), R.string.success, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private class FilterFirstItemFocused implements FilterCategoryView.ItemFocused {
        @Override
        public void onItemFocused(int pos) {
           // The reported position is ignored: any call scrolls the view back to its top-left
           // corner.
           mBinding.scrollView.smoothScrollTo(0, 0);
        }
    }
}
