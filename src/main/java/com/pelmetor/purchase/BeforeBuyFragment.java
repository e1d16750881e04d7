/*
 * Asks the user, before buying one work, whether to sell back another. newInstance packs both
 * works into the arguments bundle, onCreate reads them back, and onViewCreated fills the title and
 * message from them. Handlers bound through data binding either ask PurchaseActivity to sell back
 * the old work, or pop this screen off the back stack, or open the sell-back explanation.
 */
package com.pelmetor.purchase;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentBeforeBuyBinding;

public class BeforeBuyFragment extends BaseFragment {

    public static final String NEW_WORK = "newWork";

    public static final String OLD_WORK = "oldWork";

    CategoryWorksResult mNewWork;

    CategoryWorksResult mOldWork;

    FragmentBeforeBuyBinding mBinding;

    public static BeforeBuyFragment newInstance(CategoryWorksResult newMovie, CategoryWorksResult movieToSell) {
        // Both works are stored as Serializable arguments so they survive fragment recreation;
        // onCreate reads them with the same keys.
        Bundle args = new Bundle();
        args.putSerializable(NEW_WORK, newMovie);
        args.putSerializable(OLD_WORK, movieToSell);
        BeforeBuyFragment fragment = new BeforeBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mNewWork = (CategoryWorksResult) args.getSerializable(NEW_WORK);
        mOldWork = (CategoryWorksResult) args.getSerializable(OLD_WORK);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_before_buy, container, false);
        // The question icon is tinted with a color selector so it changes with the view's state,
        // such as focus.
        Drawable icon = UiUtils.getDrawableTintListRes(R.drawable.ic_question, R.color.white_to_blue_selector);
        mBinding.purchaseHowItWorks.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.beforeBuyMovieTitle.setText(mNewWork.getName());
        mBinding.beforeBuyMessage.setText(getString(R.string.before_you_buy_message, mOldWork.getName()));
        // The sell-back button takes initial focus, so key navigation starts there.
        mBinding.beforeBuySellback.requestFocus();
    }

    @Override
    public void onDestroyView() {
        // mBinding is null between onDestroyView and the next onCreateView.
        mBinding.unbind();
        mBinding = null;
        super.onDestroyView();
    }

    @SuppressWarnings("unused") // called by data binding
    public void onHowItWorksClick(View view) {
        // The cast requires a PurchaseActivity host; any other activity throws ClassCastException.
        PurchaseActivity activity = (PurchaseActivity) getActivity();
        activity.goToHowSellBackWorks();
    }

    @SuppressWarnings("unused") // called by data binding
    public void onSellBackClicked(boolean sellback) {
        // true sells back the old work, passing false as the second argument; false just returns
        // to the previous screen.
        if (sellback) {
            PurchaseActivity activity = (PurchaseActivity) getActivity();
            activity.sellback(mOldWork, false);
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
