/*
 * Fills a movie header from a CategoryWorksResult: an optional badge, a title split into a prefix
 * and a main title, the rating, the duration, an inspiration image loaded with Glide, and a
 * filters-on summary. Child views are looked up only in onFinishInflate, so the view must be
 * inflated from XML before any public method is called. Each part sets its visibility both ways,
 * so binding another movie hides fields that are now missing.
 */
package com.pelmetor.movie_details.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.R;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;

public class MovieTitleDetails extends RelativeLayout {

    private static final String INSPIRATION_URL = "https://cdn.example/mobile/inspiration-meter/insp-%s.png";
    /**
     * Formatted with an empty string it gives the separator searched for in names, and formatted
     * with the prefix it rebuilds the supra text.
     */
    private static final String TITLE_SEPARATOR = "%s: ";

    private TextView supraTitle;
    private TextView title;
    private TextView exclusive;
    private TextView ratePg;
    private TextView duration;
    private TextView filtersOn;
    private ImageView inspirationImageView;
    private View inspirationText;
    private FiveStarRatingView ratingView;

    // region Constructors
    public MovieTitleDetails(Context context) {
        super(context);
    }

    public MovieTitleDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieTitleDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // endregion

    // region Public methods
    public void setMovieData(CategoryWorksResult movieData) {
        setTitleAndSupra(movieData);

        String rating = movieData.getMpaaRating();
        if (StringUtils.isEmpty(rating)) {
            ratePg.setVisibility(GONE);
        } else {
            ratePg.setVisibility(VISIBLE);
            ratePg.setText(getContext().getString(R.string.details_rated_pg, rating));
        }

        Integer workDuration = movieData.getDuration();
        // A null, zero or negative duration hides the field.
        if (workDuration != null && workDuration > 0) {
            duration.setVisibility(VISIBLE);
            duration.setText(StringUtils.getDuration(workDuration));
        } else {
            duration.setVisibility(GONE);
        }

        setInspirationImageView(movieData);

    }

    public void setFilters(int totalOn, int totalFilters) {
        // A negative total hides and clears the summary, while zero still shows it.
        if (totalFilters < 0) {
            filtersOn.setVisibility(GONE);
            filtersOn.setText("");
        } else {
            filtersOn.setVisibility(VISIBLE);
            String active = getContext().getString(R.string.details_filters_of, totalOn, totalFilters);
            filtersOn.setText(active);
        }
    }
    // endregion

    // region Override
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Context context = getContext();
        // Inflation happens here and not in the constructors, so a view built in code without XML
        // leaves every field null.
        inflate(context, R.layout.view_movie_title, this);

        supraTitle = (TextView) findViewById(R.id.movie_details_supra);
        title = (TextView) findViewById(R.id.movie_details_title);
        exclusive = (TextView) findViewById(R.id.movie_exclusive);
        Drawable logo = ContextCompat.getDrawable(context, R.drawable.ic_logo_white);
        // setCompoundDrawables uses the drawable's bounds as given, so they are first set to a
        // 26dp square.
        int size = UiUtils.dp2Px(26);
        logo.setBounds(0, 0, size, size);
        exclusive.setCompoundDrawables(logo, null, null, null);
        ratePg = (TextView) findViewById(R.id.movie_details_rated_pg);
        duration = (TextView) findViewById(R.id.movie_details_duration);
        filtersOn = (TextView) findViewById(R.id.movie_details_filters_on);
        inspirationImageView = (ImageView) findViewById(R.id.movie_details_inspiration_image);
        ratingView = (FiveStarRatingView) findViewById(R.id.details_five_star);
        // The star rating starts hidden, and nothing in this class shows it again.
        ratingView.setVisibility(GONE);
        inspirationText = findViewById(R.id.movie_details_inspiration);
    }


    // endregion

    // region Private methods
    private void setTitleAndSupra(CategoryWorksResult movieData) {
        // A case-insensitive match on one fixed studio name always shows the badge with the
        // original label. Any other studio shows the exclusive label only when isExclusive is
        // true.
        if ("ExampleStudio".equalsIgnoreCase(movieData.getStudio())) {
            exclusive.setVisibility(VISIBLE);
            exclusive.setText(R.string.pelmetor_original);
        } else {
            exclusive.setVisibility(movieData.isExclusive()? VISIBLE : GONE);
            exclusive.setText(R.string.pelmetor_exclusive);
        }

        // This yields ": ".
        String separator = String.format(TITLE_SEPARATOR, "");
        if ( movieData.getName().contains(separator)) {
            // Limit 2 splits at the first separator only, so "A: B: C" gives the supra "A: " and
            // the title "B: C".
            String[] titles = movieData.getName().split(separator, 2);
            supraTitle.setVisibility(VISIBLE);
            supraTitle.setText(String.format(TITLE_SEPARATOR, titles[0]));
            title.setText(titles[1]);
        } else {
            supraTitle.setVisibility(GONE);
            title.setText(movieData.getName());
        }
    }

    private void setInspirationImageView(CategoryWorksResult movieData) {
        // no inspiration logo for availability states 2 and 3
        if (movieData.getAvailability() == 2 || movieData.getAvailability() == 3) {
            inspirationText.setVisibility(GONE);
            inspirationImageView.setVisibility(GONE);
        } else {
            Integer inspiringRating = movieData.getInspiring();
            // Only a positive rating loads an image: it is put into the URL pattern and Glide
            // loads it center-cropped. Null or 0 hides both views.
            if (inspiringRating != null && inspiringRating > 0) {
                inspirationText.setVisibility(VISIBLE);
                inspirationImageView.setVisibility(VISIBLE);
                String inspirationURL = String.format(INSPIRATION_URL, inspiringRating);
                Glide.with(getContext()).load(inspirationURL).centerCrop().into(inspirationImageView);
            } else {
                inspirationText.setVisibility(GONE);
                inspirationImageView.setVisibility(GONE);
            }
        }
    }
    // endregion

    public void showInspireAndRating(boolean showInspirationLogo) {
        int visibility = showInspirationLogo ? VISIBLE : GONE;
        // Toggles the container that holds the inspiration image, on top of whatever visibility
        // setInspirationImageView gave the views inside it.
        View parent = (View) inspirationImageView.getParent();
        parent.setVisibility(visibility);
    }


}
