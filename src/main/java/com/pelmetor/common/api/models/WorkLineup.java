/*
 * Lineup record whose video and audio ids sit in TreeSets, keeping them sorted and unique.
 */
package com.pelmetor.common.api.models;

import java.util.TreeSet;

public class WorkLineup {
	public String id;
	public String created;
	public String modified;
	public boolean override_global;
	public int credits;
	public int clip_count;
	public TreeSet<Integer> video;
	public TreeSet<Integer> audio;
	public int runtime;
}
