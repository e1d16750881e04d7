/*
 * Binds the fragment_settings_pin layout to a PurchasePinEditFragment handler and forwards clicks
 * on its two buttons to the handler's onBtn1Clicked and onBtn2Clicked. The constructor maps the
 * views, creates one click listener per button tagged with a source id, and requests a full
 * rebind; executeBindings then attaches those listeners on that pass. Each click lands in
 * _internalCallbackOnClick, which reads the current handler at click time, so setHandler may run
 * before or after the listeners are attached, and while no handler is set clicks are ignored.
 * Dirty bits live in one long guarded by the binding's own lock.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.landing.settings.PurchasePinEditFragment;

public class FragmentSettingsPinBinding extends ViewDataBinding implements OnClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only title and desc are registered by id; btn1 and btn2 fill slots 1 and 2 through their
        // layout tags.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.desc, 4);
    }
    // views
    public final Button btn1;
    public final Button btn2;
    public final TextView desc;
    private final RelativeLayout mboundView0;
    public final TextView title;
    // variables
    private PurchasePinEditFragment mHandler;

    public FragmentSettingsPinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0, the two buttons at 1 and 2, title at 3 and desc at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btn1 = (Button) bindings[1];
        // Clears the button's layout tag once it has been mapped into its slot.
        this.btn1.setTag(null);
        this.btn2 = (Button) bindings[2];
        this.btn2.setTag(null);
        this.desc = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 1);
        mCallback36 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for the listener wiring and bit 0 for the handler; full
                // invalidation sets only bit 1, which is the bit executeBindings acts on.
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
            // Variable id 7 is the handler; any other id returns false. The cast throws
            // ClassCastException when the value is not a PurchasePinEditFragment.
            case 7 :
                setHandler((com.pelmetor.landing.settings.PurchasePinEditFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(PurchasePinEditFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 0, but executeBindings acts only on bit 1, so a handler change alone does
            // not reattach listeners; clicks still reach the new handler because they read
            // mHandler when fired.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7 before scheduling the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public PurchasePinEditFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy goes unused: no view takes a value from the handler.
        com.pelmetor.landing.settings.PurchasePinEditFragment handler = mHandler;

        // Listeners are attached only on a pass that sees bit 1, such as the first after
        // construction or after invalidateAll. Example: the starting mask of all ones masked with
        // 0x2 is nonzero, so both buttons get listeners; after setHandler alone the mask is 0x1,
        // 0x1 & 0x2 is 0, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btn1.setOnClickListener(mCallback35);
            this.btn2.setOnClickListener(mCallback36);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor; any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelmetor.landing.settings.PurchasePinEditFragment handler = mHandler;
                boolean handlerJavaLangObjectNotNull = false;
                handlerJavaLangObjectNotNull = (handler) != (null);
                // Without a handler the click is dropped rather than raising a
                // NullPointerException.
                if (handlerJavaLangObjectNotNull) {
                    handler.onBtn1Clicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelmetor.landing.settings.PurchasePinEditFragment handler = mHandler;
                boolean handlerJavaLangObjectNotNull = false;
                handlerJavaLangObjectNotNull = (handler) != (null);
                if (handlerJavaLangObjectNotNull) {
                    handler.onBtn2Clicked();
                }
                break;
            }
        }
    }
    // callback impls
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback36;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentSettingsPinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsPinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSettingsPinBinding)DataBindingUtil.<FragmentSettingsPinBinding>inflate(inflater, R.layout.fragment_settings_pin, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingsPinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsPinBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_settings_pin, null, false), bindingComponent);
    }
    public static FragmentSettingsPinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsPinBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, is rejected here before any slot is
        // cast.
        if (!"layout/fragment_settings_pin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsPinBinding(bindingComponent, view);
    }
    /* Binding order
     * 0: fragment_settings_pin
     */
}
