/*
 * Assembles the TV app's object graph and hands it out, either through getters or by filling the
 * fields of activities, fragments, an adapter and other app classes. The nested Builder collects
 * four modules; only the AppModule is required. build() runs the private constructor, which calls
 * initialize() to create every provider and members injector in dependency order before any getter
 * or inject method can be used. Most providers are wrapped in DoubleCheck, so the repositories,
 * API client, storage and session each resolve to one cached instance per component and are shared
 * by every class injected from it. The two presenter providers are left unwrapped, so each request
 * for a presenter calls its module factory again.
 */
package com.pelmetor.di;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmetor.OnBoardingActivity;
import com.pelmetor.OnBoardingActivity_MembersInjector;
import com.pelmetor.auth.signin.LinkAccountFragment;
import com.pelmetor.auth.signin.LinkAccountFragment_MembersInjector;
import com.pelmetor.auth.signin.SignInEmailFragment;
import com.pelmetor.auth.signin.SignInEmailFragment_MembersInjector;
import com.pelmetor.auth.signup.CreateAccountFragment;
import com.pelmetor.auth.signup.CreateAccountFragment_MembersInjector;
import com.pelmetor.categories.CategoriesFragment;
import com.pelmetor.categories.CategoriesFragment_MembersInjector;
import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.PelmeTorApp_MembersInjector;
import com.pelmetor.common.api.ApiInterceptor;
import com.pelmetor.common.api.ApiInterceptor_MembersInjector;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.contracts.filter.SaveFilterPresenter;
import com.pelmetor.common.di.ApiModule;
import com.pelmetor.common.di.ApiModule_ProvideAPIFactory;
import com.pelmetor.common.di.ApiModule_ProvideEndpointFactory;
import com.pelmetor.common.di.ApiModule_ProvideGsonFactory;
import com.pelmetor.common.di.ApiModule_ProvideInterceptorFactory;
import com.pelmetor.common.di.ApiModule_ProvideOkHttpClientFactory;
import com.pelmetor.common.di.ApiModule_ProvideRetrofitFactory;
import com.pelmetor.common.di.AppModule;
import com.pelmetor.common.di.AppModule_ProvideAppContextFactory;
import com.pelmetor.common.di.AppModule_ProvideAppFactory;
import com.pelmetor.common.di.AppModule_ProvideAuthSessionFactory;
import com.pelmetor.common.di.AppModule_ProvideFilterStorageFactory;
import com.pelmetor.common.di.AppModule_ProvideStorageFactory;
import com.pelmetor.common.di.PresenterModule;
import com.pelmetor.common.di.PresenterModule_ProvideSaveFilterPresenterFactory;
import com.pelmetor.common.di.PresenterModule_ProvideWorksPresenterFactory;
import com.pelmetor.common.di.RepositoryModule;
import com.pelmetor.common.di.RepositoryModule_ProvideAuthRepositoryFactory;
import com.pelmetor.common.di.RepositoryModule_ProvideFilterRepoFactory;
import com.pelmetor.common.di.RepositoryModule_ProvidePurchaseRepoFactory;
import com.pelmetor.common.di.RepositoryModule_ProvideUserRepoFactory;
import com.pelmetor.common.di.RepositoryModule_ProvideVideoRepoFactory;
import com.pelmetor.common.di.RepositoryModule_ProvideWatchRepoFactory;
import com.pelmetor.common.iap.IapHelperFragment;
import com.pelmetor.common.iap.IapHelperFragment_MembersInjector;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.FilterStorage;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.session.WatchRepository;
import com.pelmetor.landing.CategorySelectFragment;
import com.pelmetor.landing.CategorySelectFragment_MembersInjector;
import com.pelmetor.landing.ContinueWatchingFragment;
import com.pelmetor.landing.ContinueWatchingFragment_MembersInjector;
import com.pelmetor.landing.LandingMainActivity;
import com.pelmetor.landing.LandingMainActivity_MembersInjector;
import com.pelmetor.landing.MenuFragment;
import com.pelmetor.landing.MenuFragment_MembersInjector;
import com.pelmetor.landing.MovieAdapter;
import com.pelmetor.landing.MovieAdapter_MembersInjector;
import com.pelmetor.landing.MovieFragment;
import com.pelmetor.landing.MovieFragment_MembersInjector;
import com.pelmetor.landing.PurchaseWorksFragment;
import com.pelmetor.landing.PurchaseWorksFragment_MembersInjector;
import com.pelmetor.landing.ShowsFragment;
import com.pelmetor.landing.ShowsFragment_MembersInjector;
import com.pelmetor.landing.WatchlistFragment;
import com.pelmetor.landing.WatchlistFragment_MembersInjector;
import com.pelmetor.landing.banner.WorkBannerFragment;
import com.pelmetor.landing.banner.WorkBannerFragment_MembersInjector;
import com.pelmetor.landing.settings.AccountFragment;
import com.pelmetor.landing.settings.AccountFragment_MembersInjector;
import com.pelmetor.landing.settings.AccountUpdateDialogFragment;
import com.pelmetor.landing.settings.AccountUpdateDialogFragment_MembersInjector;
import com.pelmetor.landing.settings.CashOutDialogFragment;
import com.pelmetor.landing.settings.CashOutDialogFragment_MembersInjector;
import com.pelmetor.landing.settings.DefaultFiltersFragment;
import com.pelmetor.landing.settings.DefaultFiltersFragment_MembersInjector;
import com.pelmetor.landing.settings.EnterPinDialogFragment;
import com.pelmetor.landing.settings.EnterPinDialogFragment_MembersInjector;
import com.pelmetor.landing.settings.ManageDevicesFragment;
import com.pelmetor.landing.settings.ManageDevicesFragment_MembersInjector;
import com.pelmetor.landing.settings.PurchasePinEditFragment;
import com.pelmetor.landing.settings.PurchasePinEditFragment_MembersInjector;
import com.pelmetor.landing.transactions.ReceiptsFragment;
import com.pelmetor.landing.transactions.ReceiptsFragment_MembersInjector;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.movie_details.WorkDetailsActivity_MembersInjector;
import com.pelmetor.movie_details.fragments.MainMovieDetailsFragment;
import com.pelmetor.movie_details.fragments.MainMovieDetailsFragment_MembersInjector;
import com.pelmetor.movie_details.fragments.MovieDetailsFiltersFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsFiltersFragment_MembersInjector;
import com.pelmetor.movie_details.fragments.MovieDetailsFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsFragment_MembersInjector;
import com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment;
import com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment_MembersInjector;
import com.pelmetor.movie_details.fragments.PurchasedMovieDetailsFragment;
import com.pelmetor.movie_details.fragments.PurchasedMovieDetailsFragment_MembersInjector;
import com.pelmetor.playback.PlaybackOverlayActivity;
import com.pelmetor.playback.PlaybackOverlayActivity_MembersInjector;
import com.pelmetor.playback.TipsFragment;
import com.pelmetor.playback.TipsFragment_MembersInjector;
import com.pelmetor.purchase.AddCreditCardFragment;
import com.pelmetor.purchase.AddCreditCardFragment_MembersInjector;
import com.pelmetor.purchase.PaymentSelectActivity;
import com.pelmetor.purchase.PaymentSelectActivity_MembersInjector;
import com.pelmetor.purchase.PurchaseFragment;
import com.pelmetor.purchase.PurchaseFragment_MembersInjector;
import com.pelmetor.purchase.SellBackFragment;
import com.pelmetor.purchase.SellBackFragment_MembersInjector;
import com.pelmetor.search.RequestWorkActivity;
import com.pelmetor.search.RequestWorkActivity_MembersInjector;
import com.pelmetor.search.SearchFragment;
import com.pelmetor.search.SearchFragment_MembersInjector;
import com.pelmetor.show_details.ShowDetailsActivity;
import com.pelmetor.show_details.ShowDetailsActivity_MembersInjector;
import com.pelmetor.show_details.ShowLandingFragment;
import com.pelmetor.show_details.ShowLandingFragment_MembersInjector;
import com.pelmetor.show_details.ShowsSeasonsFragment;
import com.pelmetor.show_details.ShowsSeasonsFragment_MembersInjector;
import com.pelmetor.util.WatchFragment;
import com.pelmetor.util.WatchFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every field is assigned once in initialize() and never reassigned, so the graph is fixed for the
 * life of the component. Each getter or inject method only reads these fields.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * Members injectors hold the providers for the fields of one target type and call get() on them
   * only when injectMembers runs, not when the injector is created.
   */
  private MembersInjector<PelmeTorApp> pelmeTorAppMembersInjector;

  private MembersInjector<ApiInterceptor> apiInterceptorMembersInjector;

  /**
   * The app-level providers are all DoubleCheck-wrapped in initialize(). The first get() runs the
   * module factory, and every later get() from any caller returns that same object.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<AuthSession> provideAuthSessionProvider;

  private Provider<PelmeTorApp> provideAppProvider;

  private Provider<ApiInterceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideEndpointProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PelmeTorAPI> provideAPIProvider;

  private Provider<FilterStorage> provideFilterStorageProvider;

  private Provider<AppStorage> provideStorageProvider;

  private Provider<UserRepository> provideUserRepoProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<WatchRepository> provideWatchRepoProvider;

  private Provider<VideoRepository> provideVideoRepoProvider;

  private Provider<PurchaseRepository> providePurchaseRepoProvider;

  private MembersInjector<IapHelperFragment> iapHelperFragmentMembersInjector;

  private MembersInjector<SignInEmailFragment> signInEmailFragmentMembersInjector;

  private MembersInjector<CreateAccountFragment> createAccountFragmentMembersInjector;

  private MembersInjector<OnBoardingActivity> onBoardingActivityMembersInjector;

  private MembersInjector<LinkAccountFragment> linkAccountFragmentMembersInjector;

  private MembersInjector<MovieFragment> movieFragmentMembersInjector;

  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private MembersInjector<WatchlistFragment> watchlistFragmentMembersInjector;

  private MembersInjector<CategorySelectFragment> categorySelectFragmentMembersInjector;

  private Provider<FilterRepository> provideFilterRepoProvider;

  /**
   * This provider is not DoubleCheck-wrapped. Each of the five injectors that take it therefore
   * calls the PresenterModule factory again when injecting, rather than sharing one cached
   * presenter across screens.
   */
  private Provider<WorksContract.FilterPresenter> provideWorksPresenterProvider;

  private MembersInjector<CategoriesFragment> categoriesFragmentMembersInjector;

  private MembersInjector<LandingMainActivity> landingMainActivityMembersInjector;

  private MembersInjector<ContinueWatchingFragment> continueWatchingFragmentMembersInjector;

  private MembersInjector<ShowsFragment> showsFragmentMembersInjector;

  private MembersInjector<ShowDetailsActivity> showDetailsActivityMembersInjector;

  private MembersInjector<ShowsSeasonsFragment> showsSeasonsFragmentMembersInjector;

  private MembersInjector<ShowLandingFragment> showLandingFragmentMembersInjector;

  private MembersInjector<PlaybackOverlayActivity> playbackOverlayActivityMembersInjector;

  private MembersInjector<MovieDetailsFragment> movieDetailsFragmentMembersInjector;

  private MembersInjector<WorkBannerFragment> workBannerFragmentMembersInjector;

  private MembersInjector<NonPurchasedMovieDetailsFragment> nonPurchasedMovieDetailsFragmentMembersInjector;

  private MembersInjector<PurchasedMovieDetailsFragment> purchasedMovieDetailsFragmentMembersInjector;

  private MembersInjector<MainMovieDetailsFragment> mainMovieDetailsFragmentMembersInjector;

  /**
   * This provider is also unwrapped, so each MovieDetailsFiltersFragment injection calls the
   * PresenterModule factory again, while the FilterRepository and FilterStorage it receives are
   * the shared cached instances.
   */
  private Provider<SaveFilterPresenter> provideSaveFilterPresenterProvider;

  private MembersInjector<MovieDetailsFiltersFragment> movieDetailsFiltersFragmentMembersInjector;

  private MembersInjector<WorkDetailsActivity> workDetailsActivityMembersInjector;

  private MembersInjector<PurchaseFragment> purchaseFragmentMembersInjector;

  private MembersInjector<SellBackFragment> sellBackFragmentMembersInjector;

  private MembersInjector<AddCreditCardFragment> addCreditCardFragmentMembersInjector;

  private MembersInjector<MovieAdapter> movieAdapterMembersInjector;

  private MembersInjector<PurchaseWorksFragment> purchaseWorksFragmentMembersInjector;

  private MembersInjector<ReceiptsFragment> receiptsFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<RequestWorkActivity> requestWorkActivityMembersInjector;

  private MembersInjector<CashOutDialogFragment> cashOutDialogFragmentMembersInjector;

  private MembersInjector<ManageDevicesFragment> manageDevicesFragmentMembersInjector;

  private MembersInjector<AccountFragment> accountFragmentMembersInjector;

  private MembersInjector<AccountUpdateDialogFragment> accountUpdateDialogFragmentMembersInjector;

  private MembersInjector<PurchasePinEditFragment> purchasePinEditFragmentMembersInjector;

  private MembersInjector<EnterPinDialogFragment> enterPinDialogFragmentMembersInjector;

  private MembersInjector<DefaultFiltersFragment> defaultFiltersFragmentMembersInjector;

  private MembersInjector<TipsFragment> tipsFragmentMembersInjector;

  private MembersInjector<PaymentSelectActivity> paymentSelectActivityMembersInjector;

  private MembersInjector<WatchFragment> watchFragmentMembersInjector;

  /**
   * The constructor is reachable only through Builder.build(), which has already checked appModule
   * and filled in defaults for the other modules before passing itself here.
   */
  private DaggerTvAppComponent(Builder builder) {
    // This holds for every path in the shown code because build() passes `this`. It is a Java
    // assert, so it is checked only when assertions are enabled at run time.
    assert builder != null;
    initialize(builder);
  }

  /**
   * A new Builder starts with all four modules null. build() then requires appModule and creates
   * default instances for the rest.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout this method. Each factory is handed the provider fields it depends on
   * at create time, so a field must be assigned before any line that passes it. Moving a line
   * above its dependencies would pass null into that factory and fail later on get(). For example,
   * provideRetrofitProvider needs the endpoint, OkHttp and Gson providers, and all three are
   * assigned above it.
   */
  private void initialize(final Builder builder) {
    // This is the root of the session chain. AuthSession is built from this context, and
    // UserRepository, AuthRepository and several screens are in turn built from AuthSession.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

    // There is a single cached AuthSession. The PelmeTorApp injector, the ApiInterceptor injector,
    // both repositories and several screens all receive this same provider, so they see the same
    // session object.
    this.provideAuthSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthSessionFactory.create(
                builder.appModule, provideAppContextProvider));

    // PelmeTorApp and ApiInterceptor take only the AuthSession provider, so these two injectors
    // can be created as soon as it exists and before any network provider.
    this.pelmeTorAppMembersInjector =
        PelmeTorApp_MembersInjector.create(provideAuthSessionProvider);

    // This injector fills an ApiInterceptor instance passed to inject(ApiInterceptor). It is
    // separate from provideInterceptorProvider below, which obtains its interceptor from ApiModule
    // using the app provider.
    this.apiInterceptorMembersInjector =
        ApiInterceptor_MembersInjector.create(provideAuthSessionProvider);

    // This provider comes from the same AppModule as the context provider but is cached
    // separately, and it is the one the network chain below uses.
    this.provideAppProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(builder.appModule));

    // The interceptor is cached so that the OkHttpClient built next always receives the same
    // interceptor instance.
    this.provideInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideInterceptorFactory.create(builder.apiModule, provideAppProvider));

    // The client depends on both the app and the interceptor providers. Its first get() therefore
    // also triggers creation of the interceptor if nothing has requested it yet.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClientFactory.create(
                builder.apiModule, provideAppProvider, provideInterceptorProvider));

    // The base URL has no dependencies besides the module, so it is created lazily on the first
    // Retrofit build and then reused.
    this.provideEndpointProvider =
        DoubleCheck.provider(ApiModule_ProvideEndpointFactory.create(builder.apiModule));

    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));

    // A first call to getPelmeTorAPI() traces through here. The API provider asks for Retrofit,
    // which asks for the endpoint, then the OkHttpClient (which in turn resolves the app and the
    // interceptor), then Gson. It builds once, and every later request returns the cached
    // Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule,
                provideEndpointProvider,
                provideOkHttpClientProvider,
                provideGsonProvider));

    // PelmeTorAPI is the shared network entry point. The user, auth, watch, video, purchase and
    // filter repositories are all built on this provider, so they share one API instance.
    this.provideAPIProvider =
        DoubleCheck.provider(ApiModule_ProvideAPIFactory.create(builder.apiModule, provideRetrofitProvider));

    // FilterStorage is cached and shared three ways: AppStorage is built on it, the save-filter
    // presenter receives it, and WorkDetailsActivity is injected with it directly.
    this.provideFilterStorageProvider =
        DoubleCheck.provider(AppModule_ProvideFilterStorageFactory.create(builder.appModule));

    // AppStorage must come after FilterStorage because its factory takes that provider.
    this.provideStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideStorageFactory.create(builder.appModule, provideFilterStorageProvider));

    // UserRepository needs the session, API, storage and Gson. All four are already assigned
    // above, and AuthRepository and PurchaseRepository, which depend on it, follow after.
    this.provideUserRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideUserRepoFactory.create(
                builder.repositoryModule,
                provideAuthSessionProvider,
                provideAPIProvider,
                provideStorageProvider,
                provideGsonProvider));

    // AuthRepository wraps the UserRepository provider. Its first get() therefore also creates the
    // UserRepository if that has not happened yet, and both remain cached.
    this.provideAuthRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideAuthRepositoryFactory.create(
                builder.repositoryModule,
                provideAuthSessionProvider,
                provideAPIProvider,
                provideUserRepoProvider));

    this.provideWatchRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideWatchRepoFactory.create(builder.repositoryModule, provideAPIProvider));

    this.provideVideoRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideVideoRepoFactory.create(builder.repositoryModule, provideAPIProvider));

    // The purchase repository has the widest set of dependencies among the repositories here: API,
    // user and video repositories, storage and Gson. For that reason it is assigned only after all
    // of them.
    this.providePurchaseRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidePurchaseRepoFactory.create(
                builder.repositoryModule,
                provideAPIProvider,
                provideUserRepoProvider,
                provideVideoRepoProvider,
                provideStorageProvider,
                provideGsonProvider));

    // The screen injectors start here. Each one takes only providers already assigned above and
    // only stores them, so no repository is actually built until an inject method runs.
    this.iapHelperFragmentMembersInjector =
        IapHelperFragment_MembersInjector.create(providePurchaseRepoProvider);

    this.signInEmailFragmentMembersInjector =
        SignInEmailFragment_MembersInjector.create(
            provideAuthRepositoryProvider, provideAuthSessionProvider);

    this.createAccountFragmentMembersInjector =
        CreateAccountFragment_MembersInjector.create(
            provideAuthRepositoryProvider, provideAuthSessionProvider);

    // OnBoardingActivity receives the auth repository and session together with the video
    // repository. All three are cached, so it sees the same objects as the sign-in and account
    // screens.
    this.onBoardingActivityMembersInjector =
        OnBoardingActivity_MembersInjector.create(
            provideAuthRepositoryProvider, provideAuthSessionProvider, provideVideoRepoProvider);

    this.linkAccountFragmentMembersInjector =
        LinkAccountFragment_MembersInjector.create(provideAuthRepositoryProvider);

    this.movieFragmentMembersInjector =
        MovieFragment_MembersInjector.create(provideVideoRepoProvider, provideStorageProvider);

    this.menuFragmentMembersInjector =
        MenuFragment_MembersInjector.create(provideStorageProvider, provideUserRepoProvider);

    this.watchlistFragmentMembersInjector =
        WatchlistFragment_MembersInjector.create(provideVideoRepoProvider, provideUserRepoProvider);

    this.categorySelectFragmentMembersInjector =
        CategorySelectFragment_MembersInjector.create(provideVideoRepoProvider);

    // The filter repository is assigned in the middle of the injectors because nothing above this
    // line uses it. It must stay above the works-presenter and default-filter lines that do.
    this.provideFilterRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideFilterRepoFactory.create(
                builder.repositoryModule, provideAPIProvider, provideStorageProvider));

    // The presenter factory receives cached storage and filter repository providers. Each
    // presenter it produces therefore shares those two objects even though the presenter itself is
    // not cached.
    this.provideWorksPresenterProvider =
        PresenterModule_ProvideWorksPresenterFactory.create(
            builder.presenterModule, provideStorageProvider, provideFilterRepoProvider);

    // When CategoriesFragment is injected, this injector calls get() on all three providers. The
    // video repository and storage come from the cache, and the presenter comes from a fresh
    // factory call.
    this.categoriesFragmentMembersInjector =
        CategoriesFragment_MembersInjector.create(
            provideVideoRepoProvider, provideStorageProvider, provideWorksPresenterProvider);

    this.landingMainActivityMembersInjector =
        LandingMainActivity_MembersInjector.create(provideVideoRepoProvider);

    this.continueWatchingFragmentMembersInjector =
        ContinueWatchingFragment_MembersInjector.create(
            provideVideoRepoProvider, provideUserRepoProvider, provideWorksPresenterProvider);

    this.showsFragmentMembersInjector =
        ShowsFragment_MembersInjector.create(provideVideoRepoProvider);

    this.showDetailsActivityMembersInjector =
        ShowDetailsActivity_MembersInjector.create(provideVideoRepoProvider, provideUserRepoProvider);

    this.showsSeasonsFragmentMembersInjector =
        ShowsSeasonsFragment_MembersInjector.create(
            provideVideoRepoProvider,
            provideUserRepoProvider,
            provideWorksPresenterProvider,
            provideStorageProvider);

    this.showLandingFragmentMembersInjector =
        ShowLandingFragment_MembersInjector.create(provideVideoRepoProvider, provideStorageProvider);

    this.playbackOverlayActivityMembersInjector =
        PlaybackOverlayActivity_MembersInjector.create(provideWatchRepoProvider);

    this.movieDetailsFragmentMembersInjector =
        MovieDetailsFragment_MembersInjector.create(provideVideoRepoProvider);

    this.workBannerFragmentMembersInjector =
        WorkBannerFragment_MembersInjector.create(
            provideWorksPresenterProvider, provideStorageProvider);

    this.nonPurchasedMovieDetailsFragmentMembersInjector =
        NonPurchasedMovieDetailsFragment_MembersInjector.create(
            provideVideoRepoProvider, provideUserRepoProvider, provideStorageProvider);

    this.purchasedMovieDetailsFragmentMembersInjector =
        PurchasedMovieDetailsFragment_MembersInjector.create(provideUserRepoProvider);

    this.mainMovieDetailsFragmentMembersInjector =
        MainMovieDetailsFragment_MembersInjector.create(
            provideUserRepoProvider,
            provideVideoRepoProvider,
            provideStorageProvider,
            provideWorksPresenterProvider);

    // This presenter combines the filter repository with FilterStorage directly rather than going
    // through AppStorage. Both providers are already assigned above this line.
    this.provideSaveFilterPresenterProvider =
        PresenterModule_ProvideSaveFilterPresenterFactory.create(
            builder.presenterModule, provideFilterRepoProvider, provideFilterStorageProvider);

    // This is the only injector that takes the save-filter presenter provider, so it must stay
    // below the line that assigns that provider.
    this.movieDetailsFiltersFragmentMembersInjector =
        MovieDetailsFiltersFragment_MembersInjector.create(provideSaveFilterPresenterProvider);

    // WorkDetailsActivity needs only FilterStorage. It receives the same cached instance that
    // AppStorage and the save-filter presenter use.
    this.workDetailsActivityMembersInjector =
        WorkDetailsActivity_MembersInjector.create(provideFilterStorageProvider);

    this.purchaseFragmentMembersInjector =
        PurchaseFragment_MembersInjector.create(
            providePurchaseRepoProvider, provideUserRepoProvider, provideStorageProvider);

    this.sellBackFragmentMembersInjector =
        SellBackFragment_MembersInjector.create(providePurchaseRepoProvider, provideUserRepoProvider);

    this.addCreditCardFragmentMembersInjector =
        AddCreditCardFragment_MembersInjector.create(
            providePurchaseRepoProvider, provideUserRepoProvider);

    this.movieAdapterMembersInjector =
        MovieAdapter_MembersInjector.create(provideStorageProvider);

    this.purchaseWorksFragmentMembersInjector =
        PurchaseWorksFragment_MembersInjector.create(
            provideVideoRepoProvider, provideUserRepoProvider);

    this.receiptsFragmentMembersInjector =
        ReceiptsFragment_MembersInjector.create(providePurchaseRepoProvider);

    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(provideVideoRepoProvider, provideUserRepoProvider);

    this.requestWorkActivityMembersInjector =
        RequestWorkActivity_MembersInjector.create(provideStorageProvider, provideUserRepoProvider);

    this.cashOutDialogFragmentMembersInjector =
        CashOutDialogFragment_MembersInjector.create(provideUserRepoProvider);

    this.manageDevicesFragmentMembersInjector =
        ManageDevicesFragment_MembersInjector.create(
            provideUserRepoProvider, provideAuthSessionProvider);

    this.accountFragmentMembersInjector =
        AccountFragment_MembersInjector.create(provideStorageProvider);

    this.accountUpdateDialogFragmentMembersInjector =
        AccountUpdateDialogFragment_MembersInjector.create(provideUserRepoProvider);

    this.purchasePinEditFragmentMembersInjector =
        PurchasePinEditFragment_MembersInjector.create(
            provideStorageProvider, provideUserRepoProvider);

    this.enterPinDialogFragmentMembersInjector =
        EnterPinDialogFragment_MembersInjector.create(provideStorageProvider);

    this.defaultFiltersFragmentMembersInjector =
        DefaultFiltersFragment_MembersInjector.create(
            provideFilterRepoProvider, provideUserRepoProvider);

    this.tipsFragmentMembersInjector =
        TipsFragment_MembersInjector.create(
            providePurchaseRepoProvider,
            provideUserRepoProvider,
            provideStorageProvider,
            provideVideoRepoProvider);

    this.paymentSelectActivityMembersInjector =
        PaymentSelectActivity_MembersInjector.create(provideStorageProvider);

    // This is the last assignment, and it takes five providers, all created earlier. After this
    // line every field used by the inject methods and getters is non-null.
    this.watchFragmentMembersInjector =
        WatchFragment_MembersInjector.create(
            provideFilterRepoProvider,
            provideWatchRepoProvider,
            provideUserRepoProvider,
            provideStorageProvider,
            provideVideoRepoProvider);
  }

  /**
   * The app instance receives the cached AuthSession at the moment this is called. Fields stay
   * unset until the caller invokes it.
   */
  @Override
  public void inject(PelmeTorApp app) {
    pelmeTorAppMembersInjector.injectMembers(app);
  }

  /**
   * This fills the given interceptor's fields with the shared AuthSession. The caller owns the
   * interceptor, and this component does not cache it.
   */
  @Override
  public void inject(ApiInterceptor apiInterceptor) {
    apiInterceptorMembersInjector.injectMembers(apiInterceptor);
  }

  /**
   * Because the provider is DoubleCheck-wrapped, repeated calls return the same client. The first
   * call may also build the app and interceptor objects.
   */
  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  /**
   * Returns the cached Retrofit, building the endpoint, client and Gson on first use if no earlier
   * call has done so.
   */
  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * Returns the cached API, which is the same instance the repositories were built on.
   */
  @Override
  public PelmeTorAPI getPelmeTorAPI() {
    return provideAPIProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  /**
   * Returns the single session object shared by the app, the interceptor and the auth screens.
   */
  @Override
  public AuthSession getAuthSession() {
    return provideAuthSessionProvider.get();
  }

  /**
   * The first call also creates the UserRepository that AuthRepository depends on, along with the
   * session and API if they are not yet cached.
   */
  @Override
  public AuthRepository getAuthRepository() {
    return provideAuthRepositoryProvider.get();
  }

  /**
   * Returns the cached watch repository, the same one PlaybackOverlayActivity and WatchFragment
   * receive.
   */
  @Override
  public WatchRepository getWatchRepo() {
    return provideWatchRepoProvider.get();
  }

  /**
   * Each inject method delegates to the injector prepared in initialize(). The repository behind
   * IapHelperFragment is built on the first injection if no earlier call created it.
   */
  @Override
  public void inject(IapHelperFragment iapHelperFragment) {
    iapHelperFragmentMembersInjector.injectMembers(iapHelperFragment);
  }

  @Override
  public void inject(SignInEmailFragment signInEmailFragment) {
    signInEmailFragmentMembersInjector.injectMembers(signInEmailFragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    createAccountFragmentMembersInjector.injectMembers(createAccountFragment);
  }

  /**
   * Injecting the onboarding activity may be the first request for the auth repository. If so, the
   * user repository, API and session are built along the way.
   */
  @Override
  public void inject(OnBoardingActivity activity) {
    onBoardingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LinkAccountFragment linkAccountFragment) {
    linkAccountFragmentMembersInjector.injectMembers(linkAccountFragment);
  }

  @Override
  public void inject(MovieFragment movieFragment) {
    movieFragmentMembersInjector.injectMembers(movieFragment);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  @Override
  public void inject(WatchlistFragment watchlistFragment) {
    watchlistFragmentMembersInjector.injectMembers(watchlistFragment);
  }

  @Override
  public void inject(CategorySelectFragment categorySelectFragment) {
    categorySelectFragmentMembersInjector.injectMembers(categorySelectFragment);
  }

  /**
   * Each call to this method gets a new works presenter from the factory. The repositories and
   * storage injected alongside it are shared with the other screens.
   */
  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    categoriesFragmentMembersInjector.injectMembers(categoriesFragment);
  }

  @Override
  public void inject(LandingMainActivity landingMainActivity) {
    landingMainActivityMembersInjector.injectMembers(landingMainActivity);
  }

  @Override
  public void inject(ContinueWatchingFragment continueWatchingFragment) {
    continueWatchingFragmentMembersInjector.injectMembers(continueWatchingFragment);
  }

  @Override
  public void inject(ShowsFragment showsFragment) {
    showsFragmentMembersInjector.injectMembers(showsFragment);
  }

  @Override
  public void inject(ShowDetailsActivity showDetailsActivity) {
    showDetailsActivityMembersInjector.injectMembers(showDetailsActivity);
  }

  @Override
  public void inject(ShowsSeasonsFragment showsSeasonsFragment) {
    showsSeasonsFragmentMembersInjector.injectMembers(showsSeasonsFragment);
  }

  @Override
  public void inject(ShowLandingFragment showLandingFragment) {
    showLandingFragmentMembersInjector.injectMembers(showLandingFragment);
  }

  /**
   * The watch repository injected here is the same cached instance that getWatchRepo() returns.
   */
  @Override
  public void inject(PlaybackOverlayActivity playbackOverlayActivity) {
    playbackOverlayActivityMembersInjector.injectMembers(playbackOverlayActivity);
  }

  @Override
  public void inject(MovieDetailsFragment movieDetailsFragment) {
    movieDetailsFragmentMembersInjector.injectMembers(movieDetailsFragment);
  }

  @Override
  public void inject(WorkBannerFragment workBannerFragment) {
    workBannerFragmentMembersInjector.injectMembers(workBannerFragment);
  }

  @Override
  public void inject(NonPurchasedMovieDetailsFragment nonPurchasedMovieDetailsFragment) {
    nonPurchasedMovieDetailsFragmentMembersInjector.injectMembers(nonPurchasedMovieDetailsFragment);
  }

  @Override
  public void inject(PurchasedMovieDetailsFragment purchasedMovieDetailsFragment) {
    purchasedMovieDetailsFragmentMembersInjector.injectMembers(purchasedMovieDetailsFragment);
  }

  @Override
  public void inject(MainMovieDetailsFragment mainMovieDetailsFragment) {
    mainMovieDetailsFragmentMembersInjector.injectMembers(mainMovieDetailsFragment);
  }

  /**
   * Each injection creates a new save-filter presenter through the unwrapped provider.
   */
  @Override
  public void inject(MovieDetailsFiltersFragment movieDetailsFiltersFragment) {
    movieDetailsFiltersFragmentMembersInjector.injectMembers(movieDetailsFiltersFragment);
  }

  @Override
  public void inject(WorkDetailsActivity workDetailsActivity) {
    workDetailsActivityMembersInjector.injectMembers(workDetailsActivity);
  }

  @Override
  public void inject(PurchaseFragment purchaseFragment) {
    purchaseFragmentMembersInjector.injectMembers(purchaseFragment);
  }

  @Override
  public void inject(SellBackFragment sellBackFragment) {
    sellBackFragmentMembersInjector.injectMembers(sellBackFragment);
  }

  @Override
  public void inject(AddCreditCardFragment addCreditCardFragment) {
    addCreditCardFragmentMembersInjector.injectMembers(addCreditCardFragment);
  }

  /**
   * The adapter receives only AppStorage, which is the same cached instance used by the screens.
   */
  @Override
  public void inject(MovieAdapter movieAdapter) {
    movieAdapterMembersInjector.injectMembers(movieAdapter);
  }

  @Override
  public void inject(PurchaseWorksFragment purchaseWorksFragment) {
    purchaseWorksFragmentMembersInjector.injectMembers(purchaseWorksFragment);
  }

  @Override
  public void inject(ReceiptsFragment receiptsFragment) {
    receiptsFragmentMembersInjector.injectMembers(receiptsFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  @Override
  public void inject(RequestWorkActivity requestWorkActivity) {
    requestWorkActivityMembersInjector.injectMembers(requestWorkActivity);
  }

  @Override
  public void inject(CashOutDialogFragment cashOutDialogFragment) {
    cashOutDialogFragmentMembersInjector.injectMembers(cashOutDialogFragment);
  }

  /**
   * This screen receives both the user repository and the shared AuthSession, the same session the
   * app and the interceptor hold.
   */
  @Override
  public void inject(ManageDevicesFragment manageDevicesFragment) {
    manageDevicesFragmentMembersInjector.injectMembers(manageDevicesFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    accountFragmentMembersInjector.injectMembers(accountFragment);
  }

  @Override
  public void inject(AccountUpdateDialogFragment accountUpdateDialogFragment) {
    accountUpdateDialogFragmentMembersInjector.injectMembers(accountUpdateDialogFragment);
  }

  @Override
  public void inject(PurchasePinEditFragment purchasePinEditFragment) {
    purchasePinEditFragmentMembersInjector.injectMembers(purchasePinEditFragment);
  }

  @Override
  public void inject(EnterPinDialogFragment enterPinDialogFragment) {
    enterPinDialogFragmentMembersInjector.injectMembers(enterPinDialogFragment);
  }

  @Override
  public void inject(DefaultFiltersFragment defaultFiltersFragment) {
    defaultFiltersFragmentMembersInjector.injectMembers(defaultFiltersFragment);
  }

  @Override
  public void inject(TipsFragment tipsFragment) {
    tipsFragmentMembersInjector.injectMembers(tipsFragment);
  }

  @Override
  public void inject(PaymentSelectActivity paymentSelectActivity) {
    paymentSelectActivityMembersInjector.injectMembers(paymentSelectActivity);
  }

  /**
   * WatchFragment takes five providers: the filter, watch, user and video repositories plus
   * storage. All of them are DoubleCheck-cached, so every injected WatchFragment shares them.
   */
  @Override
  public void inject(WatchFragment watchFragment) {
    watchFragmentMembersInjector.injectMembers(watchFragment);
  }

  /**
   * Setters may be called in any order and repeated, with the last value kept. Each call to
   * build() creates a separate component with its own cached providers, though the modules it
   * receives are the builder's current ones.
   */
  public static final class Builder {
    /**
     * This is the only module with no default. It must be set through appModule() before build()
     * is called.
     */
    private AppModule appModule;

    private ApiModule apiModule;

    private RepositoryModule repositoryModule;

    private PresenterModule presenterModule;

    private Builder() {}

    /**
     * Defaults are written back into the builder. A second build() therefore reuses the same
     * ApiModule, RepositoryModule and PresenterModule objects that the first one created.
     */
    public TvAppComponent build() {
      // If appModule() was never called, this fails with an IllegalStateException whose message is
      // the module's canonical class name followed by "must be set", and no component is created.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing apiModule is replaced with a new ApiModule(), so callers only need to set one
      // when they want a different instance.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // All four module fields are non-null at this point, which is the state initialize() reads
      // from.
      return new DaggerTvAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null argument, so a null module
     * is rejected here and never reaches build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Calling this replaces the default ApiModule. A null argument throws at this point instead of
     * falling back to the default.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Calling this replaces the default RepositoryModule, which is the source of every repository
     * provider.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Calling this replaces the default PresenterModule, which supplies both unwrapped presenter
     * factories.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
