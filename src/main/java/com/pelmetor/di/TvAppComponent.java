/*
 * Declares the Dagger component for the TV app. It builds its object graph from the app, API,
 * repository and presenter modules, and it exposes a members-injection method for each activity,
 * fragment, dialog or adapter listed. A caller passes itself to the matching inject method, and
 * Dagger fills that object's @Inject fields from the graph. The component also inherits everything
 * declared on AppComponent.
 */
package com.pelmetor.di;

import com.pelmetor.OnBoardingActivity;
import com.pelmetor.auth.signin.LinkAccountFragment;
import com.pelmetor.auth.signin.SignInEmailFragment;
import com.pelmetor.auth.signup.CreateAccountFragment;
import com.pelmetor.categories.CategoriesFragment;
import com.pelmetor.common.di.ApiModule;
import com.pelmetor.common.di.AppComponent;
import com.pelmetor.common.di.AppModule;
import com.pelmetor.common.di.PresenterModule;
import com.pelmetor.common.di.RepositoryModule;
import com.pelmetor.landing.CategorySelectFragment;
import com.pelmetor.landing.ContinueWatchingFragment;
import com.pelmetor.landing.LandingMainActivity;
import com.pelmetor.landing.MenuFragment;
import com.pelmetor.landing.MovieAdapter;
import com.pelmetor.landing.MovieFragment;
import com.pelmetor.landing.PurchaseWorksFragment;
import com.pelmetor.landing.ShowsFragment;
import com.pelmetor.landing.WatchlistFragment;
import com.pelmetor.landing.banner.WorkBannerFragment;
import com.pelmetor.landing.settings.AccountFragment;
import com.pelmetor.landing.settings.AccountUpdateDialogFragment;
import com.pelmetor.landing.settings.CashOutDialogFragment;
import com.pelmetor.landing.settings.DefaultFiltersFragment;
import com.pelmetor.landing.settings.EnterPinDialogFragment;
import com.pelmetor.landing.settings.ManageDevicesFragment;
import com.pelmetor.landing.settings.PurchasePinEditFragment;
import com.pelmetor.landing.transactions.ReceiptsFragment;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.movie_details.fragments.MainMovieDetailsFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsFiltersFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsFragment;
import com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment;
import com.pelmetor.movie_details.fragments.PurchasedMovieDetailsFragment;
import com.pelmetor.playback.PlaybackOverlayActivity;
import com.pelmetor.playback.TipsFragment;
import com.pelmetor.purchase.AddCreditCardFragment;
import com.pelmetor.purchase.PaymentSelectActivity;
import com.pelmetor.purchase.PurchaseFragment;
import com.pelmetor.purchase.SellBackFragment;
import com.pelmetor.search.RequestWorkActivity;
import com.pelmetor.search.SearchFragment;
import com.pelmetor.show_details.ShowDetailsActivity;
import com.pelmetor.show_details.ShowLandingFragment;
import com.pelmetor.show_details.ShowsSeasonsFragment;
import com.pelmetor.util.WatchFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { AppModule.class, ApiModule.class, RepositoryModule.class, PresenterModule.class })
public interface TvAppComponent extends AppComponent {

    // Java picks the overload by the argument's static type. Dagger then injects the fields of
    // that declared type and its superclasses only, so a subclass with its own @Inject fields
    // needs its own method here.
    void inject(OnBoardingActivity target);

    void inject(LinkAccountFragment target);

    void inject(SignInEmailFragment target);

    void inject(CreateAccountFragment target);

    void inject(PurchaseFragment target);

    void inject(RequestWorkActivity target);

    void inject(CategoriesFragment target);

    void inject(PaymentSelectActivity target);

    void inject(AddCreditCardFragment target);

    void inject(SellBackFragment target);

    void inject(MovieFragment target);

    void inject(CategorySelectFragment target);

    void inject(LandingMainActivity target);

    void inject(MenuFragment target);

    void inject(SearchFragment target);

    void inject(WorkDetailsActivity target);

    void inject(MovieDetailsFragment target);

    void inject(PlaybackOverlayActivity target);

    void inject(ShowsFragment target);

    void inject(TipsFragment target);

    void inject(MovieDetailsFiltersFragment target);

    void inject(WatchFragment target);

    void inject(ShowLandingFragment target);

    void inject(ShowDetailsActivity target);

    void inject(PurchaseWorksFragment target);

    void inject(ReceiptsFragment target);

    void inject(ContinueWatchingFragment target);

    // Adapters are injected the same way as screens. CategoryMovieAdapter extends MovieAdapter but
    // has no overload of its own, so passing one resolves to this method and fills only the fields
    // of MovieAdapter and its superclasses.
    void inject(MovieAdapter target);

    void inject(ShowsSeasonsFragment target);

    void inject(WatchlistFragment target);

    void inject(ManageDevicesFragment target);

    void inject(DefaultFiltersFragment target);

    void inject(MainMovieDetailsFragment target);

    // Each movie details fragment type has its own overload. A new fragment type must be added
    // here as well, otherwise calling inject with it fails to compile unless it resolves to a
    // supertype's method.
    void inject(NonPurchasedMovieDetailsFragment target);

    void inject(PurchasedMovieDetailsFragment target);

    void inject(WorkBannerFragment target);

    void inject(PurchasePinEditFragment target);

    // Injection only assigns fields, so any code in the target that reads those fields must run
    // after the inject call.
    void inject(EnterPinDialogFragment target);

    void inject(CashOutDialogFragment target);

    void inject(AccountFragment target);

    void inject(AccountUpdateDialogFragment target);
}
