/*
 * Shows a movie's poster and title, loads content filters for the title, and puts a purchased or
 * non-purchased child fragment into a frame depending on whether the user owns the movie. Once the
 * view exists, it zips a mobile config request with an owned-transaction request, shows progress
 * or an error with a retry, and passes the result to handleOwnedUI. It then subscribes to
 * owned-transaction updates in AppStorage, so later changes swap the child again. The movie comes
 * from the Serializable argument set by getInstance, and onCreateView dereferences it, so it must
 * be present. Both subscriptions and the presenter binding are released in onDestroyView.
 */
package com.pelmetor.movie_details.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.databinding.FragmentMainMovieDetailsBinding;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.util.FilterTargets;
import com.pelmetor.util.GlideConfiguration;
import com.pelmetor.util.WatchFragment;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Shows main movie details UI when the fragment is loaded.
 */
public class MainMovieDetailsFragment extends BaseFragment {
    /**
     * Argument key written by getInstance and read back in onCreate.
     */
    private static final String MOVIE = "movie";

    /** binding to the view */
    private FragmentMainMovieDetailsBinding binding;
    @Inject
    UserRepository userRepository;

    @Inject
    VideoRepository videoRepository;

    @Inject
    AppStorage appStorage;

    @Inject
    WorksContract.FilterPresenter mPresenter;

    /**
     * Movie passed in the fragment arguments.
     */
    private CategoryWorksResult movie;
    /**
     * Subscription for the owned state check.
     */
    Subscription mSub;

    /**
     * Subscription for the owned transaction updates.
     */
    Subscription mTransSub;

    /**
     * Owned transaction of the movie.
     */
    private OwnedTransactionResult ownedTransaction;

    /**
     * Target for the loaded filters.
     */
    private FilterTargets.MovieTitleTarget mTarget;

