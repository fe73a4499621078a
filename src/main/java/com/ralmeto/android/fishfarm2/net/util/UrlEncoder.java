/*
 * Encodes a string in UTF-8 application/x-www-form-urlencoded form, so a space becomes "+".
 */
package com.ralmeto.android.fishfarm2.net.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder
{
	public static String encode(String str) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(str, "UTF-8");
	}
}
