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
		View localView = ((LayoutInflater) diary.getSystemService("layout_inflater")).inflate(R.layout.row_scan, null);
		DiaryEntry localDiaryEntry = (DiaryEntry) items.get(i);
		if (localDiaryEntry != null) {
			// dinh dang thoi gian
			((TextView) localView.findViewById(R.id.time_scan))
					.setText(BmsUtils.formatDateTimeMillis(Long.valueOf(localDiaryEntry.time)));
			// lay thong tin
			TextView localTextView2 = (TextView) localView.findViewById(R.id.type_scan);
			TextView localTextView3 = (TextView) localView.findViewById(R.id.found_num);
			TextView localTextView4 = (TextView) localView.findViewById(R.id.disinfected);
			TextView localTextView5 = (TextView) localView.findViewById(R.id.un_disinfected);
			TextView localTextView6 = (TextView) localView.findViewById(R.id.found_detail_needpro);
			TextView localTextView7 = (TextView) localView.findViewById(R.id.found_detail_ignored);
			LinearLayout localLinearLayout1 = (LinearLayout) localView.findViewById(R.id.list_removed_apps);
			LinearLayout localLinearLayout2 = (LinearLayout) localView.findViewById(R.id.list_need_pro);
			LinearLayout localLinearLayout3 = (LinearLayout) localView.findViewById(R.id.list_ignored_apps);
			TextView localTextView8 = (TextView) localView
					.findViewById(R.id.caution_if_notpro_dinary);
			Button localButton = (Button) localView.findViewById(R.id.btn_order_liecense);
			localButton.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
			localButton.setOnClickListener(new BuyLicenseClickListener(this));
			int str = localDiaryEntry.id;
			int j = localDiaryEntry.type;
			ScanReportData localScanReportData = VirusDiaryHelper
					.loadRecords(str, j);
			if (localScanReportData != null) {
				ArrayList<MalwareFileInfo> localArrayList1 = localScanReportData.suspiciousList;
				ArrayList<MalwareFileInfo> localArrayList2 = localScanReportData.ignoredList;
				ArrayList<MalwareFileInfo> localArrayList3 = localScanReportData.malwareList;
				ArrayList<MalwareFileInfo> localArrayList4 = localScanReportData.safeList;
				Iterator<MalwareFileInfo> localIterator1;
				Iterator<MalwareFileInfo> localIterator2;
				Iterator<MalwareFileInfo> localIterator4;
				if (localArrayList4.size() > 0) {
					localLinearLayout1.removeAllViews();
					localIterator2 = localArrayList4.iterator();
					while (localIterator2.hasNext()) {
						new ThreatRowBuilder(this, localIterator2.next(),
								localLinearLayout1).render();
					}
				}
				if (localArrayList1.size() > 0) {
					localLinearLayout1.removeAllViews();
					localIterator1 = localArrayList1.iterator();
					while (localIterator1.hasNext()) {
						new ThreatRowBuilder(this, localIterator1.next(),
								localLinearLayout1).render();
					}
				}
				if (localArrayList2.size() > 0) {
					localLinearLayout3.removeAllViews();
					localIterator4 = localArrayList2.iterator();
					while (localIterator4.hasNext()) {
						new ThreatRowBuilder(this, localIterator4.next(),
								localLinearLayout3).render();
					}
				}
				if (localArrayList3.size() > 0) {
					localButton.setVisibility(View.VISIBLE);
					localLinearLayout2.removeAllViews();
					Iterator<MalwareFileInfo> localIterator3 = localArrayList3.iterator();
					while (localIterator3.hasNext()) {
						new ThreatRowBuilder(
								this, 
								(MalwareFileInfo) localIterator3.next(), 
								localLinearLayout2).render();
					}
				}
				diary.prefs = PreferenceManager
						.getDefaultSharedPreferences(diary);
				int n = localScanReportData.priority;
				if (n == 1) {
					localTextView3.setVisibility(View.GONE);
					localTextView4.setVisibility(View.GONE);
					localLinearLayout1.setVisibility(View.GONE);
					localLinearLayout2.setVisibility(View.GONE);
					localLinearLayout3.setVisibility(View.GONE);
					localTextView5.setVisibility(View.GONE);
					localTextView6.setVisibility(View.GONE);
					localTextView7.setVisibility(View.GONE);
					localTextView2.setText(" - "
							+ LocalizedStrings.autoProtectTitles2[BkavApplication.languageIndex]);
					if (localArrayList4.size() > 0) {
						localTextView3.setVisibility(View.GONE);
						localTextView4.setVisibility(View.GONE);
						localTextView8.setVisibility(View.GONE);
						localLinearLayout1.setVisibility(View.VISIBLE);
					} else {
						localTextView3.setVisibility(View.VISIBLE);
						localTextView3.setText(LocalizedStrings.detectTitles[BkavApplication.languageIndex]
								+ ": "
								+ localDiaryEntry.number
								+ " "
								+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
						if (localArrayList1.size() > 0) {
							localLinearLayout1.setVisibility(View.VISIBLE);
							localTextView4.setVisibility(View.VISIBLE);
							localTextView4.setText(LocalizedStrings.removedLabels[BkavApplication.languageIndex]
									+ " "
									+ BmsUtils.stateCode
									+ " "
									+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
						}
						if (localArrayList3.size() > 0) {
							localButton.setVisibility(View.VISIBLE);
							localTextView5.setVisibility(View.VISIBLE);
							localTextView5.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
									+ " "
									+ (localDiaryEntry.number - BmsUtils.stateCode)
									+ " "
									+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
							localTextView6.setVisibility(View.VISIBLE);
							localTextView6.setText(ScanStrings.licenseForRemovalNotes[BkavApplication.languageIndex]);
							localLinearLayout2.setVisibility(View.VISIBLE);
						}
						if (localArrayList2.size() > 0) {
							localTextView5.setVisibility(View.VISIBLE);
							localTextView5.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
									+ " "
									+ (localDiaryEntry.number - BmsUtils.stateCode)
									+ " "
									+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
							localLinearLayout3.setVisibility(View.VISIBLE);
							localTextView7.setVisibility(View.VISIBLE);
							localTextView7.setText(LocalizedStrings.skipByUserLabels[BkavApplication.languageIndex]);
						}
						if (diary.prefs != null
								&& diary.prefs.getBoolean(
										"experied", false)) {
							localTextView8.setVisibility(View.VISIBLE);
							localTextView8.setText(Html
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
							localTextView8.setVisibility(View.GONE);
						}
						if (localDiaryEntry.number == 1) {
							if (localArrayList3.size() == 0) {
								localTextView8.setVisibility(View.GONE);
								localButton.setVisibility(View.GONE);
							}
						}
					}
				} else if (n == 2) {
					if (localDiaryEntry.number == 0) {
						localTextView5.setVisibility(View.GONE);
						localTextView7.setVisibility(View.GONE);
						localTextView6.setVisibility(View.GONE);
						localTextView4.setVisibility(View.GONE);
					}
					localTextView5.setVisibility(View.VISIBLE);
					localTextView3.setVisibility(View.VISIBLE);
					localTextView4.setVisibility(View.VISIBLE);
					if (localDiaryEntry.number - BmsUtils.stateCode == 0) {
						localTextView5.setVisibility(View.GONE);
					}
					if (BmsUtils.stateCode == 0) {
						localTextView4.setVisibility(View.GONE);
					}
					localTextView3.setText(LocalizedStrings.detectTitles[BkavApplication.languageIndex]
							+ ": " + localDiaryEntry.number + " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					localTextView2.setText(" - "
							+ LocalizedStrings.virusScanTitles[BkavApplication.languageIndex]);
					localTextView4.setText(LocalizedStrings.removedLabels[BkavApplication.languageIndex]
							+ " "
							+ BmsUtils.stateCode
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					localTextView5.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
							+ " "
							+ (localDiaryEntry.number - BmsUtils.stateCode)
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					if (localArrayList3.size() > 0) {
						localButton.setVisibility(View.VISIBLE);
						localTextView6
								.setText(ScanStrings.licenseForRemovalNotes[BkavApplication.languageIndex]);
						localTextView8.setVisibility(View.VISIBLE);
						localTextView8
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
						localLinearLayout2.setVisibility(View.VISIBLE);
					} else {
						localLinearLayout2.setVisibility(View.GONE);
						localTextView6.setVisibility(View.GONE);
						localTextView8.setVisibility(View.GONE);
					}
					if (localArrayList2.size() > 0) {
						localLinearLayout3.setVisibility(View.VISIBLE);
						localTextView7
								.setText(LocalizedStrings.skipByUserLabels[BkavApplication.languageIndex]);
					} else {
						localLinearLayout3.setVisibility(View.GONE);
						localTextView7.setVisibility(View.GONE);
					}
				} else if (n == 3) {
					if (localDiaryEntry.number == 0) {
						localTextView5.setVisibility(View.GONE);
						localTextView7.setVisibility(View.GONE);
						localTextView6.setVisibility(View.GONE);
						localTextView4.setVisibility(View.GONE);
						localTextView8.setVisibility(View.GONE);
					}
					localTextView4.setVisibility(View.VISIBLE);
					localTextView5.setVisibility(View.VISIBLE);
					localTextView3.setVisibility(View.VISIBLE);
					if (localDiaryEntry.number == 0) {
						localTextView4.setVisibility(View.GONE);
						localTextView5.setVisibility(View.GONE);
					}
					if (localDiaryEntry.number - BmsUtils.stateCode == 0) {
						localTextView5.setVisibility(View.GONE);
					}
					if (BmsUtils.stateCode == 0) {
						localTextView4.setVisibility(View.GONE);
					}
					localTextView3.setText(LocalizedStrings.detectTitles[BkavApplication.languageIndex]
							+ ": " + localDiaryEntry.number + " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					localTextView2.setText(" - "
							+ LocalizedStrings.scheduleScanTitles[BkavApplication.languageIndex]);
					localTextView4.setText(LocalizedStrings.removedLabels[BkavApplication.languageIndex]
							+ " "
							+ BmsUtils.stateCode
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					localTextView5.setText(LocalizedStrings.unremovedLabels[BkavApplication.languageIndex]
							+ " "
							+ (localDiaryEntry.number - BmsUtils.stateCode)
							+ " "
							+ LocalizedStrings.FileLabels[BkavApplication.languageIndex]);
					if (localArrayList3.size() > 0) {
						localButton.setVisibility(View.VISIBLE);
						localTextView6
								.setText(ScanStrings.licenseForRemovalNotes[BkavApplication.languageIndex]);
						localTextView8.setVisibility(View.VISIBLE);
						localTextView8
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
						localLinearLayout2.setVisibility(View.VISIBLE);
					} else {
						localLinearLayout2.setVisibility(View.GONE);
						localTextView6.setVisibility(View.GONE);
						localTextView8.setVisibility(View.GONE);
					}
					if (localArrayList2.size() > 0) {
						localLinearLayout3.setVisibility(View.VISIBLE);
						localTextView7
								.setText(LocalizedStrings.skipByUserLabels[BkavApplication.languageIndex]);
					} else {
						localLinearLayout3.setVisibility(View.GONE);
						localTextView7.setVisibility(View.GONE);
					}
				}
			}
		}
		return localView;
	}
}
