/*
 * Shows one work with a button that requests it onto the user's wait list. The work comes in as an
 * intent extra, and without it the activity closes at once. On create it draws the backdrop,
 * poster and title, then refreshes the wait list. setData reads the work's requested flag from
 * AppStorage and sets the button text, description and enabled state from it. The refresh and the
 * request share one subscription field, so a request cannot start while the refresh is still
 * running.
 */
package com.pelmetor.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmetor.BackgroundActivity;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.PagedObject;
import com.pelmetor.common.api.models.WaitListedWork;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.databinding.ActivityRequestWorkBinding;
import com.pelmetor.util.AlertDialogFragment;
import com.pelmetor.util.GlideConfiguration;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestWorkActivity extends BackgroundActivity
{
    /**
     * Intent extra key under which launch stores the work and onCreate reads it back.
     */
    public static final String MOVIE = "movie";

    public static final String TAG_ERROR_REQUEST = "requestError";
    public static final String TAG_ERROR_REFRESH = "requestRefreshError";

    @Inject UserRepository userRepo;
    @Inject AppStorage appStorage;

    ActivityRequestWorkBinding mBinding;
    CategoryWorksResult mWork;
    Subscription mSub;
    AnimatedVectorDrawable mLoading;

    public static void launch(Activity activity, CategoryWorksResult movie)
    {
        launch(activity, movie, null);
    }

    /**
     * When an image is given, its transition name drives a shared-element transition. onCreate
     * names the poster "work/" plus the work id, and the animation links the two views only when
     * the names match.
     */
    public static void launch(Activity activity, CategoryWorksResult movie, ImageView image)
    {
        Intent intent = new Intent(activity, RequestWorkActivity.class);
        intent.putExtra(MOVIE, movie);
        if ( image != null )
        {
            ActivityOptionsCompat opts = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, image.getTransitionName());
            Bundle b = opts.toBundle();
            activity.startActivity(intent, b);
        }
        else
        {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mWork = (CategoryWorksResult)getIntent().getSerializableExtra(MOVIE);

        // With no work there is nothing to show, so the activity finishes before injection and
        // inflation happen.
        if ( mWork == null )
        {
            finish();
        }
        else
        {
            setDimLayerAlpha(205);
            TvApp.getTvInstance().getComponent().inject(this);
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_request_work);

            // The backdrop.
            loadBackgroundImageFromUrl(mWork.getBackdrop(), false);

            // Image.
            mBinding.image.setTransitionName("work/" + mWork.getId());
            Glide.with(this)
                    .load(mWork.getPoster())
                    .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                    .dontAnimate()
                    .into(mBinding.image);

            // Title
            mBinding.title.setMovieData(mWork);
            mBinding.title.showInspireAndRating(false);
            mBinding.title.setFilters(-1, -1);

            // Description / Request.
            mBinding.desc.setText(mWork.getDescription());
            // One loading drawable is shared by refresh and doRequest: it is started and shown as
            // the button's start icon while a call runs, and setData stops and removes it.
            mLoading = (AnimatedVectorDrawable) ContextCompat.getDrawable(this, R.drawable.avd_loading);
            mBinding.requestBtn.setOnClickListener(v -> doRequest());

            setData();
            refresh();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling the pending refresh or request keeps its callbacks from running setData
        // against a released binding.
        if ( mSub != null )
        {
            mSub.unsubscribe();
            mSub = null;
        }

        // The binding is never created when the activity finishes early without a work.
        if ( mBinding != null )
        {
            mBinding.requestBtn.setOnClickListener(null);
            mBinding.unbind();
            mBinding = null;
        }
        super.onDestroy();
    }

    private void refresh()
    {
        // Load the wait list so the request state is up to date.
        mLoading.start();
        mBinding.requestBtn.setCompoundDrawablesWithIntrinsicBounds(mLoading, null, null, null);
        // Only the end of this call matters: onNext and onError both run setData, which reads the
        // requested flag from AppStorage and ignores the returned page.
        mSub = userRepo.getWaitListWorks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PagedObject<WaitListedWork>>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        UserError ue = ErrorHandler.extractError(e);
                        AlertDialogFragment dialog = new AlertDialogFragment.Builder(RequestWorkActivity.this).withUserError(ue).buildFragment();
                        // commitNowAllowingStateLoss shows the dialog at once, even after state
                        // was saved; setData then clears the spinner as on success.
                        getSupportFragmentManager().beginTransaction().add(dialog, TAG_ERROR_REFRESH).commitNowAllowingStateLoss();
                        setData();
                    }

                    @Override
                    public void onNext(PagedObject<WaitListedWork> waitListedWorkPagedObject)
                    {
                        setData();
                    }
                });
    }

    private void setData()
    {
        // The button is enabled only when AppStorage does not mark the work as requested, and the
        // text and description follow the same flag.
        boolean requested = appStorage.isRequested(mWork.getId());

        mLoading.stop();
        mBinding.requestBtn.setText(requested ? R.string.requested : R.string.request);
        mBinding.requestBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mBinding.requestDesc.setText(requested ? R.string.requested_movie_desc : R.string.request_movie_desc);
        mBinding.requestBtn.setEnabled(!requested);
    }

    private void doRequest()
    {
        // Starts a request only when no refresh or request is in flight and the work is not
        // already marked as requested; otherwise the click does nothing.
        if ( ( mSub == null || mSub.isUnsubscribed() ) && !appStorage.isRequested(mWork.getId()) )
        {
            mLoading.start();
            mBinding.requestBtn.setCompoundDrawablesWithIntrinsicBounds(mLoading, null, null, null);

            mSub = userRepo.requestWork(mWork.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<WaitListedWork>() {
                        @Override
                        public void onError(Throwable e)
                        {
                            UserError ue = ErrorHandler.extractError(e);
                            AlertDialogFragment dialog = new AlertDialogFragment.Builder(RequestWorkActivity.this).withUserError(ue).buildFragment();
                            getSupportFragmentManager().beginTransaction().add(dialog, TAG_ERROR_REQUEST).commitNowAllowingStateLoss();
                            setData();
                        }

                        @Override
                        public void onNext(WaitListedWork resp)
                        {
                            // The returned WaitListedWork is not read; setData takes the new state
                            // from AppStorage.
                            setData();
                        }
                    });
        }
    }
}
