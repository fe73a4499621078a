/*
 * Common base type for the result that a dialog content view hands back once its dialog closes.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;

public abstract class DialogClosedParameters extends HandlerEvent {

}
