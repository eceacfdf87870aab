package app.main;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import bms.welcome.Welcome;

import com.braverex.android.bms.vt.R;

import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BMSActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void firstStartShowsWelcomeOverTheMainScreenUntilAccepted() {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(Welcome.class.getName(), shown.getComponent().getClassName());

        Welcome welcome = Robolectric.buildActivity(Welcome.class, shown).setup().get();
        welcome.findViewById(R.id.welcome_button).performClick();
        assertTrue(welcome.isFinishing());
        assertTrue(!main.isFinishing());

        BMSActivity again = Robolectric.buildActivity(BMSActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theMainScreenRecreatedOnRotationListensForMessagesOnce() {
        Robolectric.buildActivity(BMSActivity.class).setup().recreate();
        long listening = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof MessageReceiver).count();
        assertEquals(1, listening);
    }

    @Test
    public void choosingALanguageShowsTheMainScreenInIt() {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        TextView title = (TextView) main.findViewById(R.id.main_title);
        assertEquals(LocalizedStrings.virusScanTitles[0], title.getText().toString());

        ((Spinner) main.findViewById(R.id.main_language)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LocalizedStrings.virusScanTitles[1], title.getText().toString());
        assertEquals(1, BkavApplication.languageIndex);
        assertEquals(1, main.prefs.getInt("language", 0));
    }

    @Test
    public void helpOpensInTheLanguageChosen() {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.main_help).performClick();

        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity screen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(LocalizedStrings2.helpTitle[0], ((TextView) screen.findViewById(R.id.help_title)).getText().toString());
    }

    @Test
    public void reportSendsTheWrittenLogToTheServerAndSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("welcome", true)
                .putString("HavePhoneNumber", "84912345678").commit();
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        BmsUtils.writeLog("scan finished");
        main.findViewById(R.id.main_send_log).performClick();

        waitUntil(() -> LocalizedStrings.logSentSuccessTexts[0].equals(((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString()));
        assertTrue(new String(server.server().logOf("84912345678"), StandardCharsets.UTF_8).contains("scan finished"));
    }
}
