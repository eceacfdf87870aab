/*
 * Shows an upgrade screen with a localized title, an invite link, and order and register buttons,
 * each click going to a listener class constructed with this activity. onCreate picks the order
 * button's label and listener, the info text and whether the register button shows from the
 * integer preference Account's Location. showMessageDialog is a public helper that shows a
 * one-button alert with a fixed title and the given message.
 */
package app.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class UpgradeBMSPro extends Activity {
    TextView titleView;
    TextView infoView;
    TextView inviteView;
    Button orderButton;
    Button registerButton;
    
    private ImageButton closeButton;

    SharedPreferences preferences = null;
    SharedPreferences.Editor preferencesEditor = null;

    /**
     * Created along with the instance, before onCreate runs, and holds this activity.
     */
    UpgradeBMSProHandler clickHandler = new UpgradeBMSProHandler(this);

    public final void showMessageDialog(String message) {
        AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(this);
        messageDialogBuilder.setTitle("Guardian Antivirus");
        messageDialogBuilder.setMessage(message);
        messageDialogBuilder.setPositiveButton("OK", new UpgradeProNoOpClickListener(this));
        messageDialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lisence_expired_layout);
        titleView = (TextView) findViewById(R.id.order_title);
        infoView = (TextView) findViewById(R.id.order_info_textview);
        inviteView = (TextView) findViewById(R.id.btalk_invite);
        orderButton = (Button) findViewById(R.id.order_button);
        registerButton = (Button) findViewById(R.id.register_button);
        closeButton = (ImageButton) findViewById(R.id.close_mess);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();

        titleView.setText(LocalizedStrings.RecommendationTitles[BkavApplication.languageIndex]);

        // The localized invite text is parsed as HTML before display.
        inviteView.setText(Html.fromHtml(LocalizedStrings.installBtalkLicenseMessages[BkavApplication.languageIndex]));
        inviteView.setOnClickListener(new UpgradeProInviteClickListener(this));

        // The default here is 0: a missing key or 0 gives the buy-online label and listener, and
        // any other value gives the order label and buy listener.
        if (preferences.getInt("Account's Location", 0) != 0) {
            orderButton.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
            orderButton.setOnClickListener(new UpgradeProBuyClickListener(this));
        } else {
            orderButton.setText(LocalizedStrings.buyOnlineLabels[BkavApplication.languageIndex]);
            orderButton.setOnClickListener(new UpgradeProActionClickListener(this));
        }

        registerButton.setText(LocalizedStrings.registerButtonLabels[BkavApplication.languageIndex]);
        // The default here is -1, so only the exact value 1 gets the expired message, the stored
        // sale text in bold color and a register listener. For example, location 2 shows the order
        // label above but hides the register button, and a missing key gives buy-online with no
        // register button.
        if (preferences.getInt("Account's Location", -1) == 1) {
            infoView.setText(Html.fromHtml(LocalizedStrings.proExpiredMessages[BkavApplication.languageIndex] + "<br><br>"
                    + "<b><font color=\'#fe4624'>" + preferences.getString("BKAV_SALEOFF_POPUP", "(Mua 2 t\u1eb7ng 2)") + "</font></b>"));
            
            registerButton.setOnClickListener(new KeyRequestClickListener(this));
        } else {
            infoView.setText(Html.fromHtml(LocalizedStrings.proExpiredMessagesPriced[BkavApplication.languageIndex] + "<br><br>"
                    + LocalizedStrings.buyOnlineMessages[BkavApplication.languageIndex]));
            registerButton.setVisibility(View.GONE);
        }
        
        closeButton.setOnClickListener(new UpgradeProCloseClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
