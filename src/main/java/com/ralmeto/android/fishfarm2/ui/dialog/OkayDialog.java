/*
 * Single-message dialog with one okay button. The constructor stores the message, type and
 * gravity; createContentView later inflates OkayDialogView, which reads the stored gravity from
 * the dialog and takes the message through setMessage. The okay button only dismisses, so the
 * closed parameters stay the empty OkayClosedParameters created with the view. Without a type, the
 * dialog reports DialogType.okay and gets the blue background; only DialogType.hint gets grey.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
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
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class OkayDialog extends PopupDialog {

	OkayDialogView dialogView;

	private String message;
	private int gravity;

	/**
	 * Passes a null type, so getType() falls back to DialogType.okay, and uses centred gravity.
	 */
	public OkayDialog(InjectorBase injector, String message) {
		this(injector, message, null);
	}

	public OkayDialog(InjectorBase injector, String message, DialogType dialogType) {
		this(injector, message, dialogType, Gravity.CENTER);
	}

	public OkayDialog(InjectorBase injector, String message,
			DialogType dialogType, int gravity) {
		super(injector, dialogType);
		this.message = message;
		this.gravity = gravity;

	}

	/**
	 * Uses the type given at construction, or DialogType.okay when getCurrentType() returns null.
	 */
	@Override
	public DialogType getType() {
		DialogType result = getCurrentType();
		result = result != null ? result : DialogType.okay;
		return result;
	}

	@Override
	protected DialogContentView createContentView() {
		dialogView = new OkayDialogView(injector.getContext());
		dialogView.setInjector(injector);
		dialogView.setMessage(message);
		return dialogView;
	}

	@Override
	protected HandlerEvent createListener() {
		// Returns the view's closed parameters, so createContentView must have run first; until
		// then dialogView is null.
		return dialogView.getClosedParameters();
	}

	public class OkayClosedParameters extends DialogClosedParameters {

	};

	class OkayDialogView extends DialogContentView {

		public OkayDialogView(Context context) {
			super(context);
			initialize(context);
		}

		String message;
		FontAwareTextView messageText;
		ButtonFlexible okayButton;
		ViewGroup root;

		// Enclosing dialog, used by the click listener.
		final OkayDialog okayDialog = OkayDialog.this;

		/**
		 * The okay listener dismisses without replacing this value.
		 */
		OkayClosedParameters closedParameters = new OkayClosedParameters();

		void setMessage(String message) {
			this.message = message;
			if (messageText != null)
				messageText.setText(this.message);
		}

		@Override
		public void applyLayout(Resources resources, Point size) {
			super.applyLayout(resources, size);
			messageText.applyLayout(resources, size);
			okayButton.applyLayout(resources, size);
			applyTextSizes();
		}

		@Override
		public void setInjector(InjectorBase injector) {
			// super.setInjector runs first because its padding step calls getRoot(), which caches
			// the root field that applyTextSizes then uses for the background.
			super.setInjector(injector);
			messageText.setInjector(injector);
			okayButton.setInjector(injector);
			applyTextSizes();
		}

		@Override
		protected View getRoot() {
			if (root == null)
				root = (ViewGroup) findViewById(R.id.dialog_okay_root);
			return root;
		}

		/**
		 * message is still null here, and its text arrives through setMessage after construction;
		 * gravity is the enclosing dialog's field, already set by its constructor.
		 */
		private void initialize(Context context) {
			inflateLayout(context);
			findViews();
			applyPadding();
			messageText.setText(message);
			messageText.setGravity(gravity);
		}

		private void applyPadding() {
			this.okayButton.setOnClickListener(new OkayButtonListener(this));
		}

		private void inflateLayout(Context context) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			layoutInflater.inflate(R.layout.dialog_okay_frame, this);
		}

		private void findViews() {
			messageText = (FontAwareTextView) this
					.findViewById(R.id.dialog_okay_text);
			okayButton = (ButtonFlexible) this
					.findViewById(R.id.dialog_okay_okay);
		}

		@Override
		public DialogClosedParameters getClosedParameters() {
			return closedParameters;
		}

		/**
		 * The okay button's top padding is scaled from the message text's appearance definition,
		 * so it follows that text style.
		 */
		private void applyTextSizes() {
			int paddingTop = ViewUtils.getScaledDimension(injector,
					messageText.getTextAppearanceDefinition(),
					R.integer.rel_spa_textsize_dialog_okay_button_text);
			ViewUtils.setPaddingTop(okayButton, paddingTop);

			if (getType() == DialogType.hint) {
				ViewUtils.setBackground(root,
						DrawableFactory.greyButtonDrawable(injector));
			} else {
				ViewUtils.setBackground(root,
						DrawableFactory.blueButtonDrawable(injector));
			}

		}
	}
}
