/*
 * One banner's content as Gson reads it: backdrop, title and message, two button text/action
 * pairs, slugs, a video URL and three player-button text/action pairs. The class implements
 * Serializable, so the whole banner, including its two unannotated object fields, can travel
 * through Java serialization.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MegaTvBanner implements Serializable
{
	@SerializedName("category")
	public String category;

	@SerializedName("backdrop")
	public String backdrop;

	@SerializedName("banner_title")
	public String bTitle;

	@SerializedName("banner_message")
	public String bMessage;

	/**
	 * Each button comes as two separate keys, text and action; either key may be absent and left
	 * null independently.
	 */
	@SerializedName("button_1_text")
	public String btn1Text;

	@SerializedName("button_1_action")
	public String btn1Action;

	@SerializedName("button_2_text")
	public String btn2Text;

	@SerializedName("button_2_action")
	public String btn2Action;

	@SerializedName("work_slug")
	public String workSlug;

	@SerializedName("series_slug")
	public String seriesSlug;

	@SerializedName("banner_video_url")
	public String bVideoUrl;

	@SerializedName("player_button_1_text")
	public String pBtn1Text;

	@SerializedName("player_button_1_action")
	public String pBtn1Action;

	@SerializedName("player_button_2_text")
	public String pBtn2Text;

	@SerializedName("player_button_2_action")
	public String pBtn2Action;

	@SerializedName("player_button_3_text")
	public String pBtn3Text;

	@SerializedName("player_button_3_action")
	public String pBtn3Action;

	public CategoryWorksResult work;

	public Result cat;
}
