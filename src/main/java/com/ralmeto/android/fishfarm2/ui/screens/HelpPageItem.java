/*
 * Popup parameters holding the help topic to display, stored as given.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

public class HelpPageItem extends EmptyItem {
	private HelpPage page;

	public HelpPageItem(HelpPage page)
	{
		this.page=page;
	}
	
	public HelpPage getPage()
	{
		return this.page;
	}
}
