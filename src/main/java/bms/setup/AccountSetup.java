/*
 * Gates the anti-theft screen (mode 1) and the private screen (mode 2) behind a password, and also
 * starts account sign-up, sign-in and password reset. checkLogin wraps the typed password in a
 * fixed prefix and suffix, hashes it with MD5 and compares the result with the stored "MD5Pass"
 * hash. On a match it hides loginLayout and shows mainLayout; on a mismatch it asks the server
 * through LoginTask. That thread, ResetPasswordTask and the reset dialog's click listeners read
 * and write this object's package-private fields directly. They report outcomes as Messages to
 * statusHandler, so prefs and prefsEditor must be set by an entry method before they run.
 */
package bms.setup;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bms.antitheft.BkavDeviceAdminReceiver;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.mobile.bms.batman.AntiTheft;

public final class AccountSetup {
    /**
     * 1: Log in to enable/disable anti-theft settings
     * 2: Log in to enable/disable private settings
     */
    int mode;

    /**
     * Used for preferences, dialogs, system services and the background tasks, so it must be an
     * Activity-capable context wherever dialogs are shown.
     */
    Context context;

    /**
     * Plain password as typed; checkLogin and LoginTask hash it, and a successful server login
     * also copies it to Account.prefilledPassword.
     */
    String password;

    /**
     * A successful login hides loginLayout and shows mainLayout; only the two password-taking
     * constructors set them.
     */
    RelativeLayout loginLayout, mainLayout;

    /**
     * This and the other anti-theft boxes are set only by the mode 1 constructor, and
     * showThiefSettings fills them from preferences, so it needs that constructor.
     */
    CheckBox lockRemoteCheck;

    CheckBox locationCheck;

    CheckBox wipeCheck;

    CheckBox screamCheck;

    CheckBox callLogCheck;

    CheckBox pictureCheck;

    CheckBox backupCheck;

    CheckBox extraCheck;

    CheckBox adminCheck;

    CheckBox simChangeCheck;

    /**
     * Default shared preferences; each entry method assigns it again, and ResetPasswordTask reads
     * it from another thread.
     */
    SharedPreferences prefs;

    /**
     * Created only in checkLogin and showResetPassword; showThiefSettings and LoginTask write
     * through it, so one of those must run first.
     */
    SharedPreferences.Editor prefsEditor;

    /**
     * Receives the result Messages from the sign-up checks, LoginTask and ResetPasswordTask, each
     * carrying a "data" code string.
     */
    ResultHandler statusHandler = new ResultHandler(this);

    AlertDialog alertDialog = null;

    ProgressDialog progressDialog;

    /**
     * Filled from "HavePhoneNumber" in checkLogin just before LoginTask starts, which sends it as
     * the username.
     */
    String phoneNumber;

    Dialog resetDialog;

    /**
     * Reset-channel boxes inside resetDialog; ResetCodeClickListener reads phoneCheck to decide
     * whether a ready SIM is required.
     */
    CheckBox emailCheck, phoneCheck;

    Button changePassButton, cancelButton;

    /**
     * Six-digit reset password and its salted MD5 hex, both written by ResetCodeClickListener.
     */
    String newPassword, newPassHash;

    /**
     * Mode 0 keeps no layouts or check boxes, so a matching password in checkLogin opens neither
     * screen; it only starts a server task when a network is available.
     */
    public AccountSetup(Context context) {
        this.mode = 0;

        this.context = context;
        if (BmsUtils.isNetworkAvailable(this.context)) {
            if(prefs == null)
                this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

            // A stored location of 3 selects the update task; any other value, including the
            // default 0 when unset, starts the background task.
            if(prefs.getInt("Account's Location", 0) != 3)
                BmsUtils.startBackgroundTask(this.context);
            else
                BmsUtils.startUpdateTask(this.context);
        }
    }

    /**
     * Mode 2 needs only the two layouts, and unlike the other constructors it starts no server
     * task.
     */
    public AccountSetup(Context context, String password, RelativeLayout loginLayout, RelativeLayout mainLayout) {
        this.mode = 2;
        this.context = context;
        this.password = password;
        this.loginLayout = loginLayout;
        this.mainLayout = mainLayout;
    }

