/*
 * Shows the details screen for a TV show, opened either for a whole show or for one of its
 * episodes, with a landing pane on top and a seasons pane below. onCreate reads the intent extras,
 * injects the repositories and calls load. load clears old fragments, zips the show, its seasons
 * and three user refreshes into one result, then attaches both fragments on the main thread. The
 * two focus listeners move D-pad focus between the panes and call setExpandState, which hides or
 * shows the top pane with a transition and tells the tab and landing fragments.
 */
package com.pelmetor.show_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BackgroundActivity;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.databinding.ActivityShowDetailsBinding;
import com.pelmetor.util.KeyBlockListener;
import com.pelmetor.widget.FocusSearchAdapter;

import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ShowDetailsActivity extends BackgroundActivity
{

  /**
   * Set by the component's inject call in onCreate, so they stay null until then, and load and
   * refreshData depend on them.
   */
  @Inject VideoRepository videoRepo;
  @Inject UserRepository userRepo;

  /**
   * Request codes checked in onActivityResult; any result for them other than cancelled triggers
   * refreshData.
   */
  public static final int CODE_SELLBACK = 101;
  public static final int CODE_PURCHASE = 102;
  /**
   * Intent extra keys; onCreate finishes the activity when neither extra is present.
   */
  public static final String KEY_SHOW = "show";
  public static final String KEY_EPISODE = "episode";
  public static final int ANIM_DURATION = 300;

  ActivityShowDetailsBinding mBinding;
  /**
   * Holds the load and refresh subscriptions so onDestroy can drop them before their callbacks
   * touch a released binding.
   */
  CompositeSubscription mSubscription = new CompositeSubscription();
  CategoryWorksResult mShow;
  /**
   * Set only when opened for an episode; mShow is then null until the fetched show arrives in
   * onNext.
   */
  CategoryWorksResult mEpisode;
  CategoryWorks mSeasons;

  ShowLandingFragment mLandingFragment;
  ShowsSeasonsFragment mSeasonsFragment;
  Transition mTrans;
  /**
   * View id inside the tab content that D-pad down from the top details jumps to; NO_ID keeps the
   * default next view.
   */
  int mNextId = View.NO_ID;

  public static void goToShowDetails( Context ctxt, CategoryWorksResult show )
  {
    Intent intent = new Intent( ctxt, ShowDetailsActivity.class );
    intent.putExtra( KEY_SHOW, show );
    ctxt.startActivity( intent );
  }

  /**
   * Only the episode is passed, so load fetches the show by the episode's show slug and the tab
   * area opens expanded.
   */
  public static void goToEpisodeDetails( Context ctxt, CategoryWorksResult episode )
  {
    Intent intent = new Intent( ctxt, ShowDetailsActivity.class );
    intent.putExtra( KEY_EPISODE, episode );
    ctxt.startActivity( intent );
  }

  @Override
  protected void onCreate( @Nullable Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
    mShow = (CategoryWorksResult) getIntent().getSerializableExtra( KEY_SHOW );
    mEpisode = (CategoryWorksResult) getIntent().getSerializableExtra( KEY_EPISODE );

    // The setup below is skipped on this path, leaving mBinding null, which onDestroy checks for.
    if ( mShow == null && mEpisode == null )
    {
      Timber.d( "no show or episode passed." );
      finish();
    }
    else
    {
      // Must run before load, which reads videoRepo and userRepo.
      TvApp.getTvInstance().getComponent().inject( this );

      setBackgroundToBlack();
      if ( mShow != null )
      {
        loadBackgroundImageFromUrl( mShow.getBanner(), false );
      }
      else
      {
        setBackgroundToBlack();
      }

      mBinding = DataBindingUtil.setContentView( this, R.layout.activity_show_details );
      mBinding.setHandler( this );
      mBinding.showsTopDetails.setOnFocusSearchListener( mDetailsFocusListener );
      mBinding.tabContent.setOnFocusSearchListener( mTabFocusListener );

      // One transition shared by every setExpandState change, so each expand or collapse animates
      // for ANIM_DURATION milliseconds.
      mTrans = new AutoTransition()
          .setDuration( ANIM_DURATION )
          .addListener( new KeyBlockListener( this ) );

      load();
    }
  }

  @Override
  protected void onDestroy()
  {
    // Null when onCreate finished early without creating the layout.
    if ( mBinding != null )
    {
      mBinding.showsTopDetails.setOnFocusSearchListener( null );
      mBinding.tabContent.setOnFocusSearchListener( null );
      mBinding.unbind();
      mBinding = null;
    }
    // clear unsubscribes every pending request while keeping the composite usable.
    mSubscription.clear();
    super.onDestroy();
  }

  /**
   * Also run by the retry button, so it must start from whatever fragments an earlier attempt left
   * attached.
   */
  private void load()
  {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment tabFragment = fragmentManager.findFragmentById( R.id.tab_content );
    Fragment detailsFragment = fragmentManager.findFragmentById( R.id.shows_top_details );

    // Removes fragments from a previous attempt or ones the fragment manager restored, committed
    // at once so the new ones below start from empty containers.
    if ( tabFragment != null || detailsFragment != null )
    {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      if ( tabFragment != null )
      {
        ft.remove( tabFragment );
      }
      if ( detailsFragment != null )
      {
        ft.remove( detailsFragment );
      }

      ft.commitNowAllowingStateLoss();
    }

    // Dropped so setExpandState does not reach a landing fragment that was just removed.
    mLandingFragment = null;
    mSeasonsFragment = null;

    mBinding.tabContent.setVisibility( View.INVISIBLE );
    mBinding.errorContainer.setVisibility( View.GONE );
    mBinding.progress.setVisibility( View.VISIBLE );

    // Both the show and its seasons are looked up by this slug, taken from the episode when no
    // show was passed.
    final String showSlug;
    if ( mShow != null )
    {
      showSlug = mShow.getSlug();
    }
    else
    {
      showSlug = mEpisode.getShowSlug();
    }

    Observable<CategoryWorksResult> showObs;
    if ( mShow != null )
    {
      showObs = Observable.just( mShow );
    }
    else
    {
      showObs = videoRepo.getShow( showSlug );
    }
    // zip waits for one item from each of the five sources and emits once; if any source fails,
    // for example getSeasons, onError shows the message even when the show itself loaded. The
    // user, location and transaction results are discarded.
    Subscription sub =
        Observable.zip( showObs, videoRepo.getSeasons( showSlug ),
            userRepo.updateUser(), userRepo.updateLocations(), userRepo.updateOwnedTransactions(),
            ( show, works, user, locations, trans ) -> {
              // Stored as a side effect on the io thread, so mSeasons is sorted before onNext
              // builds the seasons fragment.
              mSeasons = works;
              Collections.sort( mSeasons.results, new VideoRepository.SeasonComparator() );
              return show;
            } )
            .subscribeOn( Schedulers.io() )
            .observeOn( AndroidSchedulers.mainThread() )
            .subscribe( new BaseObserver<CategoryWorksResult>()
            {
              @Override
              public void onError( Throwable e )
              {
                mBinding.progress.setVisibility( View.GONE );
                mBinding.errorContainer.setVisibility( View.VISIBLE );
                UserError userError = ErrorHandler.extractError( e );
                mBinding.errorTv.setText( userError.message );

                // Moves D-pad focus onto retry, which reruns load.
                mBinding.errorRetry.requestFocus();
              }

              @Override
              public void onNext( CategoryWorksResult show )
              {
                if ( mShow == null )
                {
                  // Caches the fetched show so retries reuse it instead of fetching again, and
                  // setExpandState can now act.
                  mShow = show;
                  if ( mEpisode == null )
                  {
                    loadBackgroundImageFromUrl( mShow.getBanner(), false );
                  }
                }
                mBinding.progress.setVisibility( View.GONE );
                mLandingFragment = ShowLandingFragment.newInstance( mShow );
                mSeasonsFragment = ShowsSeasonsFragment.newInstance( mSeasons, mEpisode );

                FragmentManager fragmentManager = getSupportFragmentManager();
                // The top pane is added and the tab pane replaced, committed now so the seasons
                // views exist before the container turns visible.
                fragmentManager.beginTransaction()
                    .add( R.id.shows_top_details, mLandingFragment )
                    .replace( R.id.tab_content, mSeasonsFragment )
                    .commitNowAllowingStateLoss();
                mBinding.tabContent.setVisibility( View.VISIBLE );

                if ( mEpisode != null )
                {
                  //expand the tab area shortly after the fragments are attached
                  mBinding.tabContent.postDelayed( () -> {
                    setExpandState( true );
                  }, 10 );
                }

              }
            } );
    mSubscription.add( sub );
  }

  /**
   * Handles focus leaving the top details pane: down goes to the view with mNextId in the tab
   * content, or the default target when unset, and every other direction keeps focus on the
   * previous view.
   */
  FocusSearchAdapter mDetailsFocusListener = new FocusSearchAdapter()
  {
    @Override
    public View onContainerOutsideFocusSearch( ViewGroup parent, View prevView, View newView,
        int direction )
    {
      Timber.d( "detailsFocusSearch " + prevView + " ; newView " + newView + " dir : " + direction );
      if ( direction == View.FOCUS_DOWN )
      {
        Timber.d( "mNextId : " + mNextId + "; " + mBinding.tabContent.findViewById( mNextId ) );
        return mNextId != View.NO_ID ? mBinding.tabContent.findViewById( mNextId ) : newView;
      }
      return prevView;
    }

    @Override
    public void onRequestChildFocus( View child, View focused )
    {
      // Focus entering the top pane collapses the tab area.
      setExpandState( false );
    }
  };

  FocusSearchAdapter mTabFocusListener = new FocusSearchAdapter()
  {
    @Override
    public View preOnFocusSearch( ViewGroup parent, View focused, int direction )
    {
      Timber.d( "tabFocusSearch " + focused + " dir : " + direction );
      if ( direction == View.FOCUS_UP )
      {
        // Up from the tab content returns to the view the landing fragment reports as focused.
        return mLandingFragment.getFocusedView();
      }
      return focused;
    }

    @Override
    public void onRequestChildFocus( View child, View focused )
    {
      // Focus entering the tab content expands it over the top pane.
      setExpandState( true );
    }
  };

  @Override
  protected void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    super.onActivityResult( requestCode, resultCode, data );

    //in case something changed in our user account, reload user data
    switch ( requestCode )
    {
      case CODE_SELLBACK:
      case CODE_PURCHASE:
        // Any result other than cancelled, including custom codes, counts as a possible account
        // change.
        if ( resultCode != Activity.RESULT_CANCELED )
        {
          refreshData();
        }
        break;
    }
  }

  /**
   * Refreshes locations, user and owned transactions together; the combiner returns null, so only
   * the refresh side effects matter and the fragments are not rebuilt.
   */
  protected void refreshData()
  {
    Subscription sub =
        Observable.zip( userRepo.updateLocations(), userRepo.updateUser(),
            userRepo.updateOwnedTransactions(), ( stringIntegerMap, user, ownedTransactions ) -> null )
            .subscribeOn( Schedulers.io() )
            .observeOn( AndroidSchedulers.mainThread() )
            .subscribe( new BaseObserver()
            {
            } );
    mSubscription.add( sub );
  }

  public void onRetryClicked( View view )
  {
    load();
  }

  public void setNextFocusDownId( @IdRes int viewId )
  {
    this.mNextId = viewId;
  }

  public void setExpandState( boolean expand )
  {
    // The container's tag holds the last applied state; null means none yet, so the first call
    // always applies, and repeated calls with the same value, such as focus moving within the tab
    // content, do nothing.
    final Boolean currentState = (Boolean) mBinding.showDetailsContainer.getTag();
    // Without a show nothing changes, so in episode mode calls before the fetched show arrives are
    // ignored.
    if ( mShow != null && ( currentState == null || currentState != expand ) )
    {
      // Started before the visibility change so that change is animated.
      TransitionManager.beginDelayedTransition( mBinding.showDetailsContainer, mTrans );

      mBinding.showsTopDetails.setVisibility( expand ? View.GONE : View.VISIBLE );
      // Passes the expand flag through to the banner load as well.
      loadBackgroundImageFromUrl( mShow.getBanner(), expand );

      mBinding.showDetailsContainer.setTag( expand );

      final Fragment fragment =
          getSupportFragmentManager().findFragmentById( R.id.tab_content );

      // Only a tab fragment implementing ShowTabScreen is told the new state.
      if ( fragment instanceof ShowTabScreen )
      {
        ( (ShowTabScreen) fragment ).updateExpandState( expand );
      }

      //reload the episode ui whenever the details collapse back into view
      if ( !expand && mLandingFragment != null )
      {
        mLandingFragment.loadEpisodeUI();
      }
    }
  }

}
