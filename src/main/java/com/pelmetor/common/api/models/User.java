/*
 * Gson model of a user account holding profile, checkout address, payment ids, per-work id lists
 * and preferences, with helpers that test a work against those lists and read a flag from the
 * public preferences. Fields marked @Expose are kept by a Gson built to require that annotation;
 * global_filters and publicPreferences lack it, so such a Gson skips them both when reading and
 * writing.
 */
package com.pelmetor.common.api.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User {
	/**
	 * The id is a String here, while the nested user in UserInfo holds an int id.
	 */
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("first_name")
	@Expose
	private String firstName;
	@SerializedName("last_name")
	@Expose
	private String lastName;
	/**
	 * Object-typed fields like this one take whatever shape the JSON holds; Gson fills an Object
	 * field with a String, Double, Boolean, list, map or null.
	 */
	@SerializedName("image")
	@Expose
	private Object image;
	@SerializedName("preferred_name")
	@Expose
	private String preferredName;
	@SerializedName("gender")
	@Expose
	private Object gender;
	@SerializedName("birthdate")
	@Expose
	private Object birthdate;
	@SerializedName("phone")
	@Expose
	private String phone;
	@SerializedName("date_joined")
	@Expose
	private String dateJoined;
	/**
	 * Boolean wrappers stay null when the key is absent, which is distinct from false.
	 */
	@SerializedName("onboard_process_complete")
	@Expose
	private Boolean onboardProcessComplete;
	@SerializedName("invite_url_key")
	@Expose
	private String inviteUrlKey;
	@SerializedName("invitation_handled")
	@Expose
	private Object invitationHandled;
	@SerializedName("is_developer")
	@Expose
	private Boolean isDeveloper;
	@SerializedName("display_name")
	@Expose
	private String displayName;
	@SerializedName("checkout_country")
	@Expose
	private String checkoutCountry;
	@SerializedName("checkout_city")
	@Expose
	private String checkoutCity;
	@SerializedName("checkout_state")
	@Expose
	private String checkoutState;
	@SerializedName("checkout_zip")
	@Expose
	private String checkoutZip;
	@SerializedName("checkout_street")
	@Expose
	private String checkoutStreet;
	@SerializedName("stripe_customer_id")
	@Expose
	private String stripeCustomerId;
	@SerializedName("purchase_pin")
	@Expose
	private String purchasePin;
	@SerializedName("stats_id")
	@Expose
	private String statsId;
	/**
	 * The three work lists start empty so adding to or searching them works when the JSON omits
	 * the key; a JSON null or a null passed to a setter replaces them with null.
	 */
	@Expose
	@SerializedName("hidden_works")
	private List<Integer> hiddenWorks = new ArrayList<>();
	@Expose
	@SerializedName("watched_works")
	private List<Integer> watchedWorks = new ArrayList<>();
	@Expose
	@SerializedName("watch_later_works")
	private List<Integer> watchLaterWorks = new ArrayList<>();
    /**
     * Appends without checking for an existing entry, so the same id can appear twice;
     * isMovieHidden still answers correctly.
     */
    public void addHiddenWork(Integer workid) {
        hiddenWorks.add(workid);
    }

    @SerializedName("preferences")
	@Expose
 	private Preferences preferences;

	@Expose
	@SerializedName("last_login")
	private Object lastLogin;

	@Expose
	@SerializedName("created")
	private String created;

	@Expose
	@SerializedName("modified")
	private String modified;

	private HashMap<String, Boolean> global_filters;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the stored map, which stays null until set or read from JSON.
	 */
	public HashMap<String, Boolean> getGlobalFilters() { return global_filters; }
	public void setGlobalFilters(HashMap<String, Boolean> globalFilters) { this.global_filters = globalFilters; }

	public Preferences getPreferences() { return preferences; }
	public void setPreferences(Preferences preferences) { this.preferences = preferences; }

	public Object getLastLogin() { return lastLogin; }
	public void setLastLogin(Object lastLogin) { this.lastLogin = lastLogin; }

	public String getCreated() { return created; }
	public void setCreated(String created) { this.created = created; }

	public String getModified() { return modified; }
	public void setModified(String modified) { this.modified = modified; }

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public Object getImage() {
		return image;
	}
	public void setImage(Object image) {
		this.image = image;
	}
	public String getPreferredName() {
		return preferredName;
	}
	public void setPreferredName(String preferredName) {
		this.preferredName = preferredName;
	}
	public Object getGender() {
		return gender;
	}
	public void setGender(Object gender) {
		this.gender = gender;
	}
	public Object getBirthdate() {
		return birthdate;
	}
	public void setBirthdate(Object birthdate) {
		this.birthdate = birthdate;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDateJoined() {
		return dateJoined;
	}
	public void setDateJoined(String dateJoined) {
		this.dateJoined = dateJoined;
	}
	public Boolean getOnboardProcessComplete() {
		return onboardProcessComplete;
	}
	public void setOnboardProcessComplete(Boolean onboardProcessComplete) {
		this.onboardProcessComplete = onboardProcessComplete;
	}
	public String getInviteUrlKey() {
		return inviteUrlKey;
	}
	public void setInviteUrlKey(String inviteUrlKey) {
		this.inviteUrlKey = inviteUrlKey;
	}
	public Object getInvitationHandled() {
		return invitationHandled;
	}
	public void setInvitationHandled(Object invitationHandled) {
		this.invitationHandled = invitationHandled;
	}
	public Boolean getIsDeveloper() {
		return isDeveloper;
	}
	public void setIsDeveloper(Boolean isDeveloper) {
		this.isDeveloper = isDeveloper;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getCheckoutCountry() {
		return checkoutCountry;
	}
	public void setCheckoutCountry(String checkoutCountry) {
		this.checkoutCountry = checkoutCountry;
	}
	public String getCheckoutCity() {
		return checkoutCity;
	}
	public void setCheckoutCity(String checkoutCity) {
		this.checkoutCity = checkoutCity;
	}
	public String getCheckoutState() {
		return checkoutState;
	}
	public void setCheckoutState(String checkoutState) {
		this.checkoutState = checkoutState;
	}
	public String getCheckoutZip() {
		return checkoutZip;
	}
	public void setCheckoutZip(String checkoutZip) {
		this.checkoutZip = checkoutZip;
	}
	public String getCheckoutStreet() {
		return checkoutStreet;
	}
	public void setCheckoutStreet(String checkoutStreet) {
		this.checkoutStreet = checkoutStreet;
	}
	public String getStripeCustomerId() {
		return stripeCustomerId;
	}
	public void setStripeCustomerId(String stripeCustomerId) {
		this.stripeCustomerId = stripeCustomerId;
	}
	public String getPurchasePin() {
		return purchasePin;
	}
	public void setPurchasePin(String purchasePin) {
		this.purchasePin = purchasePin;
	}
	public String getStatsId() {
		return statsId;
	}
	public void setStatsId(String statsId) {
		this.statsId = statsId;
	}

	/**
	 * Returns the live list, so a caller that changes it changes this user's state.
	 */
	public List<Integer> getHiddenWorks() {
		return hiddenWorks;
	}

	/**
	 * Replaces the list outright; passing null makes addHiddenWork and isMovieHidden throw.
	 */
	public void setHiddenWorks(List<Integer> hiddenWorks) {
		this.hiddenWorks = hiddenWorks;
	}

	public List<Integer> getWatchedWorks() {
		return watchedWorks;
	}

	public void setWatchedWorks(List<Integer> watchedWorks) {
		this.watchedWorks = watchedWorks;
	}

	public List<Integer> getWatchLaterWorks() {
		return watchLaterWorks;
	}

	public void setWatchLaterWorks(List<Integer> watchLaterWorks) {
		this.watchLaterWorks = watchLaterWorks;
	}

	@Expose
	@SerializedName("watching")
	private String watching;

	public String getWatching() {
		return watching;
	}

	public void setWatching(String watching) {
		this.watching = watching;
	}

	@Expose
	@SerializedName("inviter")
	private Object inviter;

	public Object getInviter() { return inviter; }

	public void setInviter(Object inviter) { this.inviter = inviter; }

	/**
	 * Kept as a raw JsonObject so keys can be read by name without a matching class;
	 * hasWatchedFreeMovies reads it.
	 */
	@SerializedName("public_preferences")
	private JsonObject publicPreferences;

	public JsonObject getPublicPreferences() {
		return publicPreferences;
	}

	public void setPublicPreferences(JsonObject publicPreferences) {
		this.publicPreferences = publicPreferences;
	}

	/**
	 * List contains uses equals on the boxed ids, so equal values match regardless of identity;
	 * movie must be non-null.
	 */
	public boolean isMovieInWatchList(CategoryWorksResult movie) {
		return watchLaterWorks.contains(movie.getId());
	}

	public boolean isMovieHidden(CategoryWorksResult movie) {
		return hiddenWorks.contains(movie.getId());
	}

	/**
	 * Key looked up in publicPreferences by hasWatchedFreeMovies.
	 */
	public static final String WATCHED_FREE_MOVIES = "has_watched_free_work";

	/**
	 * publicPreferences must be set before calling because it is dereferenced without a check. A
	 * missing key or a JSON null yields false; otherwise the element's getAsBoolean decides, so a
	 * JSON true gives true.
	 */
	public boolean hasWatchedFreeMovies() {
		JsonElement hasWatchFreeEl = publicPreferences.get(WATCHED_FREE_MOVIES);
		return hasWatchFreeEl != null && !hasWatchFreeEl.isJsonNull() && hasWatchFreeEl.getAsBoolean();
	}

}
