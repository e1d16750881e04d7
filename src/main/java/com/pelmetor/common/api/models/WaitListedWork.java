/*
 * Serializable record of a wait-listed work: string id, numeric work id and two timestamps.
 */
package com.pelmetor.common.api.models;

import java.io.Serializable;
import java.util.Date;

public class WaitListedWork implements Serializable {
    public String id;
	public long work;
	public Date created;
    public Date modified;
}
