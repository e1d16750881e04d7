/*
 * Outgoing Gson payload carrying a checkout token, an event name and an optional location, filled
 * through setters before sending.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WatchingSend {

	@SerializedName("checkout_token")
	@Expose
	private String checkoutToken;
	@SerializedName("event")
	@Expose
	private String event;
	/**
	 * An Integer rather than an int so it can be left null; a default Gson omits null fields from
	 * the JSON it writes.
	 */
	@SerializedName("location")
	@Expose
	private Integer location;

	public String getCheckoutToken() {
		return checkoutToken;
	}

	public void setCheckoutToken(String checkoutToken) {
		this.checkoutToken = checkoutToken;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public Integer getLocation() {
		return location;
	}

	public void setLocation(Integer location) {
		this.location = location;
	}

}
