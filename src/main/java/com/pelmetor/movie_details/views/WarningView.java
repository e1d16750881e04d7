/*
 * A horizontal LinearLayout for warnings. Each constructor sets the orientation after the
 * superclass constructor, so the layout is horizontal however it is created; setWarnings leaves
 * the children unchanged.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WarningView extends LinearLayout {

    public WarningView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public WarningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
    }

    public void setWarnings() {
    }

}
