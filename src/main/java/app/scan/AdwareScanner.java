/*
 * Checks whether an installed app embeds known advertising SDKs. It looks at the permissions the
 * app holds and the class names of its activities. findAdware skips the calling app and system
 * apps, and it needs the INTERNET permission and at least one activity before it goes further. It
 * then runs a fixed sequence of independent detectors. Each detector is gated on one or more
 * permissions through hasPermission and sets a numbered slot of AdwareReport.flags to 1 when an
 * activity name matches. The report is returned only if at least one detector fired; otherwise, or
 * on any exception, the result is null. qualifiedName builds a dotted name whose prefix comes from
 * the ComponentNames lookup.
 */
package app.scan;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import app.main.BmsUtils;

/**
 * Holds only static methods and no fields, so separate calls share no state apart from what the
 * Context and ComponentNames carry.
 */
public final class AdwareScanner {

	/**
	 * Returns a report with one flag set per detected SDK, or null. Null covers four cases: the
	 * calling app itself, a system app, an app with no match, and a failed lookup. Callers
	 * therefore cannot tell "clean" apart from "error". packageInfo must have a non-null
	 * packageName and applicationInfo, or the resulting exception is caught and null comes back.
	 */
	@SuppressWarnings("all")
	public static AdwareReport findAdware(PackageInfo packageInfo,
			Context context) {
		// Stays null unless the package passes the first filter, so every early exit returns null
		// without allocating a report.
		AdwareReport report = null;
		// Any exception thrown below, including NameNotFoundException from getPackageInfo, is
		// routed to the catch block and ends in a null result.
		try {
			boolean flag = false;
			// FLAG_SYSTEM is tested as a bit mask. For example, flags with that bit set give a
			// non-zero AND, so the block is skipped and control falls through to the final return
			// null.
			if (!(packageInfo.packageName.equals(context.getApplicationInfo().packageName)) 
					&& ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)){
				report = new AdwareReport();
				PackageManager pm = context.getPackageManager();
		        // Filled only when the PackageInfo passed in lacks activity data.
		        android.content.pm.PackageInfo mPiS;	
		        // PackageInfo objects fetched without GET_ACTIVITIES carry null activities, so the
		        // array is re-queried by package name in that case. If the package was removed in
		        // the meantime, getPackageInfo throws and the method returns null.
		        ActivityInfo[] activities = packageInfo.activities;
				if(activities==null || activities.length==0){
					mPiS = pm.getPackageInfo(packageInfo.packageName,PackageManager.GET_ACTIVITIES);
					activities = mPiS.activities;
				}
				
				// Every detector below needs INTERNET and a non-empty activity array. Without them
				// the method returns null at the end of this block, even though a report was
				// allocated.
				if ((hasPermission(packageInfo.packageName,
						"android.permission.INTERNET", context))&& activities!=null &&( activities.length>0) ) {
					// set as soon as any SDK below is detected
					boolean found = false;

					// com.purplebrain.adbuddiz 1
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					// When the permission is missing, flag is already false, so the slot is left
					// untouched without scanning the activities.
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							// An exact, case-sensitive match on the fully qualified class name.
							// The loop breaks on the first hit, because one matching activity is
							// enough.
							if(activityInfo.name.equals("com.purplebrain.adbuddiz.sdk.AdBuddizActivity")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						// Slot numbers match the numbers in each block's heading comment. They are
						// not contiguous: slots 0, 5, 6, 23, 24, 34 and 40 are never written by
						// this method.
						report.flags[1] = 1;
						found = true;
						}
					
					// com.jirbo.adcolony 2
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							// Substring match. Any activity whose name contains the prefix
							// anywhere counts, for example a nested class under that package.
							if(activityInfo.name.contains("com.jirbo.adcolony")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[2] = 1;
						found = true;
						}
					
					// vn.adflex.ads 3
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							if(activityInfo.name.equals("vn.adflex.ads.AdsActivity")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[3] = 1;
						found = true;
						}
					
					// com.adsmogo 4
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							// Mixes exact and substring tests. Either one sets flag, and the first
							// activity that satisfies either test ends the scan.
							if(activityInfo.name.equals("com.adsmogo.adview.AdsMogoWebView")||activityInfo.name.contains("com.adsmogo")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[4] = 1;
						found = true;
						}

					// com.appbrain 7
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							// The name list includes a Service class name. Only the activities
							// array is scanned, so such a name matches only if it is declared
							// among the activities.
							if(activityInfo.name.equals("com.appbrain.AppBrainActivity")||activityInfo.name.equals("com.appbrain.AppBrainService")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[7] = 1;
						found = true;
						}
					
					// com.appbucks.sdk 8
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.appbucks.sdk.BootReceiver")||activityInfo.name.equals("com.appbucks.sdk.InterstitialActivity")||activityInfo.name.equals("com.appbucks.sdk.OptInActivity")||activityInfo.name.equals("com.appbucks.sdk.SendImpression")||activityInfo.name.equals("com.appbucks.sdk.Pol lService")||activityInfo.name.equals("com.appbucks.sdk.UnlockAdService")||activityInfo.name.equals("com.appbucks.sdk.AdSlider")||activityInfo.name.equals("com.appbucks.sdk.ExitAd")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[8] = 1;
						found = true;
						}		
					
					// com.applovin 9
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						// A second permission is required. If it is missing, flag stays false from
						// this call, and the activity scan is skipped.
						flag = hasPermission(packageInfo.packageName,"android.permission.WRITE_EXTERNAL_STORAGE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("com.applovin.adview.AppLovinIncentivizedInterstitial")||activityInfo.name.equals("com.applovin.adview.AppLovinConfirmationActivity")||activityInfo.name.contains("com.applovin")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[9] = 1;
						found = true;
						}
					
					// com.mobclix 10
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						// Slot 10 requires both network-state and phone-state permissions before
						// any names are compared.
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("com.mobclix.android.sdk. MobclixBrowserActivity")||activityInfo.name.contains("com.mobclix.android.sdk")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[10] = 1;
						found = true;
						}	
				
					// com.chartboost 11
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_FINE_LOCATION", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_COARSE_LOCATION", context);
						if(flag==true){
							flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
							if(flag==true){
								flag = false;
								for(ActivityInfo activityInfo : activities){
									 if(activityInfo.name.equals("com.chartboost.sdk.CBImpression")||activityInfo.name.equals("com.chartboost.sdk.Libraries.CBInterstitialView")||activityInfo.name.equals("com.chartboost.sdk.Libraries.ChartboostActivity")||activityInfo.name.equals("com.chartboost.sdk.Libraries.ChartboostLocationListener")||activityInfo.name.equals("com.chartboost.sdk.Libraries.CBHelpers")||activityInfo.name.equals("com.chartboost.sdk  WebViewActivity")||activityInfo.name.contains("com.chartboost.sdk")){
										flag = true;
										break;
									}
								}
							}
						}
					}
					if (flag) {
						report.flags[11] = 1;
						found = true;
						}		
						
					// cn.domob 12 
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						// Needs three permissions in order: network state, coarse location, then
						// phone state. Each is checked only if the previous one was granted.
						flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_COARSE_LOCATION", context);
						if(flag==true){
							flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
							if(flag==true){
								flag = false;
								for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("cn.domob.download.OActivity")||activityInfo.name.equals("cn.domob.android.ads.DomobbActivity")||activityInfo.name.contains("cn.domob")||activityInfo.name.contains("cn.domob.android")){
										flag = true;
										break;
									}
								}
							}
						}
					}
					if (flag) {
						report.flags[12] = 1;
						found = true;
						}	

					// com.getjar.sdk 13
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.getjar.sdk.rewards.GetJarActivity")||activityInfo.name.equals("com.getjar.sdk.rewards.GetJarService")||activityInfo.name.equals("com.getjar.sdk.data.metadata. PackageMonitor")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[13] = 1;
						found = true;
						}		
						
					// com.heyzap.sdk 14
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.heyzap.sdk.ads.HeyzapInterstitialActivity")||activityInfo.name.equals("com.heyzap.sdk.ads. HeyzapVideoActivity")||activityInfo.name.equals("com.heyzap.sdk.ads.PackageAddedReceiver")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[14] = 1;
						found = true;
						}						
					
					// com.komlimobile.sdk 15
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						// Same two-permission gate as slot 10, followed by an exact-or-prefix name
						// test.
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.komlimobile.sdk.KomliMobileActivity")||activityInfo.name.contains("com.komlimobile")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[15] = 1;
						found = true;
						}		
						
					// com.kuguo.ad 16
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("com.kuguo.ad.MainActivity")||activityInfo.name.equals("com.kuguo.ad.BoutiqueActivity")||activityInfo.name.equals("com.kuguo.ad.MainService")||activityInfo.name.equals("com.kuguo.ad.MainReceiver")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[16] = 1;
						found = true;
						}	
						
					// com.leadbolt, com.appfireworks.android 17
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								// Because && binds tighter than ||, this reads as (all three words
								// present) OR prefix one OR prefix two. For example, a name that
								// contains only "Engagement" matches only through one of the two
								// prefixes.
								if(activityInfo.name.contains("AdBootReceiverService")&&activityInfo.name.contains("ReEngagementService")&&activityInfo.name.contains("Engagement")||activityInfo.name.contains("com.leadbolt")||activityInfo.name.contains("com.appfireworks.android")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[17] = 1;
						found = true;
						}	
						
					// com.mdotm 18
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.mdotm.android.view.MdotMAdView")||activityInfo.name.equals("com.mdotm.android.view.MdotMActivity")||activityInfo.name.equals("com.mdotm.android.vast.VastInterstitialActivity")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[18] = 1;
						found = true;
						}	

					// mediba.ad.sdk 19
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("mediba.ad.sdk.android.openx.MasAdClickWebview")||activityInfo.name.equals("mediba.ad.sdk.android.openx.MasVideoView")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[19] = 1;
						found = true;
						}		
						
					// com.millennialmedia.android 20
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.millennialmedia.android.MMActivity")||activityInfo.name.equals("com.millennialmedia.android.VideoPlayer")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[20] = 1;
						found = true;
						}			
					
					// com.adsdk.sdk 21
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
						 if(activityInfo.name.equals("com.adsdk.sdk.video.RichMediaActivity")||activityInfo.name.equals("com.adsdk.sdk.banner.InAppWebView")||activityInfo.name.equals("com.adsdk.sdk.mraid.MraidBrowser")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[21] = 1;
						found = true;
						}
					
					// com.ironsource.mobilcore 22
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						// The second gate here is Wi-Fi state, not phone state.
						flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_WIFI_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("com.ironsource.mobilcore.MobileCoreReport")||activityInfo.name.equals("com.ironsource.mobilcore.InstallationTracker")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[22] = 1;
						found = true;
						}	
					
					hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
						
					// com.mopub.mobileads 25
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.mopub.mobileads.MoPubActivity")||activityInfo.name.equals("com.mopub.mobileads.MraidActivity")||activityInfo.name.equals("com.mopub.mobileads.MraidVideoPlayerActivity")||activityInfo.name.equals("com.mopub.common.MoPubBrowser")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[25] = 1;
						found = true;
						}		
					
					// com.sd.ads 26
					boolean flag_temp = false;
					// Cleared explicitly because flag still holds the previous detector's result,
					// and this block only ever sets it to true.
					flag =false;
					flag_temp = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag_temp==true) {
						flag_temp = false;
						for(ActivityInfo activityInfo : activities){
								// An exact match breaks out at once with flag true, which makes
								// the prefix path below irrelevant.
								if(activityInfo.name.equals("com.sd.ads.AdActivity")||activityInfo.name.equals("com.sd.ads.AdService")){
									flag = true;
									break;
								}
								// A prefix hit does not break. The loop keeps scanning, so an
								// exact match later in the array still sets flag directly.
								if(activityInfo.name.contains("com.sd.ads")){
									flag_temp = true;
								}
						}
					}
					// Reached with flag false and flag_temp true only when the loop finished with
					// a prefix-only hit. If network state was not granted, flag_temp is already
					// false and this step is skipped.
					if(!flag && flag_temp==true){
						// For example, a prefix-only activity with INSTALL_SHORTCUT granted sets
						// slot 26, while the same activity without that permission leaves the slot
						// unset.
						if (hasPermission(packageInfo.packageName,"com.android.launcher.permission.INSTALL_SHORTCUT", context) ==true) {
							flag = true;
						}
					}
					if (flag) {
						report.flags[26] = 1;
						found = true;
						}		
						
					// com.smaato.soma.android 27
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("com.smaato.soma.interstitial.InterstitialActivity")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[27] = 1;
						found = true;
						}		
					
					// cn.smartmad.ads.android 28
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.contains("cn.smartmad.ads.android")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[28] = 1;
						found = true;
						}			
					
					// com.startapp.android.publish 29
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("com.startapp.android.publish.list3d.List3DActivity")||activityInfo.name.equals("com.startapp.android.publish.AppWallActivity")||activityInfo.name.contains("com.startapp.android.publish")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[29] = 1;
						found = true;
						}		
					
					// com.tapfortap 30
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("com.tapfortap.FullScreenAdActivity")||activityInfo.name.contains("com.tapfortap")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[30] = 1;
						found = true;
						}		
						
					// com.tapit 31
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
								if(activityInfo.name.equals("com.tapit.adview.AdActivity")||activityInfo.name.contains("com.tapit.adview")){
									flag = true;
									break;
								}
							}
						}
					}
					if (flag) {
						report.flags[31] = 1;
						found = true;
						}		
						
					// com.tapjoy 32
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					// The strictest gate. Six permissions must all be granted, in this order,
					// before any activity name is compared. Any one missing leaves slot 32 unset.
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = hasPermission(packageInfo.packageName,"android.permission.WRITE_EXTERNAL_STORAGE", context);
							if(flag==true){
								flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_WIFI_STATE", context);
								if(flag==true){
									flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_FINE_LOCATION", context);
									if(flag==true){
										flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_COARSE_LOCATION", context);
										if(flag==true){
											flag = false;
											for(ActivityInfo activityInfo : activities){
												 if(activityInfo.name.equals("com.tapjoy.TapjoyFullScreenAdWebView")||activityInfo.name.equals("com.tapjoy.TapjoyVideoView")||activityInfo.name.equals("com.tapjoy.TJAdUnitView")||activityInfo.name.equals("com.tapjoy.mraid.view.ActionHandler")||activityInfo.name.equals("com.tapjoy.mraid.view.Browser")||activityInfo.name.contains("com.tapjoy")){
													flag = true;
													break;
												}
											}
										}
									}
								}
							}
						}
					}
					if (flag) {
						report.flags[32] = 1;
						found = true;
						}	
						
					// com.vdopia.client 33
					// Chua xet toi 34
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							// contains() with a full class name matches that class and any longer
							// name that begins with it.
							if(activityInfo.name.equals("com.vdopia.client.android.VDOActivity")||activityInfo.name.contains("com.vdopia.client.android.VDOWebActivity")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[33] = 1;
						found = true;
						}				
					
					// com.vserv.android 35
					// Chua xet toi 34
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = false;
						for(ActivityInfo activityInfo : activities){
							// The names tested here sit under a different package root than the
							// block heading. Only these three exact names set slot 35.
							if(activityInfo.name.equals("mobi.vserv.android.ads.VservAdManager")||activityInfo.name.equals("mobi.vserv.org.ormma.view.Browser")||activityInfo.name.equals("mobi.vserv.org.ormma.view.OrmmaActionHandler")){
								flag = true;
								break;
							}
						}
					}
					if (flag) {
						report.flags[35] = 1;
						found = true;
						}		
						
					// com.vungle.sdk 36
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						// Needs external storage and Wi-Fi state in addition to network state.
						flag = hasPermission(packageInfo.packageName,"android.permission.WRITE_EXTERNAL_STORAGE", context);
						if(flag==true){
							flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_WIFI_STATE", context);
							if(flag==true){
								flag = false;
								for(ActivityInfo activityInfo : activities){
								 if(activityInfo.name.equals("com.vungle.sdk.VungleAdvert")||activityInfo.name.equals("com.vungle.sdk.VungleIntentService")){
										flag = true;
										break;
									}
								}
							}
						}
					}
					if (flag) {
						report.flags[36] = 1;
						found = true;
						}
						
					// cn.waps 37
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
							 if(activityInfo.name.equals("cn.waps.extend.AppWall")||activityInfo.name.contains("cn.waps")){
								flag = true;
								break;
							}
							}
						}
					}
					if (flag) {
						report.flags[37] = 1;
						found = true;
						}		
						
					// com.wiyun 38
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							flag = false;
							for(ActivityInfo activityInfo : activities){
							if(activityInfo.name.equals("com.wiyun.ad.SpotAd")||activityInfo.name.equals("com.wiyun.common.SimpleBrowserActivity")||activityInfo.name.equals("com.wiyun.common.WiLauncher")||activityInfo.name.contains("com.wiyun.ad")){
								flag = true;
								break;
							}
							}
						}
					}
					if (flag) {
						report.flags[38] = 1;
						found = true;
						}
						
					// net.youmi.android 39
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							// A three-permission chain followed by exact-name tests only, with no
							// prefix fallback.
							flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_WIFI_STATE", context);
							if(flag==true){
								flag = false;
								for(ActivityInfo activityInfo : activities){
									 if(activityInfo.name.equals("net.youmi.android.AdBrowser")||activityInfo.name.equals("net.youmi.android.SmartBannerActivity")||activityInfo.name.equals("net.youmi.android.AdService")||activityInfo.name.equals("net.youmi.android.SmartBannerService")||activityInfo.name.equals("net.youmi.android.AdReceiver")){
										flag = true;
										break;
									}
								}
							}
						}
					}
					if (flag) {
						report.flags[39] = 1;
						found = true;
						}					
						
					// vn.mwork.adnexus 41
					flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_NETWORK_STATE", context);
					if (flag==true) {
						flag = hasPermission(packageInfo.packageName,"android.permission.READ_PHONE_STATE", context);
						if(flag==true){
							// Fine location is the third required permission here. Coarse location
							// alone does not satisfy this gate.
							flag = hasPermission(packageInfo.packageName,"android.permission.ACCESS_FINE_LOCATION", context);
							if(flag==true){
								flag = false;
								for(ActivityInfo activityInfo : activities){
									 if(activityInfo.name.equals("vn.mwork.adnexus.banner.InAppWebView")||activityInfo.name.equals("vn.mwork.adnexus.video.RichMediaActivity")||activityInfo.name.equals("vn.mwork.adnexus.mraid.MraidActivity")||activityInfo.name.contains("vn.mwork.adnexus")){
										flag = true;
										break;
									}
								}
							}
						}
					}
					if (flag) {
						report.flags[41] = 1;
						found = true;
						}					
				
					
					// found is true if any single detector fired. The report then carries every
					// slot that matched, not only the first one.
					if (found)
						return report;
									
										
					// No detector matched, so the allocated report is discarded and the app is
					// treated as clean.
					return null;
				}
		       
		        // Reached when INTERNET is not granted or the app declares no activities.
		        return null;
			}
     
		} catch (Exception e) {
			// The exception's text is logged and control falls to the return below, so a failure
			// reads the same as an app with no adware.
			BmsUtils.writeLog("appIsAdware()::Exception = " + e.toString());
		}
		return null;
	}
	
	/**
	 * Builds "<name>.<string>". The name is taken from ComponentNames.ADWARE_NAMES at the index
	 * returned for packageName, or is empty when that index is negative. For example, an index of
	 * -1 with string "Foo" yields ".Foo". The packageName parameter is reused to hold that
	 * looked-up name.
	 */
	public static String qualifiedName(String packageName, String string, Context context) {
		// getInstance is called with the context before the static lookups below, and its return
		// value is not used.
		ComponentNames.getInstance(context);
		int i = ComponentNames.getAdwareTypeId(packageName);
		// Only non-negative indices are used to read ADWARE_NAMES, so -1 never reaches the array.
		// Any non-negative index must still lie within it.
		packageName = i >= 0 ? ComponentNames.ADWARE_NAMES[i] : "";
		return packageName + "." + string;
	}
	 
	/**
	 * Asks PackageManager whether packageName holds permission. Note that checkPermission takes
	 * the permission first and the package second. Returns true only for PERMISSION_GRANTED. Each
	 * call is a fresh query, so findAdware performs many lookups per package.
	 */
	private static boolean hasPermission(String packageName, String permission, Context context) {
			  try { 
				  return (context.getPackageManager().checkPermission(permission,packageName) == PackageManager.PERMISSION_GRANTED); 
			  } 
			  catch (Exception e) {
			   		BmsUtils.writeLog("appIsHavePermission()::Exception = "+e.toString());
			   	}
			   	return false;
	}
}
