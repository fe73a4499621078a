/*
 * EmptyItem subclass that adds no fields or behavior of its own.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

public class NoticeDialog extends EmptyItem {

	public NoticeDialog()
	{
	}
}
