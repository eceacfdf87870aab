package com.braverex.bpb.resources;

import com.braverex.android.bms.vt.R;

/**
 * The box's string arrays (the long-press menus).
 */
public final class ArrayResources {
	public static final int contact_menu_array = R.array.contact_menu_array;
	public static final int call_log_context_menu = R.array.call_log_context_menu;
	public static final int call_log_context_menu_not_in_contact = R.array.call_log_context_menu_not_in_contact;
	public static final int message_context_menu = R.array.message_context_menu;
	public static final int message_context_menu_not_in_contact = R.array.message_context_menu_not_in_contact;
	public static final int message_detail_context_menu = R.array.message_detail_context_menu;
	public static final int file_menu_array = R.array.file_menu_array;
	public static final int lock_context_menu = R.array.lock_context_menu;

	private ArrayResources() {
	}
}
