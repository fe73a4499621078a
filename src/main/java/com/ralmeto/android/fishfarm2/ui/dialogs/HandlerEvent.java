/*
 * Common base for the events that dialogs pass to result handlers.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

public abstract class HandlerEvent {}
