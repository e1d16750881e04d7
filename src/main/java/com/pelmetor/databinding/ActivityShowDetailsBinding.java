/*
 * Binds the show-details layout and wires its retry button to a ShowDetailsActivity handler.
 * setHandler, or setVariable with id 7, stores the handler, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then wraps the handler in a reused OnClickListenerImpl and installs it
 * on errorRetry. Bit 0x2 stands for a full invalidation from the constructor or invalidateAll, and
 * either bit makes the listener be reapplied. Every static inflate and bind helper ends in the
 * constructor, after the root tag check.
 */
package com.pelmetor.databinding;

import android.view.View;

import com.pelmetor.R;

public class ActivityShowDetailsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // errorRetry, in slot 1, is not in this table. mapBindings locates it as a bound view, and
        // the constructor clears its tag.
        sViewsWithIds.put(R.id.shows_top_details, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.error_container, 4);
        sViewsWithIds.put(R.id.error_tv, 5);
        sViewsWithIds.put(R.id.tab_content, 6);
    }
    // views
    public final android.widget.LinearLayout errorContainer;
    public final android.widget.Button errorRetry;
    public final android.widget.TextView errorTv;
    public final android.widget.ProgressBar progress;
    public final android.widget.LinearLayout showDetailsContainer;
    public final com.pelmetor.widget.BrowseFrameLayout showsTopDetails;
    public final com.pelmetor.widget.BrowseFrameLayout tabContent;
    // variables
    private com.pelmetor.show_details.ShowDetailsActivity mHandler;
    // listeners
    private OnClickListenerImpl mHandlerOnRetryClickedAndroidViewViewOnClickListener;

    /**
     * Starts with all bits set, which covers both the handler bit 0x1 and the full-invalidate bit
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityShowDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.errorContainer = (android.widget.LinearLayout) bindings[4];
        this.errorRetry = (android.widget.Button) bindings[1];
        this.errorRetry.setTag(null);
        this.errorTv = (android.widget.TextView) bindings[5];
        this.progress = (android.widget.ProgressBar) bindings[3];
        this.showDetailsContainer = (android.widget.LinearLayout) bindings[0];
        this.showDetailsContainer.setTag(null);
        this.showsTopDetails = (com.pelmetor.widget.BrowseFrameLayout) bindings[2];
        this.tabContent = (com.pelmetor.widget.BrowseFrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still matches the 0x3 mask in executeBindings, so a full
                // invalidation reinstalls the retry listener even when the handler has not
                // changed.
                mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Id 7 is the only variable accepted and is routed to setHandler. Any other id returns
            // false, so the caller knows nothing was stored.
            case 7 :
                setHandler((com.pelmetor.show_details.ShowDetailsActivity) variable);
                return true;
        }
        return false;
    }

    public void setHandler(com.pelmetor.show_details.ShowDetailsActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7 and then requests a rebind. The button itself is
        // updated later, in executeBindings, not here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.pelmetor.show_details.ShowDetailsActivity getHandler() {
        return mHandler;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies mHandler to a local so that the whole pass works with one value even if
        // setHandler runs at the same time.
        com.pelmetor.show_details.ShowDetailsActivity handler = mHandler;
        android.view.View.OnClickListener handlerOnRetryClickedAndroidViewViewOnClickListener = null;

        // Example: after setHandler(activity), dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is built. With a null handler the local listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler::onRetryClicked
                    handlerOnRetryClickedAndroidViewViewOnClickListener = (((mHandlerOnRetryClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnRetryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnRetryClickedAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here replaces any earlier one, so clearing the handler stops retry
            // clicks from reaching the old activity.
            this.errorRetry.setOnClickListener(handlerOnRetryClickedAndroidViewViewOnClickListener);
        }
    }
    public static ActivityShowDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShowDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityShowDetailsBinding>inflate(inflater, R.layout.activity_show_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityShowDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShowDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_show_details, null, false), bindingComponent);
    }
    public static ActivityShowDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShowDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The same root tag check as in the other bindings: a wrong or null tag throws a
        // RuntimeException that includes the tag found.
        if (!"layout/activity_show_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowDetailsBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelmetor.show_details.ShowDetailsActivity value;
        public OnClickListenerImpl setValue(com.pelmetor.show_details.ShowDetailsActivity value) {
            this.value = value;
            // Returns null for a null value so that the caller installs no listener; otherwise it
            // returns this, which lets the caller set the target and get the listener in one
            // expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onRetryClicked. executeBindings installs this listener
            // only after setValue was given a non-null handler.
            this.value.onRetryClicked(arg0); 
        }
    }
}
