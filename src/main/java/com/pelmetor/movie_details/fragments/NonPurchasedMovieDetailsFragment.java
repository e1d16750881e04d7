/*
 * Shows one movie, passed in its arguments, and lets the user buy, rent or watch it, add it to or
 * remove it from the watchlist, hide or unhide it, open tips, or ask the host for the full
 * description. onCreate injects the repositories and reads the movie. onViewCreated sets up the
 * buttons from the movie and the stored user, then refreshes the user. Watchlist and hide requests
 * run on an io thread and report on the main thread; watchlist changes then refresh the user so
 * the icon and label are redrawn. Hide and unhide are first confirmed through TVDialogActivity and
 * continue in onActivityResult, keyed by request code.
 */
package com.pelmetor.movie_details.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TVDialogActivity;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.MobileConfig;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentNonPuchasedMovieBinding;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.playback.TipsActivity;
import com.pelmetor.purchase.PurchaseActivity;
import com.pelmetor.util.WatchFragment;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NonPurchasedMovieDetailsFragment extends BaseFragment {
    /**
     * Request codes passed to TVDialogActivity.startForResult; onActivityResult switches on them
     * to decide which follow-up step a dialog result belongs to.
     */
    public static final int HIDE_DIALOG = 5;
    public static final int UNHIDE_DIALOG = 6;
    public static final int CONFIRMATION_DIALOG = 7;

    /**
     * Bundle key shared by getInstance, which writes the movie, and onCreate, which reads it back.
     */
    private static final String MOVIE = "movie";
    @Inject
    VideoRepository videoRepository;
    @Inject
    UserRepository userRepository;
    @Inject
    AppStorage appStorage;

    /**
     * Set in onCreate and dereferenced throughout with no null check, so the fragment must be
     * built through getInstance.
     */
    CategoryWorksResult movie;
    /**
     * Non-null only between onCreateView and onDestroyView; every update method and observer
     * callback writes to it.
     */
    FragmentNonPuchasedMovieBinding binding;

    /**
     * Kept so onDestroyView can cancel them; watchListSub and hideSub also act as guards that
     * block new clicks while a request is still running.
     */
    private Subscription watchListSub;
    private Subscription hideSub;
    private Subscription userSub;

    /**
     * Taken from the host context in onAttach.
     */
    private ReadMoreListener readMoreListener;

    /**
     * Stores the movie in the fragment arguments rather than a field, so the system hands it back
     * when it recreates the fragment.
     */
    public static NonPurchasedMovieDetailsFragment getInstance(CategoryWorksResult movie) {
        NonPurchasedMovieDetailsFragment nonPurchasedMovieDetailsFragment = new NonPurchasedMovieDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MOVIE, movie);
        nonPurchasedMovieDetailsFragment.setArguments(bundle);
        return nonPurchasedMovieDetailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills videoRepository, userRepository and appStorage before any lifecycle step reads
        // them.
        TvApp.getTvInstance().getComponent().inject(this);
        if (getArguments() != null) {
            movie = (CategoryWorksResult) getArguments().getSerializable(MOVIE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ReadMoreListener, or this cast throws ClassCastException when
        // the fragment attaches.
        readMoreListener = (ReadMoreListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; setHandler
        // exposes this fragment to the layout, which nothing else in code wires to the public
        // click methods.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_non_puchased_movie, container, false);
        binding.setHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setCompoundDrawables needs explicit bounds, so the arrow is sized to 18 dp square here,
        // unlike the WithIntrinsicBounds calls below.
        Drawable rightDrawable = UiUtils.getDrawableTintListRes(R.drawable.ic_key_forward, R.color.white_to_blue_selector);
        int size = UiUtils.dp2Px(18);
        rightDrawable.setBounds(0, 0, size, size);
        binding.detailsReadMore.setCompoundDrawables(null, null, rightDrawable, null);

        // Availability 2 or 3 labels the main button "watch now", the same test onBuyNowClick
        // uses; any other value shows rent when the movie is rentable, else buy.
        if (movie.getAvailability() == 3 || movie.getAvailability() == 2) {
            binding.detailsBuyNow.setText(R.string.details_watch_now);
        } else {
            binding.detailsBuyNow.setText(movie.isRentable() ? R.string.rent_now : R.string.details_buy_now);
        }

        Drawable shareDrawable = UiUtils.getDrawableTintListRes(R.drawable.ic_share, R.color.white_to_blue_selector);
        binding.detailsShare.setCompoundDrawablesWithIntrinsicBounds(shareDrawable, null, null, null);

        Drawable closeDrawable = UiUtils.getDrawableTintListRes(R.drawable.ic_close, R.color.white_to_blue_selector);
        binding.detailsHide.setCompoundDrawablesWithIntrinsicBounds(closeDrawable, null, null, null);


        Drawable drawable = UiUtils.getDrawableTintListRes(R.drawable.ic_dollar_sign, R.color.white_to_blue_selector);
        binding.detailsTips.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The tips button takes no space at all when the movie has no tips.
        binding.detailsTips.setVisibility(movie.hasTips() ? View.VISIBLE : View.GONE);

        binding.detailsExpandableText.setText(movie.getDescription());

        // Show "read more" only when the laid-out description got truncated
        binding.detailsExpandableText.post(() -> {
            // post defers this until after layout, when getLayout is available; a truncated layout
            // holds text that no longer equals the full description, so the two strings differ.
            boolean isEllipsize = !binding.detailsExpandableText.getLayout().getText().toString().equals(movie.getDescription());
            Timber.d("isEllipsize: " + isEllipsize);
            binding.detailsReadMore.setVisibility(isEllipsize ? View.VISIBLE : View.GONE);
        });

        // Availability 2 also shows the cost from the cached config with a strike-through, which
        // needs that config to be cached already.
        if(movie.getAvailability() == 2) {
            MobileConfig config = videoRepository.getCachedConfig();
            binding.freeMovieCost.setText(config.freeWatchCost);
            binding.freeMovieCost.setPaintFlags(binding.freeMovieCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.freeContainer.setVisibility(View.VISIBLE);;
        }

        // The first draw uses whatever user AppStorage holds now; updateUser then fetches the user
        // again and redraws, passing false so no toast appears.
        updateWatchListIcon();
        updateHiddenText();
        updateUser(false, "");
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps pending callbacks from writing to binding after it is nulled
        // below.
        if (watchListSub != null) {
            watchListSub.unsubscribe();
        }
        if (hideSub != null) {
            hideSub.unsubscribe();
        }
        if (userSub != null) {
            userSub.unsubscribe();
        }
        binding.unbind();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult(requestCode = %d, resultCode = %d, data = %s)", requestCode, resultCode, data);
        // Request codes other than the three dialog codes are ignored here.
        switch (requestCode) {
            case HIDE_DIALOG:
                handleHideDialogResult(resultCode);
                break;
            case UNHIDE_DIALOG:
                handlerUnHideDialogResult(resultCode);
                break;
            case CONFIRMATION_DIALOG:
                handlerConfirmationDialogResult(resultCode);
                break;
        }
    }

    private void handleHideDialogResult(int resultCode) {
        Timber.d("handleHideDialogResult()");
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK proceeds; after the hide call succeeds, flatMap chains a user
            // refresh, so HideUnHideObserver gets the User and an error from either step reaches
            // handleError.
            hideSub = videoRepository.hideVideo(movie.getSlug())
                    .flatMap(new Func1<Void, Observable<User>>() {
                        @Override
                        public Observable<User> call(Void aVoid) {
                            return userRepository.updateUser();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HideUnHideObserver());
        }
    }

    private void handlerUnHideDialogResult(int resultCode) {
        Timber.d("handlerUnHideDialogResult()");
        if (resultCode == Activity.RESULT_OK) {
            // Same chain as hiding, but with unHideVideo as the first request.
            hideSub = videoRepository.unHideVideo(movie.getSlug())
                    .flatMap(new Func1<Void, Observable<User>>() {
                        @Override
                        public Observable<User> call(Void aVoid) {
                            return userRepository.updateUser();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HideUnHideObserver());
        }
    }

    private void handlerConfirmationDialogResult(int resultCode) {
        Timber.d("handlerConfirmationDialogResult()");
        // Only OK on the confirmation closes the whole activity; any other result leaves the
        // screen open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                getActivity().finish();
                break;
        }
    }

    private void updateUser(boolean startedFromWatchlistClick, String successMessage) {
        Timber.d("updateUser()");
        // A newer refresh replaces any earlier one in userSub, so onDestroyView cancels whichever is running.
        if (userSub != null) {
            userSub.unsubscribe();
        }
        // Only this subscription is tracked; the observer receives the flags that decide whether a
        // toast follows.
        userSub = userRepository.updateUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserObserver(startedFromWatchlistClick, successMessage));
    }

    public void onBuyNowClick() {
        Timber.d("onBuyNowClick()");
        // The purchase screen is started on the activity with BUY_NOW_REQUEST. Its result goes to the
        // activity's onActivityResult, not this fragment's.
        if (movie.getAvailability() == 3 || movie.getAvailability() == 2) {
            // Availability 2 or 3 plays the movie directly through WatchFragment instead of
            // opening the purchase screen.
            WatchFragment.attach(getActivity()).watch(false, movie);
        } else {
            FragmentActivity activity = getActivity();
            Intent intent = PurchaseActivity.purchaseIntent(activity, movie);
            activity.startActivityForResult(intent, MovieDetailsActivity.BUY_NOW_REQUEST);
        }
    }

    public void showTipsTutorial() {
        // The intent comes from WatchFragment, which is attached to the host activity first.
        startActivity(WatchFragment.attach(getActivity()).getHowTipsWorkIntent());
    }

    public void onTipsClick() {
        Intent intent = new Intent(getContext(), TipsActivity.class);
        // The movie goes to TipsActivity under the key "work".
        intent.putExtra("work", movie);
        startActivity(intent);
    }

    public void onWatchListClick() {
        Timber.d("onWatchListClick()");
        User user = appStorage.getUser();
        // Clicks are ignored with no stored user, or while an add or remove is still running; a
        // finished or cancelled subscription lets a new one start.
        if (user != null && (this.watchListSub == null || this.watchListSub.isUnsubscribed())) {
            // Add or remove is chosen from the stored user, which the follow-up updateUser
            // refreshes after each change.
            if (user.isMovieInWatchList(movie)) {
                Timber.d("removeFromWatchList");
                watchListSub = videoRepository.removeFromWatchlist(movie.getSlug())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RemoveFromWatchListObserver());
            } else {
                Timber.d("addToWatchList");
                watchListSub = videoRepository.addToWatchlist(movie.getSlug())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AddToWatchListObserver());
            }
        }
    }

    public void onShareClick() {
        Timber.d("onShareClick()");
    }

    public void onHiddenClick() {
        Timber.d("onHiddenClick()");
        User user = appStorage.getUser();
        // hideSub is only set after the dialog is confirmed, so this guard blocks clicks while a
        // hide or unhide request runs, not while the dialog is open.
        if (user != null && (hideSub == null || hideSub.isUnsubscribed())) {
            if (user.isMovieHidden(movie)) {
                Timber.d("movie is hidden... trying to unhide");
                showUnHideDialog();
            } else {
                Timber.d("movie is not hidden... trying to hide");
                showHideDialog();
            }
        }
    }

    public void onReadMoreClick() {
        Timber.d("onReadMore clicked...");
        // Null only before onAttach.
        if(readMoreListener != null) {
            readMoreListener.onReadMoreClicked();
        }
    }

    /**
     * The checked icon is shown only when a stored user has the movie in its watchlist; with no
     * user the add icon remains.
     */
    private void updateWatchListIcon() {
        Timber.d("updateWatchListIcon()");
        int watchListDrawable = R.drawable.ic_add;
        User user = appStorage.getUser();
        if (user != null && user.isMovieInWatchList(movie)) {
            watchListDrawable = R.drawable.ic_checked;
        }
        Drawable leftDrawable = UiUtils.getDrawableTintListRes(watchListDrawable, R.color.white_to_blue_selector);
        binding.detailsWatchlist.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    private void updateHiddenText() {
        Timber.d("updateWatchListIcon()");
        // Availability 3 removes the hide button; otherwise the label reuses the dialog
        // positive-button strings, picking unhide when the stored user has the movie hidden.
        if(movie.getAvailability() == 3) {
            binding.detailsHide.setVisibility(View.GONE);
        } else {
            int hiddenText = R.string.details_hide_dialog_positive;
            User user = appStorage.getUser();
            if (user != null && user.isMovieHidden(movie)) {
                hiddenText = R.string.details_unhide_dialog_positive;
            }
            binding.detailsHide.setText(hiddenText);
        }
    }

    private void showHideDialog() {
        Timber.d("showHideDialog()");
        TVDialogActivity.startForResult(this, HIDE_DIALOG,
                getString(R.string.details_hide_dialog_title),
                getString(R.string.details_hide_dialog_message),
                getString(R.string.details_hide_dialog_positive),
                getString(R.string.details_hide_dialog_negative));
    }

    private void showUnHideDialog() {
        Timber.d("showUnHideDialog()");
        TVDialogActivity.startForResult(this, UNHIDE_DIALOG,
                getString(R.string.details_unhide_dialog_title),
                getString(R.string.details_unhide_dialog_message),
                getString(R.string.details_unhide_dialog_positive),
                getString(R.string.details_unhide_dialog_negative));
    }

    private void hideUnHideConfirmation() {
        Timber.d("hideUnHideConfirmation()");
        // An empty string is passed as the negative-button label.
        TVDialogActivity.startForResult(this, CONFIRMATION_DIALOG,
                getString(R.string.details_hidden_video_title),
                getString(R.string.details_hidden_video_message),
                getString(R.string.details_hidden_video_positive), "");
    }

    /**
     * ErrorHandler turns any throwable into a UserError whose message is shown as a long toast.
     */
    private void handleError(Throwable e) {
        UserError userError = ErrorHandler.extractError(e);
        showToast(userError.message);
    }

    private void showToast(String message) {
        Timber.d("showToast(message = %s)", message);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Ignores the emitted User and redraws from AppStorage; the toast appears only when the
     * refresh follows a watchlist change, with the message built by that change.
     */
    private class UserObserver extends BaseObserver<User> {
        private boolean startedFromWatchlist;
        private String successMessage;
        UserObserver(boolean startedFromWatchlist, String successMessage) {
            this.startedFromWatchlist = startedFromWatchlist;
            this.successMessage = successMessage;
        }
        @Override
        public void onNext(User user) {
            Timber.d("onNext()");
            updateWatchListIcon();
            updateHiddenText();
            if (startedFromWatchlist) {
                showToast(successMessage);
            }
        }

        @Override
        public void onError(Throwable e) {
            handleError(e);
        }
    }

    /**
     * On success the message is formatted with the movie name, then passed to updateUser, so the
     * toast appears only after the refreshed user arrives.
     */
    private class AddToWatchListObserver extends BaseObserver<Void> {

        @Override
        public void onError(Throwable e) {
            handleError(e);
        }

        @Override
        public void onNext(Void response) {
            Timber.d("call(response = %s)", response);
            updateUser(true, getString(R.string.details_add_watchlist, movie.getName()));
        }
    }

    /**
     * Mirrors AddToWatchListObserver but with the removal message.
     */
    private class RemoveFromWatchListObserver extends BaseObserver<Void> {

        @Override
        public void onError(Throwable e) {
            handleError(e);
        }

        @Override
        public void onNext(Void jsonObject) {
            Timber.d("onNext()");
            updateUser(true, getString(R.string.details_remove_watchlist, movie.getName()));
        }
    }

    /**
     * Typed as Object because the hide and unhide chains emit the User from the refresh; each
     * emission opens the confirmation dialog.
     */
    private class HideUnHideObserver extends BaseObserver<Object> {

        @Override
        public void onError(Throwable e) {
            handleError(e);
        }

        @Override
        public void onNext(Object o) {
            Timber.d("onNext()");
            hideUnHideConfirmation();
        }
    }

    /**
     * The host activity implements this to handle the read more button.
     */
    public interface ReadMoreListener {
        void onReadMoreClicked();
    }
}
