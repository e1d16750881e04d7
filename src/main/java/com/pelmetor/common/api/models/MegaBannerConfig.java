/*
 * Gson maps the mega-banner block here: one banner slot for each banner type, plus two strings
 * naming which type is active on the movies and shows landing screens. Each TYPE_ constant equals
 * the JSON key of its slot, and MobileConfig.getBanner matches an active-type string against these
 * constants to pick the slot.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MegaBannerConfig implements Serializable
{
	public static final String TYPE_MOVIE = "mega_banner_movie";
	public static final String TYPE_SERIES = "mega_banner_series";
	public static final String TYPE_CATEGORY = "mega_banner_category";
	public static final String TYPE_ANNOUNCEMENT = "mega_banner_announcement";
	public static final String TYPE_VIDEO_INFO = "mega_banner_video_info";

	@SerializedName("mega_banner_movie")
	public MegaTvBanner movieBanner;

	@SerializedName("mega_banner_series")
	public MegaTvBanner seriesBanner;

	@SerializedName("mega_banner_category")
	public MegaTvBanner categoryBanner;

	@SerializedName("mega_banner_announcement")
	public MegaTvBanner announcementBanner;

	@SerializedName("mega_banner_video_info")
	public MegaTvBanner videoInfoBanner;

	/**
	 * Expected to hold one of the TYPE_ values; getBanner returns null for any other or empty
	 * value.
	 */
	@SerializedName("mega_banner_active_movies_landing")
	public String movieActiveBanner;

	@SerializedName("mega_banner_active_shows_landing")
	public String showsActiveBanner;
}
