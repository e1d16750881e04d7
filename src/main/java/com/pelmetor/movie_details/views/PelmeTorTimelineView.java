/*
 * Paints a horizontal timeline that splits the view's width into clipsNumber equal segments, then
 * fills each segment whose index appears in any filter's clips using the darker overlay colour
 * over the lighter background. setFilters copies the list, stores the clip count and requests a
 * redraw. onDraw then works out the segment width from the width at draw time.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pelmetor.R;
import com.pelmetor.common.api.models.Filter;

import java.util.ArrayList;
import java.util.List;

public class PelmeTorTimelineView extends View {

    private Paint paint;
    private List<Filter> filters;
    private float segmentLenght;
    private int clipsNumber;

    public PelmeTorTimelineView(Context context) {
        this(context, null);
    }

    public PelmeTorTimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PelmeTorTimelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public void init(){
        setBackgroundResource(R.color.white_overlay_darker);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.black_overlay_darker));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no filters set, or an empty list, only the background shows.
        if (filters != null && filters.size() > 0){
            // Example: a width of 300 with 10 clips gives 30 per segment, so clip 4 fills from 120
            // to 150 across the full measured height.
            segmentLenght = (float)getWidth() / clipsNumber;
            for (Filter filter: filters) {
                for (int clip: filter.clips) {
                    float left = clip*segmentLenght;
                    float right = left+segmentLenght;
                    canvas.drawRect(left, 0, right, getMeasuredHeight(), paint);
                }
            }
        }
    }

    public void setFilters(List<Filter> list, int clips){
        filters = new ArrayList<>();
        filters.addAll(list);
        // onDraw works out the segment width from the width it draws at.
        clipsNumber = clips;
        invalidate();
    }
}
