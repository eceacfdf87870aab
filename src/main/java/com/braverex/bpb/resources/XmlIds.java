/*
 * Integer resource id constants for XML resources, one per name, passed wherever the platform
 * expects an XML resource id.
 */
package com.braverex.bpb.resources;

public final class XmlIds {
	
	public static final int accesibilityconfig = 2131034112;
	public static final int bkav_device_admin = 2131034114;
	
	public static final int keyboard = 2131034117;
	public static final int preference_setting  = 2131034118;
	public static final int preference_setting_notify = 2131034119;
	public static final int ptr_default_style = 2131034120;
	
}
