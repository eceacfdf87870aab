package app.scan;

/**
 * Information of virus check request
 * @see ScanResult
 */
public final class ScanRequest {
	/**
	 * Package name of an application
	 */
	String packageName = "";

	/**
	 * Permissions of an application
	 */
	char[] permission = new char[0];

	/**
	 * MD5 hash character string of the application file
	 */
	String md5 = "";

	/**
	 * Signatures of an application
	 */
	String[] signatures =  new String[0];

	/**
	 * Is the application installed from CH Play market?
	 */
	boolean ggPlayFlag = false;
	
	/**
	 * Constructor
	 * @param pkgName package's name
	 * @param permission character array contains of permission string of files
	 * @param md5 character string presents for MD5 hash of the application file
	 * @param signatures signatures of application
	 * @param ggPlayFlag is the application installed from CH play market or not?
	 */
	public ScanRequest(String pkgName, char[] permission, String md5, String[] signatures, boolean ggPlayFlag) {
		// The arrays are stored as passed, not copied, so later changes by the caller show
		// through.
		this.packageName = pkgName;
		this.permission = permission;
		this.md5 = md5;
		this.signatures = signatures;
		this.ggPlayFlag = ggPlayFlag;
	}

	/**
	 * Returns the signatures of an application. Note: set to empty character string if application file is
	 * not signed.
	 * @return the single signature, or all signatures each followed by character ";"
	 */
	public final String getSignatureString() {
		StringBuilder temp = new StringBuilder();
		String signature;

		// A single signature is returned without a trailing ";", and an empty array yields "". For
		// example, {"a","b"} gives "a;b;" while {"a"} gives "a".
		if (signatures.length == 1)
			signature = signatures[0];
		else {
			for (String s : signatures) {
				temp.append(s);
				temp.append(";");
			}
			signature = temp.toString();
		}

		return signature;
	}
}
