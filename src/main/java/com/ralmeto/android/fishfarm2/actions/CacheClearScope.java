/*
 * Selects whether ThumbnailManager.clear drops everything or only the given key.
 */
package com.ralmeto.android.fishfarm2.actions;

public enum CacheClearScope
{
    all, specification
}
