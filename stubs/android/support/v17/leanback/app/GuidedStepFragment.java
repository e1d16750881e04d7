// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GuidedStepFragment extends Fragment {
    private static final String TAG = "leanBackGuidedStepFragment";

    public static int addAsRoot(Activity activity, GuidedStepFragment fragment, int id) {
        return activity.getFragmentManager().beginTransaction().replace(id, fragment, TAG).commit();
    }

    public static GuidedStepFragment getCurrentGuidedStepFragment(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(TAG);
        return fragment instanceof GuidedStepFragment ? (GuidedStepFragment) fragment : null;
    }

    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance("", "", "", null);
    }

    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
    }

    public void onGuidedActionClicked(GuidedAction action) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(0xEE1B1B1B);
        LinearLayout guidance = column(root);
        LinearLayout actionsColumn = column(root);

        GuidanceStylist.Guidance g = onCreateGuidance(savedInstanceState);
        text(guidance, g.getBreadcrumb(), 14);
        text(guidance, g.getTitle(), 28);
        text(guidance, g.getDescription(), 16);
        if (g.getIconDrawable() != null) {
            ImageView icon = new ImageView(inflater.getContext());
            icon.setImageDrawable(g.getIconDrawable());
            guidance.addView(icon);
        }

        List<GuidedAction> actions = new ArrayList<>();
        onCreateActions(actions, savedInstanceState);
        for (final GuidedAction action : actions) {
            Button button = new Button(inflater.getContext());
            button.setText(action.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGuidedActionClicked(action);
                }
            });
            actionsColumn.addView(button);
        }
        if (actionsColumn.getChildCount() > 0) {
            actionsColumn.getChildAt(0).requestFocus();
        }
        return root;
    }

    private static LinearLayout column(LinearLayout root) {
        LinearLayout column = new LinearLayout(root.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(48, 48, 48, 48);
        root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private static void text(LinearLayout column, String text, int sizeSp) {
        TextView view = new TextView(column.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        column.addView(view);
    }
}
