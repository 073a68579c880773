/*
 * Turns text into its SHA-1 digest as a lowercase hex string.
 */
package li.rudin.core.crypto;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SHA1 {

	public static String digest(String text)
	{
		try
		{
			byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			// Signum 1 keeps the value positive, and %040x pads leading zeros to 40 digits.
			return String.format("%040x", new BigInteger(1, hash));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

}
