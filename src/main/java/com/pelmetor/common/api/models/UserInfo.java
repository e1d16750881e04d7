/*
 * Response holding a status string and a reduced user record with invite, checkout and credit
 * details, exposed only through getters. Fields without @SerializedName map to JSON keys of the
 * same name, and absent numeric keys leave 0.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
	private String status;
	private User user;

	public String getStatus() {
		return status;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Inner class separate from the top-level User model; its id is an int rather than a String.
	 */
	public class User {
		private String email;

		@SerializedName("free_year_invite_days_left")
		private int daysLeft;

		@SerializedName("checkout_state")
		private String checkoutState;

		@SerializedName("checkout_shipping_method")
		private String checkoutShippingMethod;

		/**
		 * Tax rate and account credit are floats while shipping cost is an int; no scaling is
		 * applied here.
		 */
		@SerializedName("tax_rate")
		private float taxRate;

		@SerializedName("invites_remaining")
		private int invitesRemaining;

		@SerializedName("invite_url")
		private String inviteUrl;

		@SerializedName("account_credit")
		private float accountCredit;

		private String fullname;

		@SerializedName("shipping_cost")
		private int shippingCost;

		private int id;

		public String getEmail() {
			return email;
		}

		public int getId() {
			return id;
		}

		public String getFullname() {
			return fullname;
		}

		public String getCheckoutState() {
			return checkoutState;
		}

		public String getCheckoutShippingMethod() {
			return checkoutShippingMethod;
		}

		public float getTaxRate() {
			return taxRate;
		}

		public float getAccountCredit() {
			return accountCredit;
		}

		public int getShippingCost() {
			return shippingCost;
		}

		public int getInvitesRemaining() {
			return invitesRemaining;
		}

		public String getInviteUrl() {
			return inviteUrl;
		}

		public int getDaysLeft() {
			return daysLeft;
		}
	}
}
