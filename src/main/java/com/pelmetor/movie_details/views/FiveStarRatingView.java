/*
 * Shows a horizontal row of five star images followed by a count in parentheses. init builds the
 * stars and the count text once, and setRating then restyles them for each rating.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;

import java.util.Locale;

public class FiveStarRatingView extends LinearLayout {

    private static final int MAX_STARS = 5;
    private static final String RATINGS_PATTERN = "(%d)";

    private static final float TRANSPARENT_ALPHA = 0.4f;

    private ImageView[] stars;
    private TextView nrOfStars;

    // region Constructors
    public FiveStarRatingView(Context context) {
        super(context);
        init();
    }

    public FiveStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FiveStarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    // endregion

    // region Public methods
    public void setRating(int rating, int totalNumber) {
        // Every star is reset to full opacity first, so a lower rating set after a higher one
        // keeps no old dimming.
        for (int i = 0; i < MAX_STARS; i++) {
            stars[i].setImageResource(R.drawable.blue_star);
            stars[i].setAlpha(1f);
        }
        // Stars from index rating onward are dimmed: rating 3 leaves stars 0-2 opaque and stars
        // 3-4 at 0.4. A rating of MAX_STARS or more dims none, and 0 dims all five.
        for (int i = rating; i < MAX_STARS; i++) {
            stars[i].setAlpha(TRANSPARENT_ALPHA);
        }
        // The digits use the default locale, so 42 becomes (42).
        nrOfStars.setText(String.format(Locale.getDefault(), RATINGS_PATTERN, totalNumber));
    }
    // endregion

    // region Private methods
    private void initStars() {
        stars = new ImageView[MAX_STARS];

        for (int i = 0; i < MAX_STARS; i++) {
            stars[i] = new ImageView(getContext());

            // The same margin goes on both sides, and size makes each star square.
            int margin = (int) getResources().getDimension(R.dimen.details_rating_star_margin_vertical);
            int size = (int) getResources().getDimension(R.dimen.details_rating_size);

            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            params.leftMargin = margin;

            addView(stars[i], params);
        }
    }

    private void initNrOfStars() {
        nrOfStars = (TextView) inflate(getContext(), R.layout.view_category_text, null);
        nrOfStars.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Added after the stars, so it sits to their right in this horizontal layout.
        addView(nrOfStars);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        initStars();
        initNrOfStars();
    }
    // endregion
}
