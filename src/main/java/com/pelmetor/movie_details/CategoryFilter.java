/*
 * Builds one FilterCategoryView per showable category inside a container, and later gathers their
 * filters back into one map. addFiltersInUI must run before getChangedFilters, because the latter
 * iterates the array it creates; isNull reports whether that has happened. Each view receives the
 * shared focus and change listeners, plus an expand listener that collapses the previously
 * expanded view.
 */
package com.pelmetor.movie_details;

import android.widget.LinearLayout;

import com.pelmetor.common.api.models.FilterInterface;
import com.pelmetor.movie_details.views.FilterCategoryView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CategoryFilter {
  private FilterCategoryView.ItemFocused filterFirstItemFocused;

  private FilterCategoryView.ChangeListener filtersChangedListener;

  private FilterCategoryView expandedView;

  private FilterCategoryView[] filterCategoryViews;

  public void setFilterFirstItemFocused(FilterCategoryView.ItemFocused filterFirstItemFocused) {
    this.filterFirstItemFocused = filterFirstItemFocused;
  }

  public void setFiltersChangedListener(FilterCategoryView.ChangeListener filtersChangedListener) {
    this.filtersChangedListener = filtersChangedListener;
  }

  public void addFiltersInUI(
      LinearLayout container,
      Map<String, FilterInterface.Category> categories,
      boolean shownFromDefaultFilters) {
    // The array is sized for every category but filled only for showable ones, so trailing slots
    // stay null; getChangedFilters skips those nulls.
    filterCategoryViews = new FilterCategoryView[categories.size()];
    int position = 0;
    String key;
    for (Iterator<String> iterator = categories.keySet().iterator(); iterator.hasNext(); ) {
      key = iterator.next();
      FilterInterface.Category category = categories.get(key);
      if (!category.isShowable())
        continue;
      filterCategoryViews[position] = new FilterCategoryView(container.getContext());

      filterCategoryViews[position].setItemFocusedListener(filterFirstItemFocused);
      // position counts only views actually added, so indices stay contiguous. With categories A
      // (hidden), B and C, B gets 0 and C gets 1.
      filterCategoryViews[position].itemPosition(position);
      container.addView(filterCategoryViews[position]);
      filterCategoryViews[position].setChangeListener(filtersChangedListener);
      filterCategoryViews[position].setExpandableListener(new ExpandedCategoryListener());
      filterCategoryViews[position].setCategory(key, category, shownFromDefaultFilters);
      ++position;
    }
  }

  public boolean isNull() {
    return filterCategoryViews == null;
  }

  public Map<String, FilterInterface.Category> getChangedFilters() {
    // LinkedHashMap keeps the views' order. If two views return the same key, the later view's
    // entry replaces the earlier one.
    Map<String, FilterInterface.Category> changedFilter = new LinkedHashMap<>();
    for (FilterCategoryView filterSegment : filterCategoryViews) {
      if (filterSegment != null) {
        changedFilter.putAll(filterSegment.getFilter());
      }
    }
    return changedFilter;
  }

  private void copy(Map<String, FilterInterface.Category> dest, Map<String, FilterInterface.Category> src) {
  }


  private class ExpandedCategoryListener implements FilterCategoryView.ExpandListener {

    @Override
    public void onExpanded(FilterCategoryView filterCategoryView) {
      // Only one category stays expanded at a time
      if (expandedView != filterCategoryView) {
        // expandedView is a field of the enclosing CategoryFilter, so every listener instance
        // created in addFiltersInUI reads and writes the same value.
        if (expandedView != null) {
          expandedView.collapse();
        }
        expandedView = filterCategoryView;
      }
    }
  }
}
