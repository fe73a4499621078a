/*
 * Three close modes passed to DialogQueue.enqueueDialog with a dialog; OomDownsamplingTask, for
 * example, passes CLOSE_NONE.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

public enum DialogCloseMode {
	
	CLOSE_OF_SAME_KIND,
	CLOSE_ALL,
	CLOSE_NONE,
	
}
