package com.pelmetor.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hooks used by BrowseFrameLayout and VerticalGridView. Every nullable return means no override:
 * null from preOnFocusSearch runs the default search, null from postOnFocusSearch keeps its
 * result, and null from onRequestFocusInDescendants runs the default. Because null means no
 * override, a hook can never make focusSearch return null. onRequestChildFocus is called after the
 * container's own handling.
 */
public interface OnFocusSearchListener {

    /**
     * Called when the container's focusSearch() is called.
     * @param yourContainer Your view group.
     * @param focused The view that currently has focus.
     * @param direction One of FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT and FOCUS_RIGHT,
     *        or 0 for not applicable.
     * @return New focus view. A non-null value is returned directly as the result of
     *  focusSearch().
     *  Return null to pass through to super container.focusSearch().
     */
    View preOnFocusSearch(ViewGroup yourContainer, View focused, int direction);

    /**
     * Called after super container.focusSearch() returned.
     * @param yourContainer Your view group.
     * @param focused The view that currently has focus.
     * @param newFocus The view found by super container.focusSearch(); may be null.
     * @param direction One of FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT and FOCUS_RIGHT,
     *        or 0 for not applicable.
     * @return New focus returned to outside of container.
     *  Return null if there is no need to override.
     */
    View postOnFocusSearch(ViewGroup yourContainer, View focused, View newFocus, int direction);

    /**
     * Called when the container's onRequestFocusInDescendants() is called
     * @param direction One of FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT and FOCUS_RIGHT,
     *        or 0 for not applicable.
     * @param previouslyFocusedRect The rectangle of the view that had focus
     *        prior in this View's coordinate system.
     * @return A non-null value is returned directly as the result of
     *         onRequestFocusInDescendants(). Return null to use the default
     *         implementation
     */
    Boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);

    /**
     * Called when the container's requestChildFocus() is called:
     * @param child The direct child making the request.
     * @param focused The descendant view that caused the focus request.
     */
    void onRequestChildFocus(View child, View focused);
}
