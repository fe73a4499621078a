/*
 * Wraps an Android AlertDialog.Builder for alert-style dialogs. Subclasses set texts and flags
 * through the chained setters, then configure copies the icon, non-empty texts, cancel behaviour
 * and an optional view onto the builder. close creates a fresh builder and runs configure.
 * createDialog and show then build or reshow the dialog. The button and cancel listeners write the
 * chosen button into result, and createListener wraps that in a DialogAction. close must run
 * before show, or createDialog finds no builder and returns null.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;

public abstract class BaseAlertDialog extends DialogBase
{
	/**
	 * -1 means no icon; any other value is passed to setIcon.
	 */
	int iconId = R.drawable.ic_launcher;
	String title, message, positiveText, negativeText, neutralText;
	boolean cancelable;
	int layoutId;
	View customView;
	AlertDialog.Builder builder;
	Dialog dialog;
	/**
	 * Stays cancel until one of the listeners overwrites it.
	 */
	DialogAction.ButtonType result = DialogAction.ButtonType.cancel;

	public BaseAlertDialog(InjectorBase context)
	{
		super(context);
	}

	/**
	 * Needs builder to be non-null, as close arranges. TextUtils.isEmpty treats null and "" alike,
	 * so a text left unset or empty adds no title, message or button. For example, a null
	 * negativeText gives a dialog without a negative button.
	 */
	protected void configure()
	{
		if (iconId != -1)
			builder.setIcon(iconId);

		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);

		if (!TextUtils.isEmpty(message))
			builder.setMessage(message);

		if (!TextUtils.isEmpty(positiveText))
			builder.setPositiveButton(positiveText, new PositiveListener(this));

		if (!TextUtils.isEmpty(negativeText))
			builder.setNegativeButton(negativeText, new NegativeListener(this));

		if (!TextUtils.isEmpty(neutralText))
			builder.setNeutralButton(neutralText, new NeutralListener(this));

		// The cancel listener is only attached when cancelable is true, so result can only become
		// cancel by that route in that case.
		builder.setCancelable(cancelable);
		if (cancelable)
			builder.setOnCancelListener(new CancelListener(this));

		// A custom view takes precedence over layoutId, and a layoutId of 0 means no layout.
		if (customView != null)
		{
			builder.setView(customView);
		}
		else if (layoutId != 0)
		{
			LayoutInflater inflater = injector.getActivityInjector().getActivity().getLayoutInflater();
			builder.setView(inflater.inflate(layoutId, null));
		}
	}

	public BaseAlertDialog setTitle(String value)
	{
		this.title = value;
		return this;
	}

	public BaseAlertDialog setMessage(String value)
	{
		this.message = value;
		return this;
	}

	public BaseAlertDialog setPositiveText(String value)
	{
		this.positiveText = value;
		return this;
	}

	public BaseAlertDialog setNegativeText(String value)
	{
		this.negativeText = value;
		return this;
	}

	public BaseAlertDialog setNeutralText(String value)
	{
		this.neutralText = value;
		return this;
	}

	public BaseAlertDialog setCancelable(boolean value)
	{
		this.cancelable = value;
		return this;
	}

	/**
	 * Replaces any earlier builder and runs configure again. The dialog field is not cleared, so
	 * once a dialog exists, createDialog reshows that instance rather than building from the new
	 * builder.
	 */
	@Override
	public void close()
	{
		builder = new AlertDialog.Builder(injector.getContext());
		configure();
	}

	/**
	 * Returns null when no builder exists yet. The first call builds and shows via builder.show,
	 * and later calls reshow the same instance. On any Throwable it runs System.gc and retries the
	 * same branch once; a second failure propagates to the caller.
	 */
	@Override
	public Dialog createDialog()
	{
		if (builder == null)
			return null;

		try
		{
			if (dialog == null)
			{
				dialog = builder.show();
			}
			else
			{
				dialog.show();
			}
		}
		catch (Throwable e)
		{
			// free memory and try once more
			System.gc();
			if (dialog == null)
			{
				dialog = builder.show();
			}
			else
			{
				dialog.show();
			}
		}
		return dialog;
	}

	@Override
	public void show()
	{
		this.createDialog();
	}

	/**
	 * Requires a dialog created by an earlier createDialog, since dialog is dereferenced directly.
	 */
	@Override
	public void refresh()
	{
		dialog.hide();
	}

	@Override
	public void applyLayout(Resources resources, Point displayDimensions)
	{
		//nothing here
	}

	/**
	 * Captures result as it stands at the moment of the call.
	 */
	@Override
	protected HandlerEvent createListener()
	{
		return new DialogAction(result);
	}
}
