/*
 * Shows one banner's work inside a landing banner: its title details, its description and up to
 * two action buttons. newInstance stores the banner in the arguments under the key banner.
 * updateUI redraws from mBanner in two cases: when the fragment starts and when setBanner changes
 * the banner. It does nothing while no view binding exists. For movies and episodes, the injected
 * filter presenter loads filter data into a target that wraps the details view; other works show
 * their description instead. Button clicks pass the work and that button's action to NavigHelper.
 */
package com.pelmetor.landing.banner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.TvApp;
import com.pelmetor.common.api.models.MegaTvBanner;
import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.FragmentWorkBannerBinding;
import com.pelmetor.util.FilterTargets;
import com.pelmetor.util.NavigHelper;

import javax.inject.Inject;

public class WorkBannerFragment extends BannerFragment {
    @Inject WorksContract.FilterPresenter presenter;
    @Inject
    AppStorage appStorage;
    FragmentWorkBannerBinding mBinding;
    /**
     * Created with the view and set to null in onDestroyView, so it only refers to the current
     * binding's details view.
     */
    FilterTargets.MovieTitleTarget mTarget;
    /**
     * Set once in onCreate from the fragment tag. When true, filters are loaded even if the work
     * is not an episode.
     */
    boolean isMovie;

    public static WorkBannerFragment newInstance(MegaTvBanner banner) {

        Bundle args = new Bundle();
        args.putSerializable("banner", banner);
        WorkBannerFragment fragment = new WorkBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMovie = "mega_banner_movie".equals(getTag());
        // Fills presenter and appStorage. This must happen before onStart, where updateUI calls
        // the presenter.
        TvApp.getTvInstance().getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentWorkBannerBinding.inflate(inflater, container, false);
        mBinding.setHandler(this);
        // The target must exist before onStart, where updateUI passes it to loadFilters.
        mTarget = new FilterTargets.MovieTitleTarget(mBinding.movieBannerDetails);
        return mBinding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Also shows a banner given to setBanner before the view existed, which updateUI skipped
        // while mBinding was null.
        updateUI();
    }

    @Override
    public void onDestroyView() {
        mTarget = null;
        // Pairs with the loadFilters call that updateUI makes each time it runs with a view.
        presenter.unbind();
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void setBanner(MegaTvBanner banner) {
        super.setBanner(banner);
        updateUI();
    }

    private void updateUI() {
        // A null binding means there is no view yet, or it was already destroyed. The banner is
        // still stored by setBanner and is shown at the next onStart.
        if (mBinding != null) {
            mBinding.movieBannerDetails.setMovieData(mBanner.work);
            // Movies and episodes load filters and hide the description. Any other work calls
            // setFilters(-1, -1) on the details view and shows the description.
            if (isMovie || mBanner.work.isEpisode()) {
                presenter.loadFilters(mBanner.workSlug, mTarget);
                mBinding.movieBannerDesc.setVisibility(View.GONE);
            } else {
                mBinding.movieBannerDetails.setFilters(-1, -1);
                mBinding.movieBannerDesc.setVisibility(View.VISIBLE);
            }
            // The description text is set in both branches, even when it is hidden.
            mBinding.movieBannerDesc.setText(mBanner.work.getDescription());
            // Each button is hidden when its text is empty, so a banner with only btn1Text shows a
            // single button.
            mBinding.bannerWorkBtn1.setVisibility(StringUtils.isEmpty(mBanner.btn1Text) ? View.GONE : View.VISIBLE);
            mBinding.bannerWorkBtn1.setText(mBanner.btn1Text);
            mBinding.bannerWorkBtn2.setVisibility(StringUtils.isEmpty(mBanner.btn2Text) ? View.GONE : View.VISIBLE);
            mBinding.bannerWorkBtn2.setText(mBanner.btn2Text);
        }
    }

    public void onBtn1Clicked() {
        NavigHelper.handleAction(getActivity(), mBanner.work, mBanner.btn1Action);
    }

    public void onBtn2Clicked() {
        NavigHelper.handleAction(getActivity(), mBanner.work, mBanner.btn2Action);
    }
}
