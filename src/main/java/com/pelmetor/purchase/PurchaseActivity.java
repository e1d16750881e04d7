/*
 * Hosts the purchase and sellback flows for one work passed in the intent, showing one fragment at
 * a time in R.id.content. The intent factories pick the mode. onCreate pushes PurchaseFragment or
 * SellBackFragment first. Later screens come from fragments calling the public methods, each going
 * through pushFragment, which detaches the current fragment and records a back stack entry.
 * Entries named TAG_ATTEMPT mark where a sellback attempt began, so both back and a sellback
 * success inside a purchase can unwind to the screen before it.
 */
package com.pelmetor.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Slide;

import com.pelmetor.BaseActivity;
import com.pelmetor.R;
import com.pelmetor.common.api.models.CategoryWorksResult;

public class PurchaseActivity extends BaseActivity {

    public static final String TAG_FIRST = "firstFragment";
    public static final String TAG_CC = "addCreditCard";
    public static final String TAG_VISIT_WEB = "visitWeb";
    public static final String TAG_URL = "viewUrl";
    public static final String TAG_ATTEMPT;
    public static final String TAG_SELLBACK;
    public static final String KEY_SELLBACK = "isSellback";
    public static final String KEY_WORK = "work";

    static {
        TAG_ATTEMPT = "attempt";
        TAG_SELLBACK = "attemptSellback";
    }

    CategoryWorksResult mWork;
    //true when this activity was started to sell back rather than to purchase
    boolean mIsSellback;

    /**
     * This result code goes back to the caller when a sellback done during a purchase succeeds,
     * instead of RESULT_OK.
     */
    public static final int PURCHASE_PARTIAL_SELLBACK = 4;

    public static Intent purchaseIntent(Context context, CategoryWorksResult work) {
        Intent i = new Intent(context, PurchaseActivity.class);
        i.putExtra(KEY_WORK, work);
        return i;
    }

    public static Intent sellbackIntent(Context context, CategoryWorksResult work) {
        Intent i = new Intent(context, PurchaseActivity.class);
        i.putExtra(KEY_WORK, work);
        // Without this extra, onCreate reads false and runs the purchase flow.
        i.putExtra(KEY_SELLBACK, true);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWork = (CategoryWorksResult)getIntent().getSerializableExtra(KEY_WORK);
        mIsSellback = getIntent().getBooleanExtra(KEY_SELLBACK, false);
        // With no work the activity finishes before any layout or fragment is set up.
        if(mWork == null) {
            finish();
        } else {
            setContentView(R.layout.activity_transparent);
            if(savedInstanceState == null) {
                //show the first fragment
                loadInitialFragment();
            }
        }
    }

    private void loadInitialFragment() {
        Fragment initial;
        if(mIsSellback) {
            initial = SellBackFragment.newInstance(mWork);
        } else {
            initial = PurchaseFragment.newInstance(mWork);
        }
        // Since nothing is in the container yet, pushFragment adds this fragment without a back
        // stack entry, so back from it falls to the default handling.
        pushFragment(initial, TAG_FIRST);
    }

    public void showFireTvPaymentOptions() {
        pushFragment(VisitWebDialogFragment.newInstance(), TAG_VISIT_WEB);
    }

    public void showAddCreditCard() {
        pushFragment(new AddCreditCardFragment(), TAG_CC);
    }

    public void onPurchaseSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void onSellBackSuccess() {
        // In sellback mode success ends the activity. In purchase mode only the attempt screens
        // are unwound and the activity stays open.
        if(mIsSellback) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(PURCHASE_PARTIAL_SELLBACK);
            //go back to the purchase screen
            getSupportFragmentManager().popBackStackImmediate(TAG_ATTEMPT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void goToHowSellBackWorks() {
        goToUrl("https://cdn.example/mobile/mobile-web-pages/how_sellback_works_no_video.html");
    }

    /**
     * When attempt is true, BeforeBuyFragment gets both the work being bought and the work to
     * sell, and its entry is named TAG_ATTEMPT so it can be popped back past later.
     */
    public void sellback(CategoryWorksResult work, boolean attempt) {
        Fragment fragment;
        if(attempt) {
            fragment = BeforeBuyFragment.newInstance(mWork, work);
        } else {
            fragment = SellBackFragment.newInstance(work);
        }
        pushFragment(fragment, attempt ? TAG_ATTEMPT : TAG_SELLBACK);
    }

    private void goToUrl(String url) {
        pushFragment(WebViewFragment.newInstance(url), TAG_URL);

    }

    /**
     * The tag argument names only the back stack entry. The fragment itself is tagged with its
     * class's simple name.
     */
    protected void pushFragment(Fragment newFragment, String tag) {
        Slide slide = new Slide();
        newFragment.setEnterTransition(slide);
        newFragment.setExitTransition(slide);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentById(R.id.content);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Detaching keeps the old fragment in the manager, so popping the entry reattaches it.
        if(oldFragment != null)
            ft.detach(oldFragment);
        ft.add(R.id.content, newFragment, newFragment.getClass().getSimpleName());
        if(oldFragment != null) {
            ft.addToBackStack(tag);
        }
        // commit is asynchronous, so the new fragment is not yet findable when this method
        // returns.
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // An inclusive pop removes the latest TAG_ATTEMPT entry and everything above it. For
        // example, stack [attempt, url] returns to the screen shown before the attempt. With no
        // such entry it returns false and normal back handling runs.
        boolean popped = manager.popBackStackImmediate(TAG_ATTEMPT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if(!popped) {
            super.onBackPressed();
        }
    }
}
