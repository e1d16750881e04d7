// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

import android.util.SparseArray;

public class SparseArrayObjectAdapter extends ObjectAdapter {
    private final SparseArray<Object> mItems = new SparseArray<>();

    public SparseArrayObjectAdapter() {
    }

    public SparseArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public Object get(int position) {
        return mItems.valueAt(position);
    }

    public int indexOf(Object item) {
        return mItems.indexOfValue(item);
    }

    public Object lookup(int key) {
        return mItems.get(key);
    }

    public void set(int key, Object item) {
        mItems.put(key, item);
        notifyChanged();
    }

    public void notifyArrayItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }
}
