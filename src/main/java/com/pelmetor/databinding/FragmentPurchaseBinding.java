/*
 * Binds a purchase screen's views to a WorkPurchaseStatus, a selected option index and a
 * PurchaseFragment handler. Each setter records a dirty bit and requests a rebind, and
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views that depend on what changed. Data and option drive the price texts and choose which group
 * is shown: the progress bar, the out-of-stock panel, or the receipt with its confirm button. The
 * handler drives the focus listeners and receives clicks routed through numbered callbacks.
 * Instances come from the static inflate and bind methods, which tie the binding to the
 * fragment_purchase layout.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
import com.pelmetor.common.api.models.WorkPurchaseStatus;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.purchase.PurchaseFragment;
import com.pelmetor.widget.SelectableTextView;

/**
 * Holds one final field per view slot resolved by mapBindings. Slots 0 to 14 are views tagged for
 * binding, and slots 15 to 29 are views found by id through sViewsWithIds.
 */
public class FragmentPurchaseBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Null because the layout declares no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that are referenced only by id
     * and carry no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ProgressBar progress;
    public final TextView exclusive;
    public final TextView totalPrice;
    public final TextView totalDue;
    public final TextView totalPriceLabel;
    public final Button errorRetry;
    public final TextView errorTv;
    public final Button purchaseConfirm;
    public final GridLayout purchaseReceipt;
    public final LinearLayout purchaseOutOfStock;
    public final SelectableTextView purchaseOption1;
    public final SelectableTextView purchaseOption2;
    public final LinearLayout purchaseOptions;
    public final TextView purchaseTitle;
    public final LinearLayout finalCostContainer;
    public final LinearLayout errorContainer;
    public final TextView rentMessage;
    public final TextView pricePaid;
    public final TextView pricePaidLabel;
    public final TextView sellbackCredit;
    public final TextView sellbackCreditLabel;
    public final TextView accountCredit;
    public final TextView finalCost;
    public final TextView finalCostSubLabel;
    public final TextView purchaseHowItWorks;
    public final TextView label24Sellback;
    public final View label24Divider;
    public final LinearLayout fragmentContent;
    /**
     * The number given to each OnClickListener is the sourceId that _internalCallbackOnClick
     * switches on: 1 confirm, 2 retry, 3 how-it-works.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Cached focus listener objects, created the first time a non-null handler is bound and then
     * re-pointed at whichever handler is current, so a rebind reuses the same instances.
     */
    private OnFocusChangeListenerImpl2 mOptionFocusListener;
    private OnFocusChangeListenerImpl1 mOutOfStockFocusListener;
    private OnFocusChangeListenerImpl mReceiptFocusListener;
    /**
     * Option index passed to every WorkPurchaseStatus getter, so changing it alone re-derives
     * prices and stock state.
     */
    private int mOption;
    public final TextView outOfStockLabel;
    public final TextView outOfStockMessage;
    private WorkPurchaseStatus mData;
    private PurchaseFragment mHandler;
    /**
     * Bit set of pending changes, guarded by synchronized(this). The initial -1 is replaced by 8
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentPurchaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 30-slot array with the root and its descendants, placing tagged views by their
        // tag index and untagged ones by the sViewsWithIds mapping.
        Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);

        this.accountCredit = (TextView) bindings[7];
        // Clearing the binding tag leaves the view's tag free once its slot is resolved, and the
        // same is done for every bound view below.
        this.accountCredit.setTag(null);
        this.errorContainer = (LinearLayout) bindings[27];
        this.errorRetry = (Button) bindings[13];
        this.errorRetry.setTag(null);
        this.errorTv = (TextView) bindings[28];
        this.exclusive = (TextView) bindings[15];
        this.finalCost = (TextView) bindings[11];
        this.finalCost.setTag(null);
        this.finalCostContainer = (LinearLayout) bindings[25];
        this.finalCostSubLabel = (TextView) bindings[26];
        this.fragmentContent = (LinearLayout) bindings[0];
        this.fragmentContent.setTag(null);
        this.label24Divider = (View) bindings[22];
        this.label24Sellback = (TextView) bindings[21];
        this.outOfStockLabel = (TextView) bindings[18];
        this.outOfStockMessage = (TextView) bindings[19];
        this.pricePaid = (TextView) bindings[9];
        this.pricePaid.setTag(null);
        this.pricePaidLabel = (TextView) bindings[23];
        this.progress = (ProgressBar) bindings[12];
        this.progress.setTag(null);
        this.purchaseConfirm = (Button) bindings[3];
        this.purchaseConfirm.setTag(null);
        this.purchaseHowItWorks = (TextView) bindings[14];
        this.purchaseHowItWorks.setTag(null);
        this.purchaseOption1 = (SelectableTextView) bindings[1];
        // Unlike the other bound views, the two option views keep fixed string tags, "2" and "1",
        // which leaves a way to tell them apart by tag when they share one focus listener.
        this.purchaseOption1.setTag("2");
        this.purchaseOption2 = (SelectableTextView) bindings[2];
        this.purchaseOption2.setTag("1");
        this.purchaseOptions = (LinearLayout) bindings[17];
        this.purchaseOutOfStock = (LinearLayout) bindings[4];
        this.purchaseOutOfStock.setTag(null);
        this.purchaseReceipt = (GridLayout) bindings[5];
        this.purchaseReceipt.setTag(null);
        this.purchaseTitle = (TextView) bindings[16];
        this.rentMessage = (TextView) bindings[29];
        this.sellbackCredit = (TextView) bindings[10];
        this.sellbackCredit.setTag(null);
        this.sellbackCreditLabel = (TextView) bindings[24];
        this.totalDue = (TextView) bindings[8];
        this.totalDue.setTag(null);
        this.totalPrice = (TextView) bindings[6];
        this.totalPrice.setTag(null);
        this.totalPriceLabel = (TextView) bindings[20];
        // Marks the root as owned by this binding so it can later be found from the view.
        setRootTag(root);

        // listeners
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings writes every view, including the
        // click listeners, which are attached only on that bit.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 8 makes every section of executeBindings run
            // and so covers any bits already pending.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning at least one setter or invalidateAll has not yet
            // been applied.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a variable id to its typed setter: 5 is data, 7 is handler and 11 is option. Any
     * other id returns false so the caller knows the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 5:
                this.setData((WorkPurchaseStatus)variable);
                break;
            case 7:
                this.setHandler((PurchaseFragment)variable);
                break;
            case 11:
                // The Integer is unboxed into the int setter.
                this.setOption((Integer)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the handler, then sets bit 1 under the lock so executeBindings rebuilds the focus
     * listeners. The click callbacks read mHandler at click time, so they need no rebind.
     */
    public void setHandler(PurchaseFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Property id 7 matches the id that setVariable maps to the handler.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public PurchaseFragment getHandler() {
        return this.mHandler;
    }

    /**
     * Sets bit 2, which makes executeBindings re-derive prices, stock state and progress
     * visibility from the new data.
     */
    public void setData(WorkPurchaseStatus Data) {
        this.mData = Data;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public WorkPurchaseStatus getData() {
        return this.mData;
    }

    /**
     * Sets bit 4. Option affects prices and stock state but not progress visibility, which depends
     * only on whether data is null.
     */
    public void setOption(int Option){
        this.mOption = Option;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public int getOption(){
        return mOption;
    }

    /**
     * The constructor registers no observable local fields with the super class, so there is never
     * a field change to react to and nothing extra is marked dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each block below is gated by a mask of dirty bits. Mask 9 covers handler or full, 14 covers
     * data, option or full, and 10 covers data or full.
     */
    protected void executeBindings() {
        // Dirty bits: 1 handler, 2 data, 4 option, 8 full rebind
        long dirtyFlags;
        synchronized(this){
            // Taking and zeroing the bits in one locked step means a setter that runs during this
            // pass leaves its bit for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnFocusChangeListener receiptFocusChangeListener = null;
        View.OnFocusChangeListener outOfStockFocusChangeListener = null;
        View.OnFocusChangeListener optionFocusChangeListener = null;
        String formattedSellbackCredit = null;
        String formattedWorkPrice = null;
        String formattedTotalDue = null;
        String formattedAccountCredit = null;
        String formattedFinalCost = null;
        int accountCreditValue = 0;
        int totalDueValue = 0;
        int finalCostValue = 0;
        int sellbackCreditValue = 0;
        int workPriceValue = 0;
        boolean isDataNotNull = false;
        boolean isDataNull = false;
        boolean isInStock = false;
        int receiptVisibility = 0;
        int outOfStockVisibility = 0;
        int progressVisibility = 0;

        // Reads each variable once so the whole pass works on one consistent snapshot even if a
        // setter runs meanwhile.
        PurchaseFragment handler = this.mHandler;
        WorkPurchaseStatus data1 = this.mData;
        int option = this.mOption;

            if ((dirtyFlags & 9) != 0) {
                if (handler != null) {
                    OnFocusChangeListenerImpl receiptFocusListener;
                    if (mReceiptFocusListener == null) {
                        receiptFocusListener = new OnFocusChangeListenerImpl();
                        mReceiptFocusListener = receiptFocusListener;
                    } else {
                        receiptFocusListener = mReceiptFocusListener;
                    }
                    // setValue returns null for a null handler, and the views below then receive a
                    // null listener, which removes any earlier one.
                    receiptFocusChangeListener = receiptFocusListener.setValue(handler);

                    OnFocusChangeListenerImpl1 outOfStockFocusListener;
                    if (mOutOfStockFocusListener == null) {
                        outOfStockFocusListener = new OnFocusChangeListenerImpl1();
                        mOutOfStockFocusListener = outOfStockFocusListener;
                    } else {
                        outOfStockFocusListener = mOutOfStockFocusListener;
                    }
                    outOfStockFocusChangeListener = outOfStockFocusListener.setValue(handler);

                    OnFocusChangeListenerImpl2 optionFocusListener;
                    if (mOptionFocusListener == null) {
                        optionFocusListener = new OnFocusChangeListenerImpl2();
                        mOptionFocusListener = optionFocusListener;
                    } else {
                        optionFocusListener = mOptionFocusListener;
                    }
                    optionFocusChangeListener = optionFocusListener.setValue(handler);

                }

            }

        // Bits 16 and above are added locally to record which branch was taken. 512 and 16 both
        // mean data is non-null, which is what the in-stock check at mask 528 relies on.
        if ((dirtyFlags & 14) != 0) {
            isDataNotNull = data1 != null;
            isDataNull = data1 == null;
            if ((dirtyFlags & 14) != 0) {
                if (isDataNotNull){
                    dirtyFlags |= 512;
                } else {
                dirtyFlags |= 256;
            }
            }
            if ((dirtyFlags & 14) != 0) {
                if (isDataNull){
                    dirtyFlags |= 32;
                } else {
                dirtyFlags |= 16;
            }
            }

            if ((dirtyFlags & 10) != 0){
                if (isDataNull){
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }

            // With null data every amount stays 0, so the texts are set to formatPrice(0) rather
            // than left stale.
            if (data1 != null){
                accountCreditValue = data1.getAccountCredit(option);
                totalDueValue = data1.getTotalDue(option);
                finalCostValue = data1.getFinalCost(option);
                sellbackCreditValue = data1.getSellbackCredit(option);
                workPriceValue = data1.getWorkPrice(option);
            }

            // 0 and 8 are View.VISIBLE and View.GONE: the progress bar shows only while no data is
            // bound.
            if ((dirtyFlags & 10) != 0){
                if (isDataNull) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            }
            // Account credit and sellback credit are shown negated, as deductions. For example, a
            // sellback credit of 500 is passed to formatPrice as -500.
            int negAccountCreditTemp = -accountCreditValue;
            formattedTotalDue = StringUtils.formatPrice(totalDueValue);
            formattedFinalCost = StringUtils.formatPrice(finalCostValue);
            int negSellbackCreditTemp = -sellbackCreditValue;
            formattedWorkPrice = StringUtils.formatPrice(workPriceValue);
            formattedAccountCredit = StringUtils.formatPrice(negAccountCreditTemp);
            formattedSellbackCredit = StringUtils.formatPrice(negSellbackCreditTemp);

        }
        // Passes only when data was non-null in this pass (bits 512 or 16). Otherwise isInStock
        // stays false.
        if ((dirtyFlags & 528) != 0){
            if (data1 != null){
                isInStock = data1.isInStock(option);
            }
        }

        if ((dirtyFlags & 14) != 0) {

            boolean hideOutOfStock;
            // The out-of-stock panel stays hidden while loading, when data is null, and when the
            // chosen option is in stock.
            if (isDataNull) {
                hideOutOfStock = true;
            } else {
                hideOutOfStock = isInStock;
            }

            boolean showReceipt;
            // The receipt and confirm button show only for non-null data whose option is in stock.
            // For example, with dirty bits 4 and an in-stock option, the panel gets 8 and the
            // receipt gets 0, while the progress bar and listeners are left alone.
            if (isDataNotNull) {
                showReceipt = isInStock;
            } else {
                showReceipt = false;
            }

            if ((dirtyFlags & 14) != 0) {
                if (hideOutOfStock){
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (showReceipt){
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (hideOutOfStock) {
                outOfStockVisibility = 8;
            } else {
                outOfStockVisibility = 0;
            }
            if (showReceipt) {
                receiptVisibility = 0;
            } else {
                receiptVisibility = 8;
            }
        }

        // Both totalPrice and pricePaid display the same work price.
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.accountCredit, formattedAccountCredit);
            TextViewBindingAdapter.setText(this.finalCost, formattedFinalCost);
            TextViewBindingAdapter.setText(this.pricePaid, formattedWorkPrice);

            // The confirm button shares the receipt's visibility, so purchasing is offered only
            // for an in-stock option.
            this.purchaseConfirm.setVisibility(receiptVisibility);
            this.purchaseOutOfStock.setVisibility(outOfStockVisibility);


            this.purchaseReceipt.setVisibility(receiptVisibility);
            TextViewBindingAdapter.setText(this.sellbackCredit, formattedSellbackCredit);
            TextViewBindingAdapter.setText(this.totalDue, formattedTotalDue);
            TextViewBindingAdapter.setText(this.totalPrice, formattedWorkPrice);
        }
        // Click listeners are attached only on a full rebind. They never need re-attaching because
        // they dispatch through mHandler at click time.
        if ((dirtyFlags & 8) != 0) {

            this.errorRetry.setOnClickListener(this.mCallback2);
            this.purchaseConfirm.setOnClickListener(this.mCallback1);
            this.purchaseHowItWorks.setOnClickListener(this.mCallback3);

        }
        if ((dirtyFlags & 10) != 0) {
            this.progress.setVisibility(progressVisibility);
        }

        // Both option views share one listener, and with a null handler all four views get a null
        // listener.
        if ((dirtyFlags & 9) != 0) { // Listeners


            this.purchaseOption1.setOnFocusChangeListener(optionFocusChangeListener);
            this.purchaseOption2.setOnFocusChangeListener(optionFocusChangeListener);
            this.purchaseOutOfStock.setOnFocusChangeListener(outOfStockFocusChangeListener);
            this.purchaseReceipt.setOnFocusChangeListener(receiptFocusChangeListener);
        }

    }

    /**
     * Dispatches a click by the number given when the OnClickListener was created. A null handler
     * makes the click a no-op, and an unknown sourceId does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean handlerNotNull;
        PurchaseFragment handler;
            switch(sourceId) {
                case 1:
                    handler = this.mHandler;
                    handlerNotNull = handler != null;
                    if (handlerNotNull) {
                        handler.onPurchaseClick();
                    }
                    break;
                case 2:
                    handler = this.mHandler;
                    handlerNotNull = handler != null;
                    if (handlerNotNull) {
                        handler.onRetryClick();
                    }
                    break;
                case 3:
                    handler = this.mHandler;
                    handlerNotNull = handler != null;
                    if (handlerNotNull) {
                        handler.onHowItWorksClick();
                    }
                    break;
            }
        }



    /**
     * Inflates fragment_purchase with the default binding component, and attachToRoot has the
     * usual LayoutInflater meaning.
     */
    public static FragmentPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPurchaseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_purchase, root, attachToRoot, bindingComponent);
    }

    public static FragmentPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then binds, so the root tag check in bind applies.
     */
    public static FragmentPurchaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_purchase, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentPurchaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPurchaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout. A view from any other layout fails
        // here with a RuntimeException naming the tag it found.
        if(!"layout/fragment_purchase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPurchaseBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;

        // Slots 15 to 29 follow the 15 view-expression slots 0 to 14, matching the 30 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.exclusive, 15);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.purchase_title, 16);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.purchase_options, 17);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.out_of_stock_label, 18);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.out_of_stock_message, 19);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.total_price_label, 20);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.label_24_sellback, 21);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.label_24_divider, 22);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.price_paid_label, 23);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.sellback_credit_label, 24);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.final_cost_container, 25);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.final_cost_sub_label, 26);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.error_container, 27);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.error_tv, 28);
        FragmentPurchaseBinding.sViewsWithIds.put(R.id.rent_message, 29);

    }

    /**
     * Forwards focus changes on the option views to the handler's onOptionFocus.
     */
    public static class OnFocusChangeListenerImpl2 implements View.OnFocusChangeListener {
        private PurchaseFragment value;

        public FragmentPurchaseBinding.OnFocusChangeListenerImpl2 setValue(PurchaseFragment value) {
            this.value = value;
            // Returning null for a null handler lets the caller hand that result straight to
            // setOnFocusChangeListener to clear the listener.
            return value == null ? null : this;
        }

        public void onFocusChange(View arg0, boolean setFocus) {
            // Called only while set on a view, which happens only after setValue returned this for
            // a non-null handler.
            this.value.onOptionFocus(arg0, setFocus);
        }
    }

    public static class OnFocusChangeListenerImpl1 implements View.OnFocusChangeListener {
        private PurchaseFragment value;

        public FragmentPurchaseBinding.OnFocusChangeListenerImpl1 setValue(PurchaseFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onFocusChange(View arg0, boolean setFocus) {
            // Forwards focus changes on the out-of-stock panel to the handler.
            this.value.onOutOfStockFocus(arg0, setFocus);
        }
    }

    public static class OnFocusChangeListenerImpl implements View.OnFocusChangeListener {
        private PurchaseFragment value;

        public FragmentPurchaseBinding.OnFocusChangeListenerImpl setValue(PurchaseFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onFocusChange(View arg0, boolean setFocus) {
            // Forwards focus changes on the receipt grid to the handler.
            this.value.onReceiptFocus(arg0, setFocus);
        }
    }
}
