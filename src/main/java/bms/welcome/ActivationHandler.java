/*
 * Turns ActivationThread's result codes into UI on the looper of the thread that built it. It
 * holds the activity through a WeakReference, so messages arriving after the activity is collected
 * are dropped. Each message first dismisses the progress dialog if it is showing, then reads the
 * data string. -2 shows the localized connection error, 0 and -1 show fixed messages, and 1 shows
 * an image toast, stores welcome=true, clears BMSActivity.isReady and closes the screen.
 */
package bms.welcome;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.lang.ref.WeakReference;

final class ActivationHandler extends Handler {
    private final WeakReference sonyRef;

    public ActivationHandler(WelcomeSony sony) {
        this.sonyRef = new WeakReference<>(sony);
    }

    @Override
    public final void handleMessage(Message message) {
        WelcomeSony sony = (WelcomeSony) this.sonyRef.get();
        if (sony != null) {
            // progressDialog is created before ActivationThread starts, so it is set whenever one
            // of its messages arrives.
            if (sony.progressDialog.isShowing()) {
                sony.progressDialog.dismiss();
            }

            String result = message.getData().getString("data");
            // This check is not chained with the ones below, but -2 matches none of them, so only
            // the connection error is shown.
            if (result.equals("-2")) {
                sony.showMessage(LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex]);
            }

            if (result.equals("0")) {
                sony.showMessage("M\u00e3 kh\u00f4ng ch\u00ednh x\u00e1c");
            } else if (result.equals("-1")) {
                sony.showMessage("Key \u0111\u00e3 s\u1eed d\u1ee5ng");
            } else if (result.equals("1")) {
                View layout = sony.getLayoutInflater()
                        .inflate(R.layout.toast_layout, (ViewGroup) sony.findViewById(R.id.toast_layout_root));
                ((ImageView) layout.findViewById(R.id.image)).setImageResource(R.drawable.ban_quyen_sony);
                Toast toast = new Toast(sony.getApplicationContext());
                toast.setGravity(16, 0, 0);
                toast.setDuration(1);
                toast.setView(layout);
                toast.show();
                sony.prefs = PreferenceManager.getDefaultSharedPreferences(sony.getApplicationContext());
                SharedPreferences.Editor editor = sony.prefs.edit();
                editor.putBoolean("welcome", true);
                editor.commit();
                BMSActivity.isReady = false;
                sony.finish();
            }
        }
    }
}
