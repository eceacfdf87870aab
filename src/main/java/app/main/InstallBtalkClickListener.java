/*
 * Click handler that first switches the activity to the overlay panel with the banner hidden. On
 * API 21 or later it may then show a modal dialog prompting for a specific messaging package. The
 * dialog appears only when that package is not installed or is not the default SMS app, and only
 * if "checkExistUserSuccess" is true. Its OK and cancel buttons get listeners built with the
 * activity and the dialog.
 */
package app.main;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.main.AppUtils;

final class InstallBtalkClickListener implements View.OnClickListener {

	private InstallBtalkClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	InstallBtalkClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		// The panel switch runs on every click, even when no dialog follows.
		activity.resetViews();
		activity.addPanelPair(activity.overlayLayout, null);
		activity.bannerText.setVisibility(View.GONE);
		activity.overlayLayout.setVisibility(View.VISIBLE);
		BMSActivity activity = this.activity;
		try {
			if (Build.VERSION.SDK_INT >= 21) {
				// Either condition is enough: an installed package that is not the default SMS
				// handler still leads to the prompt.
				if ((!BmsUtils.isPackageInstalled("bkav.android.btalk",
						activity.getApplicationContext()))
						|| (!"bkav.android.btalk".equals(AppUtils.getDefaultSmsPackage(
								activity.getApplicationContext())))) {
					if (activity.prefs.getBoolean("checkExistUserSuccess",
							false)) {
						final View layoutView = View.inflate(activity,
								R.layout.dialog_show_install_btalk, null);

						final TextView txtDialogAyncError = (TextView) layoutView
								.findViewById(R.id.dialog_info_message);
						final Button btnDialogOK = (Button) layoutView
								.findViewById(R.id.dialog_info_btnok);
						final Button btnDialogCancel = (Button) layoutView
								.findViewById(R.id.dialog_info_btn_cancle);
						// Labels come from LocalizedStrings arrays indexed by the current
						// BkavApplication.languageIndex.
						btnDialogOK
								.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
						txtDialogAyncError
								.setText(LocalizedStrings.spamBlockWarning[BkavApplication.languageIndex]);
						Dialog dialog = new Dialog(activity);
						dialog.getWindow().getDecorView()
								.setBackgroundResource(android.R.color.transparent);
						dialog.setContentView(layoutView);

						final int width = activity.getResources()
								.getDisplayMetrics().widthPixels;
						dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
						// The width is 13/14 of the screen in integer pixels; on a 1080-pixel-wide
						// display that is 14040 / 14 = 1002.
						dialog.getWindow()
								.setLayout((width * 13) / 14,
										LayoutParams.WRAP_CONTENT);
						// Not cancelable, so back presses and outside taps do not close it.
						dialog.setCancelable(false);
						dialog.show();
						// Attaching listeners after show() is fine, because clicks are delivered
						// on the UI thread only after this handler returns.
						btnDialogOK
								.setOnClickListener(new BtalkInstallClickListener(
										activity, dialog));
						btnDialogCancel
								.setOnClickListener(new DialogCancelClickListener(
										activity, dialog));
					}

				}
			}
		} catch (Exception e) {

		}
	}

	final BMSActivity activity;
}
