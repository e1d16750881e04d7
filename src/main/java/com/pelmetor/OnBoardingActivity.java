/*
 * Runs the sign-in and sign-up flow for users who aren't logged in; logged-in users are sent
 * straight to the landing screen. It fetches a mobile configuration that supplies the background
 * image and video URLs, then shows OnBoardingFragment and swaps sign-in, sign-up and link
 * fragments into the same frame through the OnBoardingListener callbacks. The background follows
 * the back stack: unblurred at the root screen, blurred on deeper screens, refreshed after each
 * back-stack change. Google sign-in is set up except on Fire TV, and its result is exchanged
 * through AuthRepository. All network subscriptions go into one CompositeSubscription that is
 * cleared on destroy.
 */
package com.pelmetor;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelmetor.auth.OnBoardingFragment;
import com.pelmetor.auth.OnBoardingListener;
import com.pelmetor.auth.signin.LinkAccountFragment;
import com.pelmetor.auth.signin.SignInEmailFragment;
import com.pelmetor.auth.signin.SignInOptionsFragment;
import com.pelmetor.auth.signup.CreateAccountFragment;
import com.pelmetor.common.Config;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.MobileConfig;
import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.DeviceUtils;
import com.pelmetor.databinding.ActivityMainBinding;
import com.pelmetor.landing.LandingMainActivity;
import com.pelmetor.util.AlertDialogFragment;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class OnBoardingActivity extends BackgroundActivity implements OnBoardingListener,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG_ERROR = "onBoardingError";
    /**
     * Delay in milliseconds between a back-stack change and the background refresh.
     */
    public static int DELAY = 200;

    @Inject AuthSession authSession;
    @Inject AuthRepository authRepository;
    @Inject VideoRepository videoRepository;

    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result.
     */
    private static final int RC_GET_AUTH_CODE = 9003;
    private Handler mHandler = new Handler();
    private Runnable mUpdate = () -> showBackgroundImage();
    private CompositeSubscription mSub = new CompositeSubscription();
    private ActivityMainBinding binding;
    private MobileConfig mobileConfig;

    private GoogleApiClient mGoogleApiClient;

    private FragmentManager.OnBackStackChangedListener mBackListener = () -> {
        // Removing the pending update first merges quick successive changes into one refresh, run
        // DELAY ms after the last change.
        mHandler.removeCallbacks(mUpdate);
        mHandler.postDelayed(mUpdate, DELAY);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before authSession is read on the next line.
        TvApp.getTvInstance().getComponent().inject(this);

        // On this path no layout, binding or back-stack listener is set up, since goToLanding
        // finishes the activity.
        if (authSession.isUserLoggedIn()) {
            goToLanding();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            // Alpha 0 leaves the background undimmed; the call also attaches the background
            // manager and sets mWidth and mHeight, which the blurred preload later uses.
            setDimLayerAlpha(0);

            // Must come after the binding is set, because it changes the progress and error views.
            updateMobileConfiguration();

            // The fragment is added only on first creation; after recreation the fragment manager
            // restores it, and adding it again would stack a second copy.
            if(savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_frame, new OnBoardingFragment(), OnBoardingFragment.class.getSimpleName())
                        .commit();
            }

            if (!DeviceUtils.isFireTV()) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .requestEmail()
                        .build();

                // enableAutoManage ties the client's connection to this activity's lifecycle and
                // reports failures to onConnectionFailed.
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage(this, this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.addOnBackStackChangedListener(mBackListener);
            // mobileConfig is still null on a fresh create, so this does nothing until
            // MobileConfigObserver.onNext stores the configuration and calls it again.
            showBackgroundImage();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult:" + requestCode + ":" + resultCode + ":" + data);

        if (requestCode == RC_GET_AUTH_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus().isSuccess());

            Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus());
            // On failure only a log line is written and the user stays on the current screen.
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                String authCode = acct.getServerAuthCode();
                Timber.d("onActivityResult:GET_AUTH_CODE:success:" + (authCode != null));
                Timber.d("onActivityResult:GET_AUTH_CODE2:success:" + (acct.getIdToken() != null));

                // The server auth code is exchanged by the repository on an IO thread, and the
                // result is delivered on the main thread.
                Subscription sub = authRepository.googleLogin(authCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                UserError userError = ErrorHandler.extractError(e);
                                AlertDialogFragment fragment = new AlertDialogFragment.Builder(OnBoardingActivity.this)
                                        .withUserError(userError)
                                        .buildFragment();

                                // Allowing state loss lets the error dialog be added even if the
                                // error arrives after the activity saved its state.
                                getSupportFragmentManager().beginTransaction()
                                        .add(fragment, TAG_ERROR)
                                        .commitNowAllowingStateLoss();
                            }

                            @Override
                            public void onNext(Object object) {
                                // Any emitted value counts as a successful login and leads to the
                                // landing screen.
                                onAuthSuccess();
                            }
                        });

                mSub.add(sub);
            } else {
                Timber.d("onActivityResult:FAILED");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before the superclass teardown keeps late network results from reaching
        // the binding views or fragments.
        mSub.clear();
        super.onDestroy();
    }

    @Override
    public void showSignUp() {
        String tag = CreateAccountFragment.class.getName();
        // The whole stack is cleared first, so sign-up sits directly above the root fragment and
        // Back returns to OnBoardingFragment.
        popBackStack();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.content_frame, new CreateAccountFragment(), tag).addToBackStack(tag).commit();

        // Runs the commit at once instead of leaving it queued on the main thread.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void authWithGoogle() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_GET_AUTH_CODE);
    }

    @Override
    public void onAuthSuccess() {
        goToLanding();
    }

    @Override
    public void showSignInOptions() {
        String tag = SignInOptionsFragment.class.getName();
        // As in showSignUp, the stack is cleared first so this screen is the only entry above the
        // root.
        popBackStack();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.content_frame, new SignInOptionsFragment(), tag).addToBackStack(tag).commit();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void showSignIn() {
        String tag = SignInEmailFragment.class.getName();
        // Unlike showSignUp and showSignInOptions, the stack isn't cleared, so this screen stacks
        // on the current one and Back returns to it.
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.content_frame, new SignInEmailFragment(), tag).addToBackStack(tag).commit();
    }

    @Override
    public void showLink() {
        String tag = LinkAccountFragment.class.getName();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.content_frame, new LinkAccountFragment(), tag).addToBackStack(tag).commit();
    }

    private void goToLanding() {
        Intent intent = new Intent(this, LandingMainActivity.class);
        startActivity(intent);
        // Finishing removes onboarding from the task, so Back from the landing screen doesn't
        // return here.
        finish();
    }

    /**
     * Pops entry 0 and everything above it, emptying the back stack; with no entries nothing
     * happens.
     */
    private void popBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backCount = fragmentManager.getBackStackEntryCount();

        if (backCount > 0) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
            fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void updateMobileConfiguration() {
        Timber.d("updateMobileConfiguration()");
        // Fetches only when there is no configuration yet or it is at least CONFIG_TIMEOUT old;
        // mobileConfig lives only in this instance, so each new activity fetches again.
        if (hasHourPassedSinceLastConfig()) {
            binding.onBoardingError.setVisibility(View.GONE);
            // The spinner shows only when there is no configuration to show behind it.
            if (mobileConfig == null) binding.onBoardingProgress.setVisibility(View.VISIBLE);
            Subscription sub = videoRepository.getLandingConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MobileConfigObserver());
            mSub.add(sub);
        }
    }

    private void showError(String errorMessage) {
        Timber.d("showError(errorMessage = %s)", errorMessage);
        binding.onBoardingError.setVisibility(View.VISIBLE);
        binding.onBoardingError.setText(errorMessage);
    }

    private boolean hasHourPassedSinceLastConfig() {
        boolean result = false;
        Timber.d("hasHourPassedSinceLastConfig()");
        if (mobileConfig == null) {
            result = true;
        } else {
            long now = System.currentTimeMillis();
            // Elapsed time in milliseconds since the configuration's updatedAt value; a gap
            // exactly equal to CONFIG_TIMEOUT already counts as expired.
            long diff = now - mobileConfig.updatedAt;
            Timber.d("Config diff : " + TimeUnit.MILLISECONDS.toMinutes(diff));

            if (diff >= Config.CONFIG_TIMEOUT) {
                result = true;
            }
        }

        return result;
    }

    private void showBackgroundImage() {
        if (mobileConfig != null) {
            // The back-stack depth picks the look: 0 means the root onboarding screen, anything
            // higher a nested sign-in screen.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            String imageUrl = mobileConfig.getOnBoardingBackUrl();

            // Preload blurred version of image
            if (count == 0) {
                // At the root the blurred copy is fetched ahead of time at the display size, so it
                // is cached when the user moves deeper.
                getBackgroundGlideBuilder(imageUrl, true)
                        .preload(mWidth, mHeight);
            }

            // With one entry on the stack this asks for the blurred image; returning to 0 entries
            // asks for the unblurred one, and the skip check ignores a repeat.
            loadBackgroundImageFromUrl(imageUrl, count > 0);
        }
    }

    private void sendVideoUrlToOnBoarding(String videoUrl) {
        Timber.d("sendVideoUrlToOnBoarding(videoUrl = %s)", videoUrl);
        // Looked up by the same simple-name tag used when onCreate added the fragment.
        OnBoardingFragment onboardingFragment =
                (OnBoardingFragment) getSupportFragmentManager().findFragmentByTag(OnBoardingFragment.class.getSimpleName());
        onboardingFragment.setVideoUrl(videoUrl);
    }

    /**
     * Receives the configuration fetch result: an error hides the spinner and shows the extracted
     * message, while a value is stored and drives the background and onboarding video.
     */
    private class MobileConfigObserver extends BaseObserver<MobileConfig> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            UserError userError = ErrorHandler.extractError(e);
            binding.onBoardingProgress.setVisibility(View.GONE);
            OnBoardingActivity.this.showError(userError.message);
        }

        @Override
        public void onNext(MobileConfig mobileConfig) {
            Timber.d("onNext()");
            binding.onBoardingProgress.setVisibility(View.GONE);
            binding.onBoardingError.setVisibility(View.GONE);
            // Stored before showBackgroundImage, which reads this field and would otherwise do
            // nothing.
            OnBoardingActivity.this.mobileConfig = mobileConfig;
            showBackgroundImage();
            // The fragment receives the video URL only after the configuration has arrived.
            sendVideoUrlToOnBoarding(mobileConfig.getOnBoardingVideoUrl());
        }
    }
}
