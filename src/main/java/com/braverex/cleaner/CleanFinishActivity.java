/*
 * Result screen shown after cleaning. It flips between two icons inside a holder view and shows
 * the text passed in the finish_clean_total extra. It also splits the stored total_cleaned value,
 * formatted by SizeFormatter, into a number label and a unit label.
 */
package com.braverex.cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.ui.anim.FlipAnimation;
import com.braverex.cleaner.core.util.ActivityHelper;
import com.braverex.cleaner.core.util.SizeFormatter;

public class CleanFinishActivity extends Activity {
	TextView cleanedText;
	TextView totalText;
	TextView unitText;

	public void onClickBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcleaner_finish);
		cleanedText = (TextView) findViewById(R.id.tv_activity_bcleaner_finish_cleaned);
		totalText = (TextView) findViewById(R.id.tv_activity_bcleaner_finish_total);
		unitText = (TextView) findViewById(R.id.tv_activity_bcleaner_finish_mb);

		
		View eIconHolder = (View) this
				.findViewById(R.id.tv_activity_bcleaner_finish_icon);
		View eIcon1 = (View) this
				.findViewById(R.id.tv_activity_bcleaner_finish_icon1);
		View eIcon2 = (View) this
				.findViewById(R.id.tv_activity_bcleaner_finish_icon2);
		FlipAnimation flipAnimation = new FlipAnimation(eIcon1, eIcon2);

		// When the first icon is hidden, the animation runs backward with its from and to views
		// swapped, so it flips toward the first icon.
		if (eIcon1.getVisibility() == View.GONE) {
			// flip in the opposite direction
			flipAnimation.forward = false;
			View toView = flipAnimation.toView;
			flipAnimation.toView = flipAnimation.fromView;
			flipAnimation.fromView = toView;
		}

		eIconHolder.startAnimation(flipAnimation);

		// The launching intent must carry extras; with none, data is null and getString throws
		// NullPointerException.
		Bundle data = this.getIntent().getExtras();
		cleanedText.setText(data.getString("finish_clean_total"));
		String cleanedTotal= SizeFormatter.formatSize(ActivityHelper
		.getInstance(getApplicationContext())
		.getLong("total_cleaned"));
		// Splits at fixed offsets, expecting a two-character unit after one separator character: a
		// string such as 12.5 MB gives 12.5 and MB. Strings shorter than three characters throw.
		totalText.setText(cleanedTotal.substring(0, cleanedTotal.length()-3));
		unitText.setText(cleanedTotal.substring(cleanedTotal.length()-2, cleanedTotal.length()));
	}

}
