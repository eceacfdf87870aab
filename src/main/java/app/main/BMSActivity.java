package app.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.scan.RecommendDialog;
import bms.main.billing.BillingHelper;
import bms.main.billing.InventoryListener;
import bms.welcome.Welcome;
import bms.welcome.WelcomeSony;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.applock.AppLockerActivity;
import com.braverex.bpb.backup.BackupMainActivity;
import com.braverex.bpb.contact.ContactPrivateActivity;
import com.braverex.bpb.file.FileFolderMainActivity;
import com.braverex.bpb.main.GalleryActivity;
import com.braverex.bpb.note.BkavPrivateNoteActivity;
import com.braverex.bpb.setting.BkSettingsActivity;
import com.braverex.cleaner.ArisingTrashActivity;
import com.braverex.cleaner.MemoryTrashActivity;
import com.braverex.cleaner.StorageTrashActivity;
import com.braverex.cleaner.core.util.ActivityHelper;
import com.braverex.cleaner.core.util.StoragePaths;
import com.braverex.cleaner.junk.CacheCleaner;
import com.braverex.cleaner.junk.ClipboardScanTask;
import com.braverex.cleaner.junk.JunkScanner;
import com.braverex.cleaner.junk.RunningAppsManager;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;

/**
 * The main screen: its panels (scan, blocking, anti-theft, backup, cleaner, security centre, private
 * box, licence), the language choice and help. Welcome is shown over it until the user accepts it.
 */
public class BMSActivity extends Activity {

	public static int MODE_ON;
	BillingHelper aboutListener;
	View accessHintLayout;
	View accessLayout;
	View accessTitleText;
	Timer accountPoll;
	Button addNewWordButton;
	Button addPhoneBlacklistButton;
	Button addPhoneWhitelistButton;
	CheckBox advancedCheckBox;
	boolean alarmEnabled;
	EditText alarmInput;
	AlarmManager alarmManager;
	PendingIntent alarmPendingIntent;
	static TextView alertText;
	EditText antiTheftInput;
	RelativeLayout antiTheftLayout;
	// the cleaner's groups, all chosen until the user leaves one out
	public static boolean apkCleanEnabled = true;
	public static CacheCleaner appCleaner;
	View appLockLayout;
	View appsLayout;
	View appsTitleText;
	CheckBox autoCheck;
	public static CheckBox autoCheckBox;
	CheckBox autoProtectCheckBox;
	View backupAlertPanel;
	Button backupButtonLayout;
	View backupHintPanel;
	RelativeLayout backupLayout;
	TextView backupPercentText;
	Button backupProcessButton;
	ProgressBar backupProgressBar;
	RelativeLayout backupProgressLayout;
	TextView backupStatusText;
	View bannerText;
	public static boolean batteryEnabled = true;
	ImageView batteryIcon;
	Button blacklistButton2;
	CheckBox blacklistCallCheckBox;
	CheckBox blacklistCallCheckBox2;
	CheckBox blacklistContactCallCheckBox;
	EditText blacklistContactEditBox;
	CheckBox blacklistContactSmsCheckBox;
	EditText blacklistEditBox;
	View blacklistLayout;
	CheckBox blacklistSmsCheckBox;
	CheckBox blacklistSmsCheckBox2;
	public static CheckBox blockCheckBox;
	TextView blockCountText;
	// what a number added to the lists blocks: 1 messages, 2 calls, both by default
	int blockType = 3;
	CheckBox blockUnknownCheckBox;
	CheckBox blockWapPushCheckBox;
	public static Button bottomButton;
	public static Button buyButton;
	public static boolean cacheCleanEnabled = true;
	View callLayout;
	static int callRiskCount;
	billing.BillingResultListener cleanCallback;
	View cleanLabel;
	View cleanStatusText;
	int cleanStep;
	double cleanedSession;
	double cleanedToday;
	double cleanedTotal;
	public static JunkScanner cleanerOptions;
	public static RunningAppsManager cleanerTask;
	CheckBox cloudScanCheckBox;
	EditText codeInput;
	static int contactsPermCount;
	Button contentButton;
	CheckBox contentCheckbox;
	RelativeLayout contentLayout;
	public static CheckBox contentOption;
	TextView countText;
	TextView currentLabel;
	String currentText;
	static TextView customerInfoText;
	TextView dailyHourLabel;
	RadioButton dailyScheduleRadio;
	static CheckBox dayCheckBox1;
	static CheckBox dayCheckBox2;
	static CheckBox dayCheckBox3;
	static CheckBox dayCheckBox4;
	static CheckBox dayCheckBox5;
	static CheckBox dayCheckBox6;
	static CheckBox dayCheckBox7;
	static TextView dayLeftLabel;
	CheckBox deepScanCheckBox;
	TextView descriptionA;
	TextView detailText;
	TextView disinfectLabel;
	TextView emailLabel;
	int emptyCount;
	TextView emptyTextA;
	TextView emptyTextB;
	View enterNumberContactLayout;
	static Button extraButton;
	TextView fileScanningLabel;
	int filterMode;
	RelativeLayout firewallLayout;
	RadioButton fullScanRadio;
	TextView gateCountText;
	Button gridButton;
	TextView gridCountText;
	public static Button helpButton;
	TextView helpText;
	TextView hintText;
	String homepageUrl;
	Activity hostActivity;
	public static boolean includeAppApk = true;
	public static boolean includeAppLogs = true;
	public static boolean includeStorageAudio = true;
	public static boolean includeStorageDocs = true;
	public static boolean includeStorageImages = true;
	RadioButton installedScanRadio;
	static View intruderViewer;
	public static boolean isReady;
	View junkProgressLayout;
	static JunkScanner junkScanner;
	String lastText;
	public static TextView licenseKeyLabel;
	public static TextView licenseMainTitle;
	CheckBox lineCheckA;
	CheckBox lineCheckB;
	CheckBox lineCheckC;
	CheckBox lineCheckD;
	CheckBox lineCheckE;
	CheckBox lineCheckF;
	View lineLabelA;
	static int locationPermCount;
	View lowTrustLayout;
	public static Dialog mainDialog;
	static View mainPanel;
	ImageView memoryIcon;
	RelativeLayout memoryLayout;
	MessageReceiver messageReceiver;
	CheckBox monthlyBackupCheckBox;
	TextView nextScheduleLabel;
	RadioButton noScheduleRadio;
	String noticeText1;
	public static CheckBox notifyCheckBox;
	EditText numberInput;
	static Button numberRuleButton;
	CheckBox optionCheckA;
	CheckBox optionCheckB;
	public static CheckBox optionCheckBox;
	CheckBox optionCheckD;
	CheckBox optionCheckE;
	CheckBox optionCheckF;
	CheckBox optionCheckG;
	RadioButton optionRadioC;
	public static CheckBox otherCheckBox1;
	public static CheckBox otherCheckBox2;
	View overlayLayout;
	String passwordHint;
	EditText passwordInput;
	TextView passwordLabel;
	static int pendingAction;
	TextView pendingLabel;
	static String pendingMessage;
	public static boolean pendingRefresh;
	String pendingText;
	TextView percentText;
	TextView percentTextB;
	CheckBox permissionCheckA;
	CheckBox permissionCheckB;
	CheckBox permissionCheckC;
	Button phoneButton;
	TextView phoneHintLabel;
	ActivityMessageHandler phoneVerifier;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ProgressBar privacyProgress;
	TextView privateCountText;
	billing.PurchaseFinishedListener progressCallback;
	ProgressDialog progressDialog;
	static View purchaseLayout;
	static View purchaseView;
	RadioButton radioCheckA;
	RadioButton radioCheckB;
	public static RadioButton radioOption1;
	public static RadioButton radioOption2;
	Runnable refreshTask;
	View registerLayout;
	boolean reminderEnabled;
	public static Button renewButton;
	static View renewView;
	View restorePanel;
	static String rootPathText;
	static String rootPathValue;
	Animation rotateAnim;
	CheckBox safeWebCheckBox;
	String savedCountry;
	TextView savedCountryLabel;
	RelativeLayout scanBackgroundLayout2;
	Button scanButton2;
	Button scanButtonLayout;
	Button scanButtonText;
	InventoryListener scanCallback;
	CheckBox scanCheckB;
	public static CheckBox scanCheckBox;
	CheckBox scanCheckD;
	static int scanCount;
	RecommendDialog scanHelper;
	View scanLayoutAlt;
	ProgressBar scanProgressBar;
	View scanProgressLayout;
	public static View scanResultLayout;
	static int scanState;
	View scanTechnologyLayout;
	RelativeLayout scanningInfoLayout;
	Button scheduleButtonLayout;
	EditText searchInput;
	Button sectionButton;
	static int selectedDay;
	int selectedMinute;
	static int selectedScanDay;
	static Button settingsButton;
	ImageView shieldIcon;
	static CheckBox silentCheckBox;
	static CheckBox silentCheckBox2;
	TextView sizeValueText;
	CheckBox smsCheck;
	View spamLayout2;
	static Button startTimeButton;
	static TextView startTimeLabel;
	public static TextView startTimeText;
	TextView statusLabel;
	String statusText;
	TextView statusText2;
	TextView summaryText;
	View timeHintPanel;
	TextView titleLabelA;
	TextView titleLabelC;
	TextView titleText;
	ImageView trashIcon;
	static int uidCount;
	TextView weeklyDayLabel;
	TextView weeklyHourLabel;
	Button whitelistButton;
	View whitelistLayout;

