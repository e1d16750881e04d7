/*
 * Gives typed access to the default-filters screen's views: a root ScrollView, a content layout, a
 * progress bar, an error container with error text and a retry button, and a save button. No
 * variables or listeners are bound. The binding's only runtime state is mDirtyFlags, which
 * invalidateAll sets to 0x1 and executeBindings clears. Callers get the binding through inflate or
 * bind, then use the fields directly.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;

public class FragmentDefaultFiltersBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 6 each come from one layout id. Slot 0, the root ScrollView, is filled as the
     * tree's root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.error_container, 3);
        sViewsWithIds.put(R.id.error_tv, 4);
        sViewsWithIds.put(R.id.error_retry, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
    }
    // views
    public final android.widget.Button btnSave;
    public final android.widget.LinearLayout content;
    public final android.widget.LinearLayout errorContainer;
    public final android.widget.Button errorRetry;
    public final android.widget.TextView errorTv;
    public final android.widget.ProgressBar progress;
    public final android.widget.ScrollView scrollView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDefaultFiltersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 7 slots, indices 0 to 6. Each cast below must match that view's widget type, or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[6];
        this.content = (android.widget.LinearLayout) bindings[1];
        this.errorContainer = (android.widget.LinearLayout) bindings[3];
        this.errorRetry = (android.widget.Button) bindings[5];
        this.errorTv = (android.widget.TextView) bindings[4];
        this.progress = (android.widget.ProgressBar) bindings[2];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Only the root's tag is cleared, because the other six views are found by id.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With nothing bound, a single bit is enough to force one pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. With no variables, that reset is all this
            // pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentDefaultFiltersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDefaultFiltersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_default_filters through DataBindingUtil, attaching it to root
        // only when attachToRoot is true.
        return (FragmentDefaultFiltersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_default_filters, root, attachToRoot, bindingComponent);
    }
    public static FragmentDefaultFiltersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDefaultFiltersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then binds the result.
        return bind(inflater.inflate(R.layout.fragment_default_filters, null, false), bindingComponent);
    }
    public static FragmentDefaultFiltersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDefaultFiltersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view without this layout's tag, throwing RuntimeException before construction.
        if (!"layout/fragment_default_filters_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDefaultFiltersBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
