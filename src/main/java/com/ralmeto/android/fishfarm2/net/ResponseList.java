/*
 * Wraps a JSON array of server results and hands out each element as a ResponseRecord that shares
 * this list's injector.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Represents a list of results returned by the server.
 */
public class ResponseList
{
	private InjectorBase injector;
	public JSONArray results;

	public ResponseList(InjectorBase injector, JSONArray results)
	{
		this.injector = injector;
		this.results = results;
	}

	public int size()
	{
		return results.length();
	}

	public ResponseRecord getRecord(int index)
	{
		// Stays null when index is at or past size(), or when the element is not a JSON object,
		// because getJSONObject then throws and the catch leaves it unset.
		ResponseRecord result = null;
		if (index < size())
		{
			try
			{
				result = new ResponseRecord(injector, results.getJSONObject(index));
			}
			catch (JSONException e)
			{
			}
		}
		return result;
	}
}
