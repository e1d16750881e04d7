/*
 * Connects the payment-options layout's two buttons to a PaymentOptionsFragment handler. Click
 * callbacks 1 and 2 are created in the constructor and attached in executeBindings only on a full
 * invalidation. On each click, _internalCallbackOnClick reads the current mHandler and calls
 * useGoogleAccount for 1 or useCreditCard for 2. If no handler is set, the click is ignored. The
 * static inflate and bind methods create instances after checking the root's tag.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmetor.R;

public class FragmentPaymentOptionsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The title and "or" text views have ids but no tags to clear. They are placed in slots 3 and
     * 4 through this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options_title, 3);
        sViewsWithIds.put(R.id.options_or, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView optionsOr;
    public final android.widget.TextView optionsTitle;
    public final android.widget.Button useCc;
    public final android.widget.Button useGoogle;
    // variables
    private com.pelmetor.purchase.PaymentOptionsFragment mHandler;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentPaymentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root LinearLayout at 0, useGoogle at 1, useCc at 2, and the id-only text
        // views at 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionsOr = (android.widget.TextView) bindings[4];
        this.optionsTitle = (android.widget.TextView) bindings[3];
        this.useCc = (android.widget.Button) bindings[2];
        this.useCc.setTag(null);
        this.useGoogle = (android.widget.Button) bindings[1];
        this.useGoogle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, since executeBindings tests nothing else.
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
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 7 is the only one this binding accepts. Other ids return false.
            case 7 :
                setHandler((com.pelmetor.purchase.PaymentOptionsFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1 and schedules a rebind. No listener is reassigned for 0x1, but clicks already
     * read mHandler when they happen, so the new handler applies at once.
     */
    public void setHandler(com.pelmetor.purchase.PaymentOptionsFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public com.pelmetor.purchase.PaymentOptionsFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are used here, so field changes never dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a concurrent change schedules a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmetor.purchase.PaymentOptionsFragment handler = mHandler;

        // Only a full invalidation attaches the callbacks. A setHandler alone sets 0x1, and the
        // callbacks stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.useCc.setOnClickListener(mCallback16);
            this.useGoogle.setOnClickListener(mCallback15);
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // For example, a tap on useCc arrives with sourceId 2 and, with a handler set, calls
        // useCreditCard.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.purchase.PaymentOptionsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.useGoogleAccount();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.purchase.PaymentOptionsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // Callback 2 is attached to useCc.
                    handler.useCreditCard();
                }
                break;
            }
        }
    }

    public static FragmentPaymentOptionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPaymentOptionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building this binding for the
        // fragment_payment_options layout.
        return (FragmentPaymentOptionsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_payment_options, root, attachToRoot, bindingComponent);
    }
    public static FragmentPaymentOptionsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPaymentOptionsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.fragment_payment_options, null, false), bindingComponent);
    }
    public static FragmentPaymentOptionsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPaymentOptionsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view throws a RuntimeException
        // showing the tag found.
        if (!"layout/fragment_payment_options_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentOptionsBinding(bindingComponent, view);
    }
}
