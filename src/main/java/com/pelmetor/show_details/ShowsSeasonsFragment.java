/*
 * Shows a TV show's seasons as a row of focusable season numbers above a single-column grid of
 * that season's episodes. The season list arrives serialized in the arguments, and each season
 * gets a SeasonHolder that caches its fetched episodes and its request, so returning to a season
 * reuses loaded data. Focusing a season number posts mChangeRun, which moves the selection and
 * calls loadEpisodes. That method either shows the cached episodes or fetches them on the IO
 * scheduler. Row actions from ShowsAdapter open the detail, watch, filter and purchase screens,
 * and owned-item or user changes refresh the adapter.
 */
package com.pelmetor.show_details;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.databinding.LayoutShowsSeasonPickerBinding;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.purchase.PurchaseActivity;
import com.pelmetor.util.WatchFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ShowsSeasonsFragment extends BaseFragment implements ShowTabScreen, ShowsAdapter.ShowListener {
    FragmentVerticalGridBinding mBinding;
    @Inject VideoRepository videoRepository;
    @Inject UserRepository userRepository;
    @Inject WorksContract.FilterPresenter mPresenter;
    @Inject AppStorage appStorage;

    LayoutShowsSeasonPickerBinding mHeaderPicker;
    ShowDetailsActivity mActivity;
    ShowsAdapter mAdapter;
    CategoryWorks mSeasons;
    /**
     * Keyed by season number, so if two seasons share a number only the last SeasonHolder is kept.
     */
    Map<Integer, SeasonHolder> mEpisodeMap = new HashMap<>();
    /**
     * Holds episode requests until onDestroy, so a fetch started before the view is rebuilt can
     * still fill its SeasonHolder cache.
     */
    CompositeSubscription mSub = new CompositeSubscription();
    Subscription mUpdateSub;
    /**
     * Season numbers also serve as the picker views' ids, tags and focus targets; 1 is the default
     * when the arguments carry no season.
     */
    int mSelSeason = 1;
    /**
     * Episode to scroll to once its season loads; -1 means none, and the value goes back to -1
     * once that episode is found.
     */
    long mEpisodeId = -1;

    public static final int CODE_CHANGE_FILTERS = 17;
    public static final String KEY_SEASONS = "showSeasons";
    public static final String KEY_SEASON = "season";
    public static final String KEY_EPISODE_ID = "episodeId";

    /**
     * When given an episode, stores its season number and id so the fragment opens on that season
     * and scrolls to that episode; a null or non-episode result opens season 1.
     */
    public static ShowsSeasonsFragment newInstance(CategoryWorks seasons, CategoryWorksResult episode) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SEASONS, seasons);
        if (episode != null && episode.isEpisode()) {
            args.putInt(KEY_SEASON, StringUtils.getSeasonNumber(seasons, episode));
            args.putLong(KEY_EPISODE_ID, episode.getId().intValue());
        }
        ShowsSeasonsFragment fragment = new ShowsSeasonsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        Bundle args = getArguments();
        // The arguments must hold KEY_SEASONS, because its results are read right away.
        mSeasons = (CategoryWorks) args.getSerializable(KEY_SEASONS);
        for (CategoryWorksResult season : mSeasons.results) {
            mEpisodeMap.put(season.getSeasonNumber(), new SeasonHolder(season));
        }
        // After recreation only the selected season is restored, not the target episode id, so a
        // restored fragment does not scroll to an episode.
        if(savedInstanceState != null) {
            mSelSeason = savedInstanceState.getInt(KEY_SEASON, 1);
        } else {
            mSelSeason = args.getInt(KEY_SEASON, 1);
            mEpisodeId = args.getLong(KEY_EPISODE_ID, -1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ShowDetailsActivity, or this cast fails.
        mActivity = (ShowDetailsActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);
        // Sets a 10dp top padding and keeps the existing bottom padding.
        mBinding.verticalGrid.setPadding(0, UiUtils.dp2Px(10), 0, mBinding.verticalGrid.getPaddingBottom());
        // The grid is passed only for layout params and the view is not attached here; it becomes
        // the adapter header in onViewCreated.
        mHeaderPicker = (LayoutShowsSeasonPickerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_shows_season_picker, mBinding.verticalGrid, false);
        populateSeasonPicker(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.verticalGrid.setNumColumns(1);
        mBinding.verticalGrid.setItemMargin(UiUtils.dp2Px(10));
        mBinding.errorRetry.setOnClickListener(mRetryListener);
        mAdapter = new ShowsAdapter(this, appStorage);
        mAdapter.setShowListener(this);
        // Focus ids equal season numbers, so pressing up from the episode rows and down from the
        // activity both land on the selected season's picker view.
        mAdapter.setNextFocusUpId(mSelSeason);
        ((ShowDetailsActivity)getActivity()).setNextFocusDownId(mSelSeason);
        mAdapter.addHeader(mHeaderPicker.getRoot());
        mBinding.verticalGrid.setAdapter(mAdapter);
        // Must come after mAdapter is set, because loadEpisodes writes to it.
        loadEpisodes();
        observeUpdates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SEASON, mSelSeason);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mAdapter is null while no view exists, because onDestroyView clears it.
        if(mAdapter != null) {
            mAdapter.update();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the update stream stops here; episode fetches in mSub keep running, and their
        // observers skip UI work once mBinding is null.
        if (mUpdateSub != null) mUpdateSub.unsubscribe();
        mPresenter.unbind();
        mBinding.errorRetry.setOnClickListener(null);
        mBinding.verticalGrid.setOnFocusSearchListener(null);
        mHeaderPicker.unbind();
        mBinding.unbind();
        mHeaderPicker = null;
        mBinding = null;
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes every episode request still held.
        mSub.clear();
        super.onDestroy();
    }

    private void populateSeasonPicker(LayoutInflater inflater) {
        for (CategoryWorksResult season : mSeasons.results) {
            TextView textView = (TextView) inflater.inflate(R.layout.layout_show_season_number, mHeaderPicker.showsSeasonPickerContainer, false);
            textView.setOnFocusChangeListener(mTabListener);
            int nb = season.getSeasonNumber();
            textView.setText(String.valueOf(nb));
            // The tag is what mTabListener and mChangeRun look up, and the id is the focus target;
            // for season 2 both the tag and the id are 2.
            textView.setTag(nb);
            textView.setId(nb);
            if (nb == mSelSeason) textView.setSelected(true);
            mHeaderPicker.showsSeasonPickerContainer.addView(textView);
        }
    }

    /**
     * Focus alone switches seasons, with no click needed.
     */
    View.OnFocusChangeListener mTabListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                int newSel = (int) view.getTag();
                // Focusing the season already shown does nothing, so it causes no reload.
                if(newSel == mSelSeason) return;
                ShowDetailsActivity activity = (ShowDetailsActivity) getActivity();
                if (activity != null) {
                    activity.setNextFocusDownId(newSel);
                }
                mNewSel = newSel;
                // Removing the pending runnable before posting collapses quick focus moves into
                // one change: if focus passes 1, 2, 3 before the runnable runs, mNewSel ends at 3
                // and only season 3 loads.
                mBinding.verticalGrid.removeCallbacks(mChangeRun);
                mBinding.verticalGrid.post(mChangeRun);
            }
        }
    };

    /**
     * Season waiting to be applied by mChangeRun; written by mTabListener.
     */
    int mNewSel;

    Runnable mChangeRun = new Runnable() {
        @Override
        public void run() {
            // The runnable may run after onDestroyView, which nulls mHeaderPicker.
            if(mHeaderPicker != null) {
                View v = mHeaderPicker.showsSeasonPickerContainer.findViewWithTag(mSelSeason);
                if (v != null) {
                    v.setSelected(false);
                }
                mSelSeason = mNewSel;
                mAdapter.setNextFocusUpId(mNewSel);

                // A picker view with this tag exists, because tags and mEpisodeMap keys come from
                // the same season list.
                mHeaderPicker.showsSeasonPickerContainer.findViewWithTag(mSelSeason).setSelected(true);
                loadEpisodes();
            }
        }
    };

    @Override
    public void updateExpandState(boolean isExpanded) {
        // There is nothing to focus until episodes are shown.
        if (mBinding == null  || mAdapter == null || mAdapter.getShowCount() == 0) return;
        if (isExpanded) {
            // With no target episode, position 1 is the first episode, because the picker header
            // added in onViewCreated comes before it.
            int i = (mEpisodeId == -1) ? 1 : mAdapter.getAdapterPosition(mEpisodeId);
            if (i >= 0) {
                // findViewHolderForAdapterPosition returns null when the row is not laid out, and
                // focus is then left as it is.
                ShowsAdapter.ShowRowHolder holder = (ShowsAdapter.ShowRowHolder) mBinding.verticalGrid.findViewHolderForAdapterPosition(i);
                if (holder != null) holder.mBinding.showImageContainer.requestFocus();
            }
        } else {
            mBinding.verticalGrid.setSelectedPositionSmooth(0);
        }
    }

    private void loadEpisodes() {
        // Cached episodes are shown at once; otherwise the list is cleared, the progress bar is
        // shown and a fetch starts.
        final SeasonHolder holder = mEpisodeMap.get(mSelSeason);
        mBinding.verticalGrid.setVisibility(View.VISIBLE);
        if (holder.episodes != null) {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.errorContainer.setVisibility(View.GONE);
            mAdapter.setShows(holder.episodes.results);
        } else {
            mAdapter.setShows(null);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.errorContainer.setVisibility(View.GONE);
            // A request for this season that is still running is reused, so switching away and
            // back does not start a second fetch.
            if (holder.subscription == null || holder.subscription.isUnsubscribed()) {
                // Captures the season this request belongs to; the callbacks compare it with
                // mSelSeason so a late reply for season 2 never overwrites season 3's list.
                final int currentSeason = mSelSeason;
                holder.subscription = videoRepository.getEpisodes(holder.season.getSlug())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<CategoryWorks>() {
                            @Override
                            public void onError(Throwable e) {
                                if (mBinding == null || mSelSeason != currentSeason) return;
                                UserError userError = ErrorHandler.extractError(e);
                                mBinding.progressBar.setVisibility(View.GONE);
                                mBinding.verticalGrid.setVisibility(View.GONE);
                                mBinding.errorContainer.setVisibility(View.VISIBLE);
                                mBinding.errorTv.setText(userError.message);
                            }

                            @Override
                            public void onNext(CategoryWorks works) {
                                // Cached before the check, so a reply that arrives after the user
                                // moved on, or after the view was destroyed, still fills the
                                // season for next time.
                                holder.episodes = works;
                                if (mBinding == null || mSelSeason != currentSeason) return;
                                mBinding.progressBar.setVisibility(View.GONE);
                                mAdapter.setShows(works.results);
                                // Scrolls once to the episode given in newInstance and then clears
                                // the id; if the episode is not in this list, the id is kept.
                                if(mEpisodeId != -1) {
                                    int position = mAdapter.getAdapterPosition(mEpisodeId);
                                    if(position != -1) {
                                        mBinding.verticalGrid.setSelectedPositionSmooth(position);
                                        mEpisodeId = -1;
                                    }
                                }
                            }
                        });
                mSub.add(holder.subscription);
            }
        }
    }

    /**
     * Retry reruns loadEpisodes for the selected season; RxJava ends a subscription after onError,
     * so a new request starts.
     */
    private View.OnClickListener mRetryListener = view -> loadEpisodes();


    @Override
    public void workAction(int actionId, CategoryWorksResult work) {
        FragmentActivity activity = getActivity();
        switch (actionId) {
            case 0: //On Filter
                Intent intent = WorkDetailsActivity.filterIntent(activity, work);
                // The result comes back to this fragment under CODE_CHANGE_FILTERS.
                startActivityForResult(intent, CODE_CHANGE_FILTERS);
                break;
            case 1:
                WatchFragment.attach(activity).watch(false, work);
                break;
            case 2:
                WatchFragment.attach(activity).watch(true, work);
                break;
            case 3: //On movie
                activity.startActivity(WorkDetailsActivity.detailsIntent(activity, work));
                break;
            case 4: //On sback
                Intent intent1 = PurchaseActivity.sellbackIntent(activity, work);
                // Started from the activity, so results for CODE_SELLBACK and CODE_PURCHASE go to
                // the activity rather than this fragment.
                activity.startActivityForResult(intent1, ShowDetailsActivity.CODE_SELLBACK);
                break;
            case 5: //On M Buy
                Intent intent2 = PurchaseActivity.purchaseIntent(activity, work);
                activity.startActivityForResult(intent2, ShowDetailsActivity.CODE_PURCHASE);
                break;
        }
    }

    @Override
    public void onBindHolder(ShowsAdapter.ShowRowHolder holder) {
        // Asks the presenter to load filter data for each bound episode row into that row's
        // target.
        mPresenter.loadFilters(holder.work.getSlug(), holder.target);
    }

    private void observeUpdates() {
        if (mUpdateSub != null) mUpdateSub.unsubscribe();
        // Owned-item and user changes are merged and debounced by 100 ms, so a burst of both
        // triggers one adapter refresh.
        mUpdateSub = Observable.merge(appStorage.observeOwnedTrans(), appStorage.observeUser())
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Timber.d("observeUpdates : " + o);
                        if(mAdapter == null) return;
                        mAdapter.update();
                    }
                });
    }

    /**
     * Per-season cache: episodes stays null until a fetch succeeds, which is how loadEpisodes
     * decides whether to fetch.
     */
    private static class SeasonHolder {
        Subscription subscription;
        CategoryWorks episodes;
        CategoryWorksResult season;

        SeasonHolder(CategoryWorksResult season) {
            this.season = season;
        }
    }
}
