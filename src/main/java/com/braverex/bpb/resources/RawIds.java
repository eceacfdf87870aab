/*
 * Integer resource id constants for raw resources, one per name.
 */
package com.braverex.bpb.resources;

public final class RawIds {
	public static final int notify = 2131099653;
	public static final int pull_event = 2131099654;
	public static final int refreshing_sound = 2131099655;
	public static final int reset_sound = 2131099656;

}
