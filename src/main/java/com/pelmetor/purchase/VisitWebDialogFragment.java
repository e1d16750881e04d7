package com.pelmetor.purchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;

/**
 * Fire TV has no in-app payment choice: tells the user to set the payment method on the web. OK
 * goes back.
 */
public class VisitWebDialogFragment extends DialogFragment {

    public static VisitWebDialogFragment newInstance() {
        return new VisitWebDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        TextView title = new TextView(getContext());
        title.setText(R.string.payment_method);
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        root.addView(title);
        Button ok = new Button(getContext());
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> getActivity().onBackPressed());
        root.addView(ok);
        ok.requestFocus();
        return root;
    }
}
