package com.pelmetor.purchase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.AppTest;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.api.models.Purchase;

import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Steps shared by the buying tests: the seeded user starts with $50.00 of credit and owns nothing. */
abstract class PurchaseSteps extends AppTest {
    PelmeTorAPI api() {
        return component().getPelmeTorAPI();
    }

    /** Buys at the stand-in with the signed-in user's credit, as set-up. */
    void bought(int work, int quality) {
        Purchase purchase = new Purchase();
        purchase.setWork(work);
        purchase.setQuality(quality);
        api().buyWork(purchase).toBlocking().first();
    }

    void purchasePin(String pin) {
        JsonObject body = new JsonObject();
        body.addProperty("purchase_pin", pin);
        api().patchUser("1", body).toBlocking().first();
    }

    int balance() {
        return (int) api().getAccountBalance().toBlocking().first().balance;
    }

    List<OwnedTransactionResult> owned(String slug) {
        return api().getOwnedWorkTransaction("true", slug, null, null).toBlocking().first().getResults();
    }

    /** From the launcher: the landing grid, then the poster of the work, then its details. */
    void openDetails(String slug) throws Exception {
        tv.launch();
        View poster = poster(tv.top().getWindow().getDecorView(), slug);
        assertNotNull("no poster " + slug + "\n" + tv.screen(), poster);
        poster.performClick();
        waitFor("@id/details_share");
    }

    private static View poster(View view, String slug) {
        if (!view.isShown()) return null;
        if (view.getTag() instanceof CategoryWorksResult && slug.equals(((CategoryWorksResult) view.getTag()).getSlug())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = poster(((ViewGroup) view).getChildAt(i), slug);
                if (found != null) return found;
            }
        }
        return null;
    }

    View waitFor(String what) throws Exception {
        for (int i = 0; i < 50 && tv.find(what) == null; i++) tv.settle(200);
        View view = tv.find(what);
        assertNotNull("no " + what + " on\n" + tv.screen(), view);
        return view;
    }

    void click(String what) throws Exception {
        waitFor(what);
        tv.perform("click:" + what);
    }

    String text(String id) throws Exception {
        return ((TextView) waitFor(id)).getText().toString();
    }
}
