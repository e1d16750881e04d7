/*
 * Vertical list of category names laid out in horizontal rows of four equally weighted text cells,
 * rebuilt from scratch on each setCategories call.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;

import java.util.List;

public class CategoryView extends LinearLayout {
    private static final int CATEGORIES_PER_ROW = 4;

    public CategoryView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Full rows come from consecutive four-item slices, and the remainder goes in a final row; for
     * example, 10 names give rows 0-3 and 4-7, then 8-9. Earlier rows are removed first, so
     * repeated calls replace the content.
     */
    public void setCategories(List<String> categories) {
        removeAllViews();
        int rows = categories.size() / CATEGORIES_PER_ROW;
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        List<String> categoriesOnRow;
        for (int i = 0; i < rows; i++) {
            categoriesOnRow = categories.subList(i * CATEGORIES_PER_ROW, i * CATEGORIES_PER_ROW + CATEGORIES_PER_ROW);
            addView(row(categoriesOnRow), lp);
        }

        categoriesOnRow = categories.subList(rows * CATEGORIES_PER_ROW, categories.size());
        addView(row(categoriesOnRow), lp);
    }

    /**
     * A weight sum of 4 with weight 1 per cell keeps each cell a quarter of the width, even when
     * the final row holds fewer than four names.
     */
    private LinearLayout row(List<String> categoriesOnRow) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setWeightSum(4.0f);
        LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

        TextView tv;
        for (String category : categoriesOnRow) {
            tv = (TextView) inflate(getContext(), R.layout.view_category_text, null);
            tv.setText(category);
            ll.addView(tv, lp);
        }

        return ll;
    }
}
