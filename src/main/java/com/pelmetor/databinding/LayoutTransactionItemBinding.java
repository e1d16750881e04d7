/*
 * Binds a transaction row layout to two variables, a text color and a selected state, and applies
 * both to each of its eight SelectableTextViews inside a root LinearLayout. The setters record
 * which variable changed in mDirtyFlags under the object's lock and then request a rebind.
 * executeBindings later takes a snapshot of those flags, clears them, and updates only the views
 * the changed variables affect. The static inflate and bind helpers create the binding, and bind
 * rejects any root view whose tag does not name this layout.
 */
package com.pelmetor.databinding;

import android.view.View;

public class LayoutTransactionItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts and no extra id-only views, so mapBindings finds views only
     * through their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.pelmetor.widget.SelectableTextView accountBalance;
    public final com.pelmetor.widget.SelectableTextView balanceAfter;
    public final com.pelmetor.widget.SelectableTextView cardCharge;
    public final com.pelmetor.widget.SelectableTextView creditApplied;
    public final com.pelmetor.widget.SelectableTextView creditReceived;
    public final com.pelmetor.widget.SelectableTextView date;
    private final android.widget.LinearLayout mRootLayout;
    public final com.pelmetor.widget.SelectableTextView watchPrice;
    public final com.pelmetor.widget.SelectableTextView workName;
    // variables
    private java.lang.Integer mColor;
    /**
     * Both variables are boxed and may be null. When they are, executeBindings uses 0 for the
     * color and false for the selected state.
     */
    private java.lang.Boolean mSelected;
    // dirty flags: 0x1L color, 0x2L selected, 0x4L all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTransactionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the nine tagged views into an array indexed by tag position. The casts below
        // rely on index 0 being the root LinearLayout and indices 1 to 8 being the text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.accountBalance = (com.pelmetor.widget.SelectableTextView) bindings[3];
        // Each view's tag is cleared after mapping, so the views no longer carry binding tags once
        // the binding exists.
        this.accountBalance.setTag(null);
        this.balanceAfter = (com.pelmetor.widget.SelectableTextView) bindings[8];
        this.balanceAfter.setTag(null);
        this.cardCharge = (com.pelmetor.widget.SelectableTextView) bindings[5];
        this.cardCharge.setTag(null);
        this.creditApplied = (com.pelmetor.widget.SelectableTextView) bindings[4];
        this.creditApplied.setTag(null);
        this.creditReceived = (com.pelmetor.widget.SelectableTextView) bindings[7];
        this.creditReceived.setTag(null);
        this.date = (com.pelmetor.widget.SelectableTextView) bindings[1];
        this.date.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.watchPrice = (com.pelmetor.widget.SelectableTextView) bindings[6];
        this.watchPrice.setTag(null);
        this.workName = (com.pelmetor.widget.SelectableTextView) bindings[2];
        this.workName.setTag(null);
        // Stores this binding on the root so it can be found from the view again. invalidateAll
        // then marks everything dirty, so the first executeBindings applies both variables even if
        // neither is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the all bit. It appears in both masks used by executeBindings (0x5 and 0x6),
            // so a full invalidate refreshes color and selection together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter or invalidateAll call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // These ids match the ones the setters pass to notifyPropertyChanged. Any other id
            // returns false, which tells the caller the variable does not belong to this layout. A
            // value of the wrong type fails the cast with ClassCastException.
            if (4 == variableId) {
                setColor((java.lang.Integer) variable);
            }
            else if (13 == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set under the lock, so when executeBindings
     * later sees bit 0x1 under the same lock, it reads the new value.
     */
    public void setColor(java.lang.Integer Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public java.lang.Integer getColor() {
        return mColor;
    }
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public java.lang.Boolean getSelected() {
        return mSelected;
    }

    /**
     * Returns false because the super constructor is given an observed-field count of 0, so no
     * field changes are ever reported here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together under the lock. A change that arrives while
            // the views are being updated sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer color = mColor;
        java.lang.Boolean selected = mSelected;
        int colorJavaLangObjectNull = 0;
        boolean selectedJavaLangObjectNull = false;

        // 0x5 means color or all, and 0x6 means selected or all. Example: after setSelected alone
        // the flags are 0x2, so only the selection block runs and the text colors stay as they
        // were.
        if ((dirtyFlags & 0x5L) != 0) {

                if (color != null) {
                    // A null color leaves 0, which as a color int is fully transparent, so the
                    // text becomes invisible instead of keeping its old color.
                    colorJavaLangObjectNull = color.intValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (selected != null) {
                    selectedJavaLangObjectNull = selected.booleanValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.accountBalance.setTextColor(colorJavaLangObjectNull);
            this.balanceAfter.setTextColor(colorJavaLangObjectNull);
            this.cardCharge.setTextColor(colorJavaLangObjectNull);
            this.creditApplied.setTextColor(colorJavaLangObjectNull);
            this.creditReceived.setTextColor(colorJavaLangObjectNull);
            this.date.setTextColor(colorJavaLangObjectNull);
            this.watchPrice.setTextColor(colorJavaLangObjectNull);
            this.workName.setTextColor(colorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.accountBalance.setSelected(selectedJavaLangObjectNull);
            this.balanceAfter.setSelected(selectedJavaLangObjectNull);
            this.cardCharge.setSelected(selectedJavaLangObjectNull);
            this.creditApplied.setSelected(selectedJavaLangObjectNull);
            this.creditReceived.setSelected(selectedJavaLangObjectNull);
            this.date.setSelected(selectedJavaLangObjectNull);
            this.watchPrice.setSelected(selectedJavaLangObjectNull);
            this.workName.setSelected(selectedJavaLangObjectNull);
        }
    }
    /**
     * Uses the default DataBindingComponent registered with DataBindingUtil.
     */
    public static LayoutTransactionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTransactionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutTransactionItemBinding>inflate(inflater, com.pelmetor.R.layout.layout_transaction_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutTransactionItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTransactionItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params. The result then
        // goes through bind and its tag check.
        return bind(inflater.inflate(com.pelmetor.R.layout.layout_transaction_item, null, false), bindingComponent);
    }
    public static LayoutTransactionItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTransactionItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. Because the constructor clears the root's
        // plain tag, calling bind a second time on the same view throws here.
        if (!"layout/layout_transaction_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTransactionItemBinding(bindingComponent, view);
    }
}