	// the buttons that open the main screen's other panels and screens, and close them
	View helpTwoButton;
	View helpThreeButton;
	View antiTheftButton;
	View locationLogButton;
	View changePasswordButton;
	View changePhoneButton;
	View emailButton;
	View syncButton;
	View callSupportButton;
	View smsAppButton;
	View passwordSubmitButton;
	View resetPasswordButton;
	View searchButton;
	View registerBackButton;
	View backupSettingsButton;
	View backupSettingsBackButton;
	View backupSaveButton;
	View restoreSettingsButton;
	View backupAlertButton;
	View blockSettingsButton;
	View blacklistBackButton;
	View blacklistSaveButton;
	View whitelistSettingsButton;
	View whitelistBackButton;
	View exceptBlockButton;
	View exceptBlockBackButton;
	View blacklistOneButton;
	View blacklistTwoButton;
	View blacklistThreeButton;
	View contactPickButton;
	View contactAddButton;
	View spamDiaryButton;
	View privateDiaryButton;
	View scanDiaryButton;
	View ignoreAppsButton;
	View timeRulesButton;
	View appRulesButton;
	View numberRuleSubmitButton;
	View scanOptionsButton;
	View scanOptionsBackButton;
	View scanSettingsButton;
	View scanSettingsBackButton;
	View scanSettingsSaveButton;
	View scheduleBackButton;
	View safeWebButton;
	View cleanerSettingsButton;

	// the private box's entries
	View privateContactButton;
	View privateSmsButton;
	View privateCallButton;
	View privateFileButton;
	View privateNoteButton;
	View privatePictureButton;
	View privateAppLockButton;
	View privateSettingButton;
	View privateBackupButton;

	// the panels opened over the main panel, newest last, each with the view shown beside it
	private final ArrayList<View[]> openPanels = new ArrayList<View[]>();
	Spinner languageSpinner;
	// the junk scan running, if any
	static Thread scanThread;