    public AccountSetup(Context context, String password, RelativeLayout loginLayout, RelativeLayout mainLayout,
                        CheckBox lockRemoteCheck, CheckBox locationCheck, CheckBox wipeCheck, CheckBox screamCheck,
                        CheckBox callLogCheck, CheckBox pictureCheck, CheckBox backupCheck, CheckBox extraCheck,
                        CheckBox adminCheck, CheckBox simChangeCheck) {
        this.context = context;
        this.password = password;
        this.loginLayout = loginLayout;
        this.mainLayout = mainLayout;
        this.lockRemoteCheck = lockRemoteCheck;
        this.locationCheck = locationCheck;
        this.wipeCheck = wipeCheck;
        this.screamCheck = screamCheck;
        this.callLogCheck = callLogCheck;
        this.pictureCheck = pictureCheck;
        this.backupCheck = backupCheck;
        this.extraCheck = extraCheck;
        this.adminCheck = adminCheck;
        this.mode = 1;

        if (BmsUtils.isNetworkAvailable(this.context)) {
            // Any failure reading preferences or starting a task is printed and ignored, so
            // construction always completes and simChangeCheck is still set below.
            try {
                if(prefs == null)
                    this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

                if(prefs.getInt("Account's Location", 0) != 3)
                    BmsUtils.startBackgroundTask(this.context);
                else
                    BmsUtils.startUpdateTask(this.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Assigned whether or not a network is available, since showThiefSettings ticks it.
        this.simChangeCheck = simChangeCheck;
    }

    /**
     * Check phone number to sign up an account or not
     */
    public final void startSignUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A new dialog each call; the reply to the check arrives on statusHandler.
        progressDialog = new ProgressDialog(context);
        progressDialog
                .setMessage(LocalizedStrings.checkingAccountMessages[BkavApplication.languageIndex]);
        progressDialog.show();

        AccountUtility.startCheckExistUser(context, statusHandler);
    }

    /**
     * Same as startSignUp but uses the direct existence check; checkLogin chooses this when the
     * stored location is 3.
     */
    public final void startSignIn() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        progressDialog = new ProgressDialog(context);
        progressDialog
                .setMessage(LocalizedStrings.checkingAccountMessages[BkavApplication.languageIndex]);
        progressDialog.show();

        AccountUtility.startCheckExistUserDirect(context, statusHandler);
    }

    /**
     * Check for logging in environment
     */
    public final void checkLogin() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();

        // An empty stored hash with the "xac_thuc_chua_co_pass" flag unset means no password
        // exists yet, so no comparison is done: offline shows the network alert, location 3 signs
        // in and any other location signs up.
        if ((prefs.getString("MD5Pass", "").length() == 0) && (!prefs.getBoolean("xac_thuc_chua_co_pass", false))) {
            if (!BmsUtils.isNetworkAvailable(context))
                BmsUtils.showAlertDialog(context);
            else if (prefs.getInt("Account's Location", 0) != 3)
                startSignUp();
            else
                startSignIn();
        }
        else {
            //trong csdl da ton tai mk

            String mk = prefs.getString("MD5Pass", "");
            // LoginTask and ResetCodeClickListener build this same prefix-password-suffix string,
            // so the stored hash, the login and the reset only agree while all three match.
            String tmpmk = "bkis" + password + "bkavtulu";

            if (BmsUtils.md5(tmpmk.getBytes()).equals(mk)) {
                // Persisting LoginOk before any screen opens records the success even in mode 0,
                // where neither branch below runs.
                prefsEditor.putInt("LoginOk", 1);
                prefsEditor.commit();
                if (mode == 1) {
                    showThiefSettings();
                } else if (mode == 2) {
                    showMainLayout();
                }
            }
            else {
                // A local mismatch may still be a password the server accepts, so the stored phone
                // number is loaded for LoginTask to use as the username.
                phoneNumber = prefs.getString("HavePhoneNumber", "");
                if (!BmsUtils.isNetworkAvailable(context)) {
                    // Offline, the local mismatch is final and only a toast is shown, with 1
                    // passed as its duration.
                    BmsUtils.showToast(context.getApplicationContext(), LocalizedStrings.wrongPasswordMessages[BkavApplication.languageIndex], 1);
                }
                else {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(LocalizedStrings.loggingInMessages[BkavApplication.languageIndex]);
                    progressDialog.show();
                    // Runs off the UI thread; the result arrives on statusHandler as a Message.
                    new LoginTask(this).start();
                }
            }

        }

    }

