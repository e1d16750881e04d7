/*
 * Builds one expandable level of a filter hierarchy on top of FilterCategoryView. setCategory
 * stores the category, picks the row width, renders the header and then the content. A leaf
 * InstCategory becomes a grid of FilterInstance cells with directional focus links. A SubCategory
 * creates child subcategory views, and its warning children go straight into the parent's content
 * layout. In default-filters mode rows hold two items, leaves build no grid, and every child is
 * created whether or not it is showable.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.api.models.FilterInterface;

import timber.log.Timber;

public class FilterSubcategoryView extends FilterCategoryView implements CategoryChild {

    private static final String WARNING = "warning";
    /**
     * setFocusOrder's neighbour arithmetic uses a literal 4, which matches this value.
     */
    public static final int FILTERS_PER_ROW = 4;
    private static final int DEFAULT_FILTERS_PER_ROW = 2;

    private int maxPerRow = FILTERS_PER_ROW;

    private TextView warningText;
    private RelativeLayout mixedContainer;

    // region Constructors
    public FilterSubcategoryView(Context context) {
        super(context);
    }

    public FilterSubcategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSubcategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // endregion

    // region Override
    @Override
    public void updateChild() {
        Timber.d("updateChild()");
        updateMixedIcon(true);
    }

    @Override
    public void collapseChild() {
        expandableLayout.collapse();
        animateCategoryIcon(R.drawable.ic_play_anim_close);
    }

    @Override
    public void onParentExpand() {
        Timber.d("onParentExpand()");
        setCategoryIconVisibility();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_subcategory_filter;
    }

    @Override
    protected void init() {
        super.init();

        warningText = (TextView) findViewById(R.id.filter_warning_small_text);
        mixedContainer = (RelativeLayout) findViewById(R.id.filter_category_mixed_view);
    }
    // endregion

    // region Public methods
    protected void setCategory(FilterInterface.AbstractCategory category, boolean isDefaultFilters, FilterCategoryView parent) {
        Timber.d("setCategory(subcategory.display = %s)", category.display);
        this.parent = parent;
        this.isDefaultFilters = isDefaultFilters;
        // Default filters use rows of 2, and all others use rows of 4.
        maxPerRow = isDefaultFilters ? DEFAULT_FILTERS_PER_ROW : FILTERS_PER_ROW;
        this.category = category;
        displaySubCategoryName();
        setCategoryIconVisibility();
        displayFilters();
        // The view starts collapsed once its content is built, then refreshes the mixed icon with
        // the same call that updateChild makes.
        expandableLayout.collapse();
        updateMixedIcon(true);
    }
    // endregion

    // region Private methods
    private void displaySubCategoryName() {
        // An exact, case-insensitive match on the whole name picks the warning header, while the
        // child checks below use a case-sensitive contains.
        if (category.display.equalsIgnoreCase(WARNING)) {
            displayWarning();
        } else {
            displayName();
        }
        categoryText.setOnClickListener(new SegmentClickListener());
        categoryText.setOnFocusChangeListener(new CategoryViewFocusListener());
    }

    private void displayName() {
        if (isDefaultFilters) {
            categoryText.setText(category.display);
        } else {
            // The bracketed count leaves out warnings: 7 filters with 2 warnings shows 5.
            categoryText.setText(getContext().getString(R.string.details_filter_brackets_pattern,
                    category.display, category.numFilters() - category.numWarnings()));
        }
        warningText.setVisibility(GONE);
    }

    private void displayWarning() {
        Timber.d("displayWarning()");
        String warningTextToDisplay = getContext().getString(R.string.details_warning_display_single);
        // Exactly one warning uses the singular string, while zero or several use the plural
        // string with the count.
        if (category.numWarnings() != 1) {
            warningTextToDisplay = getContext().getString(R.string.details_warning_display_more, category.numWarnings());
        }
        categoryText.setText(warningTextToDisplay);
        warningText.setVisibility(View.VISIBLE);
        mixedContainer.setVisibility(View.GONE);

    }

    private void displayFilters() {
        Timber.d("displayFilters()");
        // Leaf categories hold the filters themselves, and anything else is cast to SubCategory.
        if (category instanceof FilterInterface.InstCategory) {
            displayFilter();
        } else {
            // Warning children are attached first, then the regular ones.
            displayInstanceWarningAsSubcategory();
            displayInstanceCategory();
        }
    }

    private void displayInstanceCategory() {
        for (FilterInterface.InstCategory subCategory : ((FilterInterface.SubCategory) category).instance.values()) {
            // In default mode every child is created, warnings and hidden ones included; otherwise
            // only showable children whose names do not contain "warning" are created.
            if ((subCategory.isShowable() && !subCategory.display.contains(WARNING)) || isDefaultFilters) {
                createSubcategory(subCategory);
            }
        }
    }

    private void displayInstanceWarningAsSubcategory() {
        for (FilterInterface.InstCategory subCategory : ((FilterInterface.SubCategory) category).instance.values()) {
            if (subCategory.isShowable() && subCategory.display.contains(WARNING) && !isDefaultFilters) {
                FilterSubcategoryView subcategory = new FilterSubcategoryView(getContext());
                subcategory.setCategory(subCategory, isDefaultFilters, parent);
                // Added to the parent's content layout rather than this view's, so warning groups
                // sit beside this subcategory instead of inside it.
                parent.expandableLayout.getContentLayout().addView(subcategory);
            }
        }
    }

    private void displayFilter() {
        // Default filters build no grid at all.
        if (!isDefaultFilters) {
            // Restarting the counter gives the cells built here ids 1..n in order, which
            // setFocusOrder treats as grid positions.
            FilterInstance.CURRENT_ID = FilterInstance.FIRST_ID;
            LinearLayout gridView = (LinearLayout) inflate(getContext(), R.layout.view_filter_grid, null);
            // A weight of 0.25 per item splits a row of four into equal columns.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f);
            FilterInterface.InstCategory instanceCategory = (FilterInterface.InstCategory) category;
            int index = 0;
            for (int i = 0; i < instanceCategory.occurrence.size(); i++) {
                // At each multiple of maxPerRow the current row is attached and a new one starts,
                // so items 0-3 share one row and items 4-7 share the next.
                if (i % maxPerRow == 0) {
                    expandableLayout.getContentLayout().addView(gridView);
                    gridView = (LinearLayout) inflate(getContext(), R.layout.view_filter_grid, null);
                }
                FilterInstance filterInstance = new FilterInstance(getContext());
                filterInstance.setFilter(this, ((FilterInterface.InstCategory) category).occurrence.get(i));
                filterInstance.setLayoutParams(itemParams);
                gridView.addView(filterInstance);
                index++;
                if (!isDefaultFilters) {
                    // Focus links are set on the cell before setSpoilerFocus splices in the
                    // spoiler, which is the order that method requires.
                    setFocusOrder(filterInstance.focusableView(), instanceCategory.occurrence.size());
                    filterInstance.setSpoilerFocus();
                }
            }

            LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0.25f);
            // Pads the last row with 1px spacers of the same weight so its cells keep the column
            // width. For example, 6 filters leave 6 % 4 = 2, so 2 spacers are added.
            if (index % maxPerRow != 0) {
                for (int i = 0; i < maxPerRow - index % maxPerRow; i++) {
                    View spaceView = new View(getContext());
                    spaceView.setLayoutParams(spaceParams);
                    gridView.addView(spaceView);
                }
            }

            // The last, possibly partial, row is attached after the loop.
            expandableLayout.getContentLayout().addView(gridView);
        }
    }

    /**
     * Links cell ids 1..n laid out four per row. At the edges, horizontal focus points back at the
     * cell itself and vertical focus is left unset. For example, with 6 cells, id 4 keeps right on
     * itself, goes left to 3, and has no up or down link. Id 5 goes right to 6, keeps left on
     * itself, and goes up to 1.
     */
    private void setFocusOrder(View currentView, int totalNrOfElements) {
        int currentViewId = currentView.getId();

        // focus right
        if (currentViewId == totalNrOfElements || currentViewId % 4 == 0) {
            currentView.setNextFocusRightId(currentViewId);
        } else {
            currentView.setNextFocusRightId(currentViewId + 1);
        }

        // focus left
        if (currentViewId % 4 == 1) {
            currentView.setNextFocusLeftId(currentViewId);
        } else {
            currentView.setNextFocusLeftId(currentViewId - 1);
        }

        // focus up
        if (currentViewId > 4) {
            currentView.setNextFocusUpId(currentViewId - 4);
        }

        // focus down
        if (currentViewId + 4 <= totalNrOfElements) {
            currentView.setNextFocusDownId(currentViewId + 4);
        }
    }
    // endregion
}
