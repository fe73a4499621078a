package com.ralmeto.android.fishfarm2.filter;

import com.ralmeto.android.fishfarm2.core.XmlEntry;

/**
 * Picks entries of an XML catalog. Used as a cache key, so equal filters must pick the same entries.
 */
public interface EntryFilter {
	boolean matches(XmlEntry entry);
}
