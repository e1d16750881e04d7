/*
 * Binds the before-buy layout and wires three clicks to a BeforeBuyFragment handler. The sell-back
 * and cancel buttons both call onSellBackClicked, with true and false, and the how-it-works text
 * calls onHowItWorksClick. The two buttons use callbacks made once in the constructor that look up
 * mHandler when clicked, so they are attached only when bit 0x2 is set. The how-it-works listener
 * holds the handler itself, so every handler change, marked by bit 0x1, has to rebind it.
 * setHandler and executeBindings share mDirtyFlags under the binding's lock.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;
import com.pelmetor.purchase.BeforeBuyFragment;

public class FragmentBeforeBuyBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the movie title and the message are found by id, in slots 4 and 5. Slots 0 to 3 are the
     * root and the three clickable views, and their tags are cleared in the constructor after
     * mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.before_buy_movie_title, 4);
        sViewsWithIds.put(R.id.before_buy_message, 5);
    }
    // views
    public final android.widget.Button beforeBuyCancel;
    public final android.widget.TextView beforeBuyMessage;
    public final android.widget.TextView beforeBuyMovieTitle;
    public final android.widget.Button beforeBuySellback;
    public final android.widget.LinearLayout fragmentContent;
    public final android.widget.TextView purchaseHowItWorks;
    // variables
    private BeforeBuyFragment mHandler;
    // listeners
    private OnClickListenerImpl howItWorksClickListener;
    private final android.view.View.OnClickListener sellBackClickListener;
    private final android.view.View.OnClickListener cancelClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBeforeBuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 6 slots, indices 0 to 5, which the casts below must match.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.beforeBuyCancel = (android.widget.Button) bindings[2];
        this.beforeBuyCancel.setTag(null);
        this.beforeBuyMessage = (android.widget.TextView) bindings[5];
        this.beforeBuyMovieTitle = (android.widget.TextView) bindings[4];
        this.beforeBuySellback = (android.widget.Button) bindings[1];
        this.beforeBuySellback.setTag(null);
        this.fragmentContent = (android.widget.LinearLayout) bindings[0];
        this.fragmentContent.setTag(null);
        this.purchaseHowItWorks = (android.widget.TextView) bindings[3];
        this.purchaseHowItWorks.setTag(null);
        setRootTag(root);
        // listeners
        this.sellBackClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone still rebinds all three clickable views, because the how-it-works step
            // tests the mask 0x3.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 7 is the handler, and any other id returns false. A value of the wrong type makes
            // the cast throw ClassCastException.
            case 7 :
                setHandler((BeforeBuyFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(BeforeBuyFragment Handler) {
        // If the flags were 0 after an earlier bind, they become 0x1. The next executeBindings
        // sees that through the 0x3 mask and repoints the how-it-works listener, but leaves the
        // two buttons alone.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public BeforeBuyFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags as one step under the lock, so a bit set during binding
        // schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerOnHowItWorksClickAndroidViewViewOnClickListener = null;
        com.pelmetor.purchase.BeforeBuyFragment handler = mHandler;

        // With handler h and flags 0x1, the test 0x1 & 0x3 != 0 passes, the impl is created if
        // needed, and setValue(h) returns it. With a null handler the local stays null.
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {
            if (this.howItWorksClickListener == null) {
                this.howItWorksClickListener = new OnClickListenerImpl();
            }
            handlerOnHowItWorksClickAndroidViewViewOnClickListener = this.howItWorksClickListener.setValue(handler);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidation, because these callbacks look up the handler on
            // each click and need no rebind when it changes.
            this.beforeBuyCancel.setOnClickListener(this.cancelClickListener);
            this.beforeBuySellback.setOnClickListener(this.sellBackClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null local removes any earlier how-it-works listener, so a cleared handler leaves
            // the text without a click action.
            this.purchaseHowItWorks.setOnClickListener(handlerOnHowItWorksClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source 1 is the sell-back button, and its click calls onSellBackClicked(true). The
            // click is dropped while no handler is set.
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.purchase.BeforeBuyFragment handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // handler
                    handler.onSellBackClicked(true);
                }
                break;
            }
            // Source 2 is the cancel button, which reports false through the same handler method.
            // It is also dropped when the handler is null.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.purchase.BeforeBuyFragment handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // handler
                    handler.onSellBackClicked(false);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BeforeBuyFragment value;
        /**
         * Returns null instead of this when value is null, so the caller gets a listener only when
         * there is a handler to call. executeBindings attaches the impl only right after setting a
         * non-null value, and onClick calls value without a null test.
         */
        public OnClickListenerImpl setValue(BeforeBuyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler.
            this.value.onHowItWorksClick(arg0); 
        }
    }
    public static FragmentBeforeBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBeforeBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_before_buy through DataBindingUtil with the given component.
        // The cast holds because that layout maps to this class.
        return (FragmentBeforeBuyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_before_buy, root, attachToRoot, bindingComponent);
    }
    public static FragmentBeforeBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBeforeBuyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds, so the returned root has no
        // parent.
        return bind(inflater.inflate(R.layout.fragment_before_buy, null, false), bindingComponent);
    }
    public static FragmentBeforeBuyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBeforeBuyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's marker, throwing RuntimeException before
        // any cast.
        if (!"layout/fragment_before_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBeforeBuyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
