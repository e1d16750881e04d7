/*
 * Shows one filter category as a row with a title and a state indicator, and toggles that
 * category's filter state when the indicator area is clicked. setFilter must run first because
 * refreshState reads the category: it binds the category and parent, sets the title and applies
 * the current state. refreshState styles the row from the state the category reports. When the
 * change came from a click, it also asks the parent FilterCategoryView to update its mixed icon
 * and to report that the filter changed.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.api.models.FilterInterface;

import timber.log.Timber;

public class SubcatInstance extends LinearLayout implements CategoryChild {

    private TextView filterTitle;
    private TextView filterIndicator;
    private FilterCategoryView parent;
    private View spoilerView;
    private FilterInterface.InstCategory category;
    /**
     * Last state read from the category; the click handler uses it to decide which state to set
     * next.
     */
    private int state;

    public SubcatInstance(Context context) {
        this(context, null);
    }

    public SubcatInstance(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubcatInstance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void updateChild() {
        refreshState(false);
    }

    @Override
    public void collapseChild() {
    }

    @Override
    public void onParentExpand() {

    }

    /**
     * States 1 and 2 show white text with no strike-through. State 0 gets the opaque highlight
     * colour and then takes the default branch's struck-through style; any other value gets that
     * style without the colour change. The indicator glyph differs when the display name is
     * "Language" or the category uses the audio icon type.
     */
    public void refreshState(boolean changed) {
        final int opaque = ContextCompat.getColor(getContext(), R.color.highlight_opaque);
        state = category.getFilterState();
        switch (state) {
            case 0:
                filterIndicator.setTextColor(opaque);
                filterTitle.setTextColor(opaque);
                // falls through to the filtered style

            default:
                if (category.display.equalsIgnoreCase("Language") || category.isAudioIconType()) {
                    filterIndicator.setText("m");
                } else {
                    filterIndicator.setText("r");
                }
                filterTitle.setPaintFlags(filterTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;

            case 1:
            case 2:
                filterIndicator.setTextColor(Color.WHITE);
                filterTitle.setTextColor(Color.WHITE);
                if (category.display.equalsIgnoreCase("Language") || category.isAudioIconType()) {
                    filterIndicator.setText("h");
                } else {
                    filterIndicator.setText("\ue905");
                }
                filterTitle.setPaintFlags(filterTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
        }
        // Refreshes from setFilter and updateChild pass false, so only clicks reach the parent.
        if (parent != null && changed) {
            parent.updateMixedIcon(false);
            parent.notifyFilterChanged();
        }
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_filter_instance, this);
        filterTitle = (TextView) root.findViewById(R.id.tv_title);
        filterIndicator = (TextView) root.findViewById(R.id.filter_category_mixed_icon);
        spoilerView = root.findViewById(R.id.tv_spoiler);
        // Both this tap and setFilter call markSpoiler(true), which shows the title and hides the
        // spoiler view.
        spoilerView.setOnClickListener(view -> markSpoiler(true));
        root.findViewById(R.id.filter_category_mixed_view).setOnClickListener(view -> {
            // State 1 goes to 0 and every other state goes to 1, so a tap from state 2 gives 1.
            // refreshState(true) then re-reads the state from the category and notifies the
            // parent.
            if (state == 1) {
                category.setFilterState(0);
            } else {
                category.setFilterState(1);
            }
            refreshState(true);
        });
    }

    private void markSpoiler(boolean mark) {
        filterTitle.setVisibility(mark ? VISIBLE : GONE);
        spoilerView.setVisibility(mark ? GONE : VISIBLE);
    }

    public void setFilter(FilterCategoryView filterCategoryView, FilterInterface.InstCategory category, boolean noChildren) {

        Timber.d("setFilters(filter.display = %s)", category.display);
        this.category = category;
        parent = filterCategoryView;
        if (noChildren) {
            filterTitle.setText(category.display);
        } else {
            filterTitle.setText(category.display + " (" + category.numFilters() +")");
        }
        markSpoiler(true);
        refreshState(false);
    }
}
