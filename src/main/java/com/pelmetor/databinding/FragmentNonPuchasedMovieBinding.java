/*
 * Connects the movie-details layout for a title not yet bought to a
 * NonPurchasedMovieDetailsFragment handler. The constructor pulls the typed views out of the
 * inflated tree, creates seven click callbacks numbered 1 to 7, and requests a first binding.
 * executeBindings attaches those callbacks to the clickable views only when the full-invalidation
 * bit 0x2 is dirty. On each click, _internalCallbackOnClick reads the current mHandler and calls
 * the matching fragment method, or does nothing if no handler is set. The static inflate and bind
 * methods create instances, and bind rejects a view whose tag does not name this layout.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmetor.R;

public class FragmentNonPuchasedMovieBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no tag to clear to their slots 8 to 11 in the
     * bindings array, so mapBindings can place them. Slots 0 to 7 hold the views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_warning_view, 8);
        sViewsWithIds.put(R.id.details_expandable_text, 9);
        sViewsWithIds.put(R.id.free_container, 10);
        sViewsWithIds.put(R.id.free_movie_cost, 11);
    }
    // views
    public final android.widget.Button detailsBuyNow;
    public final android.widget.TextView detailsExpandableText;
    public final android.widget.TextView detailsHide;
    public final android.widget.Button detailsReadMore;
    public final android.widget.TextView detailsShare;
    public final android.widget.TextView detailsTips;
    public final com.pelmetor.movie_details.views.WarningView detailsWarningView;
    public final android.widget.TextView detailsWatchlist;
    public final android.widget.LinearLayout freeContainer;
    public final android.widget.TextView freeMovieCost;
    public final android.widget.ImageView freeTutorial;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment mHandler;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentNonPuchasedMovieBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and fills a 12-slot array. Each slot index used
        // below matches the layout's numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.detailsBuyNow = (android.widget.Button) bindings[3];
        // Clears the tag that located this view once it has been mapped, so the view does not keep
        // that tag.
        this.detailsBuyNow.setTag(null);
        this.detailsExpandableText = (android.widget.TextView) bindings[9];
        this.detailsHide = (android.widget.TextView) bindings[7];
        this.detailsHide.setTag(null);
        this.detailsReadMore = (android.widget.Button) bindings[1];
        this.detailsReadMore.setTag(null);
        this.detailsShare = (android.widget.TextView) bindings[6];
        this.detailsShare.setTag(null);
        this.detailsTips = (android.widget.TextView) bindings[4];
        this.detailsTips.setTag(null);
        this.detailsWarningView = (com.pelmetor.movie_details.views.WarningView) bindings[8];
        this.detailsWatchlist = (android.widget.TextView) bindings[5];
        this.detailsWatchlist.setTag(null);
        this.freeContainer = (android.widget.LinearLayout) bindings[10];
        this.freeMovieCost = (android.widget.TextView) bindings[11];
        this.freeTutorial = (android.widget.ImageView) bindings[2];
        this.freeTutorial.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2 and schedules a rebind, so the first executeBindings attaches all seven
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1. Nothing is lost, because
                // executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setHandler or invalidateAll until executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 belongs to this binding. Any other id returns false without changing
        // state.
        switch(variableId) {
            case 7 :
                setHandler((com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1, notifies property observers and schedules a rebind. executeBindings does
     * nothing for 0x1 alone. A new handler still takes effect at once, because every callback
     * reads mHandler at click time.
     */
    public void setHandler(com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so no field change ever dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A setHandler arriving
            // during the pass then sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

        // Listeners are attached only after invalidateAll. For example, setHandler alone leaves
        // 0x1, this test fails, and the already attached callbacks stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.detailsBuyNow.setOnClickListener(mCallback10);
            this.detailsHide.setOnClickListener(mCallback14);
            this.detailsReadMore.setOnClickListener(mCallback8);
            this.detailsShare.setOnClickListener(mCallback13);
            this.detailsTips.setOnClickListener(mCallback11);
            this.detailsWatchlist.setOnClickListener(mCallback12);
            this.freeTutorial.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

                // With sourceId 1 from detailsReadMore and a handler present, this calls
                // onReadMoreClick. With no handler it just breaks.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onReadMoreClick();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // Reached through callback 2, which is attached to the freeTutorial image.
                    handler.showTipsTutorial();
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBuyNowClick();
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // Reached through callback 4, which is attached to detailsTips.
                    handler.onTipsClick();
                }
                break;
            }
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onWatchListClick();
                }
                break;
            }
            case 6: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // Reached through callback 6 from detailsShare. detailsHide uses callback 7
                    // and leads to onHiddenClick.
                    handler.onShareClick();
                }
                break;
            }
            case 7: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onHiddenClick();
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent, which then reaches the overload that inflates through
     * DataBindingUtil.
     */
    public static FragmentNonPuchasedMovieBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNonPuchasedMovieBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentNonPuchasedMovieBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_non_puchased_movie, root, attachToRoot, bindingComponent);
    }
    public static FragmentNonPuchasedMovieBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNonPuchasedMovieBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then lets bind check the root's tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.fragment_non_puchased_movie, null, false), bindingComponent);
    }
    public static FragmentNonPuchasedMovieBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNonPuchasedMovieBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root of this layout must carry exactly this tag. Passing any other view throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_non_puchased_movie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNonPuchasedMovieBinding(bindingComponent, view);
    }
}