    public final void showResetPassword() {

        // Creates prefsEditor for later use; the commit right after has nothing pending to write.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        prefsEditor.commit();

        // Without a stored hash there is nothing to reset, so only a hotline note is shown:
        // location 1 gets the local note, any other the international one.
        if (prefs.getString("MD5Pass", "").length() == 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("Shieldline Phone Guard");
            if (prefs.getInt("Account's Location", 0) == 1)
                alertDialog
                        .setMessage(LocalizedStrings.changePasswordHotlineNotes[BkavApplication.languageIndex]);
            else
                alertDialog
                        .setMessage(LocalizedStrings.changePasswordIntlHotlineNotes[BkavApplication.languageIndex]);
            alertDialog.setPositiveButton("OK", null);
            alertDialog.show();
        }
        else if (!BmsUtils.isNetworkAvailable(context)) {
            BmsUtils.showAlertDialog(context);
        }
        else {
            // A number no longer than the country code counts as unset, e.g. a 3-character value
            // against a 3-character country code; with no email as well there is no channel for a
            // new password, so only a notice appears.
            String phoneNumber = prefs.getString("Have2PhoneNumber", "");
            String email = prefs.getString("BMISEmail", "");

            //mail rong va cung la so dien thoai mac dinh
            if (phoneNumber.length() <= prefs.getString("countrycode", "").length() && email.length() <= 0) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("Shieldline Phone Guard")
                        .setMessage(LocalizedStrings.changePasswordHotlineNotes[BkavApplication.languageIndex])
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("OK",
                                new EmptyDialogClickListener(this)).create();
                dialog.show();
            } else {
                // The buttons get listeners that read back emailCheck, phoneCheck and resetDialog
                // from this object, so these fields must be assigned before it is shown.
                resetDialog = new Dialog(context,
                        R.style.Theme_Dialog_Transparent);
                resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                resetDialog.setContentView(R.layout.reset_pass_layout);

                TextView infoText = (TextView) resetDialog
                        .findViewById(R.id.textview_content);
                emailCheck = (CheckBox) resetDialog
                        .findViewById(R.id.checkbox_email);
                phoneCheck = (CheckBox) resetDialog
                        .findViewById(R.id.checkbox_phone);
                changePassButton = (Button) resetDialog
                        .findViewById(R.id.change_pass_button);
                changePassButton
                        .setText(LocalizedStrings.resetPassLabels[BkavApplication.languageIndex]);
                changePassButton.setOnClickListener(new ResetCodeClickListener(this));
                cancelButton = (Button) resetDialog
                        .findViewById(R.id.cancel_button);
                cancelButton
                        .setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);
                cancelButton.setOnClickListener(new DismissClickListener(this));

                infoText.setText(LocalizedStrings.newPasswordSentMessages[BkavApplication.languageIndex]);
                // Each channel box appears only when its target exists; otherwise it is removed
                // with GONE so it takes no space.
                if (email.length() > 0)
                    emailCheck.setText(LocalizedStrings.viaEmailLabels[BkavApplication.languageIndex]
                            + " (" + email + ")");
                else
                    emailCheck.setVisibility(View.GONE);

                // The label shows the country code followed by the normalized trusted number.
                if (phoneNumber.length() > prefs.getString("countrycode", "")
                        .length())
                    phoneCheck.setText(LocalizedStrings.viaTrustedNumberLabels[BkavApplication.languageIndex]
                            + " ("
                            + prefs.getString("countrycode", "")
                            + BmsUtils.normalizePhoneNumberWithCountry(context,
                            phoneNumber) + ")");
                else
                    phoneCheck.setVisibility(View.GONE);

                resetDialog.show();
            }
        }
    }

    /**
     * Show anti-theft settings
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    final void showThiefSettings() {
        // Called only from checkLogin, which has already set prefs and prefsEditor.
        loginLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        // Each box mirrors its stored flag, and an unset key shows as unchecked.
        lockRemoteCheck.setChecked(prefs.getBoolean("UseLockRemote", false));
        locationCheck.setChecked(prefs.getBoolean("UseLocationRemote", false));
        wipeCheck.setChecked(prefs.getBoolean("UseWipeRemote", false));
        screamCheck.setChecked(prefs.getBoolean("SCREAMMODE", false));
        callLogCheck.setChecked(prefs.getBoolean("UseCallLog", false));
        pictureCheck.setChecked(prefs.getBoolean("TakePictureMode", false));
        backupCheck.setChecked(prefs.getBoolean("BackupDataMode", false));

        String phoneNumber = prefs.getString("Have2PhoneNumber", "");
        //trusted number != default_countrycode
        if (phoneNumber.length() > prefs.getString("countrycode", "").length()) {
            prefsEditor.putBoolean("REMIND_TRUSTED_PHONE", true);
            prefsEditor.commit();
        } else {
            prefsEditor.putBoolean("REMIND_TRUSTED_PHONE", false);
            prefsEditor.commit();
        }

        phoneNumber = prefs.getString("Have2PhoneNumber", "");
        // SIM-change notification and its box follow the same trusted-number test, so they cannot
        // be on without a trusted number.
        AntiTheft.setEnableSimChangeNotification(context,
                phoneNumber.length() > prefs.getString("countrycode", "")
                        .length() ? true : false);
        simChangeCheck
                .setChecked(phoneNumber.length() > prefs.getString("countrycode", "")
                        .length() ? true : false);

        prefsEditor.commit();

        // Device admin
        try {
            // The admin box reflects whether the app's device admin receiver is active; on any
            // failure the error is logged and the box is left as it was.
            DevicePolicyManager mDPM = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName mAdminName = new ComponentName(context, BkavDeviceAdminReceiver.class);

            boolean isActive = mDPM.isAdminActive(mAdminName);
            adminCheck.setChecked(isActive);
        } catch (Exception e) {
            BmsUtils.writeLog("LOG::LoginUlti::ThiefLogin()"
                    + e.getLocalizedMessage());
        }

    }

    /**
     * Show private settings
     */
    final void showMainLayout() {
        // Records the private login in PrefsStore rather than in the default preferences used
        // elsewhere here.
        PrefsStore.getInstance(context).putInt2("PRIVATE_LOGIN_OK", 1);
        loginLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }
}
