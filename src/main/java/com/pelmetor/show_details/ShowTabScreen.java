/*
 * Contract for a show tab that is told whether it is expanded.
 */
package com.pelmetor.show_details;

public interface ShowTabScreen {
    void updateExpandState(boolean expanded);
}
