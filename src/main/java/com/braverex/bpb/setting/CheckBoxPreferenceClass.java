/*
 * Check box preference subclass with the framework's three constructors, so it can be declared in
 * preference XML; SettingNotify casts its sound and vibrate entries to this type.
 */
package com.braverex.bpb.setting;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

public class CheckBoxPreferenceClass extends CheckBoxPreference {

	public CheckBoxPreferenceClass(Context context) {
		super(context);
	}
	
	public CheckBoxPreferenceClass(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CheckBoxPreferenceClass(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
	}
}
