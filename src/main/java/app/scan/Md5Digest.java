/*
 * Computes the MD5 of a stream and returns it as a hex string through HexUtils.
 */
package app.scan;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.concurrent.ConcurrentHashMap;

public final class Md5Digest {

	private static ConcurrentHashMap providerCache = new ConcurrentHashMap(14);

	/**
	 * Reads in 1024-byte chunks until read returns -1; the stream is consumed but not closed here.
	 */
	public static String computeMd5(InputStream inputStream) throws IOException {
		MessageDigest digest = getDigest("MD5");

		byte[] buffer = new byte[1024];
		for (int read = inputStream.read(buffer, 0, 1024); read >= 0; read = inputStream
		        .read(buffer, 0, 1024)) {
			digest.update(buffer, 0, read);
		}

		return HexUtils.toHexString(digest.digest());
	}

	/**
	 * Uses the provider name cached for the algorithm when there is one, and otherwise the
	 * platform default. Lookup failures are rethrown as an unchecked RuntimeException carrying the
	 * original message.
	 */
	private static MessageDigest getDigest(String algorithm) {
		try {
			String p = null;

			if (!providerCache.isEmpty() && providerCache.containsKey(algorithm)) {
				p = (String) providerCache.get(algorithm);
			}

			MessageDigest d;

			if (p == null) {
				d = MessageDigest.getInstance(algorithm);
			} else {
				d = MessageDigest.getInstance(algorithm, p);
			}

			return d;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage());
		} catch (NoSuchProviderException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

}
