/*
 * Binds the movie details layout and exposes its root, two content frames, tab row and three
 * selectable text views as fields. It also holds a MovieDetailsActivity as its action listener
 * variable. The static bind and inflate methods build an instance, and the constructor maps eight
 * view slots and marks the binding dirty. No view property is bound: setActionListener only stores
 * the reference, and executeBindings just takes and clears the dirty flags.
 */
package com.pelmetor.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmetor.R;

public class ActivityMovieDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are views found by id; slot 0 is the root, the only view read by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.movie_details_main_content_frame, 1);
        sViewsWithIds.put(R.id.movie_details_tabs, 2);
        sViewsWithIds.put(R.id.movie_details_tab_tab, 3);
        sViewsWithIds.put(R.id.movie_details_filters, 4);
        sViewsWithIds.put(R.id.movie_details_trailer, 5);
        sViewsWithIds.put(R.id.movie_details_details, 6);
        sViewsWithIds.put(R.id.movie_details_secondary_content_frame, 7);
    }
    // views
    public final com.pelmetor.widget.SelectableTextView movieDetailsDetails;
    public final com.pelmetor.widget.SelectableTextView movieDetailsFilters;
    public final com.pelmetor.widget.BrowseFrameLayout movieDetailsMainContentFrame;
    public final android.widget.LinearLayout movieDetailsRoot;
    public final android.widget.FrameLayout movieDetailsSecondaryContentFrame;
    public final android.widget.LinearLayout movieDetailsTabTab;
    public final com.pelmetor.widget.BrowseFrameLayout movieDetailsTabs;
    public final com.pelmetor.widget.SelectableTextView movieDetailsTrailer;
    // variables
    private com.pelmetor.movie_details.MovieDetailsActivity mActionListener;
    /**
     * Starts with every bit set; invalidateAll narrows it to 0x2 and the first pass clears it to
     * zero.
     */
    private long mDirtyFlags = -1L;

    public ActivityMovieDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 8 slots: the root at 0 and the id'd views at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.movieDetailsDetails = (com.pelmetor.widget.SelectableTextView) bindings[6];
        this.movieDetailsFilters = (com.pelmetor.widget.SelectableTextView) bindings[4];
        this.movieDetailsMainContentFrame = (com.pelmetor.widget.BrowseFrameLayout) bindings[1];
        this.movieDetailsRoot = (android.widget.LinearLayout) bindings[0];
        // Only the root's layout tag is cleared here, before setRootTag gives it the binding tag.
        this.movieDetailsRoot.setTag(null);
        this.movieDetailsSecondaryContentFrame = (android.widget.FrameLayout) bindings[7];
        this.movieDetailsTabTab = (android.widget.LinearLayout) bindings[3];
        this.movieDetailsTabs = (com.pelmetor.widget.BrowseFrameLayout) bindings[2];
        this.movieDetailsTrailer = (com.pelmetor.widget.SelectableTextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings stays true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (variableId) {
            // The action listener's variable id; any other id returns false with nothing changed.
            case 1 :
                setActionListener((com.pelmetor.movie_details.MovieDetailsActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit is set, no rebind is requested and no change is
     * notified, and executeBindings never reads it.
     */
    public void setActionListener(com.pelmetor.movie_details.MovieDetailsActivity ActionListener) {
        this.mActionListener = ActionListener;
    }
    public com.pelmetor.movie_details.MovieDetailsActivity getActionListener() {
        return mActionListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the zero count given to the superclass constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags is the whole pass, which makes hasPendingBindings
            // return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMovieDetailsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMovieDetailsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMovieDetailsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelmetor.R.layout.activity_movie_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityMovieDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMovieDetailsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the view.
        return bind(inflater.inflate(com.pelmetor.R.layout.activity_movie_details, null, false), bindingComponent);
    }
    public static ActivityMovieDetailsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMovieDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag raises a RuntimeException that names the tag it
        // carries.
        if (!"layout/activity_movie_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMovieDetailsBinding(bindingComponent, view);
    }
}
