/*
 * Runs a TV landing screen with numbered display modes (0, 1, 2, 4, 5). Each mode shows its own
 * set of tabs, a banner and a content fragment. The screen also switches between a collapsed
 * layout, with the top bar and banner visible, and an expanded layout with only the tab row and
 * tab content. Four focus-search listeners read mDisplayMode and the selected tab id mSelTabId to
 * move D-pad focus between the top bar, banner, tab row, tab content and extra container. Focus
 * entering the tab frame expands the layout and focus entering the banner collapses it. The
 * expanded flag is kept as a Boolean tag on the banner view, and a remote config, refetched on
 * resume once stale, picks the banner fragment and backdrop.
 */
package com.pelmetor.landing;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BackgroundActivity;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.Config;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.MegaTvBanner;
import com.pelmetor.common.api.models.MobileConfig;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.ActivityLandingBinding;
import com.pelmetor.landing.banner.AnnouncementBannerFragment;
import com.pelmetor.landing.banner.BannerFragment;
import com.pelmetor.landing.banner.CategoryBannerFragment;
import com.pelmetor.landing.banner.VideoInfoBannerFragment;
import com.pelmetor.landing.banner.WorkBannerFragment;
import com.pelmetor.landing.help.HelpFragment;
import com.pelmetor.landing.settings.SettingsFragment;
import com.pelmetor.landing.transactions.ReceiptsFragment;
import com.pelmetor.util.KeyBlockListener;
import com.pelmetor.widget.FocusSearchAdapter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LandingMainActivity extends BackgroundActivity implements LandingScreen {

	/**
	 * Bundle keys under which onSaveInstanceState stores the selected tab id and the display mode
	 * so that onCreate can restore them.
	 */
	public static final String KEY_SEL_TAB = "selTabId";
	public static final String KEY_DISPLAY_MODE = "displayMode";
	public static final String HISTORY = "history";
	/**
	 * Start delay in milliseconds given to one of the first two transitions of mExpandTrans, so
	 * the two halves of the expand or collapse animation run one after the other instead of
	 * together.
	 */
	public static final int DELAY = 100;
	ActivityLandingBinding mBinding;
	/**
	 * Config fetch in flight; it is cancelled before a new fetch starts and in onDestroy.
	 */
	Subscription mSub;
	/**
	 * Fragment now attached in tab_content; setExpandState forwards the expand state to it when it
	 * is a LandingFragment.
	 */
	Fragment mTabFragment;

	/**
	 * Copy of mDefaultTrans whose start delays setExpandState rewrites on each toggle, leaving
	 * mDefaultTrans, used for mode changes, untouched.
	 */
	TransitionSet mExpandTrans;
	TransitionSet mDefaultTrans;
	Transition mTabTrans;
	/**
	 * View id of the selected child of tabContainer; findAndSelectTab and setSelectedTab look it
	 * up, so it must name an existing tab view.
	 */
	int mSelTabId;
	// 0 movies, 1 shows, 2 purchases, 4 settings, 5 help
	int mDisplayMode = 0;

	/**
	 * Latest mobile config, null until the cached copy or a fetch supplies one; banner and
	 * background updates do nothing while it is null.
	 */
	MobileConfig mConfig;

	@Inject VideoRepository videoRepository;

	/**
	 * Redirects only FOCUS_DOWN out of the top bar: modes 0 and 1 go to the banner, mode 2 to the
	 * selected tab, and modes 4 and 5 to the extra container; every other case yields null.
	 */
	FocusSearchAdapter mMenuFocusListener = new FocusSearchAdapter() {
		@Override
		public View onContainerOutsideFocusSearch(ViewGroup parent, View prevView, View newView, int direction) {
			View nextFocus = null;
			Timber.d("menuFocusSearch : " + prevView + " dir : " + direction);
			if (direction == View.FOCUS_DOWN) {
				switch (mDisplayMode) {
					case 0:
					case 1:
						nextFocus = mBinding.banner;
						break;
					case 2:
						nextFocus = findAndSelectTab();
						break;
					case 4:
					case 5:
						nextFocus = mBinding.extraContainer;
						break;
					default:
						break;
				}
			}
			return nextFocus;
		}
	};
	/**
	 * Moving up from the extra container targets the top-bar item of the current mode, settings
	 * for 4 and help for 5; other modes yield null.
	 */
	FocusSearchAdapter mExtraContentListener = new FocusSearchAdapter() {
		@Override
		public View onContainerOutsideFocusSearch(ViewGroup parent, View prevView, View newView, int direction) {
			Timber.d("extraFocusSearch : " + parent + " prev : " + prevView +
					 " dir : " + direction + " nextFocus : " + newView);
			View nextFocus = null;
			switch (direction) {
				case View.FOCUS_UP:
					switch (mDisplayMode) {
						case 4:
							nextFocus = mBinding.topBar.findViewById(R.id.menu_settings);
							break;
						case 5:
							nextFocus = mBinding.topBar.findViewById(R.id.menu_help);
							break;
						default:
							break;
					}
					break;
				default:
					// keep focus inside unless the next view belongs to the top bar
					if (newView != null &&
						mBinding.topBar.findViewById(newView.getId()) != null) {
						nextFocus = null;
					} else
						nextFocus = prevView;
					break;

			}
			return nextFocus;
		}
	};
	/**
	 * Left and right keep focus on the current banner view. Down enters the tab row at the
	 * selected tab. Up goes to the movies or shows menu item for mode 0 or 1 and to null in any
	 * other mode.
	 */
	FocusSearchAdapter mBannerFocusListener = new FocusSearchAdapter() {
		@Override
		public View onContainerOutsideFocusSearch(ViewGroup parent, View prevView, View newView, int direction) {
			Timber.d("bannerFocusSearch : " + prevView + " dir : " + direction);
			View nextFocus = prevView;
			if (!(direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT)) {
				if (direction == View.FOCUS_DOWN) {
					nextFocus = findAndSelectTab();
				} else {
					switch (mDisplayMode) {
						case 0:
							nextFocus = mBinding.topBar.findViewById(R.id.menu_movies);
							break;
						case 1:
							nextFocus = mBinding.topBar.findViewById(R.id.menu_shows);
							break;
						default:
							nextFocus = null;
							break;
					}
				}
			}
			return nextFocus;
		}
		// Any banner child taking focus collapses the layout back to top bar plus banner.
		@Override
		public void onRequestChildFocus(View view, View focused) {
			setExpandState(false);
		}
	};
	/**
	 * From a tab button, down goes to the tab content and up goes to the purchases menu item in
	 * mode 2 or to the banner otherwise; left and right skip hidden tabs. From anywhere else in
	 * the frame, up returns to the selected tab.
	 */
	FocusSearchAdapter mTabFocusListener = new FocusSearchAdapter() {
		@Override
		public View preOnFocusSearch(ViewGroup parent, View focused, int direction) {
			Timber.d("listFocusSearch " + focused + " dir : " + direction);
			View nextFocus = focused;
			if (focused.getParent() == mBinding.tabContainer) {
				switch (direction) {
					case View.FOCUS_DOWN:
						nextFocus = mBinding.tabContent;
						break;
					case View.FOCUS_UP:
						if (mDisplayMode == 2)
							nextFocus = mBinding.topBar.findViewById(R.id.menu_purchases);
						else
							nextFocus = mBinding.banner;
						break;
					default:
						// move to the nearest visible tab in the given direction
						int inc = direction == View.FOCUS_LEFT ? -1 : 1;
						// Example: children [movies, shows (GONE), categories], focus on movies,
						// pressing right. tabPos becomes 1, shows is skipped, and tabPos 2 selects
						// categories. If no visible tab is found before the end, focus stays on
						// the focused tab.
						int tabPos = mBinding.tabContainer.indexOfChild(focused) + inc;
						while (tabPos < mBinding.tabContainer.getChildCount() && tabPos >= 0) {
							View temp = mBinding.tabContainer.getChildAt(tabPos);
							if (temp.getVisibility() == View.VISIBLE) {
								nextFocus = temp;
								break;
							}
							tabPos += inc;
						}
						break;
				}
			} else if (direction == View.FOCUS_UP) {
				nextFocus = findAndSelectTab();
			}
			return nextFocus;
		}

		// Focus arriving anywhere in the tab frame expands the layout.
		@Override
		public void onRequestChildFocus(View child, View focused) {
			setExpandState(true);
		}
		// When the frame is asked to take focus, focus goes to the selected tab rather than to
		// whichever descendant would be chosen by default.
		@Override
		public Boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
			findAndSelectTab().requestFocus();
			return true;
		}

	};

	/**
	 * Only modes 0 and 1 with a config load a backdrop: the movie banner's for mode 0, the shows
	 * banner's for mode 1. The expanded flag is passed along with the URL.
	 */
	private void updateBackground() {
		if (mConfig != null &&
			(mDisplayMode == 0 || mDisplayMode == 1)) {
			MegaTvBanner banner = mDisplayMode == 0
								  ? mConfig.getMovieBanner()
								  : mConfig.getShowsBanner();
			loadBackgroundImageFromUrl(banner.backdrop, isTabExtended());
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before videoRepository is read further down.
		TvApp.getTvInstance().getComponent().inject(this);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_landing);
		mBinding.setHandler(this);
		setDimLayerAlpha(30);
		mDefaultTrans = ((TransitionSet)TransitionInflater.from(this).inflateTransition(R.transition.landing_transition))
				.addListener(new KeyBlockListener(this));
		// Cloned so that setExpandState can change start delays on its own copy.
		mExpandTrans = mDefaultTrans.clone();
		mTabTrans = TransitionInflater.from(this)
				.inflateTransition(R.transition.tab_transition);

		mBinding.banner.setOnFocusSearchListener(mBannerFocusListener);
		mBinding.topBar.setOnFocusSearchListener(mMenuFocusListener);
		mBinding.tabFrame.setOnFocusSearchListener(mTabFocusListener);
		mBinding.extraContainer.setOnFocusSearchListener(mExtraContentListener);

		// After recreation the fragment manager has already restored the tab fragment. Only a
		// first launch adds MovieFragment, synchronously so that later lookups by id find it.
		mTabFragment = getSupportFragmentManager().findFragmentById(R.id.tab_content);
		if (mTabFragment == null) {
			mTabFragment = new MovieFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.tab_content, mTabFragment, MovieFragment.class.getName()).commitNow();
			mSelTabId = R.id.tab_movies;
		}

		// A first launch draws the banner at once from the cached config; the fresh fetch happens
		// in onResume.
		if (savedInstanceState == null) {
			mConfig = videoRepository.getCachedConfig();
			updateBannerUI();
		}
		// mDisplayMode is still 0 at this point, so a saved mode of 0 changes nothing while any
		// other saved mode rebuilds its layout. mConfig stays null on this path, so onResume
		// always fetches.
		if (savedInstanceState != null) {
			mSelTabId = savedInstanceState.getInt(KEY_SEL_TAB);
			setDisplayMode(savedInstanceState.getInt(KEY_DISPLAY_MODE));
		}

		// Page-view analytics event; a JSONException from put is only printed, and the event is
		// still sent.
		JSONObject startMain = new JSONObject();
		try {
			startMain.put("page_name", "Main");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TvApp.getMixPanel().track("Page Viewed", startMain);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_SEL_TAB, mSelTabId);
		outState.putInt(KEY_DISPLAY_MODE, mDisplayMode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches the config whenever the screen returns and the held config is missing or old.
		updateConfigIfNeeded();
	}
	@Override
	public void onBackPressed() {
		if (isTabExtended()) {
			// Restores the tab row in case setTabHeaderVisibility hid it.
			mBinding.tabContainer.setVisibility(View.VISIBLE);
			switch (mDisplayMode) {
				case 0:
					mBinding.topBar.findViewById(R.id.menu_movies).requestFocus();
					setExpandState(false);
					break;
				case 1:
					mBinding.topBar.findViewById(R.id.menu_shows).requestFocus();
					setExpandState(false);
					break;
				case 2:
					setDisplayMode(0);
					mBinding.topBar.findViewById(R.id.menu_movies).requestFocus();
					break;
			}
		} else if (mDisplayMode != 0) {
			setDisplayMode(0);
			mBinding.topBar.findViewById(R.id.menu_movies).requestFocus();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending fetch so its callbacks cannot touch the binding after destroy.
		if (mSub != null) {
			mSub.unsubscribe();
			mSub = null;
		}
	}

	private void updateConfigIfNeeded() {
		if (mConfig != null) {
			// Age of the config in milliseconds; a config younger than Config.CONFIG_TIMEOUT is
			// kept and no fetch is made.
			long diff = System.currentTimeMillis() - mConfig.updatedAt;
			Timber.d("Config diff : " + TimeUnit.MILLISECONDS.toMinutes(diff));
			if (diff < Config.CONFIG_TIMEOUT)
				return;
		}
		mBinding.bannerErrorContainer.setVisibility(View.GONE);
		// The spinner appears only when there is nothing to show; a stale banner stays visible
		// while it is refreshed.
		if (mConfig == null)
			mBinding.bannerProgress.setVisibility(View.VISIBLE);
		// Only one fetch runs at a time; an older subscription is dropped before a new one
		// replaces it.
		if (mSub != null)
			mSub.unsubscribe();
		// Fetches on the io scheduler and delivers on the main thread, because both callbacks
		// change views.
		mSub = videoRepository.getMobileConfig(true)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<MobileConfig>() {
					@Override
					public void onError(Throwable t) {
						UserError err = ErrorHandler.extractError(t);
						mBinding.bannerProgress.setVisibility(View.GONE);
						mBinding.bannerErrorContainer.setVisibility(View.VISIBLE);
						mBinding.bannerErrorTv.setText(err.message);
					}

					@Override
					public void onNext(MobileConfig config) {
						mBinding.bannerProgress.setVisibility(View.GONE);
						mBinding.bannerErrorContainer.setVisibility(View.GONE);
						mConfig = config;
						updateBannerUI();
					}
				});
	}

	/**
	 * Mode 0 reads the movie fields and every other mode reads the shows fields. Each banner
	 * fragment is tagged with its banner type. When the type is unchanged, the current fragment
	 * just receives the new banner; otherwise a fragment for the type replaces it. Example: the
	 * current tag is "mega_banner_movie" and the config now says "mega_banner_category", so a
	 * CategoryBannerFragment is swapped in. A type not in the switch leaves the old fragment in
	 * place.
	 */
	private void updateBannerUI() {
		if (mConfig != null) {
			String bannerType;
			if (mDisplayMode == 0)
				bannerType = mConfig.bannerConfig.movieActiveBanner;
			else
				bannerType = mConfig.bannerConfig.showsActiveBanner;
			MegaTvBanner banner;
			if (mDisplayMode == 0)
				banner = mConfig.getMovieBanner();
			else
				banner = mConfig.getShowsBanner();
			updateBackground();
			FragmentManager fr = getSupportFragmentManager();
			BannerFragment bannerFragment = (BannerFragment)fr.findFragmentById(R.id.banner);
			if (bannerFragment == null ||
				!bannerFragment.getTag().equals(bannerType)) {
				BannerFragment newFragment = null;
				switch (bannerType) {
					case "mega_banner_announcement":
						newFragment = AnnouncementBannerFragment
								.newInstance(mConfig.bannerConfig.announcementBanner);
						break;
					case "mega_banner_category":
						newFragment = CategoryBannerFragment
								.newInstance(mConfig.bannerConfig.categoryBanner);
						break;
					case "mega_banner_movie":
						newFragment = WorkBannerFragment
								.newInstance(mConfig.bannerConfig.movieBanner);
						break;
					case "mega_banner_series":
						newFragment = WorkBannerFragment
								.newInstance(mConfig.bannerConfig.seriesBanner);
						break;
					case "mega_banner_video_info":
						newFragment = VideoInfoBannerFragment
								.newInstance(mConfig.bannerConfig.videoInfoBanner);
						break;
				}
				if (newFragment != null) {
					// Allowing state loss lets this run from the async config callback even after
					// state has been saved.
					getSupportFragmentManager().beginTransaction()
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
							.replace(R.id.banner, newFragment, bannerType)
							.commitAllowingStateLoss();
				}
			} else {
				bannerFragment.setBanner(banner);
			}
		}
	}
	/**
	 * Hides the tab frame and banner and puts the given fragment in the extra container, committed
	 * synchronously.
	 */
	private void showExtraContent(Fragment fr) {
		mBinding.tabFrame.setVisibility(View.GONE);
		mBinding.banner.setVisibility(View.GONE);
		mBinding.extraContainer.setVisibility(View.VISIBLE);
		getSupportFragmentManager().beginTransaction()
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.extra_container, fr)
				.commitNowAllowingStateLoss();
	}

	/**
	 * Does nothing if the state already matches. Expanding starts transition 0 at once and
	 * transition 1 after DELAY; collapsing does the reverse.
	 */
	public void setExpandState(boolean expand) {
		if (isTabExtended() != expand) {
			mExpandTrans.getTransitionAt(0).setStartDelay(expand ? 0 : DELAY);
			mExpandTrans.getTransitionAt(1).setStartDelay(expand ? DELAY : 0);
			// Must begin before the visibility changes below so that they are animated.
			TransitionManager.beginDelayedTransition(mBinding.content, mExpandTrans);
			mBinding.topBar.setVisibility(expand ? View.GONE : View.VISIBLE);
			mBinding.banner.setVisibility(expand ? View.GONE : View.VISIBLE);
			// The selected look on a tab is kept only while expanded, so collapsing clears it.
			if (!expand && mSelTabId != -1)
				mBinding.tabContainer.findViewById(mSelTabId).setSelected(false);
			// This also writes the flag that isTabExtended reads, so updateBackground below
			// already sees the new state.
			setTabsExpanded(expand);
			if (mTabFragment instanceof LandingFragment)
				((LandingFragment)mTabFragment).updateExpandState(expand);
			updateBackground();
		}
	}
	/**
	 * Expanded tabs get 30dp side margins, a 50dp row and centred gravity; collapsed tabs get 10dp
	 * margins, a 40dp row and bottom-centre gravity.
	 */
	private void setTabsExpanded(boolean expand) {
		for (int i = 0; i < mBinding.tabContainer.getChildCount(); ++i) {
			View child = mBinding.tabContainer.getChildAt(i);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
			lp.leftMargin = lp.rightMargin = UiUtils.dp2Px(expand ? 30 : 10);
			child.setLayoutParams(lp);
		}
		mBinding.tabContainer.getLayoutParams().height = UiUtils.dp2Px(expand ? 50 : 40);
		mBinding.tabContainer.setGravity(expand ? Gravity.CENTER
											   : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// The banner's tag is the only store of the expanded flag.
		mBinding.banner.setTag(expand);
	}

	/**
	 * A tab gaining focus becomes the selected tab; losing focus changes nothing.
	 */
	public void onTabFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			setSelectedTab(v.getId());
	}


	/**
	 * Tags under which tab fragments are kept in the fragment manager, so returning to a tab
	 * reattaches the same instance.
	 */
	private static final String MOVIES = "purchasedMovies";
	private static final String SHOWS = "purchasedShows";
	private static final String MOVIES_WATCH = "moviesWatching";
	private static final String SHOWS_WATCH = "showsWatching";
	private static final String WATCHLIST_MOVIES = "moviesWatchlist";
	/**
	 * The movies tab maps to MovieFragment in mode 0 and to purchased movies in any other mode;
	 * shows works the same way for mode 1. Continue-watching shows series in mode 1 and movies
	 * otherwise. An id not in the switch leaves fr null and nothing happens.
	 */
	private void setSelectedTab(int id) {
		FragmentManager fm = getSupportFragmentManager();
		String tag = null;
		Fragment fr = null;
		switch (id) {
			case R.id.tab_movies:
				if (mDisplayMode == 0) {
					fr = fm.findFragmentByTag(MovieFragment.class.getName());
					if (fr == null) {
						fr = new MovieFragment();
					}
				} else {
					tag = MOVIES;
					fr = fm.findFragmentByTag(tag);
					if (fr == null) {
						fr = PurchaseWorksFragment.newInstance(false);
					}
				}
				break;
			case R.id.tab_shows:
				if (mDisplayMode == 1) {
					fr = fm.findFragmentByTag(ShowsFragment.class.getName());
					if (fr == null) {
						fr = new ShowsFragment();
					}
				} else {
					tag = SHOWS;
					fr = fm.findFragmentByTag(tag);
					if (fr == null) {
						fr = PurchaseWorksFragment.newInstance(true);
					}
				}
				break;
			case R.id.tab_categories:
				fr = fm.findFragmentByTag(CategorySelectFragment.class.getName());
				if (fr == null) {
					fr = new CategorySelectFragment();
				}
				break;
			case R.id.tab_purchase_history:
				fr = fm.findFragmentByTag(HISTORY);
				if (fr == null)
					fr = ReceiptsFragment.newInstance(true);
				tag = HISTORY;
				break;
			case R.id.tab_watchlist:
				tag = WATCHLIST_MOVIES;
				fr = fm.findFragmentByTag(tag);
				if (fr == null)
					fr = WatchlistFragment.newInstance(false);
				break;
			case R.id.tab_continue_watching:
				if (mDisplayMode == 1) {
					tag = SHOWS_WATCH;
					fr = fm.findFragmentByTag(tag);
					if (fr == null) {
						fr = ContinueWatchingFragment.newInstance(true);
					}
				} else {
					tag = MOVIES_WATCH;
					fr = fm.findFragmentByTag(tag);
					if (fr == null) {
						fr = ContinueWatchingFragment.newInstance(false);
					}
				}
				break;
		}
		if (fr != null) {
			Fragment activeFragment = fm.findFragmentById(R.id.tab_content);
			// Reselecting the fragment already shown does nothing.
			if (activeFragment != fr) {
				mBinding.tabContainer.findViewById(mSelTabId).setSelected(false);
				FragmentTransaction ft = fm.beginTransaction();
				// Detaching instead of removing keeps the old fragment in the manager under its
				// tag, so the lookups above can find it again.
				ft.detach(activeFragment);
				if (fr.isDetached()) {
					ft.attach(fr);
				} else {
					// Fragments without a named tag are stored under their class name, matching
					// the lookups above.
					if (tag == null)
						tag = fr.getClass().getName();
					ft.add(R.id.tab_content, fr, tag);
				}
				// Committed now so that the next findFragmentById(R.id.tab_content) returns this
				// fragment.
				ft.commitNowAllowingStateLoss();
				mTabFragment = fr;
				// The new tab shows as selected only while expanded.
				mBinding.tabContainer.findViewById(id).setSelected(isTabExtended());
				mSelTabId = id;
			}
		}
	}

	@Override
	public void setTabHeaderVisibility(boolean isVisible) {
		// The tag holds the last applied visibility. A null tag, as on the first call, always
		// applies; a repeat request is skipped so the transition does not run again.
		Boolean curVisible = (Boolean)mBinding.tabContainer.getTag();
		if (curVisible == null || isVisible != curVisible) {
			TransitionManager.beginDelayedTransition(mBinding.tabContainer, mTabTrans);
			mBinding.tabContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			mBinding.tabContainer.setTag(isVisible);
			// Draw-on-top is set only when both the tab row and the top bar are hidden.
			mBinding.content.setDrawOnTop(!isVisible &&
										  mBinding.topBar.getVisibility() != View.VISIBLE);
		}
	}

	@Override
	public boolean isTabExtended() {
		Boolean extended = (Boolean)mBinding.banner.getTag();
		// A missing tag counts as collapsed.
		return extended != null && extended;
	}

	@Override
	public void setDisplayMode(int displayMode) {
		if (mDisplayMode != displayMode) {
			mDisplayMode = displayMode;
			switch (displayMode) {
				case 0:
					// Clears the expanded flag before the transition begins, so the layout starts
					// from the collapsed state.
					mBinding.banner.setTag(false);
					TransitionManager.beginDelayedTransition(mBinding.content, mDefaultTrans);
					mBinding.extraContainer.setVisibility(View.GONE);
					mBinding.banner.setVisibility(View.VISIBLE);
					mBinding.tabFrame.setVisibility(View.VISIBLE);
					mBinding.tabShows.setVisibility(View.GONE);
					mBinding.tabPurchaseHistory.setVisibility(View.GONE);
					mBinding.tabMovies.setVisibility(View.VISIBLE);
					mBinding.tabCategories.setVisibility(View.VISIBLE);
					mBinding.tabContinueWatching.setVisibility(View.VISIBLE);
					mBinding.tabWatchlist.setVisibility(View.VISIBLE);
					// The tab set must be visible before setSelectedTab looks up the tab view by
					// id.
					setTabsExpanded(false);
					updateBannerUI();
					setSelectedTab(R.id.tab_movies);
					break;
				case 1:
					mBinding.banner.setTag(false);
					TransitionManager.beginDelayedTransition(mBinding.content, mDefaultTrans);
					mBinding.extraContainer.setVisibility(View.GONE);
					mBinding.banner.setVisibility(View.VISIBLE);
					mBinding.tabFrame.setVisibility(View.VISIBLE);
					mBinding.tabWatchlist.setVisibility(View.GONE);
					mBinding.tabShows.setVisibility(View.VISIBLE);
					mBinding.tabPurchaseHistory.setVisibility(View.GONE);
					mBinding.tabMovies.setVisibility(View.GONE);
					mBinding.tabCategories.setVisibility(View.GONE);
					mBinding.tabContinueWatching.setVisibility(View.VISIBLE);
					setTabsExpanded(false);
					updateBannerUI();
					setSelectedTab(R.id.tab_shows);
					break;
				case 2:
					TransitionManager.beginDelayedTransition(mBinding.content, mDefaultTrans);
					mBinding.extraContainer.setVisibility(View.GONE);
					mBinding.banner.setVisibility(View.GONE);
					mBinding.tabFrame.setVisibility(View.VISIBLE);
					mBinding.tabShows.setVisibility(View.VISIBLE);
					mBinding.tabPurchaseHistory.setVisibility(View.VISIBLE);
					mBinding.tabMovies.setVisibility(View.VISIBLE);
					mBinding.tabCategories.setVisibility(View.GONE);
					mBinding.tabContinueWatching.setVisibility(View.GONE);
					mBinding.tabWatchlist.setVisibility(View.GONE);
					// Mode 2 starts expanded, with the banner hidden, so back and focus treat it
					// as expanded.
					setTabsExpanded(true);
					setBackgroundToBlack();
					setSelectedTab(R.id.tab_movies);
					break;
				case 5:
					// Help and settings also clear the expanded flag, so back from them takes the
					// collapsed branch to mode 0.
					mBinding.banner.setTag(false);
					loadLastBackground();
					showExtraContent(HelpFragment.newInstance());
					break;
				case 4:
					mBinding.banner.setTag(false);
					setBackgroundToBlack();
					showExtraContent(SettingsFragment.newInstance());
					break;
			}
		}
	}
	@Override
	public int getDisplayMode() {
		return mDisplayMode;
	}

	/**
	 * Marks the remembered tab as selected and returns it as a focus target; mSelTabId must name a
	 * child of tabContainer.
	 */
	private View findAndSelectTab() {
		View child = mBinding.tabContainer.findViewById(mSelTabId);
		child.setSelected(true);
		return child;
	}

}
