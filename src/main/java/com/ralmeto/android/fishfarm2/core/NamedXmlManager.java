/*
 * Adds a name index to XmlManager. The index is filled through the onEntryLoaded hook for each
 * parsed entry, hidden ones included, and it is cleared before each load and on reset. findByName
 * returns null for an unknown name.
 */
package com.ralmeto.android.fishfarm2.core;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.HashMap;
import java.util.Map;

public abstract class NamedXmlManager<E extends NamedXmlEntry> extends XmlManager<E> {

	protected Map<String, E> entriesByName = new HashMap<String, E>();
	
	public NamedXmlManager(final InjectorBase injector) {
		super(injector);
	}
	
	public E findByName(final String name) {
		return entriesByName.get(name);
	}
	
	@Override
	public void reset() {
		super.reset();
		entriesByName.clear();
	}
	
	@Override
	protected void onBeforeLoad() {
		entriesByName.clear();
	}
	
	@Override
	protected void onEntryLoaded(final E entry) {
		// With a duplicate name, the entry loaded later replaces the earlier one in the index.
		entriesByName.put(entry.getName(), entry);
	}
}
