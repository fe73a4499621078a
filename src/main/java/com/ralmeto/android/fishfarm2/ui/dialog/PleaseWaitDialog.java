/*
 * Dialog that shows a waiting indicator with a title and an optional button. The constructor
 * stores the title, message, type and cancel flag; close() builds the Dialog through the base
 * class and then applies the cancel flag. The message also serves as the button's label: a null or
 * empty message hides the button, and pressing a shown button dismisses the dialog without storing
 * a result. Without a type, the dialog reports DialogType.networkOperation; the background is
 * always blue.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonFlexible;
import com.ralmeto.android.fishfarm2.ui.reusable.PleaseWait;

public class PleaseWaitDialog extends PopupDialog {

	PleaseWaitDialogView dialogView;

	private String title;
	private String message;
	private boolean cancelable;

	public PleaseWaitDialog(InjectorBase injector, String title,
			String message, DialogType dialogType, boolean cancelabel) {
		super(injector, dialogType);
		this.title = title;
		this.message = message;
		this.cancelable = cancelabel;
	}

	@Override
	public void close() {
		// setCancelable needs the Dialog that super.close() creates, so these two steps cannot be
		// swapped.
		super.close();
		dialog.setCancelable(cancelable);
	}

	@Override
	public DialogType getType() {
		// Falls back to DialogType.networkOperation when getCurrentType() returns null.
		DialogType result = getCurrentType();
		result = result != null ? result : DialogType.networkOperation;
		return result;
	}

	@Override
	protected DialogContentView createContentView() {
		dialogView = new PleaseWaitDialogView(injector.getContext());
		dialogView.setInjector(injector);
		dialogView.setTitleAndMessage(title, message);
		return dialogView;
	}

	@Override
	protected HandlerEvent createListener() {
		// Reads the view's closed parameters, so createContentView must have run first.
		return dialogView.getClosedParameters();
	}

	public class PleaseWaitClosedParameters extends DialogClosedParameters {

	};

	class PleaseWaitDialogView extends DialogContentView {

		public PleaseWaitDialogView(Context context) {
			super(context);
			initialize(context);
		}

		String title;
		String message;
		PleaseWait waitIndicator;
		ButtonFlexible button;
		ViewGroup root;

		// Enclosing dialog, used by the click listener.
		final PleaseWaitDialog pleaseWaitDialog = PleaseWaitDialog.this;

		PleaseWaitClosedParameters closedParameters = new PleaseWaitClosedParameters();

		/**
		 * The indicator text is set only when the enclosing dialog's title is non-null; for
		 * example, a null title with message "Cancel" leaves the indicator text unchanged but
		 * shows the button labelled "Cancel".
		 */
		void setTitleAndMessage(String title, String message) {
			this.title = title;
			this.message = message;
			if (PleaseWaitDialog.this.title != null)
				waitIndicator.setText(this.title);
			if (button != null) {
				button.setText(this.message);
				// A null or empty message hides the button; otherwise it is shown.
				if (this.message == null || this.message.length() == 0) {
					button.setVisibility(View.GONE);
				} else {
					button.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void applyLayout(Resources resources, Point size) {
			super.applyLayout(resources, size);
			waitIndicator.applyLayout(resources, size);
			button.applyLayout(resources, size);
			applyTextSizes();
		}

		@Override
		public void setInjector(InjectorBase injector) {
			// super.setInjector runs first so that getRoot() caches root before applyTextSizes
			// sets its background.
			super.setInjector(injector);
			waitIndicator.setInjector(injector);
			button.setInjector(injector);
			applyTextSizes();
		}

		@Override
		protected View getRoot() {
			if (root == null)
				root = (ViewGroup) findViewById(R.id.dialog_pleasewait_root);
			return root;
		}

		/**
		 * title and message are still null during construction, so the button starts hidden;
		 * setTitleAndMessage sets the real values afterwards.
		 */
		private void initialize(Context context) {
			inflateLayout(context);
			findViews();
			applyPadding();
			waitIndicator.setText(title);
			button.setText(message);
			if (message == null || message.length() == 0) {
				button.setVisibility(View.GONE);
			}
		}

		private void applyPadding() {
			this.button.setOnClickListener(new PleaseWaitButtonListener(this));
		}

		private void inflateLayout(Context context) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			layoutInflater.inflate(R.layout.dialog_pleasewait_frame, this);
		}

		private void findViews() {
			waitIndicator = (PleaseWait) this
					.findViewById(R.id.dialog_pleasewait_wait);
			button = (ButtonFlexible) this
					.findViewById(R.id.dialog_pleasewait_button);
		}

		@Override
		public DialogClosedParameters getClosedParameters() {
			return closedParameters;
		}

		/**
		 * The button's top padding is scaled from the indicator's text appearance, using the same
		 * resource as the okay dialog.
		 */
		private void applyTextSizes() {
			int paddingTop = ViewUtils.getScaledDimension(injector,
					waitIndicator.getTextAppearanceDefinition(),
					R.integer.rel_spa_textsize_dialog_okay_button_text);
			ViewUtils.setPaddingTop(button, paddingTop);

			ViewUtils.setBackground(root,
					DrawableFactory.blueButtonDrawable(injector));

		}
	}

}
