package bms.welcome;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WelcomeSonyTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anActivationKeyTheServerRefusesLeavesTheAppUnactivated() throws Exception {
        WelcomeSony sony = Robolectric.buildActivity(WelcomeSony.class).setup().get();
        ((EditText) sony.findViewById(R.id.key1)).setText("ABCD");
        ((EditText) sony.findViewById(R.id.key2)).setText("EFGH");
        ((EditText) sony.findViewById(R.id.key3)).setText("IJKL");
        sony.findViewById(R.id.kichhoat).performClick();

        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = (TextView) shown.findViewById(android.R.id.message);
        assertEquals("M\u00e3 kh\u00f4ng ch\u00ednh x\u00e1c", message.getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(sony).getBoolean("welcome", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(sony).getBoolean("active", true));
        assertFalse(sony.isFinishing());
    }

    /** The key typed lives on in the process; later tests start without one. */
    @After
    public void forgetTheKey() {
        WelcomeSony.enteredKey = null;
    }
}
