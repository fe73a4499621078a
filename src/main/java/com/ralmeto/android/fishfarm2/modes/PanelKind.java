/*
 * Enumerates three panel kinds with no behavior of their own.
 */
package com.ralmeto.android.fishfarm2.modes;

public enum PanelKind
{
	status,
	actionsdeco,
	popup;
}