	static String[] languageNames = { "English", "Tiếng Việt", "English", "ไทย", "বাংলা", "한국어", "العربية",
			"Bahasa Indonesia" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		hostActivity = this;
		phoneVerifier = new ActivityMessageHandler(this);
		bindViews();
		homepageUrl = BkavApplication.languageIndex == 1 ? "http://mobile.vendor.example/index2.php?language=vi"
				: "http://mobile.vendor.example/index2.php?language=en";
		cleanerTask = new RunningAppsManager(getApplicationContext());
		cleanerTask.processListener = new ScanProgressCallback(this);
		junkScanner = new JunkScanner(getApplicationContext());
		junkScanner.listener = new CleanerCallbackListener(this);
		cleanerOptions = junkScanner;
		appCleaner = new CacheCleaner(getApplicationContext());
		appCleaner.scanListener = new ScanListener(this);
		cleanStep = -1;

		languageSpinner = (Spinner) findViewById(R.id.main_language);
		ArrayAdapter<String> languages = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				languageNames);
		languageSpinner.setAdapter(languages);
		languageSpinner.setSelection(BkavApplication.languageIndex, false);
		languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this));
		findViewById(R.id.main_help).setOnClickListener(new ActionOneClickListener(this, (byte) 0));
		findViewById(R.id.main_send_log).setOnClickListener(new SendLogClickListener(this));
		findViewById(R.id.main_website).setOnClickListener(new OpenWebsiteClickListener(this));
		findViewById(R.id.main_close_tab).setOnClickListener(new CloseTabClickListener(this));
		settingsButton.setOnClickListener(new ShowMainPanelClickListener(this, (byte) 0));
		buyButton.setOnClickListener(new AnnualPurchaseClickListener(this, (byte) 0));
		renewButton.setOnClickListener(new KeyRequestClickListener(this, (byte) 0));
		bindBlockingPanel();
		scanButton2.setOnClickListener(new ScanToggleClickListener(this, (byte) 0));
		scheduleButtonLayout.setOnClickListener(new SchedulerPanelClickListener(this, (byte) 0));
		fullScanRadio.setOnCheckedChangeListener(new ManualScanCheckListener(this));
		autoProtectCheckBox.setOnCheckedChangeListener(new CloseWarningCheckListener(this));
		deepScanCheckBox.setOnCheckedChangeListener(new ReenableWarningCheckListener(this));
		cloudScanCheckBox.setOnCheckedChangeListener(new RevertWarningCheckListener(this));
		scanCheckB.setOnCheckedChangeListener(new ExpiryCheckListener(this));
		gridButton.setOnClickListener(new ToggleScanClickListener(this, (byte) 0));
		bindSecurityPanel();
		bindAntiTheftPanel();
		bindBackupPanel();
		bindCleanerPanel();
		bindPrivateBox();
		bindPanelButtons();
		bindTimeRulePanel();
		bindListSettings();
		bindScanSettings();
		applyLanguage(BkavApplication.languageIndex);

		new ActivityInitThread(this).start();
		new DelayedInitThread(this).start();
		new LoadWordsListThread(this).start();
		new Thread(new InitTaskRunnable(this)).start();
		new Thread(new CopyDatabasesRunnable(this)).start();
		new Thread(new AccountSyncRunnable(this)).start();
		new Thread(new AutoEnableRunnable(this)).start();
		new Thread(new InstalledAppsScanRunnable(this)).start();
		new Thread(new ReportOttRunnable(this)).start();
		new Thread(new SaleOffSyncTask()).start();
		if (prefs.getInt("interval_invite", 0) > 0) {
			new Thread(new InviteNotifyRunnable(this)).start();
		}
		if (WelcomeSony.enteredKey != null) {
			new DeviceRegistrationThread(this).start();
		}
		accountPoll = new Timer();
		accountPoll.schedule(new UiPollTimerTask(this, accountPoll), 60000, 60000);
		messageReceiver = new MessageReceiver(this);
		registerReceiver(messageReceiver, new android.content.IntentFilter(getPackageName() + ".MESSAGE"),
				Context.RECEIVER_NOT_EXPORTED);

		if (!prefs.getBoolean("welcome", false)) {
			startActivity(new Intent(this, Welcome.class));
		}

		scanCallback = new InventoryQueryListener(this);
		progressCallback = new PurchaseResultListener(this);
		cleanCallback = new PurchaseCheckListener(this);
		aboutListener = new BillingHelper(this, null);
		aboutListener.startSetup(new IabSetupListener(this));
	}

	/** The black and white lists, the blocked words, the time rules and the diaries. */
	private void bindBlockingPanel() {
		blacklistEditBox.addTextChangedListener(new ButtonEnableWatcher(this));
		blacklistEditBox.setOnEditorActionListener(new BackupEditorActionListener(this, (byte) 0));
		addPhoneBlacklistButton.setOnClickListener(new BackupActionClickListener(this, (byte) 0));
		codeInput.addTextChangedListener(new AddButtonWatcher(this));
		codeInput.setOnEditorActionListener(new ScanEditorActionListener(this, (byte) 0));
		addPhoneWhitelistButton.setOnClickListener(new ScanActionClickListener(this, (byte) 0));
		alarmInput.addTextChangedListener(new SecondAddButtonWatcher(this));
		alarmInput.setOnEditorActionListener(new DeleteEditorActionListener(this, (byte) 0));
		addNewWordButton.setOnClickListener(new DeleteActionClickListener(this, (byte) 0));
		blacklistButton2.setOnClickListener(new ViewListOneClickListener(this, (byte) 0));
		whitelistButton.setOnClickListener(new ViewListTwoClickListener(this, (byte) 0));
		contentButton.setOnClickListener(new ViewListOpenListener(this, (byte) 0));
		numberRuleButton.setOnClickListener(new TimeBlockRulesClickListener(this, (byte) 0));
	}

	/** The buttons that open the other panels and screens, and those that close the panels. */
	private void bindPanelButtons() {
		helpTwoButton.setOnClickListener(new ActionTwoClickListener(this, (byte) 0));
		helpThreeButton.setOnClickListener(new ActionThreeClickListener(this, (byte) 0));
		antiTheftButton.setOnClickListener(new AntiTheftClickListener(this, (byte) 0));
		locationLogButton.setOnClickListener(new LocationLogClickListener(this, (byte) 0));
		changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this, (byte) 0));
		changePhoneButton.setOnClickListener(new ChangePhoneNumberClickListener(this, (byte) 0));
		phoneButton.setOnClickListener(new PhoneNumberDialogClickListener2(this, (byte) 0));
		emailButton.setOnClickListener(new PasswordDialogClickListener(this, (byte) 0));
		syncButton.setOnClickListener(new SyncClickListener(this, (byte) 0));
		callSupportButton.setOnClickListener(new ShowAlertDialogListener(this));
		smsAppButton.setOnClickListener(new InstallBtalkClickListener(this, (byte) 0));
		passwordSubmitButton.setOnClickListener(new HideKeyboardClickListener(this, (byte) 0));
		passwordInput.setOnEditorActionListener(new KeyboardDoneActionListener(this, (byte) 0));
		resetPasswordButton.setOnClickListener(new SearchClickListener(this, (byte) 0));
		searchButton.setOnClickListener(new HideKeyboardClickListener2(this, (byte) 0));
		searchInput.setOnEditorActionListener(new ImeDoneEditorListener(this, (byte) 0));
		registerBackButton.setOnClickListener(new ShowInputPanelClickListener(this, (byte) 0));
		backupSettingsButton.setOnClickListener(new BackupSettingsShowListener(this, (byte) 0));
		backupSettingsBackButton.setOnClickListener(new ShowPanelClickListener(this, (byte) 0));
		backupSaveButton.setOnClickListener(new PrefsCommitClickListener(this));
		restoreSettingsButton.setOnClickListener(new ScanPanelClickListener(this, (byte) 0));
		radioCheckA.setOnCheckedChangeListener(new ScanOptionCheckListener(this, (byte) 0));
		radioCheckB.setOnCheckedChangeListener(new ScanOptionAltCheckListener(this, (byte) 0));
		backupAlertButton.setOnClickListener(new SecondPanelClickListener(this, (byte) 0));
		spamDiaryButton.setOnClickListener(new SpamDiaryClickListener(this, (byte) 0));
		privateDiaryButton.setOnClickListener(new PrivateDiaryClickListener(this, (byte) 0));
		scanDiaryButton.setOnClickListener(new ScanDiaryClickListener(this, (byte) 0));
		ignoreAppsButton.setOnClickListener(new IgnoreAppsClickListener(this));
		safeWebButton.setOnClickListener(new SafeWebPanelClickListener(this, (byte) 0));
		cleanerSettingsButton.setOnClickListener(new ExpiredClickListener(this, (byte) 0));
	}

	/** A time rule: the number, its days, from when to when, and whether it blocks calls from it. */
	private void bindTimeRulePanel() {
		// the rule's seven days, and its start time, stand under two names each
		dayCheckBox1 = autoCheckBox;
		dayCheckBox2 = optionCheckBox;
		dayCheckBox3 = scanCheckBox;
		dayCheckBox4 = silentCheckBox;
		dayCheckBox5 = blockCheckBox;
		dayCheckBox6 = silentCheckBox2;
		dayCheckBox7 = notifyCheckBox;
		startTimeLabel = startTimeButton;
		startTimeText = startTimeButton;
		timeRulesButton.setOnClickListener(new ShowSearchModeClickListener(this, (byte) 0));
		appRulesButton.setOnClickListener(new AppListClickListener(this, (byte) 0));
		dayCheckBox1.setOnCheckedChangeListener(new FlagBit0ToggleListener((byte) 0));
		dayCheckBox2.setOnCheckedChangeListener(new FlagBit1ToggleListener((byte) 0));
		dayCheckBox3.setOnCheckedChangeListener(new FlagBit2ToggleListener((byte) 0));
		dayCheckBox4.setOnCheckedChangeListener(new FlagBit3ToggleListener((byte) 0));
		dayCheckBox5.setOnCheckedChangeListener(new FlagBit4ToggleListener((byte) 0));
		dayCheckBox6.setOnCheckedChangeListener(new FlagBit5ToggleListener((byte) 0));
		dayCheckBox7.setOnCheckedChangeListener(new FlagBit6ToggleListener((byte) 0));
		radioOption1.setOnCheckedChangeListener(new OptionOneCheckListener((byte) 0));
		radioOption2.setOnCheckedChangeListener(new OptionTwoCheckListener((byte) 0));
		startTimeButton.setOnClickListener(new ModeThreeClickListener(this, (byte) 0));
		helpButton.setOnClickListener(new ModeFourClickListener(this, (byte) 0));
		bottomButton.setOnClickListener(new ModeFiveClickListener(this, (byte) 0));
		contentOption.setOnCheckedChangeListener(new TimeBlockCheckListener(this, (byte) 0));
		numberRuleSubmitButton.setOnClickListener(new NumberRuleSubmitClickListener(this, (byte) 0));
	}

	/** The blocking options: unknown numbers, what the lists block, contacts kept out, a contact picked. */
	private void bindListSettings() {
		blockSettingsButton.setOnClickListener(new BlockSettingsRestoreListener(this, (byte) 0));
		blacklistBackButton.setOnClickListener(new HidePanelKeyboardClickListener(this, (byte) 0));
		blacklistSaveButton.setOnClickListener(new SaveAndBackClickListener(this, (byte) 0));
		blockUnknownCheckBox.setOnCheckedChangeListener(new BlukcToggleListener(this, (byte) 0));
		blacklistSmsCheckBox2.setOnCheckedChangeListener(new BlukcCheckListener(this, (byte) 0));
		blacklistCallCheckBox2.setOnCheckedChangeListener(new BlockUkcCheckListener(this, (byte) 0));
		blacklistSmsCheckBox.setOnCheckedChangeListener(new BlockTypeCheckListener(this, (byte) 0));
		blacklistCallCheckBox.setOnCheckedChangeListener(new TypeBlockCheckListener(this, (byte) 0));
		blacklistContactSmsCheckBox.setOnCheckedChangeListener(new BlockCountCheckListener2(this, (byte) 0));
		blacklistContactCallCheckBox.setOnCheckedChangeListener(new BlockCountCheckListener(this, (byte) 0));
		whitelistSettingsButton.setOnClickListener(new ViewSwapListener(this, (byte) 0));
		whitelistBackButton.setOnClickListener(new HidePanelShowListClickListener(this, (byte) 0));
		exceptBlockButton.setOnClickListener(new ExceptBlockPanelClickListener(this, (byte) 0));
		exceptBlockBackButton.setOnClickListener(new HideInputPanelClickListener(this, (byte) 0));
		contentCheckbox.setOnCheckedChangeListener(new ExceptBlockCheckListener(this, (byte) 0));
		blockWapPushCheckBox.setOnCheckedChangeListener(new WapPushToggleListener(this, (byte) 0));
		blacklistOneButton.setOnClickListener(new BlackListOneClickListener(this, (byte) 0));
		blacklistTwoButton.setOnClickListener(new BlackListTwoClickListener(this, (byte) 0));
		blacklistThreeButton.setOnClickListener(new BlackListThreeClickListener(this));
		contactPickButton.setOnClickListener(new ContactPickClickListener(this, (byte) 0));
		contactAddButton.setOnClickListener(new RestoreActionClickListener(this, (byte) 0));
	}

	/** The scan's options and settings, and when it runs by itself. */
	private void bindScanSettings() {
		scanOptionsButton.setOnClickListener(new OptionsPanelClickListener(this, (byte) 0));
		scanOptionsBackButton.setOnClickListener(new ShowListClickListener(this, (byte) 0));
		scanSettingsButton.setOnClickListener(new ShowSettingsClickListener(this));
		scanSettingsBackButton.setOnClickListener(new ShowHideViewsClickListener(this));
		scanSettingsSaveButton.setOnClickListener(new PrefsCommitRefreshClickListener(this));
		scanCheckD.setOnCheckedChangeListener(new SdcardScanCheckListener(this));
		deepScanCheckBox.setOnClickListener(new ScanAdvancedClickListener(this));
		scheduleBackButton.setOnClickListener(new ShowListHideClickListener(this, (byte) 0));
		noScheduleRadio.setOnCheckedChangeListener(new ScheduleScanToggleListener(this));
		dailyScheduleRadio.setOnClickListener(new ResetScanClickListener(this));
		optionRadioC.setOnClickListener(new ResetOptionsClickListener(this));
	}

	/** The permission audit: each group's count opens the list of its apps. */
	private void bindSecurityPanel() {
		refreshTask = new ProgressUpdateTask(this);
		// each group's count is shown (ProgressUpdateTask) and read (its click listener) under two names
		privateCountText = savedCountryLabel;
		gateCountText = statusLabel;
		blockCountText = pendingLabel;
		gridCountText = passwordLabel;
		gridButton.setText(LocalizedStrings.scanLabels[BkavApplication.languageIndex]);
		// until the audit has counted, its groups hold no app
		for (TextView count : new TextView[] { countText, currentLabel, savedCountryLabel, statusLabel, pendingLabel,
				helpText, passwordLabel }) {
			count.setText("0");
		}
		savedCountryLabel.setOnClickListener(new PrivacyTypeOneClickListener(this, (byte) 0));
		statusLabel.setOnClickListener(new ShowPrivacyClickListener(this, (byte) 0));
		countText.setOnClickListener(new PrivacyThreeClickListener(this, (byte) 0));
		pendingLabel.setOnClickListener(new PrivacyClickListener(this, (byte) 0));
		helpText.setOnClickListener(new PrivacyTypeFiveClickListener(this, (byte) 0));
		currentLabel.setOnClickListener(new NetworkMonitorClickListener(this, (byte) 0));
		passwordLabel.setOnClickListener(new PrivacyGateClickListener(this, (byte) 0));
		safeWebCheckBox.setOnCheckedChangeListener(new SafeWebCheckListener(this, (byte) 0));
	}

	/** The anti-theft switches: each keeps its setting. */
	private void bindAntiTheftPanel() {
		lineCheckA.setOnCheckedChangeListener(new TrustedNumberCheckListener(this, (byte) 0));
		lineCheckB.setOnCheckedChangeListener(new LockRemoteCheckListener(this, (byte) 0));
		lineCheckC.setOnCheckedChangeListener(new WipeRemoteToggleListener(this, (byte) 0));
		lineCheckD.setOnCheckedChangeListener(new LocationRemoteCheckListener(this, (byte) 0));
		lineCheckE.setOnCheckedChangeListener(new ScreamModeListener(this, (byte) 0));
		lineCheckF.setOnCheckedChangeListener(new CallLogUseCheckListener(this, (byte) 0));
		permissionCheckA.setOnCheckedChangeListener(new TakePictureModeListener(this, (byte) 0));
		permissionCheckC.setOnCheckedChangeListener(new SimChangeCheckListener(this));
		smsCheck.setOnCheckedChangeListener(new DeviceAdminCheckListener(this));
	}

	/** The backup options, the backup button and the restore. */
	private void bindBackupPanel() {
		optionCheckA.setOnCheckedChangeListener(new SdCardCheckListener(this, (byte) 0));
		optionCheckB.setOnCheckedChangeListener(new SaveFileInServerCheckListener(this, (byte) 0));
		optionCheckD.setOnCheckedChangeListener(new RestoreMergeCheckListener(this, (byte) 0));
		optionCheckE.setOnCheckedChangeListener(new SmsBackupCheckListener(this, (byte) 0));
		optionCheckF.setOnCheckedChangeListener(new ContactBackupCheckListener(this, (byte) 0));
		optionCheckG.setOnCheckedChangeListener(new CallLogBackupCheckListener(this, (byte) 0));
		monthlyBackupCheckBox.setOnCheckedChangeListener(new WeeklyBackupCheckListener(this, (byte) 0));
		backupProcessButton.setOnClickListener(new StartBackupClickListener(this));
		restorePanel.setOnClickListener(new BackupClickListener(this, (byte) 0));
	}

	/** Backs up what the options name, to the SD card and the server, showing its progress. */
	final void startBackup() {
		backupProcessButton.setEnabled(false);
		backupProgressLayout.setVisibility(View.VISIBLE);
		new Thread(new app.backup.BackupTask(this, new app.backup.BackupProgressHandler(this, backupProgressBar,
				backupStatusText, backupPercentText, backupProgressLayout, backupProcessButton))).start();
	}

	/** The private box's entries. */
	private void bindPrivateBox() {
		privateContactButton.setOnClickListener(new ContactPrivateClickListener(this));
		privateSmsButton.setOnClickListener(new SmsPrivateClickListener(this));
		privateCallButton.setOnClickListener(new CallPrivateClickListener(this));
		privateFileButton.setOnClickListener(new FilePrivateClickListener(this));
		privateNoteButton.setOnClickListener(new NotePrivateClickListener(this));
		privatePictureButton.setOnClickListener(new PictureVideoPrivateClickListener(this));
		privateAppLockButton.setOnClickListener(new ApplockPrivateClickListener(this));
		privateSettingButton.setOnClickListener(new SettingPrivateClickListener(this));
		privateBackupButton.setOnClickListener(new BackupPrivateClickListener(this));
	}

	/** The cleaner: the scan, and the storage, app and memory trash screens. */
	private void bindCleanerPanel() {
		rootPathText = StoragePaths.getStoragePath(this, "external_SDCard");
		rootPathValue = StoragePaths.getStoragePath(this, "internal_SDCard");
		cleanLabel.setOnClickListener(new ResultPanelClickListener(this, (byte) 0));
		// the scan's spinning icon; its end shows what the scan found
		rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(1650);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setRepeatCount(-1);
		rotateAnim.setAnimationListener(new CleanAnimationListener(this));
		trashIcon.setOnClickListener(new CleanerScreenClickListener(this, StorageTrashActivity.class));
		batteryIcon.setOnClickListener(new CleanerScreenClickListener(this, ArisingTrashActivity.class));
		memoryIcon.setOnClickListener(new CleanerScreenClickListener(this, MemoryTrashActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateAccountStatus();
		showLicense();
		if (prefs.getBoolean("showSecurityNotify", false)) {
			// the server's security notice, until the user opens or dismisses it
			startActivity(new Intent(this, SecurityCenterActivity.class));
		}
		if (BmsUtils.isEnabled || prefs.getBoolean("REMIND_TRUSTED_PHONE", false)
				&& prefs.getString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", "").length() == 0) {
			remindTrustedPhone();
		}
		String picked = prefs.getString("selected_number", "");
		if (picked.length() > 0) {
			// a number chosen from the call log or the SMS waits in the blacklist box, contacts in theirs
			prefsEditor.putString("selected_number", "").commit();
			(prefs.getInt("type_blacklist", 0) == 3 ? blacklistContactEditBox : blacklistEditBox).setText(picked);
		}
		if (pendingRefresh) {
			// back from a clean: the scan's icon stops and the junk left is shown
			pendingRefresh = false;
			new ProgressResetRunnable(this).run();
			new UpdateSizeTextRunnable(this).run();
		}
	}

	@Override
	protected void onDestroy() {
		accountPoll.cancel();
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	/** The number chosen from the contacts becomes the trusted phone; without one, one is asked for. */
	final void remindTrustedPhone() {
		int language = BkavApplication.languageIndex;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (BmsUtils.isEnabled) {
			// asked once: the listener takes the number from pendingMessage
			BmsUtils.isEnabled = false;
			pendingMessage = BmsUtils.currentNumber;
			builder.setTitle(BmsUtils.currentNumber);
			builder.setMessage(LocalizedStrings.trustedNumberPrompts[language]);
			builder.setPositiveButton(LocalizedStrings.yesLabels[language], new ChangeTrustedPhoneListener(this));
			builder.setNegativeButton(LocalizedStrings.noLabels[language], new DismissRemindListener(this));
		} else {
			EditText input = new EditText(this);
			input.setInputType(3);
			builder.setMessage(LocalizedStrings.standbyPhoneMissingMessages[language]);
			builder.setView(input);
			builder.setPositiveButton(LocalizedStrings.okLabels[language], new PhoneNumberInputListener(this, input));
			builder.setNeutralButton(LocalizedStrings.contactsLabels[language], new GetContactsClickListener(this));
			builder.setNegativeButton(LocalizedStrings.cancelLabels2[language], new DisableRemindClickListener(this));
		}
		builder.show();
	}

	/** A contact picked for the blacklist waits in its box until it is added. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String number = BmsUtils.getContactPhoneNumber(this, data.getData());
			if (number != null) {
				String name = BmsUtils.getContactName(this, number);
				prefsEditor.putString("selected_name", number + "^" + (name == null ? number : name)).commit();
				blacklistContactEditBox.setText(number);
			}
		}
	}

	/** The start (3) or end (4, 5) time of a time rule, chosen on a clock. */
	@Override
	protected Dialog onCreateDialog(int id) {
		View view = clockView(false, -1);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.set_time_weekly).setOnClickListener(new TimePickerListener(this,
				(android.widget.TimePicker) view.findViewById(R.id.choose_time_weekly), id, dialog));
		view.findViewById(R.id.cancel_weekly).setOnClickListener(new DismissDialogListener2(this, dialog));
		return dialog;
	}

	/** The licence part: paid, expired or the days left; buy and renew while it is not paid. */
	final void showLicense() {
		int language = BkavApplication.languageIndex;
		boolean paid = prefs.getBoolean("active", false);
		if (paid) {
			licenseKeyLabel.setText(LocalizedStrings.paidLicenseMessages[language]);
		} else if (prefs.getBoolean("experied", false)) {
			licenseKeyLabel.setText(LocalizedStrings.proExpiredMessages[language]);
		} else {
			licenseKeyLabel.setText("");
		}
		dayLeftLabel.setText(LocalizedStrings.remainingPrefixes[language] + BmsUtils.intervalDays
				+ LocalizedStrings.daysLeftSuffixes[language]);
		buyButton.setVisibility(paid || prefs.getInt("Account's Location", 0) == 3 ? View.GONE : View.VISIBLE);
		renewButton.setVisibility(paid ? View.GONE : View.VISIBLE);
	}

	/** Finds the view of each view field in the main layout: its id is the field's name. */
	private void bindViews() {
		for (Field field : BMSActivity.class.getDeclaredFields()) {
			if (View.class.isAssignableFrom(field.getType())) {
				int id = getResources().getIdentifier(field.getName(), "id", getPackageName());
				if (id != 0) {
					try {
						field.set(this, findViewById(id));
					} catch (IllegalAccessException e) {
						BmsUtils.writeLog("BMSActivity::bindViews " + e);
					}
				}
			}
		}
	}

	/** Shows the texts of the main screen in the language chosen. */
	final void applyLanguage(int language) {
		TextView title = (TextView) findViewById(R.id.main_title);
		title.setText(LocalizedStrings.virusScanTitles[language]);
		((TextView) findViewById(R.id.main_help)).setText(LocalizedStrings2.helpTitle[language]);
		((TextView) findViewById(R.id.main_send_log)).setText(LocalizedStrings.reportLabels2[language]);
		scanButtonText.setText(LocalizedStrings.scanLabels[language]);
		scanButton2.setText(LocalizedStrings.scanLabels[language]);
		settingsButton.setText(LocalizedStrings.settingLabels[language]);
		licenseMainTitle.setText(LocalizedStrings.licenseTitleLong[language]);
	}

	@Override
	public void onBackPressed() {
		if (openPanels.isEmpty()) {
			super.onBackPressed();
		} else {
			closeTab(null);
		}
	}

	/** Remembers a panel opened over the main panel, with the view shown beside it. */
	final void addPanelPair(View panel, View companion) {
		openPanels.add(new View[] { panel, companion });
	}

	static void addPanelPair(BMSActivity activity, View panel, View companion) {
		activity.addPanelPair(panel, companion);
	}

	final void hideAndShowButtons(View panel, View companion) {
		addPanelPair(panel, companion);
	}

	/** One panel takes the place of another. */
	final void swapPanels(View shown, View hidden) {
		addPanelPair(shown, null);
	}

	/** The cleaner's icons show how full they are by their level. */
	static void setIconPercent(ImageView icon, int percent) {
		icon.setImageLevel(percent);
	}

	static void updateTrashIcon(ImageView icon, int percent) {
		icon.setImageLevel(percent);
	}

	/** Closes the panel opened last. */
	final void closeTab(View view) {
		if (openPanels.isEmpty()) {
			return;
		}
		for (View panel : openPanels.remove(openPanels.size() - 1)) {
			if (panel != null) {
				panel.setVisibility(View.GONE);
			}
		}
		if (openPanels.isEmpty()) {
			mainPanel.setVisibility(View.VISIBLE);
		}
	}

	/** Closes every panel opened over the main panel. */
	final void resetViews() {
		while (!openPanels.isEmpty()) {
			closeTab(null);
		}
		mainPanel.setVisibility(View.GONE);
	}

	final void showMessageDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Phone Guard Suite");
		builder.setMessage(message);
		builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], null);
		builder.show();
	}

	final void showHelp(String title, String content) {
		Intent intent = new Intent(this, HelpActivity.class);
		intent.putExtra("bms.main.help_title", title);
		intent.putExtra("bms.main.help_content", content);
		startActivity(intent);
	}

	/** Changes the trusted number on the server; the answer comes to the handler. */
	static void launchTask(Context context, String trustedNumber, ActivityMessageHandler handler) {
		new Thread(new PhoneChangeTask(context, trustedNumber, handler)).start();
	}

	/** Puts the virus signature database the assets ship in place; without the asset, an empty one. */
	final void copyDatabase() {
		File file = new File(getFilesDir(), "bmbsvrdb");
		try {
			InputStream in = getAssets().open("bmbsvrdb");
			OutputStream out = new FileOutputStream(file);
			IOUtils.copy(in, out);
			in.close();
			out.close();
		} catch (IOException e) {
			new DatabaseHelper(this, file.getPath()).getWritableDatabase().close();
		}
	}

	static String getRomVersion() {
		return Build.DISPLAY;
	}

	/** The app's own components that only run while it is set up are turned off. */
	static void disableBmsComponents() {
		Context context = BkavApplication.getAppContext();
		context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, Widget.class),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	}

	static String formatTime(int hour, int minute) {
		return String.format(Locale.US, "%02d:%02d", hour, minute);
	}

	static String getTimeString(int hour, int minute) {
		return formatTime(hour, minute);
	}

	/** The position of a Calendar day in the Monday-first list of days. */
	static int getDayIndex(int calendarDay) {
		return (calendarDay + 5) % 7;
	}

	/** The name of a Calendar day in the language chosen. */
	static String getDayName(BMSActivity activity, int calendarDay) {
		String[][] days = { LocalizedStrings.sunday, LocalizedStrings.monday, LocalizedStrings.tuesday,
				LocalizedStrings.wednesday, LocalizedStrings.thursday, LocalizedStrings.friday, LocalizedStrings.saturday };
		return days[(calendarDay + 6) % 7][BkavApplication.languageIndex];
	}

	static String getDayScanSetting(BMSActivity activity, int calendarDay) {
		return getDayName(activity, calendarDay);
	}

	/** Adds what a clean freed, in kilobytes, to the total ever cleaned. */
	public static void addCleanedSize(Context context, double kb) {
		ActivityHelper helper = ActivityHelper.getInstance(context);
		helper.putLong("total_cleaned", helper.getLong("total_cleaned") + (long) kb);
	}

	public static boolean isScanning() {
		return scanThread != null && scanThread.isAlive();
	}

	static boolean isCleanerBusy(BMSActivity activity) {
		return activity.cleanStep >= 0 && activity.cleanStep < 3;
	}

	static boolean isRunningTask(BMSActivity activity) {
		return activity.rotateAnim != null && activity.rotateAnim.hasStarted() && !activity.rotateAnim.hasEnded();
	}

	/** The running apps are listed again. */
	static void refreshProcessList() {
		cleanerTask.processes.clear();
	}

	final void refreshCleanerState() {
		titleText.setText(com.braverex.cleaner.core.util.SizeFormatter.formatSize(cleanedSession));
	}

	final void refreshTrashProgress() {
		percentText.setText(emptyCount + getString(R.string.percent_trash));
	}

	final void updateProgress() {
		if (emptyCount <= 0) {
			emptyCount = 1;
		} else if (emptyCount >= 100) {
			emptyCount = 99;
		}
		percentTextB.setText(emptyCount + getString(R.string.percent_trash));
	}

	final void startCleaning() {
		cleanStep = 0;
		cleanedSession = 0.0D;
		scanThread = new Thread(new StartScanTask(this));
		scanThread.start();
		new Thread(new ScanRunningProcesses(this)).start();
		scanAppTrash();
	}

	/** The apps' trash: the clipboard, then each installed app's cache, one query at a time. */
	private void scanAppTrash() {
		appCleaner.clipboardItems.clear();
		appCleaner.clipboardCount = 0;
		new Thread(new ClipboardScanTask(appCleaner)).start();
		appCleaner.packageManager = getPackageManager();
		try {
			appCleaner.getSizeMethod = PackageManager.class.getMethod("getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
		} catch (NoSuchMethodException e) {
			appCleaner.getSizeMethod = null;
		}
		appCleaner.packages = getPackageManager().getInstalledPackages(0);
		appCleaner.queryNextPackage();
	}

	final void resetSummary() {
		summaryText.setText("");
	}

	final void resetStatus() {
		statusText2.setText("");
	}

	final void resetPending() {
		hintText.setText("");
	}

	final void resetScanViews() {
		titleLabelA.setText("");
		titleLabelC.setText("");
		titleText.setText("");
	}

	/** A purchase belongs to this phone's account when the account has a phone number. */
	final boolean hasPhoneNumber(billing.Purchase purchase) {
		return purchase != null && prefs.getString("HavePhoneNumber", "").length() > 0;
	}

	final void hideSaleButton() {
		hideSaleButton(true);
	}

	final void hideSaleButton(boolean hide) {
		buyButton.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	final void resetPurchaseState() {
		prefsEditor.putBoolean("pending_purchase", false).commit();
	}

	final void showWaitScreen(boolean wait) {
		if (wait) {
			progressDialog = ProgressDialog.show(this, null, LocalizedStrings.progressTexts[BkavApplication.languageIndex]);
		} else if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/** A newer version is on the server. */
	final void handleUpdateAvailable() {
		showMessageDialog(LocalizedStrings.newerVersionMessages2[BkavApplication.languageIndex]);
	}

	final void updateAccountStatus() {
		phoneHintLabel.setText(prefs.getString("Have2PhoneNumber", ""));
		emailLabel.setText(prefs.getString("BMISEmail", ""));
	}

	/** The anti-theft password typed on the main screen opens the anti-theft settings. */
	final void submitPassword() {
		new bms.setup.AccountSetup(this, passwordInput.getText().toString(), backupLayout, contentLayout)
				.showResetPassword();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				passwordInput.getWindowToken(), 0);
	}

	final void showConfirmDialog() {
		showMessageDialog(LocalizedStrings.trustedPhoneDescriptions[BkavApplication.languageIndex]);
	}

	final void promptEnableGps() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(LocalizedStrings.locationTrackingTitles[BkavApplication.languageIndex]);
		builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], new LocationSettingsClickListener(this));
		builder.setNegativeButton(LocalizedStrings.cancelLabels[BkavApplication.languageIndex], new DismissDialogListener(this));
		builder.show();
	}

	final void requestEnableGps() {
		startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	/** The scan every day: the time is asked for, then the alarm set. */
	final void selectDailySchedule() {
		dailyScheduleRadio.setChecked(true);
		noScheduleRadio.setChecked(false);
		optionRadioC.setChecked(false);
		AlertDialog dialog = showScheduleDialog(false, prefs.getInt("SchedulerDaily", -1));
		((android.widget.TimePicker) dialog.findViewById(R.id.choose_time_weekly))
				.setOnTimeChangedListener(new DailyTimeChangedListener(this));
		dialog.findViewById(R.id.set_time_weekly).setOnClickListener(new DailyScanScheduleListener(this, dialog));
		dialog.findViewById(R.id.cancel_weekly).setOnClickListener(new SchedulerModeDialogListener(this, dialog));
	}

	/** The scan every week: the day and time are asked for, then the alarm set. */
	final void selectOptionCSchedule() {
		optionRadioC.setChecked(true);
		dailyScheduleRadio.setChecked(false);
		noScheduleRadio.setChecked(false);
		AlertDialog dialog = showScheduleDialog(true, prefs.getInt("SchedulerWeeklyHour", -1));
		((android.widget.TimePicker) dialog.findViewById(R.id.choose_time_weekly))
				.setOnTimeChangedListener(new WeeklyTimeChangedListener(this));
		Spinner days = (Spinner) dialog.findViewById(R.id.choice_day_scan_weekly);
		days.setSelection(getDayIndex(prefs.getInt("scanday", Calendar.getInstance().get(Calendar.DAY_OF_WEEK))));
		days.setOnItemSelectedListener(new WeekdaySelectedListener(this));
		dialog.findViewById(R.id.set_time_weekly).setOnClickListener(new WeeklyScanScheduleListener(this, dialog));
		dialog.findViewById(R.id.cancel_weekly).setOnClickListener(new SchedulerModeRefreshListener(this, dialog));
	}

	/** The clock (and for a weekly scan the day) of the scheduled scan, at the minute of the day kept. */
	private AlertDialog showScheduleDialog(boolean weekly, int minuteOfDay) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(LocalizedStrings.scheduleScanTitles[BkavApplication.languageIndex])
				.setView(clockView(weekly, minuteOfDay)).create();
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/** A 24-hour clock at the minute of the day given (none: now), with the days of the week if asked for. */
	private View clockView(boolean weekly, int minuteOfDay) {
		int language = BkavApplication.languageIndex;
		View view = getLayoutInflater().inflate(R.layout.weekly_alarm_dialog, null);
		android.widget.TimePicker picker = (android.widget.TimePicker) view.findViewById(R.id.choose_time_weekly);
		picker.setIs24HourView(true);
		if (minuteOfDay >= 0) {
			picker.setCurrentHour(minuteOfDay / 60);
			picker.setCurrentMinute(minuteOfDay % 60);
		}
		Spinner days = (Spinner) view.findViewById(R.id.choice_day_scan_weekly);
		if (weekly) {
			days.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[] {
					LocalizedStrings.monday[language], LocalizedStrings.tuesday[language],
					LocalizedStrings.wednesday[language], LocalizedStrings.thursday[language],
					LocalizedStrings.friday[language], LocalizedStrings.saturday[language], LocalizedStrings.sunday[language] }));
		} else {
			days.setVisibility(View.GONE);
		}
		((Button) view.findViewById(R.id.set_time_weekly)).setText(LocalizedStrings.setTimeText[language]);
		((Button) view.findViewById(R.id.cancel_weekly)).setText(LocalizedStrings.cancelText[language]);
		return view;
	}

	final void onClickScanAdvancedCheckbox(View view) {
		prefsEditor.putBoolean("deepScanCheckBox", deepScanCheckBox.isChecked()).commit();
	}

	/** The number typed is offered for the blacklist, for its messages, its calls or both. */
	static void runBackupAction(BMSActivity activity) {
		String number = activity.blacklistEditBox.getText().toString();
		chooseBlockType(activity, number, new AddBlacklistNumberListener(activity, number),
				new BlacklistTypeChoiceListener(activity), new IgnoreDialogListener(activity));
	}

	/** The number typed is offered for the whitelist, for its messages, its calls or both. */
	static void runScanAction(BMSActivity activity) {
		String number = activity.codeInput.getText().toString();
		chooseBlockType(activity, number, new AddWhitelistNumberListener(activity, number),
				new WhitelistTypeChoiceListener(activity), new CancelDialogListener(activity));
	}

	private static void chooseBlockType(BMSActivity activity, String number,
			android.content.DialogInterface.OnClickListener yes,
			android.content.DialogInterface.OnMultiChoiceClickListener choice,
			android.content.DialogInterface.OnClickListener no) {
		int language = BkavApplication.languageIndex;
		activity.blockType = 3;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(number);
		builder.setMultiChoiceItems(new String[] { LocalizedStrings.smsLabels[language],
				LocalizedStrings.blockCallLabels2[language] }, new boolean[] { true, true }, choice);
		builder.setPositiveButton(LocalizedStrings.yesLabels[language], yes);
		builder.setNegativeButton(LocalizedStrings.noLabels[language], no);
		builder.show();
	}

	/** The word typed is offered for the blocked words. */
	static void runDeleteAction(BMSActivity activity) {
		String word = activity.alarmInput.getText().toString();
		confirm(activity, word, new ContentCountDialogListener(activity, word));
	}

	/** The contacts chosen are offered for the blacklist. */
	static void runRestoreAction(BMSActivity activity) {
		confirm(activity, activity.prefs.getString("selected_name", ""), new ImportBlacklistListener(activity));
	}

	/** The anti-theft password typed is checked. */
	static void runSearch(BMSActivity activity) {
		new ClearSearchClickListener(activity, (byte) 0).onClick(activity.searchInput);
	}

	private static void confirm(BMSActivity activity, String item,
			android.content.DialogInterface.OnClickListener yes) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(item);
		builder.setPositiveButton(LocalizedStrings.yesLabels[BkavApplication.languageIndex], yes);
		builder.setNegativeButton(LocalizedStrings.noLabels[BkavApplication.languageIndex], new NoOpDialogListener(activity));
		builder.show();
	}

	/** Called by PrivateContentLayoutClickListener, which no view carries: the gate opens no screen after it. */
	final void onPrivateContentLayoutClick(View view) {
		startActivity(new Intent(this, PrivateContentLoginActivity.class));
	}

	/** The private messages and calls open behind the account's password. */
	private void openBehindPassword(int openType) {
		startActivity(new Intent(this, PrivateContentLoginActivity.class).putExtra("open_type", openType));
	}

	/** The other parts of the private box open behind the same password. */
	private void openBehindPassword(Class<?> screen) {
		startActivity(new Intent(this, PrivateContentLoginActivity.class).putExtra("open_screen", screen));
	}

	final void onContactPrivateButtonClick(View view) {
		openBehindPassword(ContactPrivateActivity.class);
	}

	final void onSmsPrivateButtonClick(View view) {
		openBehindPassword(0);
	}

	final void onCallPrivateButtonClick(View view) {
		openBehindPassword(1);
	}

	final void onFilePrivateButtonClick(View view) {
		openBehindPassword(FileFolderMainActivity.class);
	}

	final void onNotePrivateButtonClick(View view) {
		openBehindPassword(BkavPrivateNoteActivity.class);
	}

	final void onPictureVideoPrivateButtonClick(View view) {
		openBehindPassword(GalleryActivity.class);
	}

	final void onApplockPrivateButtonClick(View view) {
		openBehindPassword(AppLockerActivity.class);
	}

	final void onSettingPrivateButtonClick(View view) {
		openBehindPassword(BkSettingsActivity.class);
	}

	final void onBackupPrivateButtonClick(View view) {
		openBehindPassword(BackupMainActivity.class);
	}
}
