/*
 * Gson fills this app configuration with URLs, a cost kept as a string, a donations flag and the
 * mega-banner block. getMovieBanner and getShowsBanner read the active type for their landing
 * screen and hand it to getBanner, which returns the matching slot of bannerConfig.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;
import com.pelmetor.common.utils.StringUtils;

import java.io.Serializable;

public class MobileConfig implements Serializable {
	@SerializedName("free_watch_cost")
	public String freeWatchCost;

	@SerializedName("how_tips_work_video")
	public String howTipsWorkVideo;

	@SerializedName("how_tips_work_image")
	public String howTipsWorkImage;

	@SerializedName("terms_url")
	public String termsUrl;

	@SerializedName("landing_image_url")
	public String landingImageUrl;

	@SerializedName("landing_video_url")
	public String landingVideoUrl;

	/**
	 * This is a primitive, so a missing "donations" key leaves it false rather than null.
	 */
	@SerializedName("donations")
	public boolean acceptDonations;

	@SerializedName("mega_banners")
	public MegaBannerConfig bannerConfig;

	@SerializedName("movies_unavailable_video_url")
	public String moviesUnavailableVideoUrl;

	public long updatedAt;

	public MegaTvBanner getMovieBanner() {
		// The null check must come first because getBanner reads bannerConfig's fields without
		// checking for null.
		return bannerConfig == null ? null : getBanner(bannerConfig.movieActiveBanner);
	}

	public MegaTvBanner getShowsBanner() {
		return bannerConfig == null ? null : getBanner(bannerConfig.showsActiveBanner);
	}

	/**
	 * Callers outside the two wrappers must make sure bannerConfig is non-null whenever they pass
	 * a non-empty activeType.
	 */
	public MegaTvBanner getBanner(String activeType)
	{
		MegaTvBanner banner = null;

		if(!StringUtils.isEmpty(activeType))
		{
			// An unmatched value such as "mega_banner_other" hits no case, so banner stays null; a
			// matched type whose slot was absent in the JSON also yields null.
			switch (activeType)
			{
				case MegaBannerConfig.TYPE_MOVIE: banner = bannerConfig.movieBanner; break;
				case MegaBannerConfig.TYPE_SERIES: banner = bannerConfig.seriesBanner; break;
				case MegaBannerConfig.TYPE_CATEGORY: banner = bannerConfig.categoryBanner; break;
				case MegaBannerConfig.TYPE_ANNOUNCEMENT: banner = bannerConfig.announcementBanner; break;
				case MegaBannerConfig.TYPE_VIDEO_INFO: banner = bannerConfig.videoInfoBanner; break;
			}
		}

		return banner;
	}

	/**
	 * This returns the landing image URL unchanged, so it is null when the key was missing.
	 */
	public String getOnBoardingBackUrl() {
		return landingImageUrl;
	}

	public String getOnBoardingVideoUrl() {
		return landingVideoUrl;
	}
}
