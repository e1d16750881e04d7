/*
 * Binds the account settings layout, making five row containers clickable and sending each click
 * to an AccountFragment handler. The constructor creates five generated OnClickListener callbacks,
 * each tagged with a source id from 1 to 5, and executeBindings attaches them to the containers on
 * the full-invalidate pass. A click arrives at _internalCallbackOnClick with its source id, and
 * that method reads mHandler at click time, so changing the handler needs no rebind. Ids 1 to 4
 * call showFieldUpdateDialog with the same number and id 5 calls onPaymentClicked. While no
 * handler is set, a click does nothing.
 */
package com.pelmetor.databinding;

import android.view.View;

import com.pelmetor.R;

public class FragmentAccountBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The text views sit in slots 6 to 10. The containers in slots 1 to 5 and the root in slot
        // 0 are found as bound views, and the constructor clears their tags.
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.password, 8);
        sViewsWithIds.put(R.id.phone, 9);
        sViewsWithIds.put(R.id.payment, 10);
    }
    // views
    public final android.widget.TextView email;
    public final android.widget.RelativeLayout emailContainer;
    private final android.widget.ScrollView rootScroll;
    public final android.widget.TextView name;
    public final android.widget.RelativeLayout nameContainer;
    public final android.widget.TextView password;
    public final android.widget.RelativeLayout passwordContainer;
    public final android.widget.TextView payment;
    public final android.widget.RelativeLayout paymentContainer;
    public final android.widget.TextView phone;
    public final android.widget.RelativeLayout phoneContainer;
    // variables
    private com.pelmetor.landing.settings.AccountFragment mHandler;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each callback calls back into this binding with its own number. executeBindings attaches
     * mCallback1 to mCallback5 to the name, email, password, phone and payment containers in that
     * order.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starts with all bits set. Bit 0x1 marks a handler change and bit 0x2 marks a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.email = (android.widget.TextView) bindings[7];
        this.emailContainer = (android.widget.RelativeLayout) bindings[2];
        this.emailContainer.setTag(null);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.name = (android.widget.TextView) bindings[6];
        this.nameContainer = (android.widget.RelativeLayout) bindings[1];
        this.nameContainer.setTag(null);
        this.password = (android.widget.TextView) bindings[8];
        this.passwordContainer = (android.widget.RelativeLayout) bindings[3];
        this.passwordContainer.setTag(null);
        this.payment = (android.widget.TextView) bindings[10];
        this.paymentContainer = (android.widget.RelativeLayout) bindings[5];
        this.paymentContainer.setTag(null);
        this.phone = (android.widget.TextView) bindings[9];
        this.phoneContainer = (android.widget.RelativeLayout) bindings[4];
        this.phoneContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit, which is the bit that executeBindings tests
                // before attaching the listeners.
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
            // Id 7 is the only variable accepted and is routed to setHandler; any other id returns
            // false.
            case 7 :
                setHandler((com.pelmetor.landing.settings.AccountFragment) variable);
                return true;
        }
        return false;
    }

    public void setHandler(com.pelmetor.landing.settings.AccountFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings tests only 0x2. A new handler therefore reaches
            // the views through the callbacks, which read mHandler at click time, and the
            // listeners are not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.pelmetor.landing.settings.AccountFragment getHandler() {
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
        com.pelmetor.landing.settings.AccountFragment handler = mHandler;
        // Example: construction leaves dirtyFlags at 0x2, so the listeners are attached. A later
        // setHandler leaves it at 0x1, and 0x1 & 0x2 is 0, so that pass does no view work.
        if ((dirtyFlags & 0x2L) != 0) {

            this.emailContainer.setOnClickListener(mCallback2);
            this.nameContainer.setOnClickListener(mCallback1);
            this.passwordContainer.setOnClickListener(mCallback3);
            this.paymentContainer.setOnClickListener(mCallback5);
            this.phoneContainer.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids are the numbers passed when the callbacks were built. An id outside 1 to 5
        // matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelmetor.landing.settings.AccountFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // The name container's callback passes 1; the email, password and phone rows
                    // pass 2, 3 and 4 in the same way.
                    handler.showFieldUpdateDialog(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelmetor.landing.settings.AccountFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showFieldUpdateDialog(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.pelmetor.landing.settings.AccountFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showFieldUpdateDialog(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.pelmetor.landing.settings.AccountFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showFieldUpdateDialog(4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.pelmetor.landing.settings.AccountFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Within this switch, the payment row is the only one not routed to
                    // showFieldUpdateDialog.
                    handler.onPaymentClicked();
                }
                break;
            }
        }
    }
    public static FragmentAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAccountBinding>inflate(inflater, R.layout.fragment_account, root, attachToRoot, bindingComponent);
    }
    public static FragmentAccountBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAccountBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.fragment_account, null, false), bindingComponent);
    }
    public static FragmentAccountBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAccountBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root of the fragment_account layout; any other tag, including null,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/fragment_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountBinding(bindingComponent, view);
    }
}
