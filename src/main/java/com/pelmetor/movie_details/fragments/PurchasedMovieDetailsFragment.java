/*
 * Shows the details panel for a movie the user already owns or rents. It restores the movie, the
 * transaction and the rental expiry from its arguments. Each time it starts, it fetches saved
 * playback positions in the background and fills a watched-of-total progress bar from this movie's
 * entry. For rentable movies it hides sell-back and restart, shows an expiry line, and runs a
 * half-second countdown that tells the parent details fragment to drop the owned UI once the
 * rental runs out. Button clicks arrive through the data binding, which is given this fragment as
 * its handler.
 */
package com.pelmetor.movie_details.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentPurchasedMovieBinding;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.playback.TipsActivity;
import com.pelmetor.purchase.PurchaseActivity;
import com.pelmetor.util.WatchFragment;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PurchasedMovieDetailsFragment extends BaseFragment {

    /**
     * Argument keys shared by getInstance and onCreate; both must use the same key for a value to
     * be read back.
     */
    private static final String MOVIE = "movie";
    private static final String TRANSACTION = "transaction";
    private static final String RENTAL_TIME = "rentalTime";

    @Inject
    UserRepository userRepository;

    /**
     * Parent details fragment, looked up in onCreate. The countdown calls it when the rental
     * expires, so it must already be in the main content frame when this fragment is created.
     */
    MainMovieDetailsFragment mParent;

    private CategoryWorksResult movie;
    private OwnedTransactionResult transaction;
    private FragmentPurchasedMovieBinding binding;
    /**
     * Kept so onDestroyView can cancel a pending positions fetch before the binding is cleared.
     */
    private Subscription locationsSubscription;

    /**
     * Rental expiry as epoch seconds, or -1 if the arguments lacked it.
     */
    private long mRentalTime;
    private Handler mHandler = new Handler();
    /**
     * Countdown tick that writes the seconds left to the expiry label. While time remains it
     * reposts itself every 500 ms; at zero or below it stops reposting and tells the parent to
     * leave the owned state. onStart starts it and onStop removes pending posts.
     */
    private Runnable mTickRun = new Runnable() {
        @Override
        public void run() {
            // Both operands are in seconds; for example, an expiry of 1000 with the clock at 940
            // gives 60.
            int timeDiff = (int) (mRentalTime - System.currentTimeMillis()/1000);
            binding.rentalExpires.setText(StringUtils.getDurationNb(timeDiff));
            if (timeDiff <= 0) {
                mParent.handleOwnedUI(false);
            } else {
                mHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PurchasedMovieDetailsFragment.
     */
    public static PurchasedMovieDetailsFragment getInstance(CategoryWorksResult movie, OwnedTransactionResult transaction) {
        PurchasedMovieDetailsFragment fragment = new PurchasedMovieDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable(MOVIE, movie);
        args.putSerializable(TRANSACTION, transaction);
        // Fixes the expiry as an absolute time when the fragment is built: the remaining value is
        // multiplied by 60 and added to the current epoch seconds, so 90 remaining gives now plus
        // 5400. Later ticks count down against this stored value, not the transaction.
        long rentalTime = (System.currentTimeMillis()/1000)+(transaction.getRentalTimeRemaining()*60);
        args.putLong(RENTAL_TIME, rentalTime);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run here, before onStart uses userRepository.
        TvApp.getTvInstance().getComponent().inject(this);

        Bundle args = getArguments();
        if (args != null) {
            movie = (CategoryWorksResult) args.getSerializable(MOVIE);
            transaction = (OwnedTransactionResult) args.getSerializable(TRANSACTION);
            mRentalTime = args.getLong(RENTAL_TIME, -1);
        }

        // The lookup goes through this fragment's manager, so it finds the parent only when both
        // share that manager and the frame holds a MainMovieDetailsFragment; any other fragment
        // there fails the cast.
        mParent = (MainMovieDetailsFragment) getFragmentManager().findFragmentById(R.id.movie_details_main_content_frame);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchased_movie, container, false);
        // Lets the layout's click bindings call the public on...Click methods below.
        this.binding.setPurchaseHandler(this);

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Drawable icon = UiUtils.getDrawableTintListRes(R.drawable.ic_share, R.color.white_to_blue_selector);
        binding.detailsShare.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        icon = UiUtils.getDrawableTintListRes(R.drawable.ic_replay2, R.color.white_to_blue_selector);
        binding.detailsRestart.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        // Rentals cannot be sold back or restarted here; instead the format-specific expiry title
        // and the countdown label are shown.
        if (movie.isRentable()) {
            binding.detailsSellBack.setVisibility(View.GONE);
            binding.detailsRestart.setVisibility(View.GONE);
            String work_version = UiUtils.getWorkVersion(transaction.getWorkFormat());
            binding.rentalFormatTitle.setVisibility(View.VISIBLE);
            binding.rentalFormatTitle.setText(getString(R.string.rental_expires_in, work_version));
            binding.rentalExpires.setVisibility(View.VISIBLE);
        }

        if (movie.hasTips()) {
            icon = UiUtils.getDrawableTintListRes(R.drawable.ic_dollar_sign, R.color.white_to_blue_selector);
            binding.detailsTips.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            binding.detailsTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // update the UI
        getLocations();
        // Runs the first tick at once so the label is filled before the first 500 ms delay.
        if (movie.isRentable()) mTickRun.run();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown while the fragment is not visible; onStart restarts it against the
        // same stored expiry.
        mHandler.removeCallbacks(mTickRun);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first keeps a late positions result from writing to the binding after it
        // is set to null below.
        if (locationsSubscription != null) {
            locationsSubscription.unsubscribe();
        }
        binding.unbind();
        binding = null;
        super.onDestroyView();
    }

    /**
     * Asks the repository to refresh playback positions on the IO scheduler and delivers the map
     * on the main thread, where LocationsListener updates the views. It runs from each onStart, so
     * progress is refreshed every time the fragment becomes visible.
     */
    private void getLocations() {
        Timber.d("getLocations()");
        locationsSubscription = userRepository.updateLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocationsListener());
    }

    private class LocationsListener implements Action1<Map<String, Integer>> {

        @Override
        public void call(Map<String, Integer> response) {
            Timber.d("onNext(response = %d)", response.size());
            int startPositionSeconds = 0;

            // The map is keyed by the movie id as a string and holds a start position in seconds;
            // a movie with no entry shows as unwatched, at position 0.
            if (response.containsKey(movie.getId().toString())) {
                startPositionSeconds = response.get(movie.getId().toString());
            }

            displayDuration(startPositionSeconds);
        }
    }

    /**
     * Converts both values to whole minutes, truncating, and uses minutes for both the label and
     * the progress bar; for example, a 5430 s movie watched to 1830 s shows 30 of 90, with
     * progress 30 and max 90.
     */
    private void displayDuration(int startPositionSeconds) {
        Timber.d("displayDuration(startPositionSeconds = %d)", startPositionSeconds);

        int durationMinutes = (int) TimeUnit.SECONDS.toMinutes(movie.getDuration());
        int startWatchingMinutes = (int) TimeUnit.SECONDS.toMinutes(startPositionSeconds);

        String duration = getString(R.string.details_purchased_duration_pattern, startWatchingMinutes, durationMinutes);
        binding.detailsPurchasedDuration.setText(duration);
        binding.detailsPurchasedProgressDuration.setProgress(startWatchingMinutes);
        binding.detailsPurchasedProgressDuration.setMax(durationMinutes);
    }

    public void onSellBackClick() {
        Timber.d("sellback onClick()");

        FragmentActivity activity = getActivity();
        // Started from the activity rather than the fragment, so the result for SELL_BACK_REQUEST
        // is delivered to the activity's onActivityResult.
        Intent sellbackIntent = PurchaseActivity.sellbackIntent(activity, movie);
        activity.startActivityForResult(sellbackIntent, MovieDetailsActivity.SELL_BACK_REQUEST);
    }

    public void onRestartClick() {
        Timber.d("restart onClick()");
        WatchFragment.attach(getActivity()).watch(true, movie);
    }

    public void onMoreInfoClick() {
    }

    public void onShareClick() {
    }

    public void onTipsClick() {
        Intent tips = new Intent(getContext(), TipsActivity.class);
        // TipsActivity receives the movie as a serializable extra under the key work.
        tips.putExtra("work", movie);
        startActivity(tips);
    }
}
