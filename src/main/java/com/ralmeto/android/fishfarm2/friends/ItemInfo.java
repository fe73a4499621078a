/*
 * Holds an account's key and display name together with the injector it came from; note the
 * constructor takes the key before the name.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class ItemInfo
{
	public ItemInfo(InjectorBase owner, String key, String name)
	{
		this.owner = owner;
		this.name = name;
		this.key = key;
	}

	protected InjectorBase owner;
	protected String name;
	protected String key;

	public String getName() { return name; }
	public String getKey() { return key; }
}
