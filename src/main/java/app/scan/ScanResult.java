/*
 * Holds one package's scan outcome along with shared timeout and status constants.
 */
package app.scan;

public final class ScanResult
{
	String packageName;
	/**
	 * Callers treat 0 as clean and any positive value as a threat.
	 */
	public int threatLevel;
	public static int timeoutProcess = 10000;
	/**
	 * Milliseconds that PackageScanTask waits on each scan thread.
	 */
	public static int joinTimeout = 15000;
	public static int timeoutDelay = 5000;

	public static int statusInfected = 2;
	public static int statusClean = 0;
	public static int statusUnknown = 3;

	public ScanResult(final int threatLevel, final String packageName)
	{
		this.threatLevel = threatLevel;
		this.packageName = packageName;
	}
}
