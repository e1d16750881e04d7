/*
 * Gson model of a stream-check reply.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Watching {
	/**
	 * validStream and workOwned start true, so a reply that omits them leaves them true;
	 * checkPeriod stays null when absent.
	 */
	@SerializedName("valid_stream")
	@Expose
	private boolean validStream = true;
	@SerializedName("check_period")
	@Expose
	private Integer checkPeriod;

	@SerializedName("work_owned")
	@Expose
	private boolean workOwned = true;

	public boolean getWorkOwned() {
		return workOwned;
	}

	public Integer getCheckPeriod() {
		return checkPeriod;
	}

	public boolean getValidStream() {
		return validStream;
	}
}