    /**
     * Get the instance of the fragment.
     *
     * @param movie The movie selected.
     * @return Instance of the fragment.
     */
    public static MainMovieDetailsFragment getInstance(CategoryWorksResult movie) {
        MainMovieDetailsFragment fragment = new MainMovieDetailsFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments Bundle, which Android restores when it recreates the fragment, so
        // the movie survives recreation.
        bundle.putSerializable(MOVIE, movie);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @Inject fields through the app component; this must happen before
        // onViewCreated uses the repositories and the presenter.
        TvApp.getTvInstance().getComponent().inject(this);
        if (getArguments() != null) {
            // Without arguments the movie stays null, and onCreateView would then throw on
            // movie.getId().
            movie = (CategoryWorksResult) getArguments().getSerializable(MOVIE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_movie_details, container,
                false);
        binding.setMovieDetailsMain(this);
        // The transition name is "work/" plus the id, e.g. id 42 gives "work/42", so a
        // shared-element transition can pair the poster by that name.
        binding.mainDetailsImage.setTransitionName("work/" + movie.getId());
        // The title target is passed to the presenter in refreshUI and dropped in onDestroyView.
        mTarget = new FilterTargets.MovieTitleTarget(binding.mainDetailsMovieTitle);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the poster border the initial focus; handleOwnedUI later takes away its
        // focusability if the movie turns out not to be owned.
        binding.mainDetailsImageBorder.requestFocus();
        Glide.with(this)
                .load(movie.getPoster())
                .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                .dontAnimate()
                .into(binding.mainDetailsImage);

        binding.mainDetailsMovieTitle.setMovieData(movie);
        // Starts the asynchronous ownership check; refreshUI runs right away and does not wait for
        // it.
        checkMovieOwnedState();
        refreshUI();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before binding is nulled stops the observer callbacks, which all touch
        // binding.
        if (mSub != null) {
            mSub.unsubscribe();
        }
        if (mTransSub != null) {
            mTransSub.unsubscribe();
        }
        mTarget = null;
        mPresenter.unbind();
        binding.unbind();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Update the UI based on the contentFilter storage status.
     */
    public void refreshUI() {
        Timber.d("refreshUI()");
        // Filters are looked up by the movie slug, with the title target passed along for the
        // result.
        mPresenter.loadFilters(movie.getSlug(), mTarget);
    }

    /**
     * Refresh the purchased state based on external factors.
     *
     * @param isPurchased true if the movie is purchased.
     */
    public void refreshPurchasedState(boolean isPurchased) {
        // Skips the network check and applies the given state directly, using whatever
        // ownedTransaction was last stored.
        Timber.d("refreshPurchasedState(isPurchased = %b)", isPurchased);
        handleOwnedUI(isPurchased);
    }

    /**
     * Display the non-purchased fragment.
     */
    private void displayNonPurchasedFragment() {
        Timber.e("displayNonPurchasedFragment()");
        // Committed synchronously so a later findFragmentById in handleOwnedUI sees the new child
        // at once; allowing state loss lets the commit run even after the host's state has been
        // saved.
        getFragmentManager().beginTransaction()
                .replace(R.id.main_details_purchase_content_frame,
                        NonPurchasedMovieDetailsFragment.getInstance(movie))
                .commitNowAllowingStateLoss();
    }

    /**
     * Display the purchased fragment.
     */
    private PurchasedMovieDetailsFragment displayPurchasedFragment() {
        Timber.d("displayPurchasedFragment()");
        // Passes the ownedTransaction that a listener last stored; it is null if no listener has
        // set it yet.
        PurchasedMovieDetailsFragment purchasedMainMovieDetailsFragment =
                PurchasedMovieDetailsFragment.getInstance(movie, ownedTransaction);
        getFragmentManager().beginTransaction()
                .replace(R.id.main_details_purchase_content_frame,
                        purchasedMainMovieDetailsFragment)
                .commitNowAllowingStateLoss();
        return purchasedMainMovieDetailsFragment;
    }

    /**
     * Check the transaction api call for a current transaction of the movie currently selected.
     */
    private void checkMovieOwnedState() {
        Timber.d("checkMovieOwnedState()");
        // zip waits until both the config and the transaction requests emit, then keeps only the
        // transaction, so the config result is discarded. A failure in either source goes to
        // onError.
        mSub = Observable.zip(
                videoRepository.getMobileConfig(false),
                userRepository.updateOwnedTransaction(movie.getSlug()),
                (mobileConfig, transaction) -> transaction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // Runs on subscribe: hides any earlier error, e.g. before a retry, and shows
                    // progress, which doOnTerminate hides again on both success and error.
                    binding.errorContainer.setVisibility(View.GONE);
                    binding.detailsProgress.setVisibility(View.VISIBLE);
                })
                .doOnTerminate(() -> binding.detailsProgress.setVisibility(View.GONE))
                .subscribe(new OwnedTransactionListener());
    }

    /**
     * Handle the UI based on the purchased status of the movie currently selected.
     *
     * @param isOwned true if it is purchased and false otherwise.
     */
    protected void handleOwnedUI(boolean isOwned) {
        Timber.d("handleOwnedUI(isOwned = %b)", isOwned);
        Fragment currentFragment = getFragmentManager()
                .findFragmentById(R.id.main_details_purchase_content_frame);
        // instanceof is false for a null fragment, so an empty frame counts as non-purchased.
        boolean fragIsPurchased = currentFragment instanceof PurchasedMovieDetailsFragment;
        // Swaps only when the frame is empty or holds the wrong kind of child. For example,
        // isOwned true with a non-purchased child gives true != false, so it swaps; with a
        // purchased child already there, nothing changes.
        if (currentFragment == null || (isOwned != fragIsPurchased)) {
            Timber.d("swapping fragments");
            if (isOwned) {
                // An owned movie makes the poster border focusable and clickable so onPosterClick
                // can start playback, and shows the play icon.
                binding.mainDetailsImageBorder.setFocusable(true);
                binding.mainDetailsImageBorder.setFocusableInTouchMode(true);
                binding.mainDetailsImageBorder.setClickable(true);
                binding.mainDetailsPlay.setVisibility(View.VISIBLE);
                binding.mainDetailsImageBorder.setBackgroundResource(R.drawable.label_selector);
                binding.mainDetailsImageBorder.requestFocus();
                displayPurchasedFragment();
            } else {
                // The non-purchased child goes in first, then the border loses focus and
                // clickability and the play icon is hidden.
                displayNonPurchasedFragment();
                binding.mainDetailsImageBorder.setFocusable(false);
                binding.mainDetailsImageBorder.setFocusableInTouchMode(false);
                binding.mainDetailsImageBorder.setClickable(false);
                binding.mainDetailsImageBorder.clearFocus();
                binding.mainDetailsPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the owned transaction result and sets up the UI for API errors.
     */
    private class OwnedTransactionListener extends BaseObserver<OwnedTransactionResult> {
        @Override
        public void onError(Throwable e) {
            Timber.e(e, "onError %s", e);
            // Converts the throwable into a UserError whose message is shown in the error
            // container.
            UserError userError = ErrorHandler.extractError(e);
            binding.errorContainer.setVisibility(View.VISIBLE);
            binding.errorTv.setText(userError.message);
            // Focuses the retry button; onRetryClick reruns the whole check.
            binding.errorRetry.requestFocus();
        }

        @Override
        public void onNext(OwnedTransactionResult trans) {
            Timber.d("onNext()");
            // Counts as owned only when a transaction exists and its slug matches this movie; a
            // transaction for another work counts as not owned.
            final boolean isOwned =
                    trans != null && trans.getWorkSlug().equals(movie.getSlug());
            ownedTransaction = trans;
            // Assumes the host is a MovieDetailsActivity; any other host throws ClassCastException
            // here.
            MovieDetailsActivity activity = (MovieDetailsActivity) getActivity();
            // Tabs are shown for every availability value except 3.
            if (movie.getAvailability() != 3) {
                activity.showTabsUI();
            }
            handleOwnedUI(isOwned);
            // Only after the first result does it start watching stored transactions, so later
            // AppStorage changes keep the UI in sync.
            observeTransactions();
        }
    }

    /**
     * Setup observable for the transaction.
     */
    private void observeTransactions() {
        // Drops any earlier storage subscription so a retry does not leave two observers calling
        // handleOwnedUI.
        if (mTransSub != null) {
            mTransSub.unsubscribe();
        }
        // Results come back on the main thread because handleOwnedUI changes views and commits
        // fragment transactions.
        mTransSub = appStorage.observeOwnedTrans().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new OwnedObserver());
    }

    /**
     * Extend BaseObserver for handling the OwnedTransaction info.
     */
    private class OwnedObserver
            extends BaseObserver<Map<String, OwnedTransactionResult>> {
        @Override
        public void onNext(Map<String, OwnedTransactionResult> transactionResultMap) {
            // Looks the movie up by slug. A missing entry yields null, which counts as not owned,
            // and ownedTransaction is overwritten with it even then.
            ownedTransaction = transactionResultMap.get(movie.getSlug());
            boolean isOwned = ownedTransaction != null && ownedTransaction.getWorkSlug().equals(
                    movie.getSlug());
            handleOwnedUI(isOwned);
        }
    }

    public void onPosterClick() {
        // Starts playback of this movie through a WatchFragment attached to the host activity.
        WatchFragment.attach(getActivity()).watch(false, movie);
    }

    public void onRetryClick() {
        // Repeats the full ownership check, including the progress and error handling.
        checkMovieOwnedState();
    }
}
