// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectAdapter {
    public abstract static class DataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    }

    private final Presenter mPresenter;
    private final List<DataObserver> mObservers = new ArrayList<>();

    public ObjectAdapter() {
        this(null);
    }

    public ObjectAdapter(Presenter presenter) {
        mPresenter = presenter;
    }

    public Presenter getPresenter() {
        return mPresenter;
    }

    public abstract int size();

    public abstract Object get(int position);

    public void registerObserver(DataObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterObserver(DataObserver observer) {
        mObservers.remove(observer);
    }

    protected void notifyChanged() {
        for (DataObserver o : new ArrayList<>(mObservers)) {
            o.onChanged();
        }
    }

    protected void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (DataObserver o : new ArrayList<>(mObservers)) {
            o.onItemRangeChanged(positionStart, itemCount);
        }
    }
}
