/*
 * Ringtone preference subclass with the framework's three constructors for XML inflation;
 * BkSettingsActivity only rewrites the ringtone summary when the entry is declared as this type.
 */
package com.braverex.bpb.setting;

import android.content.Context;
import android.preference.RingtonePreference;
import android.util.AttributeSet;
import android.view.View;

public class RingtonePreferenceClass extends RingtonePreference {
	public RingtonePreferenceClass(Context context) {
		super(context);
	}

	
	public RingtonePreferenceClass(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	public RingtonePreferenceClass(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
	}
}
