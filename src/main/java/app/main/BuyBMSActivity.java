package app.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

/**
 * The order form for licence cards: how many, the buyer's name, phone and address. The order is
 * kept (order_status 1) and sent until the server takes it (OrderResubmitThread).
 */
public class BuyBMSActivity extends Activity {
	static final int CARD_PRICE = 299000;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	LinearLayout orderFormLayout;
	LinearLayout orderSentLayout;
	TextView priceText;

	/** Sends the order kept in the preferences. */
	static void submitOrder(android.content.Context context) {
		BmsUtils.startDownloadTask(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_bms);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();
		orderFormLayout = (LinearLayout) findViewById(R.id.order_form_layout);
		orderSentLayout = (LinearLayout) findViewById(R.id.order_sent_layout);
		nameInput = (EditText) findViewById(R.id.order_name);
		phoneInput = (EditText) findViewById(R.id.order_phone);
		addressInput = (EditText) findViewById(R.id.order_address);
		priceText = (TextView) findViewById(R.id.order_price);
		((TextView) findViewById(R.id.order_title)).setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
		((TextView) findViewById(R.id.order_sent_text))
				.setText(LocalizedStrings.orderThanksMessages[BkavApplication.languageIndex]);
		ArrayList<String> numbers = new ArrayList<>();
		for (int i = 1; i <= 50; i++) {
			numbers.add(String.valueOf(i));
		}
		Spinner numberSpinner = (Spinner) findViewById(R.id.order_number);
		numberSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, numbers));
		numberSpinner.setOnItemSelectedListener(new OrderNumberSelectedListener(this, (byte) 0));
		Button submitButton = (Button) findViewById(R.id.order_submit);
		submitButton.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
		submitButton.setOnClickListener(new OrderSubmitClickListener(this));
		Button finishButton = (Button) findViewById(R.id.order_finish);
		finishButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		finishButton.setOnClickListener(new FinishClickListener(this));
		setOrderNumber(1);
	}

	/** Shows the price of that many cards. */
	final void setOrderNumber(int number) {
		priceText.setText(String.format("%,d VND", number * CARD_PRICE));
	}
}
