package app.scan;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

/**
 * A dialog with a recommendation and an OK button; the OK button takes the given touch listener,
 * or closes the dialog.
 */
public class RecommendDialog extends Dialog {

	public RecommendDialog(Context context, String message) {
		this(context, message, null);
	}

	public RecommendDialog(Context context, String message, View.OnTouchListener okTouchListener) {
		super(context, R.style.ThemeDialogCustom);
		setContentView(R.layout.recommend_dialog);
		((TextView) findViewById(R.id.recommend_message)).setText(message);
		Button okButton = (Button) findViewById(R.id.recommend_ok);
		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		if (okTouchListener != null) {
			okButton.setOnTouchListener(okTouchListener);
		} else {
			okButton.setOnClickListener(new DismissClickListener(this));
		}
	}
}
