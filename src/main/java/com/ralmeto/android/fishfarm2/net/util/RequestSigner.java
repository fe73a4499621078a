/*
 * Computes the hex MD5 signature that ServerResponse checks replies against. sign sorts a JSON
 * object's keys, flattens its values into a token list and appends the secret key. It then passes
 * the tokens to SignatureHasher.md5, which hashes them concatenated without separators.
 */
package com.ralmeto.android.fishfarm2.net.util;

import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the signature of a json object: its values ordered by key, with arrays of objects flattened recursively,
 * followed by the given key, hashed with MD5.
 */
public class RequestSigner
{
	private static String[] getSortedKeys(JSONObject json) throws JSONException
	{
		String[] keys = null;

		JSONArray jsonNames = json.names();
		if (jsonNames != null)
		{
			int keysCount = jsonNames.length();
			keys = new String[keysCount];
			for (int i = 0; i < keysCount; ++i)
			{
				keys[i] = jsonNames.getString(i);
			}
		}

		if (keys == null)
		{
			keys = SignatureChecker.emptyStringArray;
		}

		// Arrays.sort uses String natural order, so uppercase keys sort before lowercase ones, for
		// example "B" before "a".
		Arrays.sort(keys);

		return keys;
	}

	private static List<String> flattenValues(JSONObject json, String[] keys) throws JSONException
	{
		ArrayList<String> results = new ArrayList<String>(keys.length);
		for (int i = 0; i < keys.length; ++i)
		{
			JSONArray subObjects = null;
			try
			{
				// getJSONArray throws for non-array values; the catch leaves subObjects null, so
				// the value is taken with getString below.
				subObjects = json.getJSONArray(keys[i]);
			}
			catch (JSONException ex)
			{
				// silently ignore
			}
			if (subObjects != null)
			{
				for (int j = 0; j < subObjects.length(); ++j)
				{
					// Each array element must be a JSON object; its own keys are sorted and its
					// values are spliced in at this position.
					JSONObject subobj = subObjects.getJSONObject(j);
					results.addAll(flattenValues(subobj, getSortedKeys(subobj)));
				}
			}
			else
			{
				results.add(json.getString(keys[i]).toString());
			}
		}
		return results;

	}

	static public String sign(JSONObject json, String key, InjectorBase injector) throws UnsupportedEncodingException, JSONException
	{
		String[] keys = getSortedKeys(json);
		List<String> fieldValues = flattenValues(json, keys);
		// For example, {"b":"2","a":"1"} with key "k" gives the tokens "1", "2" and "k", hashed as
		// "12k".
		fieldValues.add(key);
		return SignatureHasher.md5(fieldValues.toArray(SignatureChecker.emptyStringArray), injector);
	}
}
