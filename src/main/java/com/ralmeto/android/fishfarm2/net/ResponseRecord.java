/*
 * Reads typed values out of one JSON object from a server response, turning missing or malformed
 * fields into fixed defaults instead of exceptions. Time fields are parsed as longs and multiplied
 * by 1000 into a TimeValue. Unless the caller opts out, they are then passed through the
 * preferences' applyDisableSharingFlag. The base64 "data" field is decoded to bytes.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import android.util.Base64;

import org.json.JSONObject;

public class ResponseRecord
{

	/**
	 * Shared zero-length result for absent or undecodable data, so getDataBytes never returns
	 * null.
	 */
	private static final byte[] EMPTY_BYTES = new byte[0];
	private InjectorBase injector;
	private JSONObject json;

	public ResponseRecord(InjectorBase injector, JSONObject json)
	{
		this.injector = injector;
		this.json = json;
	}

	public long getKey()
	{
		// -1 is returned when "key" is absent, empty or not a valid long, for example "12a".
		long key = -1;
		String keyStr = json.optString("key");
		if (keyStr != null && keyStr.length() != 0)
		{
			try
			{
				key = Long.parseLong(keyStr);
			}
			catch (NumberFormatException exception)
			{
				// silently ignore
			}
		}
		return key;
	}

	public TimeValue getPrimaryTime(boolean ignoreDisableSharingFlag)
	{
		String timeStr = json.optString("primary_time");
		// A missing or unparsable "primary_time" becomes 0, so the result is TimeValue(0), while
		// "90" gives TimeValue(90000).
		long time = 0;
		if (timeStr != null && timeStr.length() > 0)
		{
			try
			{
				time = Long.parseLong(timeStr);
			}
			catch (NumberFormatException ex)
			{
				// silently ignore
			}
		}

		return ignoreDisableSharingFlag ? new TimeValue(time * 1000) : injector.getPreferences().applyDisableSharingFlag(new TimeValue(time * 1000));
	}

	public TimeValue getSecondaryTime(boolean ignoreDisableSharingFlag)
	{
		String timeStr = json.optString("secondary_time");
		long time = 0;
		if (timeStr != null && timeStr.length() > 0)
		{
			try
			{
				time = Long.parseLong(timeStr);
			}
			catch (NumberFormatException ex)
			{
				// silently ignore
			}
		}

		return ignoreDisableSharingFlag ? new TimeValue(time * 1000) : injector.getPreferences().applyDisableSharingFlag(new TimeValue(time * 1000));
	}

	private String getData()
	{
		return json.optString("data");
	}

	public String getIdentifier2()
	{
		return json.optString("identifier2");
	}

	public String getIdentifier3()
	{
		return json.optString("identifier3");
	}

	public String getIdentifier4()
	{
		return json.optString("identifier4");
	}

	public String getField(String fieldName)
	{
		return json.optString(fieldName);
	}

	public int getIdentifier3AsInt()
	{
		// Yields 0 for a missing or non-integer "identifier3": "42" gives 42, and "" or "x" give
		// 0.
		int result = 0;
		String identifier3String = getIdentifier3();
		try
		{
			result = Integer.parseInt(identifier3String);
		}
		catch (NumberFormatException ex)
		{
			// silently ignore
		}
		return result;
	}

	public byte[] getDataBytes()
	{
		byte[] data = null;

		String base64 = getData();
		if (base64 != null && base64.length() != 0)
		{
			try
			{
				// Base64.decode throws IllegalArgumentException on malformed input, and that case
				// is mapped to the shared empty array below.
				data = Base64.decode(base64, Base64.DEFAULT);
			}
			catch (IllegalArgumentException ex)
			{
				data = EMPTY_BYTES;
			}
		}
		else
		{
			data = EMPTY_BYTES;
		}
		return data;
	}


}
