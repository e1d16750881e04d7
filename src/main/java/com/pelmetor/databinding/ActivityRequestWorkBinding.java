/*
 * Binds the request-work layout's views to typed fields and declares no variables or expressions.
 * The constructor maps the inflated tree once through mapBindings, which uses sViewsWithIds to put
 * each id-bearing view in a fixed array slot, and then marks the binding dirty. Every static
 * inflate and bind helper ends in that constructor, after bind has checked the root view's tag.
 * executeBindings only clears the dirty flags, because no view in this layout depends on data.
 */
package com.pelmetor.databinding;

import android.view.View;

import com.pelmetor.R;

public class ActivityRequestWorkBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * layout, so the six slots run from 0 to 5, which matches the count passed in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.request_desc, 3);
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.request_btn, 5);
    }
    // views
    public final android.widget.TextView desc;
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.Button requestBtn;
    public final android.widget.TextView requestDesc;
    public final com.pelmetor.movie_details.views.MovieTitleDetails title;

    /**
     * Starts with every bit set, so a binding is pending even before invalidateAll runs. Bit 0x1
     * is the only bit this class sets afterwards.
     */
    private long mDirtyFlags = -1L;

    public ActivityRequestWorkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.desc = (android.widget.TextView) bindings[4];
        this.image = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's plain tag once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.requestBtn = (android.widget.Button) bindings[5];
        this.requestDesc = (android.widget.TextView) bindings[3];
        this.title = (com.pelmetor.movie_details.views.MovieTitleDetails) bindings[2];
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings, so hasPendingBindings returns true
        // straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // The switch has no cases, so every id falls through and returns false, telling the caller
        // nothing was set.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so a
            // concurrent invalidation is either consumed here or stays set for the next pass. No
            // view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityRequestWorkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRequestWorkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRequestWorkBinding>inflate(inflater, R.layout.activity_request_work, root, attachToRoot, bindingComponent);
    }
    public static ActivityRequestWorkBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRequestWorkBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check below applies.
        return bind(inflater.inflate(R.layout.activity_request_work, null, false), bindingComponent);
    }
    public static ActivityRequestWorkBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRequestWorkBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's expected tag. A view from any other
        // layout, or a view with a null tag, throws a RuntimeException whose message shows the tag
        // it found.
        if (!"layout/activity_request_work_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRequestWorkBinding(bindingComponent, view);
    }
}
