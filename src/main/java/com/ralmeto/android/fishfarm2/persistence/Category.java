package com.ralmeto.android.fishfarm2.persistence;

import com.ralmeto.android.fishfarm2.filter.EntryFilter;

/**
 * A shop category: picks the catalog entries listed under it. The catalogs cache one list per
 * category.
 */
public interface Category extends EntryFilter {
}
