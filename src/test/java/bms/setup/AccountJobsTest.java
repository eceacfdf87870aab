package bms.setup;

import static com.braverex.bpb.backup.PrivateBackupTest.forget;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import app.main.BMSActivity;
import app.main.BmsUtils;
import app.main.HelpActivity;
import app.main.LocalizedStrings;
import bms.account.Account;
import bms.account.ChangePassActivity;
import bms.sms.SendSMSService;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "84912345678";
    private static final String TRUSTED_PHONE = "0987000111";
    @Rule
    public final ServerRule server = new ServerRule();
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Account.prefilledPassword = null;
        forget(PrefsStore.class, "instance");
    }

    @Test
    public void anAccountRegisteredOnOnePhoneLogsInOnAnotherWithItsPasswordOnly() throws Exception {
        register("Tr0ub4dor&3", "lan@example.com");
        assertEquals(hash("Tr0ub4dor&3"), prefs.getString("MD5Pass", ""));
        // the private box's key, which the server keeps for the number
        waitUntil(() -> AppIdLoader.loadAppId(context).length > 0);
        byte[] key = AppIdLoader.loadAppId(context);

        // another phone with the same number: the account and its password are on the server only
        prefs.edit().clear().putString("HavePhoneNumber", PHONE).putString("countrycode", "+84").putBoolean("welcome", true)
                .commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> prefs.getBoolean("xac_thuc_chua_co_pass", false) && !LoginActivity.progressDialog.isShowing());

        login.passwordEdit.setText("Tr0ub4dor&4");
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> LocalizedStrings.wrongPasswordMessages[0].equals(lastToast()));
        assertEquals("", prefs.getString("MD5Pass", ""));

        login.passwordEdit.setText("Tr0ub4dor&3");
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> prefs.getString("MD5Pass", "").length() > 0);
        assertEquals(hash("Tr0ub4dor&3"), prefs.getString("MD5Pass", ""));
        waitUntil(() -> AppIdLoader.loadAppId(context).length > 0);
        assertArrayEquals(key, AppIdLoader.loadAppId(context));

        // the trusted phone is sent with the password typed at this login
        BMSActivity main = chooseTrustedPhone("0987000222");
        assertEquals("+84987000222", prefs.getString("Have2PhoneNumber", ""));
        main.findViewById(R.id.settingsButton).performClick();
        assertEquals("lan@example.com", ((TextView) main.findViewById(R.id.emailLabel)).getText().toString());
    }

    @Test
    public void thePhoneNumberIsVerifiedByTheCodeInTheSmsThatComesBack() throws Exception {
        GetPhoneNumber screen = sendForVerification();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        assertEquals("+84987654321", sent.getDestinationAddress());

        smsComesBack(sent.getDestinationAddress(), sent.getText());

        assertEquals("84987654321", prefs.getString("HavePhoneNumber", ""));
        AlertDialog verified = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LocalizedStrings.verificationSuccessMessages[0],
                ((TextView) verified.findViewById(android.R.id.message)).getText().toString());
        verified.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the number has no account yet: registration opens
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        java.util.List<String> started = new java.util.ArrayList<String>();
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null;) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(Account.class.getName()));
    }

    @Test
    public void whenTheServerCannotBeReachedAfterTheVerificationTheHelpShowsOnTopOfTheMainScreen() throws Exception {
        GetPhoneNumber screen = sendForVerification();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        smsComesBack("+84987654321", sms.getLastSentTextMessageParams().getText());

        server.server().stop();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(screen::isFinishing);
        // the last screen started, on top
        assertEquals(HelpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheNumberIsNotSentForVerification() throws Exception {
        shadowOf(context.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        GetPhoneNumber screen = Robolectric.buildActivity(GetPhoneNumber.class).setup().get();
        screen.phoneNumberEdit.setText("+84987654321");
        screen.verifyButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LocalizedStrings.noNetworkVerifyMessages[0], ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aWrongSmsCodeLeavesTheNumberUnverified() throws Exception {
        GetPhoneNumber screen = sendForVerification();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        String text = sms.getLastSentTextMessageParams().getText();
        String forged = text.substring(0, text.length() - 6) + (text.endsWith("000000") ? "111111" : "000000");

        smsComesBack("+84987654321", forged);

        assertEquals("", prefs.getString("HavePhoneNumber", ""));
        assertTrue(!screen.verified);
    }

    @Test
    public void theAccountsNumberIsChangedOnceTheNewOneIsVerified() throws Exception {
        register("Tr0ub4dor&3", "lan@example.com");
        ChangePhoneNumber change = Robolectric.buildActivity(ChangePhoneNumber.class).setup().get();
        change.phoneNumberEdit.setText("0911112222");
        change.verifyButton.performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+84911112222", sent.getDestinationAddress());
        smsComesBack(sent.getDestinationAddress(), sent.getText());

        assertEquals("84911112222", prefs.getString("HaveChangePhoneNumber", ""));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // no account has that number yet: it becomes the phone's, and registration opens under it
        waitUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("84911112222", prefs.getString("HavePhoneNumber", ""));
        assertEquals(Account.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordIsChangedWithTheOldOneAndTheLaterChangesSendTheNewOne() throws Exception {
        register("Tr0ub4dor&3", "lan@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.passwordEdit.setText("Tr0ub4dor&3");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(login.isFinishing());
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.edittext_old_pass)).setText("Tr0ub4dor&4");
        ((EditText) change.findViewById(R.id.edittext_new_pass)).setText("c0rrect-h0rse");
        ((EditText) change.findViewById(R.id.edittext_new_pass_again)).setText("c0rrect-h0rse");
        change.findViewById(R.id.button_ok).performClick();
        assertEquals(LocalizedStrings.wrongPasswordMessages[0], lastToast());
        chooseTrustedPhone("0987000333");

        ((EditText) change.findViewById(R.id.edittext_old_pass)).setText("Tr0ub4dor&3");
        change.findViewById(R.id.button_ok).performClick();
        waitUntil(() -> change.isFinishing());
        assertEquals(LocalizedStrings.passwordChangedMessages[0], lastToast());
        assertEquals(hash("c0rrect-h0rse"), prefs.getString("MD5Pass", ""));
        chooseTrustedPhone("0987000444");
    }

    @Test
    public void aForgottenPasswordIsReplacedByACodeSentToTheTrustedPhone() throws Exception {
        register("Tr0ub4dor&3", "lan@example.com");
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forgot).performClick();
        login.phoneCheckBox.setChecked(true);
        login.changePassButton.performClick();
        waitUntil(() -> !prefs.getString("MD5Pass", "").equals(hash("Tr0ub4dor&3")));

        assertEquals(hash(login.generatedCode), prefs.getString("MD5Pass", ""));
        Intent sms;
        while (!(sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent()
                .getClassName().equals(SendSMSService.class.getName())) {
        }
        assertEquals(TRUSTED_PHONE, sms.getStringExtra("phone number"));
        assertTrue(sms.getStringExtra("content").endsWith(login.generatedCode));
    }


    /** Registers the verified number with the password and e-mail given, on the account screen. */
    private void register(String password, String email) throws Exception {
        prefs.edit().putString("HavePhoneNumber", PHONE).putBoolean("welcome", true).commit();
        Account account = Robolectric.buildActivity(Account.class).setup().get();
        ((EditText) account.findViewById(R.id.EditText03)).setText(password);
        ((EditText) account.findViewById(R.id.EditText02)).setText(password);
        account.findViewById(R.id.ButtonNext1).performClick();
        ((EditText) account.findViewById(R.id.EditText05)).setText("Lan");
        ((EditText) account.findViewById(R.id.EditText04)).setText(email);
        ((EditText) account.findViewById(R.id.editText_2phoneNumber)).setText(TRUSTED_PHONE);
        account.findViewById(R.id.ButtonNext3).performClick();
        waitUntil(() -> account.isFinishing());
    }

    /** A contact chosen on GetContacts becomes the trusted phone on the main screen, once the server takes it. */
    private BMSActivity chooseTrustedPhone(String number) throws Exception {
        BmsUtils.currentNumber = number;
        BmsUtils.isEnabled = true;
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // the server's answer comes to the screen's handler, which holds the screen weakly
        waitUntil(() -> prefs.getString("Have2PhoneNumber", "").endsWith(number.substring(1)) && !main.isFinishing());
        BmsUtils.isEnabled = false;
        return main;
    }

    /** The number typed on GetPhoneNumber and sent for verification, once the SMS has gone. */
    private GetPhoneNumber sendForVerification() throws Exception {
        GetPhoneNumber screen = Robolectric.buildActivity(GetPhoneNumber.class).setup().get();
        screen.phoneNumberEdit.setText("+84987654321");
        screen.verifyButton.performClick();
        waitUntil(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        return screen;
    }

    /** The system reports the SMS sent, and it comes back to this phone from the number it went to. */
    private void smsComesBack(String from, String text) {
        context.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        received.putExtra("pdus", new Object[] { deliverPdu(from, text) });
        received.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(received, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String hash(String password) {
        return BmsUtils.md5(("bkis" + password + "bkavtulu").getBytes());
    }

    /** The text of the last toast, which the app shows in its own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.content_textview)).getText().toString();
    }

    /** Runs the main looper, the clock going on, until the condition holds, while the app's threads work. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            // the app's delayed messages come due as the time passes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out " + PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll());
    }

    /** A GSM SMS-DELIVER PDU from the sender, its text in UCS-2. */
    public static byte[] deliverPdu(String sender, String text) {
        String digits = sender.replace("+", "");
        StringBuilder hex = new StringBuilder("0004");
        hex.append(String.format("%02X", digits.length())).append(sender.startsWith("+") ? "91" : "81");
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            hex.append(padded.charAt(i + 1)).append(padded.charAt(i));
        }
        hex.append("0008").append("62211010000000");
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        hex.append(String.format("%02X", body.length));
        for (byte b : body) {
            hex.append(String.format("%02X", b));
        }
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return pdu;
    }
}
