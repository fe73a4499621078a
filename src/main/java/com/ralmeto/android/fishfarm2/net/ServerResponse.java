/*
 * Turns a signed JSON reply into an AbstractResult: the constructor checks the signature once and
 * parses the numeric "result" code, and isError and getMessage combine those two values. The
 * signature is recomputed with RequestSigner over every top-level field except "hash", "exception"
 * and "result". It uses the session's secondary or primary key, as chosen by useSecondaryKey, and
 * is compared with the "hash" field. Accessors read the results array, the whole reply as one
 * record, an attempt count and a time field.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.util.RequestSigner;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a server response and provides access to its results via the AbstractResult interface
 * (does signature validation)
 */
public class ServerResponse extends AbstractResult
{
	private InjectorBase injector;
	private RequestParams session;
	private boolean useSecondaryKey;
	private JSONObject json;
	private boolean signatureValid;
	private String resultMessage;
	private int resultCode;

	public ServerResponse(InjectorBase injector, RequestParams session, boolean useSecondaryKey, JSONObject json) throws UnsupportedEncodingException, JSONException
	{
		this.injector = injector;
		this.session = session;
		this.useSecondaryKey = useSecondaryKey;
		this.json = json;
		this.signatureValid = verifySignature();
		String resultCodeStr = json.optString("result");
		resultMessage = json.optString("exception");
		// Integer.parseInt throws NumberFormatException, which escapes the constructor, when
		// "result" is missing or not an integer.
		resultCode = Integer.parseInt(resultCodeStr);
	}

	@Override
	public ResponseList getReward()
	{
		JSONArray resultsNode = json.optJSONArray("results");
		// optJSONArray gives null when "results" is absent or not an array, so callers must handle
		// a null list.
		return resultsNode == null ? null : new ResponseList(injector, resultsNode);
	}

	@Override
	public ResponseRecord getUpdate()
	{
		return new ResponseRecord(injector, json);
	}

	// Copy of the response without the fields that are not covered by the signature
	private JSONObject withoutMetaFields(JSONObject json) throws JSONException
	{
		JSONObject clone = new JSONObject();

		JSONArray names = json.names();

		if (names != null)
		{

			for (int i = 0; i < names.length(); ++i)
			{
				String key = names.getString(i);
				// These three fields are stripped before signing; every other top-level field is
				// covered, together with its nested contents.
				if (!"hash".equals(key) && !"exception".equals(key) && !"result".equals(key))
				{
					clone.put(key, json.get(key));
				}
			}
		}

		return clone;
	}

	private boolean verifySignature() throws UnsupportedEncodingException, JSONException
	{
		String signature = RequestSigner.sign(withoutMetaFields(json), useSecondaryKey ? session.getSecondaryKey() : session.getPrimaryKey(), injector);
		String foundSignature = getHash(json);
		return signature.equals(foundSignature);
	}

	private String getHash(JSONObject json)
	{
		return json.optString("hash");
	}

	@Override
	public int getMaxAttempts()
	{
		String maxAttemptsString = json.optString("operation_result");
		// Defaults to 1 when "operation_result" is absent or not an integer.
		int maxAttempts = 1;
		if (maxAttemptsString != null && maxAttemptsString.length() > 0)
		{
			try
			{
				maxAttempts = Integer.parseInt(maxAttemptsString);
			}
			catch (NumberFormatException ex)
			{
				// silently ignore
			}
		}
		return maxAttempts;
	}

	@Override
	public TimeValue getPrice(boolean ignoreDisableSharingFlag)
	{
		String timeStr = json.optString("time");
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

		// Same conversion as ResponseRecord's time fields: a "time" of "90" yields
		// TimeValue(90000), and a missing value gives TimeValue(0).
		return ignoreDisableSharingFlag ? new TimeValue(time * 1000) : injector.getPreferences().applyDisableSharingFlag(new TimeValue(time * 1000));
	}

	@Override
	public boolean isError()
	{
		return !signatureValid || resultCode != 1;
	}

	@Override
	public String getMessage()
	{
		String message;
		// A bad result code is reported ahead of a bad signature, so code 3 with a wrong hash
		// shows "Result code: 3".
		if (resultCode != 1)
		{
			message = "Result code: " + resultCode + ".\nResult message: " + resultMessage;
		}
		else if (!signatureValid)
		{
			message = "The server response was signed incorrectly.";
		}
		else
		{
			message = "No error.";
		}
		return message;
	}
}
