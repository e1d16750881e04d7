/*
 * Connects the categories header layout to a CategoriesFragment handler by wiring click and
 * checked-change listeners that forward user actions to it. The constructor takes 13 views from
 * the inflated tree, and executeBindings later attaches listeners according to two dirty bits: 0x1
 * is set by setHandler and 0x2 by invalidateAll. The grid and list toggles use two fixed callback
 * objects that dispatch by id into _internalCallbackOnClick, which reads the current handler at
 * click time. The picker, sort and rating listeners are holder objects that store the handler, so
 * they are re-pointed whenever the handler changes. The static inflate and bind methods build
 * instances, and bind rejects a root without the expected layout tag.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;

public class LayoutCategoriesHeaderBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The sort container is located by its id rather than by a tag, and it is placed in slot
        // 12 of the array filled by mapBindings.
        sViewsWithIds.put(R.id.category_sort_container, 12);
    }
    // views
    public final android.widget.ImageView categoriesDisplayGrid;
    public final android.widget.ImageView categoriesDisplayList;
    public final android.widget.GridLayout categoryHeaderContent;
    public final android.widget.TextView categoryHeaderTv;
    public final android.widget.CheckBox categoryRateG;
    public final android.widget.CheckBox categoryRatePg;
    public final android.widget.CheckBox categoryRatePg13;
    public final android.widget.CheckBox categoryRateR;
    public final android.widget.LinearLayout categorySortContainer;
    private final com.pelmetor.widget.SelectableTextView popularityView;
    private final com.pelmetor.widget.SelectableTextView nameView;
    private final com.pelmetor.widget.SelectableTextView publishedAtView;
    private final com.pelmetor.widget.SelectableTextView inspiringView;
    // variables
    private com.pelmetor.categories.CategoriesFragment mHandler;
    // listeners
    private com.pelmetor.databinding.LayoutCategoriesHeaderBinding.OnClickListenerImpl mCategoryPickerListener;
    /**
     * These listener holders are created lazily on the first executeBindings that has a handler,
     * then reused; each rebind only re-points their stored handler through setValue.
     */
    private com.pelmetor.databinding.LayoutCategoriesHeaderBinding.OnClickListenerImpl1 mOrderListener;
    private com.pelmetor.databinding.LayoutCategoriesHeaderBinding.OnCheckedChangeListenerImpl mMpaaRateListener;
    /**
     * The display callbacks are created once in the constructor and never change, because they
     * look up mHandler only when a click arrives.
     */
    private final android.view.View.OnClickListener mDisplayListCallback;
    private final android.view.View.OnClickListener mDisplayGridCallback;
    // Dirty flag
    private long mDirtyFlags = -1;

    public LayoutCategoriesHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 12 hold the 13 views; each cast below must match the view type at that index
        // in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.categoriesDisplayGrid = (android.widget.ImageView) bindings[2];
        // The tag that mapBindings used to find this view is cleared here.
        this.categoriesDisplayGrid.setTag(null);
        this.categoriesDisplayList = (android.widget.ImageView) bindings[3];
        this.categoriesDisplayList.setTag(null);
        this.categoryHeaderContent = (android.widget.GridLayout) bindings[0];
        this.categoryHeaderContent.setTag(null);
        this.categoryHeaderTv = (android.widget.TextView) bindings[1];
        this.categoryHeaderTv.setTag(null);
        this.categoryRateG = (android.widget.CheckBox) bindings[8];
        this.categoryRateG.setTag(null);
        this.categoryRatePg = (android.widget.CheckBox) bindings[9];
        this.categoryRatePg.setTag(null);
        this.categoryRatePg13 = (android.widget.CheckBox) bindings[10];
        this.categoryRatePg13.setTag(null);
        this.categoryRateR = (android.widget.CheckBox) bindings[11];
        this.categoryRateR.setTag(null);
        this.categorySortContainer = (android.widget.LinearLayout) bindings[12];
        this.popularityView = (com.pelmetor.widget.SelectableTextView) bindings[4];
        // The four sort views share one order listener, so each gets a distinct string tag;
        // onOrderClicked receives the clicked View and can tell them apart by that tag.
        this.popularityView.setTag("popularity");
        this.nameView = (com.pelmetor.widget.SelectableTextView) bindings[5];
        this.nameView.setTag("name");
        this.publishedAtView = (com.pelmetor.widget.SelectableTextView) bindings[6];
        this.publishedAtView.setTag("published_at");
        this.inspiringView = (com.pelmetor.widget.SelectableTextView) bindings[7];
        this.inspiringView.setTag("inspiring");
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mDisplayListCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mDisplayGridCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts at -1; this replaces it with 0x2 and schedules the first
        // executeBindings, which attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed, so a pending 0x1 is dropped. Nothing is lost,
                // because both handler blocks in executeBindings test the mask 0x3: flags of 0x1
                // become 0x2, and 0x2 & 0x3 is still nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 7 is the id of the handler variable
            if (7 == variableId) {
                setHandler((com.pelmetor.categories.CategoriesFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The handler is stored before the dirty bit is set, so a rebind triggered by this call sees
     * the new value. Passing null makes the next executeBindings detach the handler-backed
     * listeners.
     */
    public void setHandler(com.pelmetor.categories.CategoriesFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.pelmetor.categories.CategoriesFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setHandler that runs during this pass
        // sets a fresh bit and schedules another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerOnCategoryPickerClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnOrderClickedAndroidViewViewOnClickListener = null;
        com.pelmetor.categories.CategoriesFragment handler = mHandler;
        android.widget.CompoundButton.OnCheckedChangeListener handlerOnMpaaRateChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // The handler-backed listeners are recomputed when either the handler changed (0x1) or
        // everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the three locals stay null, so the setters below remove the
                // existing listeners from the views.
                if (handler != null) {
                    // read handler.onCategoryPickerClicked
                    handlerOnCategoryPickerClickedAndroidViewViewOnClickListener = (((mCategoryPickerListener == null) ? (mCategoryPickerListener = new com.pelmetor.databinding.LayoutCategoriesHeaderBinding.OnClickListenerImpl()) : mCategoryPickerListener).setValue(handler));
                    // read handler.onOrderClicked
                    handlerOnOrderClickedAndroidViewViewOnClickListener = (((mOrderListener == null) ? (mOrderListener = new com.pelmetor.databinding.LayoutCategoriesHeaderBinding.OnClickListenerImpl1()) : mOrderListener).setValue(handler));
                    // read handler.onMpaaRateChanged
                    handlerOnMpaaRateChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mMpaaRateListener == null) ? (mMpaaRateListener = new com.pelmetor.databinding.LayoutCategoriesHeaderBinding.OnCheckedChangeListenerImpl()) : mMpaaRateListener).setValue(handler));
                }
        }
        // The display callbacks do not depend on which handler is set, so they are attached only
        // on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.categoriesDisplayGrid.setOnClickListener(mDisplayGridCallback);
            this.categoriesDisplayList.setOnClickListener(mDisplayListCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.categoryHeaderTv.setOnClickListener(handlerOnCategoryPickerClickedAndroidViewViewOnClickListener);
            // All four rating checkboxes share one listener; the CompoundButton passed to
            // onMpaaRateChanged identifies which rating was toggled.
            this.categoryRateG.setOnCheckedChangeListener(handlerOnMpaaRateChangedAndroidWidgetCompoundButtonOnCheckedChangeListener);
            this.categoryRatePg.setOnCheckedChangeListener(handlerOnMpaaRateChangedAndroidWidgetCompoundButtonOnCheckedChangeListener);
            this.categoryRatePg13.setOnCheckedChangeListener(handlerOnMpaaRateChangedAndroidWidgetCompoundButtonOnCheckedChangeListener);
            this.categoryRateR.setOnCheckedChangeListener(handlerOnMpaaRateChangedAndroidWidgetCompoundButtonOnCheckedChangeListener);
            this.popularityView.setOnClickListener(handlerOnOrderClickedAndroidViewViewOnClickListener);
            this.nameView.setOnClickListener(handlerOnOrderClickedAndroidViewViewOnClickListener);
            this.publishedAtView.setOnClickListener(handlerOnOrderClickedAndroidViewViewOnClickListener);
            this.inspiringView.setOnClickListener(handlerOnOrderClickedAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.pelmetor.categories.CategoriesFragment handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // Id 1 (grid) calls onDisplayChanged(false) and id 2 (list) calls onDisplayChanged(true).
        // Other ids do nothing, and a null handler makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onDisplayChanged(false);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onDisplayChanged(true);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelmetor.categories.CategoriesFragment value;
        /**
         * setValue returns null for a null handler, so the view receives no listener instead of
         * one that holds null.
         */
        public OnClickListenerImpl setValue(com.pelmetor.categories.CategoriesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, the category header text, to onCategoryPickerClicked.
            this.value.onCategoryPickerClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelmetor.categories.CategoriesFragment value;
        public OnClickListenerImpl1 setValue(com.pelmetor.categories.CategoriesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards whichever of the four sort views was clicked.
            this.value.onOrderClicked(arg0); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.pelmetor.categories.CategoriesFragment value;
        public OnCheckedChangeListenerImpl setValue(com.pelmetor.categories.CategoriesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the toggled checkbox and its new checked state.
            this.value.onMpaaRateChanged(arg0, arg1); 
        }
    }
    // Inflate
    public static LayoutCategoriesHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCategoriesHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.layout_categories_header, null, false), bindingComponent);
    }
    public static LayoutCategoriesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCategoriesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and creates this binding for the result.
        return android.databinding.DataBindingUtil.<LayoutCategoriesHeaderBinding>inflate(inflater, com.pelmetor.R.layout.layout_categories_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutCategoriesHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCategoriesHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/layout_categories_header_0"; any other tag,
        // including null, throws a RuntimeException that names the actual tag.
        if (!"layout/layout_categories_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCategoriesHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
