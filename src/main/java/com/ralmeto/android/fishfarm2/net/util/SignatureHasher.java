/*
 * Hashes a list of string tokens with a named MessageDigest algorithm and returns lowercase hex.
 * The SHA1 and MD5 entry points pass the expected hex length.
 */
package com.ralmeto.android.fishfarm2.net.util;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHasher
{
	public static String sha1(String str, InjectorBase injector) throws UnsupportedEncodingException
	{
		return sha1(new String[]
		{str}, injector);
	}

	public static String sha1(String[] tokens, InjectorBase injector) throws UnsupportedEncodingException
	{
		return digest(tokens, "SHA1", 40, injector);
	}

	public static String md5(String str, InjectorBase injector) throws UnsupportedEncodingException
	{
		return md5(new String[]
		{str}, injector);
	}

	public static String md5(String[] tokens, InjectorBase injector) throws UnsupportedEncodingException
	{
		return digest(tokens, "MD5", 32, injector);
	}

	protected static String digest(String[] tokens, String hashMethodName, int expectedHashFullLength, InjectorBase injector) throws UnsupportedEncodingException
	{
		MessageDigest digest;

		// Hex length over two is the digest size in bytes: 32 gives 16 for MD5, and 40 gives 20
		// for SHA1.
		int expectedHashLength = expectedHashFullLength / 2;

		try
		{
			digest = MessageDigest.getInstance(hashMethodName);
		}
		catch (NoSuchAlgorithmException e)
		{
			injector.reportError(new GameException("Cannot find hash method", "HashHelper", "getHash"));
			// An unavailable algorithm is reported through the injector and yields an empty string
			// rather than an exception.
			return "";
		}

		for (String token : tokens)
		{
			// Null tokens are skipped, and the rest are fed as UTF-8 bytes one after another, so
			// ["ab","c"] hashes like "abc".
			if (token != null)
			{
				digest.update(token.getBytes("UTF-8"));
			}
		}

		byte[] bytes = digest.digest();

		StringBuffer sb = new StringBuffer(expectedHashFullLength);

		for (byte b : bytes)
		{
			int val = b & 0xFF;
			String hex = Integer.toHexString(val);
			// toHexString drops leading zeros, so byte 0x0a gives "a"; prepending "0" keeps two
			// digits per byte.
			if (hex.length() == 1)
			{
				sb.append("0");
			}
			sb.append(hex);
		}

		// Pad with leading zeros up to the expected hash length
		int paddingLength = (expectedHashLength - bytes.length) * 2;
		// For a full digest, such as 16 MD5 bytes against 16 expected, paddingLength is 0 and
		// nothing is prepended.
		StringBuffer padding = new StringBuffer(paddingLength);
		for (int i = 0; i < paddingLength; ++i)
		{
			padding.append("0");
		}

		return padding.toString() + sb.toString();
	}
}
