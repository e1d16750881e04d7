/*
 * Shows a show's title, season count and description, and fills one next-episode tile with a
 * poster and a watch-or-buy label. On start it asks the video repository for continue-watching
 * entries and picks the first one whose show slug matches this show. If none matches, it falls
 * back to the first episode of the first season. The result is stored in mNextEpisode on the main
 * thread, and mListener then draws it. A separate subscription to owned transactions re-runs
 * updateOwnedState while the view exists, so the label can switch between watch and buy.
 */
package com.pelmetor.show_details;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentShowDetailsLandingBinding;
import com.pelmetor.util.GlideConfiguration;
import com.pelmetor.util.WatchFragment;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShowLandingFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the serialized show and onCreate reads it back.
     */
    public static final String KEY_SHOW = "show";
    @Inject
    AppStorage appStorage;
    /**
     * Set in onAttach, which the framework calls before onCreate, so onCreate can already read the
     * activity's seasons.
     */
    ShowDetailsActivity mActivity;
    @Inject
    VideoRepository videoRepo;
    FragmentShowDetailsLandingBinding mBinding;
    AnimatedVectorDrawable mLoading;
    CategoryWorksResult mShow;
    CategoryWorks mSeasons;
    /**
     * Next-episode load in flight; loadNextEpisode only starts a new one when this is null or
     * already unsubscribed, so repeated starts or clicks don't stack requests.
     */
    Subscription mSub;
    /**
     * Episode the tile points at; stays null until a load succeeds, and a click while it is null
     * retries the load instead of playing.
     */
    CategoryWorksResult mNextEpisode;
    Subscription mOwnedSub;

    /**
     * Any emission from the owned-transactions stream only recomputes the label; the emitted
     * object itself is ignored.
     */
    BaseObserver<Object> mTransListener = new BaseObserver<Object>() {
        @Override
        public void onNext(Object object) {
            updateOwnedState();
        }
    };

    /**
     * The show travels as a Serializable in the arguments bundle, which the framework keeps when
     * it recreates the fragment.
     */
    public static ShowLandingFragment newInstance(CategoryWorksResult show) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_SHOW, show);
        final ShowLandingFragment fragment = new ShowLandingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        mShow = (CategoryWorksResult) getArguments().getSerializable(KEY_SHOW);
        // Shares the activity's season list instead of loading its own; its size and first element
        // are used later, so it must hold at least one season.
        mSeasons = mActivity.mSeasons;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ShowDetailsActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_show_details_landing, container, false);
        // Each action button gets its left icon tinted through the same colour selector.
        @DrawableRes int res = R.drawable.ic_add;
        mBinding.showDetailsWatchlistBtn.setCompoundDrawablesWithIntrinsicBounds(
                UiUtils.getDrawableTintListRes(res, R.color.white_to_blue_selector), null, null, null);
        res = R.drawable.ic_close;
        mBinding.showDetailsHideBtn.setCompoundDrawablesWithIntrinsicBounds(
                UiUtils.getDrawableTintListRes(res, R.color.white_to_blue_selector), null, null, null);
        res = R.drawable.ic_share;
        mBinding.showDetailsShareBtn.setCompoundDrawablesWithIntrinsicBounds(
                UiUtils.getDrawableTintListRes(res, R.color.white_to_blue_selector), null, null, null);
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoading = (AnimatedVectorDrawable) ContextCompat.getDrawable(getContext(),
                R.drawable.avd_loading);
        // Initial focus goes to the next-episode tile, the same view getFocusedView returns.
        mBinding.showNextEpisodeContainer.requestFocus();
        mBinding.showDetailsTitle.setText(mShow.getName());
        mBinding.showDetailsSeasonsNo
                .setText(getString(R.string.season_no, mSeasons.results.size()));
        mBinding.showDetailsDesc.setText(mShow.getDescription());
        // Observed on the main thread because the listener changes views.
        mOwnedSub = appStorage.observeOwnedTrans()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTransListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but the guard in loadNextEpisode skips it while an earlier load is
        // still running.
        loadNextEpisode();
    }

    @Override
    public void onDestroyView() {
        // Both streams are unsubscribed before the binding is nulled, so late results can't reach
        // released views.
        if (mSub != null) mSub.unsubscribe();
        mOwnedSub.unsubscribe();
        mOwnedSub = null;
        mBinding.unbind();
        mBinding = null;
        mLoading = null;
        super.onDestroyView();
    }

    public void onWatchlistClicked() {

    }

    public void onHideClicked() {

    }

    public void onShareClicked() {

    }

    public void onNextEpisodeClicked() {
        // A failed or unfinished load leaves mNextEpisode null, so the click retries the load;
        // otherwise it plays the stored episode through WatchFragment.
        if (mNextEpisode == null) {
            loadNextEpisode();
        } else {
            WatchFragment.attach(getActivity()).watch(false, mNextEpisode);
        }
    }

    public View getFocusedView() {
        return mBinding.showNextEpisodeContainer;
    }

    private void loadNextEpisode() {
        if (mSub == null || mSub.isUnsubscribed()) {
            // Resets the tile: cancels any pending Glide request, hides the action label and shows
            // the animated loading drawable centred rather than cropped.
            Glide.clear(mBinding.showNextEpisodeIv);
            mBinding.showNextEpisodeIv.setImageBitmap(null);
            mBinding.showEpisodeAction.setVisibility(View.GONE);
            mLoading.start();
            mBinding.showNextEpisodeIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mBinding.showNextEpisodeIv.setImageDrawable(mLoading);
            // Resume this show's episode from continue watching, otherwise start at its first episode
            mSub = videoRepo.getContinueWatching().flatMap(response -> {
                // A null list falls through to the first episode; e.g. with entries for shows "a"
                // and "b" and this show being "b", the entry for "b" is emitted.
                if (response != null) {
                    for (CategoryWorksResult cw : response) {
                        if (mShow.getSlug().equals(cw.getShowSlug())) {
                            return Observable.just(cw);
                        }
                    }
                }
                // Reached when no entry matches, including an empty list.
                return getFirstEpisode();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(result -> mNextEpisode = result)
                    .subscribe(mListener);
        }
    }

    private Observable<CategoryWorksResult> getFirstEpisode() {
        // Takes the first episode of the first season; an empty season or episode list throws
        // IndexOutOfBoundsException inside the stream, which reaches mListener.onError.
        return videoRepo.getEpisodes(mSeasons.results.get(0).getSlug()).map(categoryWorks -> categoryWorks.results.get(0));
    }

    public void loadEpisodeUI() {
        if (mNextEpisode != null) {
            Timber.d("loadEpisodeUI landing");
            mBinding.showNextEpisodeIv.setImageBitmap(null);
            // Switches from the CENTER_INSIDE used for the spinner to CENTER_CROP for the poster.
            mBinding.showNextEpisodeIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this)
                    .load(mNextEpisode.getPoster())
                    .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                    .animate(GlideConfiguration.getDefaultAnim())
                    .into(mBinding.showNextEpisodeIv);
            updateOwnedState();
        }
    }

    public void updateOwnedState() {
        if (mNextEpisode != null) {
            Timber.d("updateOwnedState landing");
            mBinding.showEpisodeAction.setVisibility(View.VISIBLE);
            // Season and episode numbers pick the label, e.g. season 1 episode 1 reads as the
            // first-episode prompt, while season 2 episode 3 reads as continue watching with
            // "2.3".
            final int nb = StringUtils.getSeasonNumber(mSeasons, mNextEpisode);
            if (nb == 1 && mNextEpisode.getEpisodeNumber() == 1) {
                mBinding.showWatchLabel.setText(R.string.watch_first_episode);
            } else {
                mBinding.showWatchLabel.setText(R.string.continue_watching);
            }
            final String episodeNb = nb + "." + mNextEpisode.getEpisodeNumber();
            // The Boolean tag records ownership on the tile, and the action text switches between
            // watch and buy for the same episode number.
            if (appStorage.isOwned(mNextEpisode.getSlug())) {
                mBinding.showNextEpisodeContainer.setTag(true);
                mBinding.showEpisodeAction.setText(getString(R.string.watch_episode_no, episodeNb));
            } else {
                mBinding.showNextEpisodeContainer.setTag(false);
                mBinding.showEpisodeAction.setText(getString(R.string.buy_episode_no, episodeNb));
            }
        }
    }

    /**
     * Receives the next-episode load; doOnNext has already stored the episode, so onNext only
     * stops the spinner and renders it, while onError replaces the spinner with an error image.
     */
    BaseObserver<Object> mListener = new BaseObserver<Object>() {
        @Override
        public void onError(Throwable e) {
            mLoading.stop();
            mBinding.showNextEpisodeIv.setImageResource(R.drawable.lb_ic_sad_cloud);
        }

        @Override
        public void onNext(Object object) {
            mLoading.stop();
            loadEpisodeUI();
        }
    };
}
