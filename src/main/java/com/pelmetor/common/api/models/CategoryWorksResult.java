package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A work: movie, show, season or episode. Prices are in cents, duration in seconds.
 */
public class CategoryWorksResult implements Serializable {
    private Integer id;
    private String slug;
    private String name;
    private String description;
    private String poster;
    private String backdrop;
    private String banner;
    private String trailer;
    private Integer duration;
    @SerializedName("mpaa_rating")
    private String mpaaRating;
    private String studio;
    private boolean exclusive;
    private Integer inspiring;
    private int availability;
    private boolean rentable;
    @SerializedName("has_tips")
    private boolean hasTips;
    private Boolean enabled;
    @SerializedName("sd_enabled")
    private boolean sdEnabled;
    @SerializedName("hd_enabled")
    private boolean hdEnabled;
    @SerializedName("sd_price")
    private int sdPrice;
    @SerializedName("hd_price")
    private int hdPrice;
    @SerializedName("sd_price_per_day")
    private Integer sdPricePerDay;
    @SerializedName("hd_price_per_day")
    private Integer hdPricePerDay;
    private List<Integer> categories;
    @SerializedName("is_episode")
    private boolean isEpisode;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("show_slug")
    private String showSlug;
    @SerializedName("season_number")
    private int seasonNumber;
    @SerializedName("episode_number")
    private int episodeNumber;

    public Integer getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPoster() {
        return poster;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getBanner() {
        return banner;
    }

    public String getTrailer() {
        return trailer;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getMpaaRating() {
        return mpaaRating;
    }

    public String getStudio() {
        return studio;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public Integer getInspiring() {
        return inspiring;
    }

    public int getAvailability() {
        return availability;
    }

    public boolean isRentable() {
        return rentable;
    }

    public boolean hasTips() {
        return hasTips;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public boolean getSdEnabled() {
        return sdEnabled;
    }

    public boolean getHdEnabled() {
        return hdEnabled;
    }

    public int getSdPrice() {
        return sdPrice;
    }

    public int getHdPrice() {
        return hdPrice;
    }

    public Integer getSdPricePerDay() {
        return sdPricePerDay;
    }

    public Integer getHdPricePerDay() {
        return hdPricePerDay;
    }

    /**
     * Option 1 is SD, 2 is HD; any other option costs 0.
     */
    public int getWorkPrice(int option) {
        if (option == 1) return sdPrice;
        if (option == 2) return hdPrice;
        return 0;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public boolean isEpisode() {
        return isEpisode;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowSlug() {
        return showSlug;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }
}
