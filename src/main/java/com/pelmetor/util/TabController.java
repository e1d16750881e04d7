package com.pelmetor.util;

/**
 * Provides an interface for controlling tab layout visibility. Used to
 * hide the tabs to view content
 *
 */
public interface TabController {

    /**
     * Determines the visibility of the tab layout
     *
     * @param visible true to show the layout, false to hide it from view
     */
    void setTabHeaderVisibility(boolean visible);

}
