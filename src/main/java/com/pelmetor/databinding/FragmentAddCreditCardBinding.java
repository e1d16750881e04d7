/*
 * Binds the add-credit-card layout's views to typed fields and sends a click on the submit button
 * to the handler fragment's onSubmitClicked. The constructor maps the view tree once, caches the
 * views, creates one click callback and calls invalidateAll, so the first executeBindings attaches
 * that callback to submitBtn. setHandler only records the fragment and sets bit 0x1. The callback
 * reads mHandler when the click happens, so a new handler takes effect without reattaching the
 * listener. mDirtyFlags is shared between the setters and executeBindings and is guarded by the
 * binding's own lock.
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
import com.pelmetor.purchase.AddCreditCardFragment;

public class FragmentAddCreditCardBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to a slot in the bindings array, and each slot must match the index cast
     * in the constructor: R.id.card_number goes to 9 and is read back as bindings[9]. Slots 0 and
     * 1, the root and the submit button, are not found by id here, and their tags are cleared
     * after mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.space1, 3);
        sViewsWithIds.put(R.id.first_name_label, 4);
        sViewsWithIds.put(R.id.first_name, 5);
        sViewsWithIds.put(R.id.last_name_label, 6);
        sViewsWithIds.put(R.id.last_name, 7);
        sViewsWithIds.put(R.id.card_number_label, 8);
        sViewsWithIds.put(R.id.card_number, 9);
        sViewsWithIds.put(R.id.space2, 10);
        sViewsWithIds.put(R.id.exp_date_label, 11);
        sViewsWithIds.put(R.id.exp_container, 12);
        sViewsWithIds.put(R.id.month_spinner, 13);
        sViewsWithIds.put(R.id.exp_year, 14);
        sViewsWithIds.put(R.id.ccv, 15);
        sViewsWithIds.put(R.id.zip_code, 16);
        sViewsWithIds.put(R.id.error_tv, 17);
    }
    // views
    public final android.widget.EditText cardNumber;
    public final android.widget.TextView cardNumberLabel;
    public final android.widget.EditText ccv;
    public final android.widget.TextView errorTv;
    public final android.widget.LinearLayout expContainer;
    public final android.widget.TextView expDateLabel;
    public final android.widget.EditText expYear;
    public final android.widget.EditText firstName;
    public final android.widget.TextView firstNameLabel;
    public final android.widget.EditText lastName;
    public final android.widget.TextView lastNameLabel;
    private final android.widget.LinearLayout rootContainer;
    public final android.widget.Spinner monthSpinner;
    public final android.widget.Space space1;
    public final android.widget.Space space2;
    public final android.widget.Button submitBtn;
    public final android.widget.TextView title;
    public final android.widget.EditText zipCode;
    // variables
    private AddCreditCardFragment mHandler;
    // listeners
    private final android.view.View.OnClickListener submitClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddCreditCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 18 slots, indices 0 to 17, as used below. A view
        // whose type does not match its cast throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.cardNumber = (android.widget.EditText) bindings[9];
        this.cardNumberLabel = (android.widget.TextView) bindings[8];
        this.ccv = (android.widget.EditText) bindings[15];
        this.errorTv = (android.widget.TextView) bindings[17];
        this.expContainer = (android.widget.LinearLayout) bindings[12];
        this.expDateLabel = (android.widget.TextView) bindings[11];
        this.expYear = (android.widget.EditText) bindings[14];
        this.firstName = (android.widget.EditText) bindings[5];
        this.firstNameLabel = (android.widget.TextView) bindings[4];
        this.lastName = (android.widget.EditText) bindings[7];
        this.lastNameLabel = (android.widget.TextView) bindings[6];
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        // The root and the submit button are the only views not in the id map, and each has its
        // tag cleared once mapping is done.
        this.rootContainer.setTag(null);
        this.monthSpinner = (android.widget.Spinner) bindings[13];
        this.space1 = (android.widget.Space) bindings[3];
        this.space2 = (android.widget.Space) bindings[10];
        this.submitBtn = (android.widget.Button) bindings[1];
        this.submitBtn.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.zipCode = (android.widget.EditText) bindings[16];
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // listeners
        this.submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only bit 0x2, which controls attaching the submit
            // listener. The handler bit is not needed because the listener reads mHandler on each
            // click.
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
        // Variable id 7 is the handler. Any other id changes nothing and returns false. A value
        // that is not an AddCreditCardFragment makes the cast throw ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                setHandler((AddCreditCardFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(AddCreditCardFragment Handler) {
        // Null is accepted, and later submit clicks are then ignored. The field is written before
        // the flag, so a bind set off by that flag sees the new handler.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 7 as changed, then asks for a rebind. With only bit 0x1 set, that
        // rebind touches no widget, since executeBindings tests only 0x2.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public AddCreditCardFragment getHandler() {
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
        // Reads and clears the flags under the lock. A setter that runs while binding is in
        // progress then sets a fresh bit and schedules another pass instead of having its bit
        // erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AddCreditCardFragment handler = mHandler;
        // After invalidateAll the flags are 0x2, so the listener is attached. After setHandler
        // alone they are 0x1, and 0x1 & 0x2 == 0, so nothing is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitBtn.setOnClickListener(this.submitClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        final AddCreditCardFragment handler = mHandler;



        // sourceId is not checked because 1 is the only callback id made here. A click while no
        // handler is set does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onSubmitClicked();
        }
    }
    /**
     * Inflates R.layout.fragment_add_credit_card with the default component. When attachToRoot is
     * true, the inflated view is added to root.
     */
    public static FragmentAddCreditCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddCreditCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAddCreditCardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_add_credit_card, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddCreditCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddCreditCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, so the returned
        // root has no parent.
        return bind(inflater.inflate(R.layout.fragment_add_credit_card, null, false), bindingComponent);
    }
    public static FragmentAddCreditCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddCreditCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's marker. A view from any other layout fails at once
        // with a RuntimeException instead of failing later on bad casts.
        if (!"layout/fragment_add_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddCreditCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
