/*
 * Carries only the sorted, unique video and audio id sets of a lineup.
 */
package com.pelmetor.common.api.models;

import java.util.TreeSet;

public class WorkLineupPatch {
	public TreeSet<Integer> video;
	public TreeSet<Integer> audio;
}
