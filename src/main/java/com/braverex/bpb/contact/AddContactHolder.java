/*
 * Caches one add-contact row's icon and label views so a recycled row skips findViewById.
 */
package com.braverex.bpb.contact;

import android.widget.ImageView;
import android.widget.TextView;

final class AddContactHolder {

    ImageView image;
    TextView text;
	final ContactTempActivity activity;

    AddContactHolder(ContactTempActivity activity2) {
    	activity = activity2;
    }
}
