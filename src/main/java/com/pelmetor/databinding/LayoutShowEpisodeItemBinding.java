/*
 * Gives typed access to the views of a show episode item: the root LinearLayout plus seventeen
 * views found by id, among them the image container, title, rate, duration, progress, action
 * buttons and share view. The constructor maps the layout into an eighteen-slot array and takes
 * each field from its fixed slot. No variables or observed fields exist, so setVariable and
 * onFieldChange return false. executeBindings only clears the single dirty bit, which leaves
 * filling the views to whoever holds the binding.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.landing.views.WorkListProgress;

public class LayoutShowEpisodeItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
        // the ids use 1 to 17 and the array needs 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_image_container, 1);
        sViewsWithIds.put(R.id.show_episode_image, 2);
        sViewsWithIds.put(R.id.show_episode_overlay, 3);
        sViewsWithIds.put(R.id.show_watched_banner, 4);
        sViewsWithIds.put(R.id.show_episode_action, 5);
        sViewsWithIds.put(R.id.show_episode_title, 6);
        sViewsWithIds.put(R.id.show_episode_rate, 7);
        sViewsWithIds.put(R.id.show_episode_duration, 8);
        sViewsWithIds.put(R.id.show_episode_filters, 9);
        sViewsWithIds.put(R.id.show_episode_desc, 10);
        sViewsWithIds.put(R.id.show_progress, 11);
        sViewsWithIds.put(R.id.show_sellback, 12);
        sViewsWithIds.put(R.id.show_more_info, 13);
        sViewsWithIds.put(R.id.show_options, 14);
        sViewsWithIds.put(R.id.show_action_btn1, 15);
        sViewsWithIds.put(R.id.show_action_btn2, 16);
        sViewsWithIds.put(R.id.show_share, 17);
    }
    // views
    public final TextView showActionBtn1;
    public final TextView showActionBtn2;
    public final TextView showEpisodeAction;
    public final TextView showEpisodeDesc;
    public final TextView showEpisodeDuration;
    public final TextView showEpisodeFilters;
    public final ImageView showEpisodeImage;
    public final View showEpisodeOverlay;
    public final TextView showEpisodeRate;
    public final TextView showEpisodeTitle;
    public final FrameLayout showImageContainer;
    public final Button showMoreInfo;
    public final LinearLayout showOptions;
    public final WorkListProgress showProgress;
    public final Button showSellback;
    public final TextView showShare;
    public final TextView showWatchedBanner;
    /**
     * Root LinearLayout from slot 0, used only to clear its tag.
     */
    private final LinearLayout mboundView0;
    /**
     * Only bit 0 (0x1) is used, set by invalidateAll; the initial all-ones value lasts only until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;


    /**
     * The 0 passed to super means this binding observes no fields.
     */
    public LayoutShowEpisodeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        // Each field comes from the slot given to its id in sViewsWithIds and is cast to its
        // widget type, so a view of another type at that id fails with ClassCastException here.
        this.showActionBtn1 = (TextView) bindings[15];
        this.showActionBtn2 = (TextView) bindings[16];
        this.showEpisodeAction = (TextView) bindings[5];
        this.showEpisodeDesc = (TextView) bindings[10];
        this.showEpisodeDuration = (TextView) bindings[8];
        this.showEpisodeFilters = (TextView) bindings[9];
        this.showEpisodeImage = (ImageView) bindings[2];
        this.showEpisodeOverlay = (View) bindings[3];
        this.showEpisodeRate = (TextView) bindings[7];
        this.showEpisodeTitle = (TextView) bindings[6];
        this.showImageContainer = (FrameLayout) bindings[1];
        this.showMoreInfo = (Button) bindings[13];
        this.showOptions = (LinearLayout) bindings[14];
        this.showProgress = (WorkListProgress) bindings[11];
        this.showSellback = (Button) bindings[12];
        this.showShare = (TextView) bindings[17];
        this.showWatchedBanner = (TextView) bindings[4];
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind; because executeBindings binds no data,
     * that rebind only clears the bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while the dirty bit is set, that is between invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no change notice can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only takes and clears the flags under the lock, since no expressions are bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    /**
     * Inflates layout_show_episode_item into the optional parent using the default binding
     * component.
     */
    public static LayoutShowEpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutShowEpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (LayoutShowEpisodeItemBinding)DataBindingUtil.<LayoutShowEpisodeItemBinding>inflate(inflater, R.layout.layout_show_episode_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutShowEpisodeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and binds the detached root directly, so the tag check in bind
     * applies.
     */
    public static LayoutShowEpisodeItemBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_show_episode_item, null, false), bindingComponent);
    }
    public static LayoutShowEpisodeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root tagged with this layout's binding tag; any other tag, or none, throws a
     * RuntimeException that names the tag found.
     */
    public static LayoutShowEpisodeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_show_episode_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShowEpisodeItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
