/*
 * Binds a GridLayout row that includes the movie item layout twelve times. Each include gets its
 * own child binding, and changes in each child are tracked by one bit in this row's dirty flags.
 * The static block describes the includes so that mapBindings returns the grid at slot 0 and the
 * child bindings at slots 1 to 12. The constructor then registers each child as contained.
 * invalidateAll, hasPendingBindings and executeBindings fan out from the row to all twelve
 * children, so the row stays stale until every child is checked or rebound.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.pelmetor.R;

public class LayoutMovieRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final GridLayout movieGrid;
    public final LayoutMovieItemBinding movieGridItem1;
    public final LayoutMovieItemBinding movieGridItem10;
    public final LayoutMovieItemBinding movieGridItem11;
    public final LayoutMovieItemBinding movieGridItem12;
    public final LayoutMovieItemBinding movieGridItem2;
    public final LayoutMovieItemBinding movieGridItem3;
    public final LayoutMovieItemBinding movieGridItem4;
    public final LayoutMovieItemBinding movieGridItem5;
    public final LayoutMovieItemBinding movieGridItem6;
    public final LayoutMovieItemBinding movieGridItem7;
    public final LayoutMovieItemBinding movieGridItem8;
    public final LayoutMovieItemBinding movieGridItem9;
    private long mDirtyFlags;

    static {
        // Sized 13 for the root plus twelve included slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Declares twelve includes under root index 0, each using the same movie item layout,
        // placed at binding slots 1 through 12 in order. The field for slot n is movieGridItemN,
        // so bindings[7] becomes movieGridItem7.
        sIncludes.setIncludes(0, new String[]{"layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item"}, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, new int[]{R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item});
        // Null because no plain views apart from the root and the includes are referenced.
        sViewsWithIds = null;
    }

    public LayoutMovieRowBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 reserves one local field slot per child binding; these are the localFieldId
        // values 0 to 11 that onFieldChange dispatches on.
        super(bindingComponent, root, 12);
        // Overwritten by invalidateAll at the end of the constructor, which sets only the 4096
        // bit.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.movieGrid = (GridLayout) bindings[0];
        // Clears the root marker tag, so calling bind again on this grid throws.
        this.movieGrid.setTag(null);
        this.movieGridItem1 = (LayoutMovieItemBinding) bindings[1];
        // Marks the child as contained by this row, so the child's rebind requests are routed
        // through the row. Every child gets the same call below; a child that skips it would
        // rebind on its own schedule.
        setContainedBinding(this.movieGridItem1);
        this.movieGridItem10 = (LayoutMovieItemBinding) bindings[10];
        setContainedBinding(this.movieGridItem10);
        this.movieGridItem11 = (LayoutMovieItemBinding) bindings[11];
        setContainedBinding(this.movieGridItem11);
        this.movieGridItem12 = (LayoutMovieItemBinding) bindings[12];
        setContainedBinding(this.movieGridItem12);
        this.movieGridItem2 = (LayoutMovieItemBinding) bindings[2];
        setContainedBinding(this.movieGridItem2);
        this.movieGridItem3 = (LayoutMovieItemBinding) bindings[3];
        setContainedBinding(this.movieGridItem3);
        this.movieGridItem4 = (LayoutMovieItemBinding) bindings[4];
        setContainedBinding(this.movieGridItem4);
        this.movieGridItem5 = (LayoutMovieItemBinding) bindings[5];
        setContainedBinding(this.movieGridItem5);
        this.movieGridItem6 = (LayoutMovieItemBinding) bindings[6];
        setContainedBinding(this.movieGridItem6);
        this.movieGridItem7 = (LayoutMovieItemBinding) bindings[7];
        setContainedBinding(this.movieGridItem7);
        this.movieGridItem8 = (LayoutMovieItemBinding) bindings[8];
        setContainedBinding(this.movieGridItem8);
        this.movieGridItem9 = (LayoutMovieItemBinding) bindings[9];
        setContainedBinding(this.movieGridItem9);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is bit 12, just above the twelve per-child bits 1 to 2048, and means the whole
            // row is stale. Plain assignment drops any child bits already set, which the all bit
            // covers anyway.
            this.mDirtyFlags = 4096;
        }
        // Each child is marked fully stale too, so the rebind below refreshes all twelve and not
        // only the row.
        this.movieGridItem1.invalidateAll();
        this.movieGridItem2.invalidateAll();
        this.movieGridItem3.invalidateAll();
        this.movieGridItem4.invalidateAll();
        this.movieGridItem5.invalidateAll();
        this.movieGridItem6.invalidateAll();
        this.movieGridItem7.invalidateAll();
        this.movieGridItem8.invalidateAll();
        this.movieGridItem9.invalidateAll();
        this.movieGridItem10.invalidateAll();
        this.movieGridItem11.invalidateAll();
        this.movieGridItem12.invalidateAll();
        // Called once after all children are invalidated, so only one rebind is scheduled for the
        // row.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The row's own flags are checked under its lock and, if any are set, it returns without
        // consulting children.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise the children are asked in order 1 to 12, stopping at the first that has
        // pending work. The calls run outside the row's lock.
        return this.movieGridItem1.hasPendingBindings() || this.movieGridItem2.hasPendingBindings() || this.movieGridItem3.hasPendingBindings() || this.movieGridItem4.hasPendingBindings() || this.movieGridItem5.hasPendingBindings() || this.movieGridItem6.hasPendingBindings() || this.movieGridItem7.hasPendingBindings() || this.movieGridItem8.hasPendingBindings() || this.movieGridItem9.hasPendingBindings() || this.movieGridItem10.hasPendingBindings() || this.movieGridItem11.hasPendingBindings() || this.movieGridItem12.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row declares no variables, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field slot to its child's handler. Slot order does not follow item
        // numbers; for example slot 5 goes to movieGridItem1 and slot 0 to movieGridItem5. An id
        // outside 0 to 11 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMovieGridItem5((LayoutMovieItemBinding) object, fieldId);
            case 1:
                return onChangeMovieGridItem6((LayoutMovieItemBinding) object, fieldId);
            case 2:
                return onChangeMovieGridItem3((LayoutMovieItemBinding) object, fieldId);
            case 3:
                return onChangeMovieGridItem4((LayoutMovieItemBinding) object, fieldId);
            case 4:
                return onChangeMovieGridItem9((LayoutMovieItemBinding) object, fieldId);
            case 5:
                return onChangeMovieGridItem1((LayoutMovieItemBinding) object, fieldId);
            case 6:
                return onChangeMovieGridItem11((LayoutMovieItemBinding) object, fieldId);
            case 7:
                return onChangeMovieGridItem2((LayoutMovieItemBinding) object, fieldId);
            case 8:
                return onChangeMovieGridItem12((LayoutMovieItemBinding) object, fieldId);
            case 9:
                return onChangeMovieGridItem7((LayoutMovieItemBinding) object, fieldId);
            case 10:
                return onChangeMovieGridItem8((LayoutMovieItemBinding) object, fieldId);
            case 11:
                return onChangeMovieGridItem10((LayoutMovieItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 from the child counts as a change: it sets bit 1 and returns true. Every
     * other field id is ignored and returns false. The remaining handlers follow the same pattern
     * with their own bit.
     */
    private boolean onChangeMovieGridItem5(LayoutMovieItemBinding MovieGridItem5, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem6(LayoutMovieItemBinding MovieGridItem6, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem3(LayoutMovieItemBinding MovieGridItem3, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem4(LayoutMovieItemBinding MovieGridItem4, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem9(LayoutMovieItemBinding MovieGridItem9, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Worked case: a change with field id 0 in movieGridItem1 arrives as localFieldId 5 and ORs in
     * 32, which is bit 5, matching its slot.
     */
    private boolean onChangeMovieGridItem1(LayoutMovieItemBinding MovieGridItem1, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem11(LayoutMovieItemBinding MovieGridItem11, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem2(LayoutMovieItemBinding MovieGridItem2, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem12(LayoutMovieItemBinding MovieGridItem12, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem7(LayoutMovieItemBinding MovieGridItem7, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeMovieGridItem8(LayoutMovieItemBinding MovieGridItem8, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 11 uses 2048, the highest per-child bit. The next bit, 4096, is kept for invalidateAll.
     */
    private boolean onChangeMovieGridItem10(LayoutMovieItemBinding MovieGridItem10, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2048;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read and reset happen under the lock, so a child change flagged during the
            // rebind sets fresh bits for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in item order 1 to 12 after the row's flags are
        // cleared.
        executeBindingsOn(this.movieGridItem1);
        executeBindingsOn(this.movieGridItem2);
        executeBindingsOn(this.movieGridItem3);
        executeBindingsOn(this.movieGridItem4);
        executeBindingsOn(this.movieGridItem5);
        executeBindingsOn(this.movieGridItem6);
        executeBindingsOn(this.movieGridItem7);
        executeBindingsOn(this.movieGridItem8);
        executeBindingsOn(this.movieGridItem9);
        executeBindingsOn(this.movieGridItem10);
        executeBindingsOn(this.movieGridItem11);
        executeBindingsOn(this.movieGridItem12);
    }

    public static LayoutMovieRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout into the given parent and returns its binding,
        // attaching it only when attachToRoot is true.
        return (LayoutMovieRowBinding) DataBindingUtil.inflate(inflater, R.layout.layout_movie_row, root, attachToRoot, bindingComponent);
    }

    public static LayoutMovieRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root through bind, so the tag check below decides
        // whether a binding is created.
        return bind(inflater.inflate(R.layout.layout_movie_row, null, false), bindingComponent);
    }

    public static LayoutMovieRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is bound. A grid whose tag was already
        // cleared, or a view from another layout, throws a RuntimeException that names the tag it
        // saw.
        if ("layout/layout_movie_row_0".equals(view.getTag())) {
            return new LayoutMovieRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
