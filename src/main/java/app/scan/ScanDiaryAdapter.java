/*
 * Builds each row of the scan-history list. getView inflates a row, formats the entry's time and
 * loads its report with VirusDiaryHelper.loadRecords. It fills three containers with one
 * ThreatRowBuilder row per file, then picks labels, counts and visibility by the report's
 * priority. Removed and unremoved counts mix the entry's number with the shared static
 * BmsUtils.stateCode. The order button gets a BuyLicenseClickListener, which reaches back through
 * the diary field. So diary.prefs, refreshed here, is the preferences object that listener writes
 * to.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * items is the same list handed to the superclass, so getView reads each DiaryEntry straight from
 * it by position.
 */
final class ScanDiaryAdapter extends ArrayAdapter {
	final ScanDiary diary;
	private ArrayList items = null;

	public ScanDiaryAdapter(ScanDiary paramScanDiary, Context context, ArrayList arraylist) {
		super(context, R.layout.row_scan, arraylist);
		diary = paramScanDiary;
		items = arraylist;
	}

	/**
	 * tao view
	 */
	@Override
	@SuppressLint({ "InflateParams", "ViewHolder" })
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// The view passed in is not reused, so each call starts from a freshly inflated layout.
		// Only the visibility changes made below apply on top of the layout's own settings.
		View localView = ((LayoutInflater) diary.getSystemService("layout_inflater")).inflate(R.layout.row_scan, null);
		DiaryEntry localDiaryEntry = (DiaryEntry) items.get(i);
		// A null entry returns the bare layout with no time or text filled in.
		if (localDiaryEntry != null) {
			// dinh dang thoi gian
			((TextView) localView.findViewById(R.id.time_scan))
					.setText(BmsUtils.formatDateTimeMillis(Long.valueOf(localDiaryEntry.time)));
			// lay thong tin
			TextView typeText = (TextView) localView.findViewById(R.id.type_scan);
			TextView foundText = (TextView) localView.findViewById(R.id.found_num);
			TextView disinfectedText = (TextView) localView.findViewById(R.id.disinfected);
			TextView undisinfectedText = (TextView) localView.findViewById(R.id.un_disinfected);
			TextView needProText = (TextView) localView.findViewById(R.id.found_detail_needpro);
			TextView ignoredText = (TextView) localView.findViewById(R.id.found_detail_ignored);
			LinearLayout removedAppsList = (LinearLayout) localView.findViewById(R.id.list_removed_apps);
			LinearLayout needProList = (LinearLayout) localView.findViewById(R.id.list_need_pro);
			LinearLayout ignoredAppsList = (LinearLayout) localView.findViewById(R.id.list_ignored_apps);
			TextView licenseCautionText = (TextView) localView
					.findViewById(R.id.caution_if_notpro_dinary);
			Button orderButton = (Button) localView.findViewById(R.id.btn_order_liecense);
			// Every localized string in this method is picked from an array by the app-wide
			// languageIndex, so each array must have an entry at that index.
			orderButton.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
			// The listener keeps this adapter to reach the diary activity when the button is
			// tapped.
			orderButton.setOnClickListener(new BuyLicenseClickListener(this));
			int str = localDiaryEntry.id;
			int j = localDiaryEntry.type;
			// The report is found by the entry's id and type. When none comes back, the row keeps
			// only its time and order button.
			ScanReportData localScanReportData = VirusDiaryHelper
					.loadRecords(str, j);
			if (localScanReportData != null) {
				ArrayList<MalwareFileInfo> suspiciousFiles = localScanReportData.suspiciousList;
				ArrayList<MalwareFileInfo> ignoredFiles = localScanReportData.ignoredList;
				ArrayList<MalwareFileInfo> malwareFiles = localScanReportData.malwareList;
				ArrayList<MalwareFileInfo> safeFiles = localScanReportData.safeList;
				Iterator<MalwareFileInfo> suspiciousIterator;
				Iterator<MalwareFileInfo> safeIterator;
				Iterator<MalwareFileInfo> ignoredIterator;
				// Each non-empty list is cleared out of its container and then refilled, one
				// ThreatRowBuilder per file. Safe and suspicious files both go into
				// removedAppsList.
				if (safeFiles.size() > 0) {
					removedAppsList.removeAllViews();
					safeIterator = safeFiles.iterator();
					while (safeIterator.hasNext()) {
						new ThreatRowBuilder(this, safeIterator.next(),
								removedAppsList).render();
					}
				}
				if (suspiciousFiles.size() > 0) {
					removedAppsList.removeAllViews();
					suspiciousIterator = suspiciousFiles.iterator();
					while (suspiciousIterator.hasNext()) {
						new ThreatRowBuilder(this, suspiciousIterator.next(),
								removedAppsList).render();
					}
				}
				if (ignoredFiles.size() > 0) {
					ignoredAppsList.removeAllViews();
					ignoredIterator = ignoredFiles.iterator();
					while (ignoredIterator.hasNext()) {
						new ThreatRowBuilder(this, ignoredIterator.next(),
								ignoredAppsList).render();
					}
				}
				// Malware makes the order button visible before the priority handling below, which
				// may hide it again.
				if (malwareFiles.size() > 0) {
					orderButton.setVisibility(View.VISIBLE);
					needProList.removeAllViews();
					Iterator<MalwareFileInfo> malwareIterator = malwareFiles.iterator();
					while (malwareIterator.hasNext()) {
						new ThreatRowBuilder(
								this, 
								(MalwareFileInfo) malwareIterator.next(), 
								needProList).render();
					}
				}
				// diary.prefs is refreshed from the default preferences here. The expiry check
				// below and BuyLicenseClickListener both read this field.
				diary.prefs = PreferenceManager
						.getDefaultSharedPreferences(diary);
				// Priority picks the type label: 1 uses autoProtectTitles2, 2 uses virusScanTitles
				// and 3 uses scheduleScanTitles. Any other value leaves the layout as the lists
				// above set it.
				int n = localScanReportData.priority;
				if (n == 1) {
					// Priority 1 first hides every count, label and list, then turns on only what
					// the lists call for.
					foundText.setVisibility(View.GONE);
					disinfectedText.setVisibility(View.GONE);
					removedAppsList.setVisibility(View.GONE);
					needProList.setVisibility(View.GONE);
					ignoredAppsList.setVisibility(View.GONE);
					undisinfectedText.setVisibility(View.GONE);
					needProText.setVisibility(View.GONE);
					ignoredText.setVisibility(View.GONE);
					typeText.setText(" - "
							+ LocalizedStrings.autoProtectTitles2[BkavApplication.languageIndex]);
					// With any safe files, only the removed list is shown and all counts stay
					// hidden.
					if (safeFiles.size() > 0) {
						foundText.setVisibility(View.GONE);
						disinfectedText.setVisibility(View.GONE);
						licenseCautionText.setVisibility(View.GONE);
						removedAppsList.setVisibility(View.VISIBLE);
					} else {
						foundText.setVisibility(View.VISIBLE);
						foundText.setText(LocalizedStrings.detectTitles[BkavApplication.languageIndex]
								+ ": "
								+ localDiaryEntry.number
								+ " "
								+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
						if (suspiciousFiles.size() > 0) {
							removedAppsList.setVisibility(View.VISIBLE);
							disinfectedText.setVisibility(View.VISIBLE);
							// The removed count is the shared BmsUtils.stateCode, not a value from
							// this entry or its report.
							disinfectedText.setText(LocalizedStrings.removedLabels[BkavApplication.languageIndex]
									+ " "
									+ BmsUtils.stateCode
									+ " "
									+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
						}
						if (malwareFiles.size() > 0) {
							orderButton.setVisibility(View.VISIBLE);
							undisinfectedText.setVisibility(View.VISIBLE);
							// The unremoved count is number minus stateCode; number 4 with
							// stateCode 1 shows 3. The ignored branch below writes the same text,
							// so both branches agree.
							undisinfectedText.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
									+ " "
									+ (localDiaryEntry.number - BmsUtils.stateCode)
									+ " "
									+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
							needProText.setVisibility(View.VISIBLE);
							needProText.setText(ScanStrings.licenseForRemovalNotes[BkavApplication.languageIndex]);
							needProList.setVisibility(View.VISIBLE);
						}
						if (ignoredFiles.size() > 0) {
							undisinfectedText.setVisibility(View.VISIBLE);
							undisinfectedText.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
									+ " "
									+ (localDiaryEntry.number - BmsUtils.stateCode)
									+ " "
									+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
							ignoredAppsList.setVisibility(View.VISIBLE);
							ignoredText.setVisibility(View.VISIBLE);
							ignoredText.setText(LocalizedStrings.skipByUserLabels[BkavApplication.languageIndex]);
						}
						// The caution is built from HTML fragments with Html.fromHtml. It shows
						// only when the "experied" preference is true, and a missing key reads as
						// false.
						if (diary.prefs != null
								&& diary.prefs.getBoolean(
										"experied", false)) {
							licenseCautionText.setVisibility(View.VISIBLE);
							licenseCautionText.setText(Html
									.fromHtml(ScanStrings.noProLicensePrefixes[BkavApplication.languageIndex]
											+ "<br>"
											+ ScanStrings.uninstallSolutionTexts[BkavApplication.languageIndex]
											+ "<br>"
											+ ScanStrings.allAboveSoftwaresTexts[BkavApplication.languageIndex]
											+ "<b>"
											+ ScanStrings.bkavRecommendsTexts[BkavApplication.languageIndex]
											+ "</b>"
											+ ScanStrings.youShouldUseTexts[BkavApplication.languageIndex]
											+ "<br>"
											+ ScanStrings.licensedSoftwareProtectedTexts[BkavApplication.languageIndex]));
						} else {
							licenseCautionText.setVisibility(View.GONE);
						}
						// A single-file entry without malware hides the caution and the order
						// button, overriding the expiry result above.
						if (localDiaryEntry.number == 1) {
							if (malwareFiles.size() == 0) {
								licenseCautionText.setVisibility(View.GONE);
								orderButton.setVisibility(View.GONE);
							}
						}
					}
				} else if (n == 2) {
					// An entry that found nothing hides the ignored and license-note labels. The
					// branches below only set their text, so these labels stay hidden.
					if (localDiaryEntry.number == 0) {
						undisinfectedText.setVisibility(View.GONE);
						ignoredText.setVisibility(View.GONE);
						needProText.setVisibility(View.GONE);
						disinfectedText.setVisibility(View.GONE);
					}
					// All three counts are shown first, then hidden by value. For example, number
					// 3 with stateCode 3 hides unremoved (3 - 3 = 0), and stateCode 0 hides
					// removed.
					undisinfectedText.setVisibility(View.VISIBLE);
					foundText.setVisibility(View.VISIBLE);
					disinfectedText.setVisibility(View.VISIBLE);
					if (localDiaryEntry.number - BmsUtils.stateCode == 0) {
						undisinfectedText.setVisibility(View.GONE);
					}
					if (BmsUtils.stateCode == 0) {
						disinfectedText.setVisibility(View.GONE);
					}
					foundText.setText(LocalizedStrings.detectTitles[BkavApplication.languageIndex]
							+ ": " + localDiaryEntry.number + " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					typeText.setText(" - "
							+ LocalizedStrings.virusScanTitles[BkavApplication.languageIndex]);
					disinfectedText.setText(LocalizedStrings.removedLabels[BkavApplication.languageIndex]
							+ " "
							+ BmsUtils.stateCode
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					undisinfectedText.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
							+ " "
							+ (localDiaryEntry.number - BmsUtils.stateCode)
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					// Malware shows the order button, the license note text, the HTML caution and
					// the need-license list. Without malware the list, note and caution are
					// hidden, and the order button keeps whatever state it already had.
					if (malwareFiles.size() > 0) {
						orderButton.setVisibility(View.VISIBLE);
						needProText
								.setText(ScanStrings.licenseForRemovalNotes[BkavApplication.languageIndex]);
						licenseCautionText.setVisibility(View.VISIBLE);
						licenseCautionText
								.setText(Html
										.fromHtml(ScanStrings.noProLicensePrefixes[BkavApplication.languageIndex]
												+ "<br>"
												+ ScanStrings.uninstallSolutionTexts[BkavApplication.languageIndex]
												+ "<br>"
												+ ScanStrings.allAboveSoftwaresTexts[BkavApplication.languageIndex]
												+ "<b>"
												+ ScanStrings.bkavRecommendsTexts[BkavApplication.languageIndex]
												+ "</b>"
												+ ScanStrings.youShouldUseTexts[BkavApplication.languageIndex]
												+ "<br>"
												+ ScanStrings.licensedSoftwareProtectedTexts[BkavApplication.languageIndex]));
						needProList.setVisibility(View.VISIBLE);
					} else {
						needProList.setVisibility(View.GONE);
						needProText.setVisibility(View.GONE);
						licenseCautionText.setVisibility(View.GONE);
					}
					// Ignored files show their list. Otherwise both the list and its heading are
					// hidden.
					if (ignoredFiles.size() > 0) {
						ignoredAppsList.setVisibility(View.VISIBLE);
						ignoredText
								.setText(LocalizedStrings.skipByUserLabels[BkavApplication.languageIndex]);
					} else {
						ignoredAppsList.setVisibility(View.GONE);
						ignoredText.setVisibility(View.GONE);
					}
				} else if (n == 3) {
					// Priority 3 counts the same way as priority 2. It also hides the caution when
					// nothing was found.
					if (localDiaryEntry.number == 0) {
						undisinfectedText.setVisibility(View.GONE);
						ignoredText.setVisibility(View.GONE);
						needProText.setVisibility(View.GONE);
						disinfectedText.setVisibility(View.GONE);
						licenseCautionText.setVisibility(View.GONE);
					}
					disinfectedText.setVisibility(View.VISIBLE);
					undisinfectedText.setVisibility(View.VISIBLE);
					foundText.setVisibility(View.VISIBLE);
					// Zero files found hides both the removed and unremoved counts, whatever
					// stateCode holds.
					if (localDiaryEntry.number == 0) {
						disinfectedText.setVisibility(View.GONE);
						undisinfectedText.setVisibility(View.GONE);
					}
					if (localDiaryEntry.number - BmsUtils.stateCode == 0) {
						undisinfectedText.setVisibility(View.GONE);
					}
					if (BmsUtils.stateCode == 0) {
						disinfectedText.setVisibility(View.GONE);
					}
					foundText.setText(LocalizedStrings.detectTitles[BkavApplication.languageIndex]
							+ ": " + localDiaryEntry.number + " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					typeText.setText(" - "
							+ LocalizedStrings.scheduleScanTitles[BkavApplication.languageIndex]);
					disinfectedText.setText(LocalizedStrings.removedLabels[BkavApplication.languageIndex]
							+ " "
							+ BmsUtils.stateCode
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					undisinfectedText.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
							+ " "
							+ (localDiaryEntry.number - BmsUtils.stateCode)
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					// The malware and ignored handling mirrors priority 2 exactly.
					if (malwareFiles.size() > 0) {
						orderButton.setVisibility(View.VISIBLE);
						needProText
								.setText(ScanStrings.licenseForRemovalNotes[BkavApplication.languageIndex]);
						licenseCautionText.setVisibility(View.VISIBLE);
						licenseCautionText
								.setText(Html
										.fromHtml(ScanStrings.noProLicensePrefixes[BkavApplication.languageIndex]
												+ "<br>"
												+ ScanStrings.uninstallSolutionTexts[BkavApplication.languageIndex]
												+ "<br>"
												+ ScanStrings.allAboveSoftwaresTexts[BkavApplication.languageIndex]
												+ "<b>"
												+ ScanStrings.bkavRecommendsTexts[BkavApplication.languageIndex]
												+ "</b>"
												+ ScanStrings.youShouldUseTexts[BkavApplication.languageIndex]
												+ "<br>"
												+ ScanStrings.licensedSoftwareProtectedTexts[BkavApplication.languageIndex]));
						needProList.setVisibility(View.VISIBLE);
					} else {
						needProList.setVisibility(View.GONE);
						needProText.setVisibility(View.GONE);
						licenseCautionText.setVisibility(View.GONE);
					}
					if (ignoredFiles.size() > 0) {
						ignoredAppsList.setVisibility(View.VISIBLE);
						ignoredText
								.setText(LocalizedStrings.skipByUserLabels[BkavApplication.languageIndex]);
					} else {
						ignoredAppsList.setVisibility(View.GONE);
						ignoredText.setVisibility(View.GONE);
					}
				}
			}
		}
		// The returned view is always the layout inflated by this call.
		return localView;
	}
}
