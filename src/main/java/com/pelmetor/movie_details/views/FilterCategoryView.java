/*
 * Expandable filter row for one category, made of three parts. A header text toggles an expandable
 * area. A mixed-state control flips the category's filter state. Nested FilterSubcategoryView rows
 * are built from the category's subcategories or instances. Views form a tree through the parent
 * field: filter changes bubble up to the root, which reports them to its ChangeListener, while
 * icon refreshes go down to CategoryChild descendants and then back up so each ancestor redraws
 * its own icon. setCategory must run before the mixed control is clicked or the icon updated,
 * because both read the category.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.api.models.FilterInterface.AbstractCategory;
import com.pelmetor.common.api.models.FilterInterface.Category;
import com.pelmetor.common.api.models.FilterInterface.InstCategory;
import com.pelmetor.common.api.models.FilterInterface.SubCategory;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FilterCategoryView extends LinearLayout {

    public FilterCategoryView(Context context) {
        super(context);
        init();
    }

    public FilterCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterCategoryView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructor through init, so an override must not rely on subclass fields,
     * and its layout must contain every id looked up there.
     */
    protected int getLayoutId() {
        return R.layout.view_category_filter;
    }
    protected TextView categoryText;
    protected ExpandableLayout expandableLayout;
    /**
     * Index of this row in its owning list, set through itemPosition; -1 until set.
     */
    private int position = -1;
    public ChangeListener changeListener;
    public ItemFocused itemFocusedListener;
    /**
     * Enclosing category view, or null for a top-level row; it decides whether changes go up the
     * tree or to changeListener.
     */
    protected FilterCategoryView parent;
    private ExpandListener expandListener;
    private String key;
    protected TextView mixedIcon, mixedText;
    /**
     * Highlight color, read once in init and used for the struck-through active state.
     */
    private int opaqueColor;

    protected AbstractCategory category;
    /**
     * When true, entries are built even if they are not showable, and single-filter headers lose
     * their expand arrow on click.
     */
    protected boolean isDefaultFilters = false;

    protected void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), getLayoutId(), this);

        categoryText = (TextView) findViewById(R.id.filter_category_text);
        expandableLayout = (ExpandableLayout) findViewById(R.id.filter_expandable_view);

        mixedIcon = (TextView) findViewById(R.id.filter_category_mixed_icon);
        View mixedView = findViewById(R.id.filter_category_mixed_view);
        mixedText = (TextView) findViewById(R.id.filter_category_mixed_text);
        opaqueColor = ContextCompat.getColor(getContext(), R.color.highlight_opaque);

        // Clicking flips state 1 to 0; any other state, including the mixed state 2, becomes 1.
        // The change is reported up the tree, then children and ancestors redraw.
        mixedView.setOnClickListener(v -> {
            Timber.d("mixed click");
            if (category.getFilterState() == 1) {
                category.setFilterState(0);
            } else {
                category.setFilterState(1);
            }

            notifyFilterChanged();
            updateMixedIcon(true);
        });
    }

    /**
     * Redraws this row from the category's state. State 0 shows the struck-through highlighted
     * icon. State 2 shows the mixed text and then falls through to the plain white icon it shares
     * with state 1. Any other value leaves the icon as it was. With notify true, CategoryChild
     * descendants are refreshed too.
     */
    public void updateMixedIcon(boolean notify) {
        mixedText.setVisibility(View.GONE);
        // filter state: 0 active, 1 inactive, 2 mixed
        switch (category.getFilterState()) {
            case 0:
                showActiveMixIcon();
                break;
            case 2:
                mixedText.setVisibility(View.VISIBLE);
            case 1:
                showInactiveMixIcon();
                break;
        }

        if (notify) {
            notifyChildren(expandableLayout.getContentLayout());
        }

        // The parent gets false, so it redraws only its own icon without walking its children
        // again; it then repeats this step for its own parent, up to the root.
        if (parent != null) {
            // notify parent
            parent.updateMixedIcon(false);
        }
    }

    /**
     * Walks up the parent links to the root. Only the root's changeListener is called, and nothing
     * happens if the root has none.
     */
    public void notifyFilterChanged() {
        if (parent != null) {
            parent.notifyFilterChanged();
        } else if (changeListener != null) {
            changeListener.filterChanged();
        }
    }

    /**
     * Depth-first walk: a CategoryChild is updated but not searched further, other LinearLayouts
     * are descended into, and views of any other type are skipped.
     */
    public void notifyChildren(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof CategoryChild) {
                CategoryChild categoryChild = (CategoryChild) child;
                categoryChild.updateChild();
            } else if (child instanceof LinearLayout) {
                notifyChildren((ViewGroup) child);
            }
        }
    }

    /**
     * Same walk as notifyChildren, but calls onParentExpand instead.
     */
    public void notifyChildrenOnExpand(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof CategoryChild) {
                CategoryChild categoryChild = (CategoryChild) child;
                categoryChild.onParentExpand();
            } else if (child instanceof LinearLayout) {
                notifyChildrenOnExpand((ViewGroup) child);
            }
        }
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setItemFocusedListener(ItemFocused listener) {
        this.itemFocusedListener = listener;
    }

    public void setExpandableListener(ExpandListener expandableListener) {
        this.expandListener = expandableListener;
    }

    /**
     * Unlike a header click, this always collapses and always plays the closing animation; direct
     * CategoryChild children are collapsed as well.
     */
    public void collapse() {
        expandableLayout.collapse();
        animateCategoryIcon(R.drawable.ic_play_anim_close);
        collapseChildren();
    }

    // Position of this view in its list
    public void itemPosition(int position) {
        this.position = position;
    }

    public AbstractCategory getCategory() {
        return category;
    }

    /**
     * Stores the key used by getFilter and the default-filters flag before building, because
     * building reads the flag to decide which entries are shown.
     */
    public void setCategory(String key, Category category, boolean isDefaultFilters) {
        this.key = key;
        this.category = category;
        this.isDefaultFilters  = isDefaultFilters;

        setCategory(category);
    }

    /**
     * Returns a new single-entry map from the stored key to this view's category.
     */
    public Map<String, Category> getFilter() {
        Map<String, Category> filter = new HashMap<>();
        filter.put(key, (Category) this.category);
        return filter;
    }

    /**
     * Called on each header click after the arrow animation. For default filters with at most one
     * filter, it replaces that arrow with no icon, stops the header taking focus, and pads it 40
     * pixels on the left.
     */
    protected void setCategoryIconVisibility() {
        Timber.d("setCategoryIconVisibility()");
        if (category.numFilters() <= 1 && isDefaultFilters) {
            categoryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            categoryText.setFocusable(false);
            categoryText.setFocusableInTouchMode(false);
            categoryText.setPadding(40, 0, 0, 0);
        }
    }

    /**
     * Sets the drawable on the left of the header and starts it if it is animatable; otherwise the
     * drawable is simply shown.
     */
    protected void animateCategoryIcon(int resourceId) {
        categoryText.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
        Drawable leftDrawable = categoryText.getCompoundDrawables()[0];
        if (leftDrawable != null && leftDrawable instanceof Animatable) {
            Animatable animatableLeftDrawable = (Animatable) leftDrawable;
            animatableLeftDrawable.start();
        }
    }

    /**
     * Entries whose display text equals no category, in any letter case, get no row. Each new row
     * gets this view as its parent, so its changes bubble up here.
     */
    protected void createSubcategory(AbstractCategory currentSubcategory) {
        if (!currentSubcategory.display.equalsIgnoreCase("no category")) {
            FilterSubcategoryView categoryView = new FilterSubcategoryView(getContext());
            categoryView.setCategory(currentSubcategory, isDefaultFilters, this);
            expandableLayout.getContentLayout().addView(categoryView);
        }
    }

    /**
     * Sets up the header, adds entries, then starts collapsed and redraws the icons with children
     * notified.
     */
    private void setCategory(AbstractCategory category) {
        Timber.d("setCategory(category.display = %s)", category.display);
        this.category = category;
        categoryText.setVisibility(VISIBLE);
        categoryText.setText(category.display);
        categoryText.setOnFocusChangeListener(new CategoryViewFocusListener());
        categoryText.setOnClickListener(new SegmentClickListener());

        displaySubcategories();

        expandableLayout.collapse();
        updateMixedIcon(true);
    }

    /**
     * A SubCategory lists its instances directly; any other category is treated as a Category and
     * lists its subcategories.
     */
    private void displaySubcategories() {
        Timber.d("displaySubcategories()");
        if (category instanceof SubCategory) {
            showInstanceAsSubcategories((SubCategory) category);
        } else {
            showSubcategories();
        }
    }

    private void showInstanceAsSubcategories(SubCategory category) {
        for (InstCategory newCategory : category.instance.values()) {
            if (newCategory.isShowable() || isDefaultFilters) {
                createSubcategory(newCategory);
            }
        }
    }

    /**
     * A showable subcategory with a display name becomes one nested row. One without a name is
     * flattened, with its showable instances added straight under this view. Default filters
     * include entries whether or not they are showable.
     */
    private void showSubcategories() {
        Category category = (Category) this.category;
        for (SubCategory currentSubcategory : category.subcategory.values()) {
            if (currentSubcategory.isShowable() ||
                    isDefaultFilters) {
                // Creates the parent if a name is assigned
                if (!TextUtils.isEmpty(currentSubcategory.display)) {
                    createSubcategory(currentSubcategory);
                } else {
                    // If there is no parent, show just the children
                    for (InstCategory newCategory : currentSubcategory.instance.values()) {
                        if (newCategory.isShowable() || isDefaultFilters) {
                            createSubcategory(newCategory);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plain look for states 1 and 2: white text and icon, with strike-through cleared. The glyph
     * depends on whether the category uses audio icons.
     */
    private void showInactiveMixIcon() {
        if (category.isAudioIconType()) {
            mixedIcon.setText("h");
        } else {
            mixedIcon.setText("\ue905");
        }
        mixedIcon.setTextColor(Color.WHITE);
        categoryText.setTextColor(Color.WHITE);
        categoryText.setPaintFlags(categoryText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * State 0 look: icon and header in the highlight color, with the header struck through.
     */
    private void showActiveMixIcon() {

        if (category.isAudioIconType()) {
            mixedIcon.setText("m");
        } else {
            mixedIcon.setText("r");
        }
        mixedIcon.setTextColor(opaqueColor);
        categoryText.setTextColor(opaqueColor);

        categoryText.setPaintFlags(categoryText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Visits only direct children of the content layout, unlike the recursive notify methods.
     */
    private void collapseChildren() {
        for (int i = 0; i < expandableLayout.getContentLayout().getChildCount(); i++) {
            View child = expandableLayout.getContentLayout().getChildAt(i);
            if (child instanceof CategoryChild) {
                CategoryChild categoryChild = (CategoryChild) child;
                categoryChild.collapseChild();
            }
        }
    }

    public interface ChangeListener {
        void filterChanged();
    }

    public interface ItemFocused {
        void onItemFocused(int position);
    }

    public interface ExpandListener {
        void onExpanded(FilterCategoryView view);
    }

    /**
     * Logs the header text on focus gain. The listener is called on both focus gain and loss, but
     * only for the row at position 0.
     */
    protected class CategoryViewFocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean focused) {
            if (focused) {
                Timber.d("text of focused view: %s", categoryText.getText().toString());
            }

            if (position == 0 && itemFocusedListener != null) {
                itemFocusedListener.onItemFocused(position);
            }
        }
    }

    protected class SegmentClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Timber.d("Segment clicked");
            // The icon is chosen before toggling, so an open area plays the closing animation and
            // a closed one the opening animation. Children get onParentExpand on every click,
            // including clicks that collapse.
            int resourceId = expandableLayout.isOpened() ?
                    R.drawable.ic_play_anim_close : R.drawable.ic_play_anim_open;
            animateCategoryIcon(resourceId);
            setCategoryIconVisibility();
            notifyChildrenOnExpand(expandableLayout.getContentLayout());
            expandableLayout.toggle();

            // Checked after the toggle, so the listener hears only about clicks that opened the
            // area.
            if (expandableLayout.isOpened() && expandListener != null) {
                expandListener.onExpanded(FilterCategoryView.this);
            }
        }
    }
}
