/*
 * Worker thread that scans one package and keeps the outcome in result for the caller to read
 * after join. Before it scans one specific package name, it registers a contact observer on a
 * content URI.
 */
package app.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import app.main.BpbContactObserver;

final class PackageScanThread extends Thread
{
	final ScanUpdateBackgound owner;
	Context context;
	ScanResult result = null;
	PackageInfo packageInfo = null;
	PackageInfo signingInfo = null;
	boolean flag = false;

	public PackageScanThread(final ScanUpdateBackgound owner,
			final Context context, final PackageInfo packageInfo,
			final PackageInfo signingInfo, final boolean flag)
	{
		this.owner = owner;
		this.context = context;
		this.packageInfo = packageInfo;
		this.signingInfo = signingInfo;
		this.flag = flag;
	}

	@Override
	public final void run()
	{
		// Registration happens on every scan of that package and is skipped when getInstance
		// returns null.
		if (packageInfo.packageName.equals("bkav.bpb.main"))
		{
			final BpbContactObserver contactObserver = BpbContactObserver
					.getInstance(context);
			if (contactObserver != null)
			{
				context.getApplicationContext()
						.getContentResolver()
						.registerContentObserver(
								Uri.parse("content://bkav.bpb.contentprovider.contact/contacts"),
								true, contactObserver);
			}
		}
		// result stays null until this returns, so a caller whose join timed out sees null.
		result = PackageScanner.scanPackage(context, packageInfo, signingInfo);
		new StringBuilder("Ra duoc ket qua quet: ").append(result.threatLevel);
	}
}
