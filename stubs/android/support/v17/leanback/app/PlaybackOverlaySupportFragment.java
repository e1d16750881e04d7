// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.app;

import android.os.Bundle;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PlaybackOverlaySupportFragment extends Fragment {
    private PlaybackControlSupportGlue mGlue;
    private ObjectAdapter mAdapter;
    private LinearLayout mRowsView;
    private final List<Presenter.ViewHolder> mHolders = new ArrayList<>();
    private final ObjectAdapter.DataObserver mObserver = new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
            buildRows();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount && i < mHolders.size(); i++) {
                Presenter presenter = mAdapter.getPresenter();
                presenter.onUnbindViewHolder(mHolders.get(i));
                presenter.onBindViewHolder(mHolders.get(i), mAdapter.get(i));
            }
        }
    };

    void setGlue(PlaybackControlSupportGlue glue) {
        mGlue = glue;
    }

    public ObjectAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ObjectAdapter adapter) {
        unbindRows();
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerObserver(mObserver);
        }
        buildRows();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mRowsView = new LinearLayout(inflater.getContext());
        mRowsView.setOrientation(LinearLayout.VERTICAL);
        root.addView(mRowsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        buildRows();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAdapter == null && mGlue != null) {
            mGlue.attachRows();
        }
    }

    @Override
    public void onDestroyView() {
        unbindRows();
        mRowsView = null;
        super.onDestroyView();
    }

    private void unbindRows() {
        for (Presenter.ViewHolder holder : mHolders) {
            mAdapter.getPresenter().onUnbindViewHolder(holder);
        }
        mHolders.clear();
        if (mRowsView != null) {
            mRowsView.removeAllViews();
        }
    }

    private void buildRows() {
        unbindRows();
        if (mRowsView == null || mAdapter == null) {
            return;
        }
        Presenter presenter = mAdapter.getPresenter();
        for (int i = 0; i < mAdapter.size(); i++) {
            Presenter.ViewHolder holder = presenter.onCreateViewHolder(mRowsView);
            mRowsView.addView(holder.view);
            presenter.onBindViewHolder(holder, mAdapter.get(i));
            mHolders.add(holder);
        }
    }
}
