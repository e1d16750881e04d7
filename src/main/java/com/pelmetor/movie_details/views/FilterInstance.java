/*
 * Renders one filter as a toggleable cell in a filter grid, with a title, an indicator glyph and a
 * spoiler cover that hides the title until clicked. setFilter binds the Filter and its owning
 * FilterCategoryView, wires click handling and paints the initial state. Clicking the cell flips
 * filter.active, repaints it, and tells the parent to refresh its mixed icon and report the
 * change. Each cell's focusable view takes its id from a static counter, which the grid builder
 * resets and then uses to work out directional focus neighbours.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.api.models.Filter;

import timber.log.Timber;

public class FilterInstance extends LinearLayout implements CategoryChild {

    public static final int FIRST_ID = 1;
    /**
     * Shared by all instances and incremented in init, it supplies the next mixedView id.
     * Resetting it to FIRST_ID before building a grid makes each cell's id equal its position plus
     * one.
     */
    public static int CURRENT_ID = FIRST_ID;

    private FilterCategoryView parent;

    private Filter filter;

    private TextView filterIndicator;
    private TextView filterTitle;
    private View spoilerView;
    private View mixedView;

    private int opaqueColor;

    // region Constructors
    public FilterInstance(Context context) {
        this(context, null);
    }

    public FilterInstance(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterInstance(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    // endregion

    // region Override
    @Override
    public void updateChild() {
        // Repaints with false, so the parent is not notified again.
        refreshFilterState(false);
    }

    @Override
    public void collapseChild() {
        // nothing to do with me
    }

    @Override
    public void onParentExpand() {
        // nothing to do with me
    }
    // endregion

    // region Methods used by the parent
    public void refreshFilterState(boolean refreshParent) {
        // setFilter must have run first, because filter is null until then.
        if (filter.active) {
            showActiveFilter();
        } else {
            showInactiveFilters();
        }
        // Within this class only the click handler passes true, so the parent is notified once per
        // toggle and not on initial binding or updateChild.
        if ((parent != null) && refreshParent) {
            parent.updateMixedIcon(false);
            parent.notifyFilterChanged();
        }
    }

    public View focusableView() {
        return mixedView;
    }

    // this method must be called after the focus order of the mixedView is set
    public void setSpoilerFocus() {
        // if the spoiler view is visible, correct the focus order
        if (spoilerView.getVisibility() == View.VISIBLE) {
            // Splices the spoiler into the right-focus chain: the spoiler takes mixedView's old
            // right neighbour and mixedView now points to the spoiler. For example, 2 → 3 becomes
            // 2 → spoiler → 3.
            spoilerView.setNextFocusRightId(mixedView.getNextFocusRightId());
            mixedView.setNextFocusRightId(spoilerView.getId());
        }
    }
    // endregion

    // region Private methods
    private void showActiveFilter() {
        if (filter.isAudio()) {
            filterIndicator.setText("m");
        } else {
            filterIndicator.setText("r");
        }
        filterIndicator.setTextColor(opaqueColor);
        filterTitle.setTextColor(opaqueColor);
        // OR adds the strike-through bit and keeps the other paint flags.
        filterTitle.setPaintFlags(filterTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void showInactiveFilters() {
        if (filter.isAudio()) {
            filterIndicator.setText("h");
        } else {
            filterIndicator.setText("\ue905");
        }
        filterIndicator.setTextColor(Color.WHITE);
        filterTitle.setTextColor(Color.WHITE);
        // AND with the inverted flag clears only the strike-through bit.
        filterTitle.setPaintFlags(filterTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    private void init() {
        View child = inflate(getContext(), R.layout.view_filter_instance, this);

        filterTitle = (TextView) child.findViewById(R.id.tv_title);
        filterIndicator = (TextView) child.findViewById(R.id.filter_category_mixed_icon);
        spoilerView = child.findViewById(R.id.tv_spoiler);
        mixedView = child.findViewById(R.id.filter_category_mixed_view);
        // Clicking the cover reveals the title, and nothing in this class covers it again
        // afterwards.
        spoilerView.setOnClickListener(v -> markSpoiler(true));

        // make sure all the instance references an unique view id
        // this is required for the focus order
        mixedView.setId(CURRENT_ID++);

        opaqueColor = ContextCompat.getColor(getContext(), R.color.highlight_opaque);
    }

    private void markSpoiler(boolean shouldRevealSpoiler) {
        if (shouldRevealSpoiler) {
            // Moves focus off the spoiler, which is about to become GONE, and takes back the right
            // neighbour that setSpoilerFocus handed to the spoiler.
            mixedView.requestFocus();
            mixedView.setNextFocusRightId(spoilerView.getNextFocusRightId());
        }
        // Title and cover are mutually exclusive: true shows only the title, false shows only the
        // cover.
        filterTitle.setVisibility(shouldRevealSpoiler ? VISIBLE : GONE);
        spoilerView.setVisibility(!shouldRevealSpoiler ? VISIBLE : GONE);
    }
    // endregion

    public void setFilter(FilterCategoryView segment, Filter filter) {
        Timber.d("setFilters(filter.description = %s)", filter.description);
        this.filter = filter;
        this.parent = segment;

        // Warning-type filters get no indicator and no click listener, so they cannot be toggled.
        if (this.filter.isWarningType()) {
            filterIndicator.setVisibility(GONE);
        } else {
            mixedView.setOnClickListener(view -> {
                Timber.d("changing filter state...");
                // Mutates the bound Filter object itself, so every holder of that reference sees
                // the new state.
                this.filter.active = !this.filter.active;
                refreshFilterState(true);
            });
        }
        filterTitle.setText(this.filter.description);
        // A spoiler filter starts covered, and any other filter starts revealed.
        markSpoiler(!this.filter.spoiler);
        refreshFilterState(false);
    }

}
