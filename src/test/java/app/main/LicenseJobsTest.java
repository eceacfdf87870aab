package app.main;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LicenseJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("welcome", true).putString("HavePhoneNumber", "84912345678").commit();
    }

    @Test
    public void aLicenceKeyIsRefusedAndTheAppStaysFree() throws Exception {
        KeyRequestActivity keys = Robolectric.buildActivity(KeyRequestActivity.class).setup().get();
        ((EditText) keys.findViewById(R.id.key1)).setText("ABCD");
        ((EditText) keys.findViewById(R.id.key2)).setText("EFGH");
        ((EditText) keys.findViewById(R.id.key3)).setText("IJKL");
        keys.findViewById(R.id.ok_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(LocalizedStrings.invalidLicenseMessages[0], ((TextView) shown.findViewById(R.id.text)).getText().toString());
        assertFalse(prefs.getBoolean("active", false));
        assertFalse(prefs.contains("date_end"));
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.buyButton).getVisibility());
        assertEquals("", ((TextView) main.findViewById(R.id.licenseKeyLabel)).getText().toString());
        // no button buys a licence by an SMS that no server confirms
        assertEquals(0, main.getResources().getIdentifier("smsBuyButton", "id", main.getPackageName()));
    }

    @Test
    public void aStorePurchaseIsAnsweredUnpaid() throws Exception {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.buyButton).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.buyButton).performClick();

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) shown.findViewById(android.R.id.message)).getText().toString();
        assertEquals("Error purchasing: BillingResult: User canceled. (response 1)", message);
        assertFalse(prefs.getBoolean("active", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.buyButton).getVisibility());
    }

    @Test
    public void anOrderForCardsReachesTheServerAndIsThanked() throws Exception {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ((EditText) order.findViewById(R.id.fullname_edittext)).setText("Lan");
        ((EditText) order.findViewById(R.id.contact_edittext)).setText("0912345678");
        ((EditText) order.findViewById(R.id.address_edittext)).setText("1 Main St");
        order.findViewById(R.id.order_button).performClick();
        waitUntil(() -> order.findViewById(R.id.thankRelativeLayout).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, order.findViewById(R.id.relativeLayoutLogin).getVisibility());
        assertFalse(prefs.contains("date_end"));
    }
}
