/*
 * Shows the stored popup ad full screen with its cached image. It hands image taps to
 * AdPopupOpenListener and the close button to AdPopupCloseListener, passing each this activity.
 */
package bms.ad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.braverex.android.bms.vt.R;

public class AdPopupActivity extends Activity
{
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // AdPopupService launches this from an alarm, so these flags let it appear over the
        // keyguard, wake the screen and keep it on while shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ad_popup_layout);
                
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        editor = preferences.edit();
        
        ImageView adImageView = (ImageView)findViewById(R.id.ad_image);
		// decodeFile returns null for a missing or undecodable file, which leaves the image view
		// blank instead of failing.
		adImageView.setImageBitmap(BitmapFactory.decodeFile(preferences.getString("ad_popup_image_path", "")));
		adImageView.setOnClickListener(new AdPopupOpenListener(this));
		
		Button closeButton = (Button)findViewById(R.id.close_button);
		closeButton.setOnClickListener(new AdPopupCloseListener(this));
    }
    
	
}
