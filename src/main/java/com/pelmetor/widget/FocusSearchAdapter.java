/*
 * Listener that leaves every hook to the container's default. The exception is postOnFocusSearch,
 * which passes results outside the container to onContainerOutsideFocusSearch for subclasses to
 * override.
 */
package com.pelmetor.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class FocusSearchAdapter implements OnFocusSearchListener {

    @Override
    public View preOnFocusSearch(ViewGroup container, View focused, int direction) {
        return null;
    }

    @Override
    public View postOnFocusSearch(ViewGroup container, View focused, View newFocus, int direction) {
        // A result counts as inside when the container holds any view with newFocus's id, not
        // necessarily newFocus itself.
        if ((newFocus != null && container.findViewById(newFocus.getId()) != null)) {
            return null;
        }
        // Focus is leaving the container (or nothing was found)
        return onContainerOutsideFocusSearch(container,focused,newFocus,direction);
    }

    public View onContainerOutsideFocusSearch(ViewGroup container, View focused, View newFocus, int direction) {
        return null;
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {

    }

    @Override
    public Boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return null;
    }

}
