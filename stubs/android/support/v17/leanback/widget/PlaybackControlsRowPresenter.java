// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PlaybackControlsRowPresenter extends RowPresenter {
    private final Presenter mDescriptionPresenter;
    private OnActionClickedListener mOnActionClickedListener;
    private Integer mBackgroundColor;
    private Integer mProgressColor;

    public PlaybackControlsRowPresenter(Presenter descriptionPresenter) {
        mDescriptionPresenter = descriptionPresenter;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
    }

    public void setOnActionClickedListener(OnActionClickedListener listener) {
        mOnActionClickedListener = listener;
    }

    static class ControlsHolder extends RowPresenter.ViewHolder implements PlaybackControlsRow.Listener {
        final Presenter.ViewHolder mDescription;
        final ProgressBar mProgress;
        final TextView mTime;
        final LinearLayout mActions;
        ObjectAdapter mActionsAdapter;
        final ObjectAdapter.DataObserver mObserver = new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                bindActions();
            }
        };
        private final PlaybackControlsRowPresenter mPresenter;

        ControlsHolder(LinearLayout root, Presenter.ViewHolder description, PlaybackControlsRowPresenter presenter) {
            super(root);
            mPresenter = presenter;
            mDescription = description;
            mProgress = new ProgressBar(root.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            mTime = new TextView(root.getContext());
            mActions = new LinearLayout(root.getContext());
            mActions.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(description.view);
            root.addView(mProgress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(mTime);
            root.addView(mActions);
        }

        @Override
        public void onTimesChanged(PlaybackControlsRow row) {
            mProgress.setMax(row.getTotalTime());
            mProgress.setProgress(row.getCurrentTime());
            mProgress.setSecondaryProgress(row.getBufferedProgress());
            mTime.setText(format(row.getCurrentTime()) + " / " + format(row.getTotalTime()));
        }

        void bindActions() {
            int size = mActionsAdapter == null ? 0 : mActionsAdapter.size();
            for (int i = 0; i < size; i++) {
                final Action action = (Action) mActionsAdapter.get(i);
                Button button;
                if (i < mActions.getChildCount()) {
                    button = (Button) mActions.getChildAt(i);
                } else {
                    button = new Button(mActions.getContext());
                    button.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                            return mOnKeyListener != null && mOnKeyListener.onKey(v, keyCode, event);
                        }
                    });
                    mActions.addView(button);
                }
                button.setText(action.getLabel());
                button.setVisibility(action.getLabel() == null || action.getLabel().length() == 0
                        ? View.INVISIBLE : View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter.mOnActionClickedListener != null) {
                            mPresenter.mOnActionClickedListener.onActionClicked(action);
                        }
                    }
                });
                button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && mOnItemViewSelectedListener != null) {
                            mOnItemViewSelectedListener.onItemSelected(null, action, ControlsHolder.this, mRow);
                        }
                    }
                });
            }
            if (mActions.getChildCount() > size) {
                mActions.removeViews(size, mActions.getChildCount() - size);
            }
        }

        private static String format(int ms) {
            int s = Math.max(ms, 0) / 1000;
            return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format("%d:%02d", s / 60, s % 60);
        }
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (mBackgroundColor != null) {
            root.setBackgroundColor(mBackgroundColor);
        }
        ControlsHolder holder = new ControlsHolder(root, mDescriptionPresenter.onCreateViewHolder(root), this);
        if (mProgressColor != null) {
            holder.mProgress.setProgressTintList(ColorStateList.valueOf(mProgressColor));
        }
        return holder;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        ControlsHolder holder = (ControlsHolder) vh;
        PlaybackControlsRow row = (PlaybackControlsRow) item;
        mDescriptionPresenter.onBindViewHolder(holder.mDescription, row.getItem());
        holder.mActionsAdapter = row.getPrimaryActionsAdapter();
        if (holder.mActionsAdapter != null) {
            holder.mActionsAdapter.registerObserver(holder.mObserver);
        }
        holder.bindActions();
        row.setListener(holder);
        holder.onTimesChanged(row);
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
        ControlsHolder holder = (ControlsHolder) vh;
        ((PlaybackControlsRow) holder.mRow).setListener(null);
        if (holder.mActionsAdapter != null) {
            holder.mActionsAdapter.unregisterObserver(holder.mObserver);
            holder.mActionsAdapter = null;
        }
        mDescriptionPresenter.onUnbindViewHolder(holder.mDescription);
        super.onUnbindRowViewHolder(vh);
    }
}
