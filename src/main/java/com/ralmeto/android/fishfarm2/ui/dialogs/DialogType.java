/*
 * Kinds of dialog that DialogBase instances are tagged with; ReferralCodeCopyTask, for example,
 * passes networkOperation to dismissOfKind.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

public enum DialogType {

	unknown,
	errorScale,
	yesNo,
	customMessage, 
	okay, 
	tutorial, 
	networkError, 
	hint, 
	applicationError, 
	networkOperation, 
	cloudOperation,
	supportCase,
	expansionFile,
	offerwallSelect,
}
