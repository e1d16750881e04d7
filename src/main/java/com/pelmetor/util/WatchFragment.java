/*
 * Starts playback of a work from a headless, retained fragment. watch() builds one RxJava chain on
 * the io scheduler that can take over the screen, check ownership, run the purchase flow, fetch
 * filters, run the filter-selection flow and fetch the playlist. mListener receives the playlist
 * on the main thread and launches the player. The purchase and filter steps wait for activity
 * results through mResultListener, which onActivityResult calls before it handles the player's own
 * result codes. The first time a work of availability 2 is watched, a video is played instead, and
 * the user patch that follows it retries watch().
 */
package com.pelmetor.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.FilterHolder;
import com.pelmetor.common.api.models.MobileConfig;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.api.models.OwnedTransactions;
import com.pelmetor.common.api.models.PlaylistNew;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.session.WatchRepository;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.playback.PlaybackOverlayActivity;
import com.pelmetor.playback.Video;
import com.pelmetor.purchase.PurchaseActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class WatchFragment extends Fragment implements DialogInterface.OnClickListener {
    /**
     * Tags for this fragment and for the dialog fragments it adds to the same FragmentManager, so
     * it can find and remove them.
     */
    public static final String TAG_WATCH = "watchFragment";
    public static final String TAG_WATCH_ERROR = "watchFragmentError";
    public static final String TAG_NOT_OWNED = "watchNotOwned";
    public static final String TAG_TAKE_OVER_SCREEN = "watchTakeOverScreen";
    public static final String KEY_WORK = "work";
    public static final String KEY_RESTART = "restart";
    /**
     * Request codes for startActivityForResult. CODE_PURCHASE and CODE_FILTERS must match the
     * checks in the result listeners of purchaseObs and filterObs.
     */
    public static final int CODE_PURCHASE = 101;
    public static final int CODE_WATCH = 102;
    public static final int CODE_FILTERS = 103;
    public static final int CODE_WATCH_FREE = 104;

    @Inject UserRepository userRepo;
    @Inject VideoRepository videoRepo;
    @Inject WatchRepository watchRepo;
    @Inject FilterRepository filterRepo;
    @Inject AppStorage appStorage;

    /**
     * Created in onCreate on the main thread, so its posts run on the main thread even when the
     * posting code runs on an io thread.
     */
    Handler mHandler;
    ProgressDialog mDialog;
    /**
     * Set by purchaseObs or filterObs each time their emitter is subscribed. Every activity result
     * is forwarded to it, whatever the request code.
     */
    OnActivityResultListener mResultListener;

    CategoryWorksResult mWork;
    /**
     * Restored from the saved state. When true, mListener resets the playlist location to 0 before
     * launching.
     */
    boolean mRestart = false;
    /**
     * Set by onClick when the user chooses to watch on this screen. While true, watch() first
     * calls takeOverScreen.
     */
    private boolean mTakeOverScreen = false;

    /**
     * mSubs holds side requests that are cleared in onDestroy. mWatchSub is the single current
     * watch or user-patch chain, and it is replaced each time one starts.
     */
    CompositeSubscription mSubs = new CompositeSubscription();
    Subscription mWatchSub;

    /**
     * Returns the existing fragment, or adds a new one. commitNowAllowingStateLoss runs the add at
     * once, so onAttach and onCreate have run before the caller uses the fragment, for example by
     * calling watch().
     */
    public static WatchFragment attach(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        WatchFragment frag = (WatchFragment) fm.findFragmentByTag(TAG_WATCH);
        if (frag == null) {
            frag = new WatchFragment();
            fm.beginTransaction().add(frag, TAG_WATCH).commitNowAllowingStateLoss();
        }
        return frag;
    }

    // LIFECYCLE METHODS

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads the repositories or appStorage.
        TvApp.getTvInstance().getComponent().inject(this);
        // A retained instance keeps mWatchSub and the pending emitters across configuration
        // changes. The saved Bundle only matters when the fragment is created again from scratch.
        setRetainInstance(true);
        mHandler = new Handler();
        if (savedInstanceState != null) {
            mWork = (CategoryWorksResult) savedInstanceState.getSerializable(KEY_WORK);
            mRestart = savedInstanceState.getBoolean(KEY_RESTART, false);
        }

        // Leftover not-owned or take-over dialogs from an earlier instance are removed, so the
        // next result cannot stack a second one.
        FragmentManager fm = getFragmentManager();
        Fragment frag1 = fm.findFragmentByTag(TAG_NOT_OWNED);
        Fragment frag2 = fm.findFragmentByTag(TAG_TAKE_OVER_SCREEN);
        if ((frag1 != null) || (frag2 != null)) {
            // already showing one dialog
            FragmentTransaction ft = fm.beginTransaction();
            if (frag1 != null) {
                ft.remove(frag1);
            }
            if (frag2 != null) {
                ft.remove(frag2);
            }
            ft.commit();
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Built again on each attach because the dialog is bound to the host's context. onDetach
        // drops it.
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(context.getString(R.string.loading));
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs first, for every request code, so a pending purchase or filter emitter gets its
        // result. The switch below only acts on CODE_WATCH and CODE_WATCH_FREE.
        if (mResultListener != null) {
            mResultListener.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case CODE_WATCH:
                // 30: work not owned, 31: playing on another screen
                if (resultCode == 30) {
                    handleNotOwned();
                } else if (resultCode == 31) {
                    handleOtherScreen();
                }
                break;
            case CODE_WATCH_FREE:
                // Runs whatever result the video returns, and resumes the watch through the user
                // patch.
                markFreeMoviesSeen();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Shows the progress dialog again if a chain is still running when the host returns to the
        // foreground.
        if ((mWatchSub != null) && !mWatchSub.isUnsubscribed()) {
            mDialog.show();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // The dialog is always dismissed on pause. Launching the player or a purchase screen
        // pauses the host, so the dialog goes away there too.
        mDialog.dismiss();
    }

    @Override public void onDetach() {
        super.onDetach();
        mDialog = null;
    }

    @Override public void onDestroy() {
        // Cancels side requests and the active chain, so no callback reaches a destroyed fragment.
        mSubs.clear();
        if (mWatchSub != null) {
            mWatchSub.unsubscribe();
            mWatchSub = null;
        }
        super.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_WORK, mWork);
        outState.putBoolean(KEY_RESTART, mRestart);
    }

    // WATCH METHODS

    public void watch(final boolean restart, final CategoryWorksResult work) {
        // Only one chain runs at a time. Setting mRestart and mWork before the onboarding check
        // lets a later retry reuse them.
        Timber.d("watch()");

        if (work == null) {
            return;
        }
        // Cancelling the earlier chain keeps two playbacks from launching.
        if (mWatchSub != null) {
            mWatchSub.unsubscribe();
            mWatchSub = null;
        }

        mRestart = restart;
        mWork = work;

        // how tips work video for free works
        if ((mWork.getAvailability() == 2)
                && !appStorage.getUser().hasWatchedFreeMovies()) {
            // A null intent, meaning no cached config, skips onboarding and continues with the
            // normal flow.
            Intent intent = getHowTipsWorkIntent();
            if (intent != null) {
                // Returning here defers the watch. The CODE_WATCH_FREE result calls
                // markFreeMoviesSeen, whose success calls watch() again.
                startActivityForResult(intent, CODE_WATCH_FREE);
                return;
            }
        }

        // The dialog is only shown while resumed. onResume shows it later if the chain is still
        // running.
        if (isResumed()) {
            mDialog.show();
        }

        Observable<JsonObject> takeScreenObs;
        if (mTakeOverScreen) {
            takeScreenObs = watchRepo.takeOverScreen(mWork.getSlug());
        } else {
            // A single null item, so the flatMaps below still run once when no take-over is
            // needed.
            takeScreenObs = Observable.just(null);
        }

        mWatchSub = takeScreenObs.flatMap(new Func1<JsonObject, Observable<Boolean>>() {
                    @Override public Observable<Boolean> call(JsonObject jsonObject) {
                        Observable<Boolean> observable;
                        // Availability 2 and 3 count as owned without a request. Otherwise the
                        // work is owned when updateOwnedTransaction emits a non-null result.
                        switch (mWork.getAvailability()) {
                            case 2:
                            case 3:
                                observable = Observable.just(true);
                                break;
                            default:
                                observable = userRepo.updateOwnedTransaction(work.getSlug())
                                        .map(new Func1<OwnedTransactionResult, Boolean>() {
                                            @Override
                                            public Boolean call(OwnedTransactionResult transactionResult) {
                                                return transactionResult != null;
                                            }
                                        });
                                break;
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Object>>() {
                    @Override public Observable<Object> call(Boolean isOwned) {
                        // A non-owned work goes through purchaseObs. It continues after a
                        // completed purchase, or ends with a CanceledException that handleError
                        // ignores.
                        return isOwned ? Observable.just(null) : purchaseObs();
                    }
                })
                .flatMap(new Func1<Object, Observable<FilterHolder>>() {
                    @Override public Observable<FilterHolder> call(Object o) {
                        Observable<FilterHolder> observable;
                        // Availability 3 skips the filter fetch and passes a null holder on.
                        switch (mWork.getAvailability()) {
                            case 3:
                                observable = Observable.just(null);
                                break;
                            default:
                                observable = filterRepo.getFilter(mWork.getSlug());
                                break;
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<FilterHolder, Observable<FilterHolder>>() {
                    @Override public Observable<FilterHolder> call(final FilterHolder filterHolder) {
                        Observable<FilterHolder> result;
                        // For example, availability 1, zero enabled filters and not rentable opens
                        // the filter screen. After a non-cancelled result the chain passes on the
                        // holder fetched before it, not a fresh one.
                        if (mWork.getAvailability() == 3) {
                            result = Observable.just(null);
                        } else if ((mWork.getAvailability() != 2)
                                && (filterHolder.enabledFilters() <= 0)
                                && !mWork.isRentable()) {
                            result = filterObs().map(new Func1<Object, FilterHolder>() {
                                @Override public FilterHolder call(Object o) {
                                    return filterHolder;
                                }
                            });
                        } else {
                            result = Observable.just(filterHolder);
                        }
                        return result;
                    }
                })
                .flatMap(new Func1<FilterHolder, Observable<PlaylistNew>>() {
                    @Override
                    public Observable<PlaylistNew> call(final FilterHolder filterHolder) {
                        // The holder may be null for availability 3, so credits are only copied
                        // when a lineup exists.
                        return watchRepo.getPlaylist(work.getId()).map(new Func1<PlaylistNew, PlaylistNew>() {
                            @Override public PlaylistNew call(PlaylistNew playlist) {
                                if ((filterHolder != null) && (filterHolder.workLineup != null)) {
                                    playlist.setCreditsLocation(filterHolder.workLineup.credits);
                                }
                                return playlist;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListener);
    }

    /**
     * Cancellations from the purchase or filter screens and errors after detach show nothing. Any
     * other error is shown in one dialog, replacing an earlier one under TAG_WATCH_ERROR.
     */
    final void handleError(Throwable error) {
        if ((error instanceof CanceledException) || isDetached()) {
            return;
        }

        Timber.e(error, "handleError %s", error);
        UserError uerror = ErrorHandler.extractError(error);
        AlertDialogFragment dialog = new AlertDialogFragment.Builder(getContext())
                .withMessage(uerror.message)
                .withPosBtn(R.string.ok)
                .buildFragment();

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG_WATCH_ERROR);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(dialog, TAG_WATCH_ERROR).commitNowAllowingStateLoss();
    }

    /**
     * Receives the chain's result on the main thread and opens the player with CODE_WATCH. The
     * player's result codes then go to onActivityResult.
     */
    BaseObserver<PlaylistNew> mListener = new BaseObserver<PlaylistNew>() {
        @Override public void onError(Throwable e) {
            mDialog.dismiss();
            handleError(e);
        }

        @Override public void onNext(PlaylistNew pl) {
            if (mRestart) {
                // A restart ignores the stored resume position.
                pl.setLocation(0);
            }
            Intent intent = PlaybackOverlayActivity.launchWork(getContext(), mWork, pl);
            startActivityForResult(intent, CODE_WATCH);
        }
    };

    /**
     * Bridges the filter screen into the chain. The chain continues on a result other than
     * RESULT_CANCELED for CODE_FILTERS, and fails with CanceledException on a cancel or any other
     * request code.
     */
    final Observable<Object> filterObs() {
        return Observable.fromEmitter(new Action1<Emitter<Object>>() {
            @Override
            public void call(final Emitter<Object> objectEmitter) {
                // Registered before the launch is posted, so the result cannot arrive before the
                // listener exists.
                mResultListener = new OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if ((requestCode != CODE_FILTERS) || (resultCode == Activity.RESULT_CANCELED)) {
                            objectEmitter.onError(new CanceledException());
                        } else {
                            objectEmitter.onNext(null);
                            objectEmitter.onCompleted();
                        }
                    }
                };

                // This call runs on the io thread from subscribeOn, but the toast and activity
                // launch must run on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();
                        String message = context.getString(R.string.no_filters_selected, mWork.getName());
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        Intent intent = WorkDetailsActivity.filterIntent(context, mWork);
                        startActivityForResult(intent, CODE_FILTERS);
                    }
                });
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Same bridge as filterObs, for the purchase screen and CODE_PURCHASE, with no toast.
     */
    private Observable<Object> purchaseObs() {
        return Observable.fromEmitter(new Action1<Emitter<Object>>() {
            @Override
            public void call(final Emitter<Object> objectEmitter) {
                mResultListener = new OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if ((requestCode != CODE_PURCHASE) || (resultCode == Activity.RESULT_CANCELED)) {
                            objectEmitter.onError(new CanceledException());
                        } else {
                            objectEmitter.onNext(null);
                            objectEmitter.onCompleted();
                        }
                    }
                };

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = PurchaseActivity.purchaseIntent(getContext(), mWork);
                        startActivityForResult(intent, CODE_PURCHASE);
                    }
                });
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Marks a user cancel so handleError can skip the dialog.
     */
    static class CanceledException extends Exception {

    }

    // SPECIAL TAKE OVER SCREEN

    private void handleNotOwned() {
        // Refreshes the owned transactions in the background after the player reports the work as
        // not owned. A failure is only logged.
        Subscription sub = userRepo.updateOwnedTransactions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OwnedTransactions>() {
                    @Override public void onError(Throwable e) {
                        Timber.e(e, "notOwnedError %s", e);
                    }
                });
        mSubs.add(sub);

        AlertDialogFragment alert = new AlertDialogFragment.Builder(getContext())
                .withTitle(R.string.not_owned)
                .withMessage(R.string.not_owned_message)
                .withPosBtn(R.string.ok)
                .buildFragment();

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // onCreate removes a leftover of this dialog or of the take-over dialog when the fragment
        // is created again.
        ft.add(alert, TAG_NOT_OWNED).commitNowAllowingStateLoss();
    }

    private void handleOtherScreen() {
        AlertDialogFragment alert = new AlertDialogFragment.Builder(getContext())
                .withTitle(R.string.other_screen)
                .withMessage(R.string.other_screen_message)
                .withPosBtn(R.string.watch_on_this_screen)
                .withNegBtn(R.string.do_nothing)
                .buildFragment();

        // The dialog's buttons report to onClick.
        alert.setListener(this);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(alert, TAG_TAKE_OVER_SCREEN).commitNowAllowingStateLoss();
    }

    /**
     * Only the positive button acts. Setting mTakeOverScreen before watch() makes the new chain
     * take over the screen, and the position is kept because restart is false.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mTakeOverScreen = true;
            watch(false, mWork);
        }
    }

    /**
     * Lets the Rx emitters receive activity results delivered to this fragment.
     */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    // Free movie onboarding

    BaseObserver<Object> mUserListener = new BaseObserver<Object>() {
        @Override
        public void onError(Throwable e) {
            // Same error path as mListener.
            mDialog.dismiss();
            handleError(e);
        }

        @Override
        public void onNext(Object ignored) {
            // Retries with the values saved before onboarding. The retry shows the video again
            // only if appStorage still reports the free movies as unseen.
            watch(mRestart, mWork);
        }
    };

    /**
     * Patches the user with has_watched_free_work=true. It uses mWatchSub, so the progress dialog
     * and watch() cancellation treat it like a watch chain.
     */
    public void markFreeMoviesSeen() {
        Map<String, Object> map = new HashMap<>();
        map.put("has_watched_free_work", true);

        if (mWatchSub != null) {
            mWatchSub.unsubscribe();
        }
        if (isResumed()) {
            mDialog.show();
        }

        // A successful patch calls mUserListener.onNext, which restarts watch().
        mWatchSub = userRepo.patchUser(null, null, null, null, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mUserListener);
    }

    /**
     * Builds a player intent for the video and image from the cached MobileConfig. It returns null
     * when no config is cached, and watch() then skips onboarding.
     */
    public Intent getHowTipsWorkIntent() {
        MobileConfig config = videoRepo.getCachedConfig();
        if (config == null) {
            return null;
        }

        Video video = new Video();
        video.title = getString(R.string.how_tips_work);
        video.description = "";
        video.itemImageUrl = config.howTipsWorkImage;
        video.videoUrl = config.howTipsWorkVideo;

        return PlaybackOverlayActivity.launchVideo(getContext(), video);
    }
}
