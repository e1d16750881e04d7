/*
 * Top menu of the landing screen. It shows the user's email and balance, and turns menu clicks
 * into display-mode changes on the host activity, which must implement LandingScreen. On each
 * resume it first draws the values already held in AppStorage. It then refreshes balance and user
 * together in the background, and when both finish mListener redraws from AppStorage. The single
 * subscription mSub is replaced on each refresh and released in onDestroyView together with the
 * binding.
 */
package com.pelmetor.landing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.FragmentTopMenuBinding;
import com.pelmetor.search.SearchActivity;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MenuFragment extends BaseFragment {
    FragmentTopMenuBinding mBinding;
    LandingScreen mLandingScreen;
    Subscription mSub;
    @Inject
    AppStorage appStorage;
    @Inject
    UserRepository userRepository;

    /**
     * Ignores the emitted value, which is always null from the zip, and rereads AppStorage, so the
     * text always reflects what storage holds.
     */
    BaseObserver<Object> mListener = new BaseObserver<Object>() {
        @Override
        public void onNext(Object u) {
            updateUser();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TvApp.getTvInstance().getComponent().inject(this);

        // Throws ClassCastException if the host activity does not implement LandingScreen.
        mLandingScreen = (LandingScreen) getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        mBinding = FragmentTopMenuBinding.inflate(inflater, container, false);
        // Gives the layout access to the click methods below, which take the clicked View.
        mBinding.setHandler(this);

        // The movies item gets the initial D-pad focus.
        mBinding.menuMovies.requestFocus();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {

        // Cancels a refresh still in flight so that it does not report after the view is gone.
        if (mSub != null) {

            mSub.unsubscribe();
            mSub = null;
        }

        // Once mBinding is null, updateUser does nothing until the next onCreateView.
        mBinding.unbind();
        mBinding = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {

        super.onResume();


        // Shows the stored values at once, before the network refresh completes.
        updateUser();

        doUpdate();
    }

    public void onSearchClick(View v) {

        Intent i = new Intent(getContext(), SearchActivity.class);
        startActivity(i);
    }

    public void onMoviesClick(View v) {

        mLandingScreen.setDisplayMode(LandingScreen.TYPE_MOVIES);
    }

    public void onShowsClick(View v) {

        mLandingScreen.setDisplayMode(LandingScreen.TYPE_SHOWS);
    }

    public void onPurchasesClick(View v) {

        mLandingScreen.setDisplayMode(LandingScreen.TYPE_PURCHASES);
    }

    public void onNotificationsClick(View v) {

    }

    public void onSettingsClick(View v) {

        mLandingScreen.setDisplayMode(LandingScreen.TYPE_SETTINGS);
    }

    public void onHelpClick(View v) {

        mLandingScreen.setDisplayMode(LandingScreen.TYPE_HELP);
    }

    private void updateUser() {

        if (mBinding != null) {

            String email;

            // A missing user shows a dash instead of an email.
            if (appStorage.getUser() == null) {

                email = "-";
            }

            else {

                email = appStorage.getUser().getEmail();
            }

            // The stored balance is divided by 100 before formatting; for example, 1250 becomes
            // 12.5.
            String balance = StringUtils.formatPrice(appStorage.getBalance() / 100.0f);


            mBinding.userInfoTv.setText(getString(R.string.user_info, email, balance));
        }
    }

    private void doUpdate() {

        // Drops the previous refresh so that only the latest one reaches mListener and repeated
        // resumes do not stack requests.
        if (mSub != null) {

            mSub.unsubscribe();
        }

        // zip emits only after both requests have emitted. If either request fails, the stream
        // errors and onNext is never called, so the stored values stay on screen.
        mSub = Observable.zip(userRepository.updateBalance(), userRepository.updateUser(), new Func2<Float, User, Object>() {
            @Override
            public Object call(Float aFloat, User user) {
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListener);
    }
}
