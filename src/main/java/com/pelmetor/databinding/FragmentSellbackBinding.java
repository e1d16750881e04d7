/*
 * Binds the sell-back layout's views to fields and wires three of them, confirm, retry and
 * how-it-works, to methods on a SellBackFragment handler. setHandler and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then builds or reuses one small listener
 * object per action, points it at the current handler and installs it; with no handler, all three
 * click listeners are cleared. The three static listener classes share one shape: setValue stores
 * the target and returns the listener only when the target is non-null.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.purchase.SellBackFragment;

public class FragmentSellbackBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slots 4 to 14 of the bindings array are found by these ids; slots 0 to 3 come from the
     * layout's tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.sellback_title, 4);
        sViewsWithIds.put(R.id.sellback_format, 5);
        sViewsWithIds.put(R.id.sellback_receipt, 6);
        sViewsWithIds.put(R.id.total_price_label, 7);
        sViewsWithIds.put(R.id.total_price, 8);
        sViewsWithIds.put(R.id.cost_per_day, 9);
        sViewsWithIds.put(R.id.days_owned, 10);
        sViewsWithIds.put(R.id.sellback_for, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.error_container, 13);
        sViewsWithIds.put(R.id.error_tv, 14);
    }
    public final Button confirmSellback;
    public final TextView costPerDay;
    public final TextView daysOwned;
    public final LinearLayout errorContainer;
    public final Button errorRetry;
    public final TextView errorTv;
    public final LinearLayout fragmentContent;
    private SellBackFragment mHandler;
    /**
     * Cached across passes so a new handler reuses the same listener objects instead of allocating
     * new ones. Each is created on first need in executeBindings.
     */
    private OnClickListenerImpl2 mHandlerOnConfirmSellbackAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlerOnHowItWorksClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnRetryClickAndroidViewViewOnClickListener;
    public final ProgressBar progress;
    public final TextView purchaseHowItWorks;
    public final TextView sellbackFor;
    public final TextView sellbackFormat;
    public final GridLayout sellbackReceipt;
    public final TextView sellbackTitle;
    public final TextView totalPrice;
    public final TextView totalPriceLabel;

    /**
     * Bit 0x1 marks a new handler and bit 0x2 a full rebind. -1L sets every bit, so work is
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentSellbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 15 covers slots 0 to 14. Only the tagged views at slots 0 to 3 have their tags
        // cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.confirmSellback = (Button) bindings[2];
        this.confirmSellback.setTag(null);
        this.costPerDay = (TextView) bindings[9];
        this.daysOwned = (TextView) bindings[10];
        this.errorContainer = (LinearLayout) bindings[13];
        this.errorRetry = (Button) bindings[1];
        this.errorRetry.setTag(null);
        this.errorTv = (TextView) bindings[14];
        this.fragmentContent = (LinearLayout) bindings[0];
        this.fragmentContent.setTag(null);
        this.progress = (ProgressBar) bindings[12];
        this.purchaseHowItWorks = (TextView) bindings[3];
        this.purchaseHowItWorks.setTag(null);
        this.sellbackFor = (TextView) bindings[11];
        this.sellbackFormat = (TextView) bindings[5];
        this.sellbackReceipt = (GridLayout) bindings[6];
        this.sellbackTitle = (TextView) bindings[4];
        this.totalPrice = (TextView) bindings[8];
        this.totalPriceLabel = (TextView) bindings[7];
        setRootTag(root);
        // Sets the rebind bit so the first pass installs the listeners, or clears them if no
        // handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 over a pending 0x1 loses nothing, since both bits lead to the same
            // branch under mask 0x3.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 7 is the handler variable; other ids leave state unchanged and return false.
            case 7 :
                setHandler((SellBackFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the flag is set, so the pass triggered by requestRebind reads
     * the new handler.
     */
    public void setHandler(SellBackFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public SellBackFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so bits set after this point start another
        // pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SellBackFragment handler = mHandler;

        android.view.View.OnClickListener handlerOnRetryClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnConfirmSellbackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnHowItWorksClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either a new handler or a full rebind, and both rebuild the listeners
        // from the handler snapshot taken above.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the three locals stay null. For example, setHandler(null)
                // leaves the flags at 0x1; 0x1 & 0x3 is nonzero, this test fails, and the second
                // block passes null to each view, removing its click listener.
                if (handler != null) {
                    // read handler::onRetryClick
                    handlerOnRetryClickAndroidViewViewOnClickListener = (((mHandlerOnRetryClickAndroidViewViewOnClickListener == null) ? (mHandlerOnRetryClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnRetryClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onConfirmSellback
                    handlerOnConfirmSellbackAndroidViewViewOnClickListener = (((mHandlerOnConfirmSellbackAndroidViewViewOnClickListener == null) ? (mHandlerOnConfirmSellbackAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnConfirmSellbackAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onHowItWorksClick
                    handlerOnHowItWorksClickAndroidViewViewOnClickListener = (((mHandlerOnHowItWorksClickAndroidViewViewOnClickListener == null) ? (mHandlerOnHowItWorksClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnHowItWorksClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Runs on the same condition as the block above, so the views always receive the listeners
        // just computed, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmSellback.setOnClickListener(handlerOnConfirmSellbackAndroidViewViewOnClickListener);
            this.errorRetry.setOnClickListener(handlerOnRetryClickAndroidViewViewOnClickListener);
            this.purchaseHowItWorks.setOnClickListener(handlerOnHowItWorksClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick dereferences this target directly. executeBindings only calls setValue with a
         * non-null handler, and setValue returns null for a null target, so such a listener is
         * never installed.
         */
        private SellBackFragment value;
        public OnClickListenerImpl setValue(SellBackFragment value) {
            this.value = value;
            // Returning null instead of this lets the caller install nothing when there is no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onHowItWorksClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as the how-it-works listener, forwarding the tapped view to onRetryClick.
         */
        private SellBackFragment value;
        public OnClickListenerImpl1 setValue(SellBackFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRetryClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern again, forwarding the tapped view to onConfirmSellback.
         */
        private SellBackFragment value;
        public OnClickListenerImpl2 setValue(SellBackFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onConfirmSellback(arg0); 
        }
    }

    public static FragmentSellbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSellbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSellbackBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelmetor.R.layout.fragment_sellback, root, attachToRoot, bindingComponent);
    }
    public static FragmentSellbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then checks the root's tag through bind.
     */
    public static FragmentSellbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelmetor.R.layout.fragment_sellback, null, false), bindingComponent);
    }
    public static FragmentSellbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root without this layout's tag string throws a RuntimeException before any view is cast.
     */
    public static FragmentSellbackBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_sellback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSellbackBinding(bindingComponent, view);
    }
}
