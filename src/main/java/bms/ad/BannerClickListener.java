/*
 * On a banner tap, saves the clicked flag, hides the tapped view and opens the stored banner URL
 * in a browser.
 */
package bms.ad;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public final class BannerClickListener implements View.OnClickListener 
{
	final AdManager adManager;	
	final SharedPreferences.Editor editor;
	final SharedPreferences preferences;
	
	public BannerClickListener(AdManager manager, SharedPreferences.Editor e, SharedPreferences p)
	{
		adManager = manager;
		editor = e;
		preferences = p;
	}
	
	@Override
	public final void onClick(View view) 
    {
		// Set editor to indicate that banner is clicked, then no more will be shown
		editor.putBoolean("ad_banner_is_clicked", true);
		// The flag is committed before navigation, so it is saved even though the app then leaves
		// the foreground.
		editor.commit();
		view.setVisibility(View.GONE);
		
		// Navigate to target url
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
				Uri.parse(preferences.getString("ad_banner_url", "https://vendor.example/")));
	 	// adManager.context need not be an Activity, and starting an activity from another kind of
	 	// Context needs FLAG_ACTIVITY_NEW_TASK.
	 	browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 	adManager.context.startActivity(browserIntent);
    }
}
