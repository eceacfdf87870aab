package app.main;

import static app.main.ManualScanTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import bms.setup.AccountJobsTest;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.message.BkavThreadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateBoxGateTest {

    @Test
    public void thePrivateMessagesOpenWithTheAccountPasswordOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true)
                .putString("MD5Pass", BmsUtils.md5("bkiss3cret!pwbkavtulu".getBytes())).commit();
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.privateSmsButton).performClick();
        Intent gate = nextStarted(PrivateContentLoginActivity.class);

        // offline, a wrong password is refused on the phone itself
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        PrivateContentLoginActivity login = Robolectric.buildActivity(PrivateContentLoginActivity.class, gate).setup().get();
        ((EditText) login.findViewById(R.id.editText_pass)).setText("guess123");
        login.findViewById(R.id.button_login).performClick();
        assertEquals(LocalizedStrings.wrongPasswordMessages[0], AccountJobsTest.lastToast());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.editText_pass)).setText("s3cret!pw");
        login.findViewById(R.id.button_login).performClick();
        assertTrue(login.isFinishing());
        assertEquals(BkavThreadActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
