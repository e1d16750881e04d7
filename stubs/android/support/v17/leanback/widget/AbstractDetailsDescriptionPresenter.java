// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractDetailsDescriptionPresenter extends Presenter {
    public static class ViewHolder extends Presenter.ViewHolder {
        private final TextView mTitle;
        private final TextView mSubtitle;

        ViewHolder(LinearLayout view) {
            super(view);
            mTitle = new TextView(view.getContext());
            mTitle.setTextSize(22);
            mSubtitle = new TextView(view.getContext());
            mSubtitle.setTextSize(14);
            view.addView(mTitle);
            view.addView(mSubtitle);
        }

        public TextView getTitle() {
            return mTitle;
        }

        public TextView getSubtitle() {
            return mSubtitle;
        }
    }

    public AbstractDetailsDescriptionPresenter() {
    }

    protected abstract void onBindDescription(ViewHolder vh, Object item);

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return new ViewHolder(layout);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        onBindDescription((ViewHolder) viewHolder, item);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
