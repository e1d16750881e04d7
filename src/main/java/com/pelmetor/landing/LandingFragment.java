/*
 * Declares one callback that gives a fragment a boolean expand state.
 */
package com.pelmetor.landing;

public interface LandingFragment {
    void updateExpandState(boolean needsExpand);
}
