/*
 * Order form for buying a license: fills localized labels, a quantity spinner holding 1 to 50 with
 * a price listener, and buttons whose click handlers are separate classes given this activity. The
 * "Start from" extra hides the register button when it is "BuyRequestActivity". The SGTC_FLAG and
 * "Account's Location" preferences decide whether a subscription promo and a delivery note appear.
 * On stop, the shared progress dialog is dismissed and BmsUtils.orderType is reset to 0.
 */
package app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class OrderActivity extends Activity {
    /**
     * Held statically. onStop dismisses it when it is showing, so it does not stay up after the
     * screen stops.
     */
    public static ProgressDialog progressDialog = null;

    TextView orderTitleView;
    TextView fullNameLabel;
    TextView addressLabel;
    TextView contactLabel;
    TextView orderNumberLabel;
    TextView promotionLabel;
    TextView billTitleView;
    TextView billContentView;
    TextView thankTextView;
    TextView noteTextView;
    TextView sgtcContentView;

    EditText fullNameEdit;
    EditText contactEdit;
    EditText addressEdit;

    Button orderButton;
    Button registerButton;
    Button sgtcRegisterButton;
    Button okButton;

    RelativeLayout loginLayout;
    RelativeLayout thankLayout;

    private ImageButton closeButton;

    SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor = null;

    OrderResultHandler inputWatcher = new OrderResultHandler(this);
    /**
     * Null when the launching intent has no "Start from" extra.
     */
    String startFrom = null;

    private Spinner orderNumberSpinner = null;
    private ArrayAdapter orderNumberAdapter = null;

    int orderCount = 0;

    /**
     * Alert with a fixed title whose OK button uses DialogDismissListener2.
     */
    public final void showAlert(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Sentinel Guard");
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogDismissListener2(this));
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_layout);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();
        Intent intent = getIntent();
        if (intent != null) {
            startFrom = intent.getStringExtra("Start from");
        }

        loginLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLogin);
        thankLayout = (RelativeLayout) findViewById(R.id.thankRelativeLayout);

        orderTitleView = (TextView) this.findViewById(R.id.order_title);
        fullNameLabel = (TextView) this.findViewById(R.id.fullname_textview);
        contactLabel = (TextView) this.findViewById(R.id.contact_textview);
        addressLabel = (TextView) this.findViewById(R.id.address_textview);
        thankTextView = (TextView) this.findViewById(R.id.thank_textview);
        noteTextView = (TextView) this.findViewById(R.id.note_textview);
        fullNameEdit = (EditText) this.findViewById(R.id.fullname_edittext);
        contactEdit = (EditText) this.findViewById(R.id.contact_edittext);
        orderNumberLabel = (TextView) this.findViewById(R.id.order_number_textview);
        promotionLabel = (TextView) this.findViewById(R.id.promotion_textview);
        billTitleView = (TextView) this.findViewById(R.id.bill_title);
        billContentView = (TextView) this.findViewById(R.id.bill_content);
        sgtcContentView = (TextView) this.findViewById(R.id.sgtc_content_textview);

        addressEdit = (EditText) this.findViewById(R.id.address_edittext);

        orderNumberSpinner = (Spinner) this.findViewById(R.id.order_number_spinner);

        orderButton = (Button) this.findViewById(R.id.order_button);
        registerButton = (Button) this.findViewById(R.id.register_button);
        sgtcRegisterButton = (Button) this.findViewById(R.id.sgtc_register_button);
        closeButton = (ImageButton) this.findViewById(R.id.close_mess);
        okButton = (Button) this.findViewById(R.id.ok_button);

        // Only a stored value of 1 shows the promo; any other value, including the default 0,
        // hides it.
        if (prefs.getInt("SGTC_FLAG", 0) == 1) {
            sgtcContentView.setText(LocalizedStrings.licenseSubscriptionPromo[BkavApplication.languageIndex]);
            sgtcRegisterButton.setText(LocalizedStrings.registerLabel[BkavApplication.languageIndex]);
            sgtcContentView.setVisibility(View.VISIBLE);
            sgtcRegisterButton.setVisibility(View.VISIBLE);
        } else {
            sgtcContentView.setVisibility(View.GONE);
            sgtcRegisterButton.setVisibility(View.GONE);
        }

        orderTitleView.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
        fullNameLabel.setText(LocalizedStrings.recipientNameLabels[BkavApplication.languageIndex]);
        contactLabel.setText(LocalizedStrings.recipientLabels[BkavApplication.languageIndex]);
        addressLabel.setText(LocalizedStrings.addressLabels[BkavApplication.languageIndex]);
        orderNumberLabel.setText(LocalizedStrings.quantityLabels[BkavApplication.languageIndex]);
        billTitleView.setText(LocalizedStrings.priceTotalLabels[BkavApplication.languageIndex]);
        // Fixed initial bill text in red for a quantity of one.
        billContentView.setText(Html.fromHtml("<font color=\"red\">299.000 x 1 = 299.000 VN\u0110<br><b>199.000 VN\u0110</b></font>"));
        // A raw adapter holding the Integers 1 to 50. The loop stops before 51, so position 0
        // holds 1.
        orderNumberAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
        orderNumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderNumberSpinner.setAdapter(orderNumberAdapter);
        for (int i = 1; i < 51; i++) {
            orderNumberAdapter.add(i);
        }

        orderNumberSpinner.setOnItemSelectedListener(new PriceSelectionListener(this));

        thankTextView.setText(Html.fromHtml(LocalizedStrings.orderThanksMessages[BkavApplication.languageIndex]));
        // The note text is set only when the stored location is 1. The default is -1.
        if (prefs.getInt("Account's Location", -1) == 1) {
            noteTextView.setText(Html.fromHtml(LocalizedStrings.cardDeliveryMessages[BkavApplication.languageIndex]));
        }

        orderButton.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
        registerButton.setText(LocalizedStrings.registerButtonLabels[BkavApplication.languageIndex]);
        okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);

        // The register button is hidden when the screen is opened from BuyRequestActivity.
        if (startFrom != null && startFrom.equals("BuyRequestActivity")) {
            registerButton.setVisibility(View.GONE);
        }

        // Keeps the soft keyboard from opening automatically when the form appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // One listener instance serves both the close icon and the OK button.
        CloseClickListener closeClickListener = new CloseClickListener(this);
        closeButton.setOnClickListener(closeClickListener);
        okButton.setOnClickListener(closeClickListener);

        registerButton.setOnClickListener(new RegisterClickListener(this));

        // count_invite is reset to 0 each time the screen is created. commit writes it
        // synchronously.
        int count = 0;
        prefsEditor.putInt("count_invite", count);
        prefsEditor.commit();

        orderButton.setOnClickListener(new OrderClickListener(this));
    }

    @Override
    protected void onPause() {
        // Hides the keyboard through the token of the window holding addressEdit before the screen
        // loses focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onStop();
        // orderType is cleared after the superclass stop, each time the screen leaves view.
        BmsUtils.orderType = 0;
    }

    /**
     * Opens the monthly license recommendation screen for the promo's register button.
     */
    public void sgtcRegister(View v) {
        Intent intent = new Intent(this, MonthlyLicenseRecommendActivity.class);
        startActivity(intent);
    }
}
