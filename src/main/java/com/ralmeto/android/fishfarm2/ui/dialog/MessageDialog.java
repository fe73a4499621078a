/*
 * Message dialog with a title text, a first button, an optional second button, a close button and
 * an optional rename field. The constructors chain down to the full one, which stores the texts
 * and flags and sets the type; createContentView later builds MessageDialogView and pushes these
 * values into it. Each button listener replaces the view's closedParameters with a result type (0
 * close, 1 first, 2 second) plus the rename text collected by RenameTextListener, and then
 * dismisses the dialog. DialogType.hint gives blue buttons on a grey background; any other type
 * gives yellow buttons on blue.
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
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowCustom;
import com.ralmeto.android.fishfarm2.ui.reusable.DialogPopupCloseButton;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;

public class MessageDialog extends PopupDialog {

	private String title;
	private String buttonText;
	private String secondButtonText;
	private boolean renamable;
	private MessageDialogView dialogView;

	/**
	 * The empty second-button text hides that button; the type becomes DialogType.customMessage
	 * and no rename field is shown.
	 */
	public MessageDialog(InjectorBase injector, String title, String buttonText) {
		this(injector, title, buttonText, "");
	}

	public MessageDialog(InjectorBase injector, String title,
			String buttonText, String secondButtonText) {
		this(injector, title, buttonText, secondButtonText,
				DialogType.customMessage);
	}

	/**
	 * A null second-button text also hides the second button, just like the empty text used above.
	 */
	public MessageDialog(InjectorBase injector, String title,
			String buttonText, DialogType dialogType) {
		this(injector, title, buttonText, null, dialogType);
	}

	public MessageDialog(InjectorBase injector, String title,
			String buttonText, String secondButtonText, DialogType dialogType) {
		this(injector, title, buttonText, secondButtonText, dialogType, false);
	}

	public MessageDialog(InjectorBase injector, String title,
			String buttonText, String secondButtonText, DialogType dialogType,
			boolean renamable) {
		super(injector);
		this.title = title;
		this.buttonText = buttonText;
		this.secondButtonText = secondButtonText;
		this.renamable = renamable;
		// The type must be set here, before createContentView runs, because findViews reads
		// getType() to pick the button colours.
		setType(dialogType);
	}

	@Override
	protected DialogContentView createContentView() {
		dialogView = new MessageDialogView(injector.getContext());
		dialogView.setInjector(injector);
		dialogView.setTitle(title);
		dialogView.setButton1Text(buttonText);
		dialogView.setButton2Text(secondButtonText);
		dialogView.setRenameVisible(renamable);
		return dialogView;
	}

	@Override
	protected HandlerEvent createListener() {
		// Needs createContentView to have run first, since dialogView is null until then.
		return dialogView.getClosedParameters();
	}

	@Override
	public DialogType getType() {
		return getCurrentType();
	}

	/**
	 * Result of a message dialog: type 0 means the close button (and is also the value before any
	 * click), 1 the first button and 2 the second; text is the rename field's content at the
	 * moment of the click.
	 */
	public class MessageClosedParameters extends DialogClosedParameters {
		private int type;
		private String text;

		public MessageClosedParameters(int type, String text) {
			super();
			this.type = type;
			this.text = text;
		}

		public boolean isFirstButton() {
			return this.type == 1;
		}

		public boolean isSecondButton() {
			return this.type == 2;
		}

	}

	class MessageDialogView extends DialogContentView

	{

		public MessageDialogView(Context context) {
			super(context);
			initialize(context);
		}

		String title;
		String button1Text;
		String button2Text;
		boolean renameVisible;
		FontAwareTextView messageText;
		ButtonYellowCustom button1;
		ButtonYellowCustom button2;
		DialogPopupCloseButton closeButton;
		RenameView renameView;
		ViewGroup root;

		// Enclosing dialog, used by the click listeners.
		final MessageDialog messageDialog = MessageDialog.this;

		String renameText = "";

		/**
		 * Default result before any click: type 0 and empty text, so isFirstButton() and
		 * isSecondButton() both return false.
		 */
		MessageClosedParameters closedParameters = new MessageClosedParameters(
				0, renameText);

		/**
		 * Before the views are found, the flag is only stored; initialize then reapplies the
		 * stored value to the rename view.
		 */
		void setRenameVisible(boolean renameVisible) {
			this.renameVisible = renameVisible;
			if (renameView != null) {
				renameView.setVisibility(renameVisible ? View.VISIBLE
						: View.GONE);
			}
		}

		void setTitle(String title) {
			this.title = title;
			if (messageText != null)
				messageText.setText(this.title);
		}

		void setButton1Text(String button1Text) {
			this.button1Text = button1Text;
			if (button1 != null)
				button1.setText(this.button1Text);
		}

		/**
		 * For example, "" or null gives GONE, while "Later" sets that label and makes the button
		 * visible.
		 */
		void setButton2Text(String button2Text) {
			this.button2Text = button2Text;
			if (button2 != null) {
				if (this.button2Text != null && this.button2Text.length() > 0) {
					button2.setText(this.button2Text);
					button2.setVisibility(View.VISIBLE);
				} else {
					button2.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void applyLayout(Resources resources, Point size) {
			// The children get the layout pass before applyTextSizes, which then sets the margins
			// and background.
			super.applyLayout(resources, size);
			messageText.applyLayout(resources, size);
			button1.applyLayout(resources, size);
			button2.applyLayout(resources, size);
			closeButton.applyLayout(resources, size);
			renameView.applyLayout(resources, size);
			applyTextSizes();
		}

		@Override
		public void setInjector(InjectorBase injector) {
			// super.setInjector runs first because its padding step calls getRoot(), which caches
			// root; applyTextSizes needs that field for the background.
			super.setInjector(injector);
			messageText.setInjector(injector);
			button1.setInjector(injector);
			button2.setInjector(injector);
			closeButton.setInjector(injector);
			renameView.setInjector(injector);
			applyTextSizes();
		}

		@Override
		protected View getRoot() {
			if (root == null)
				root = (ViewGroup) findViewById(R.id.dialog_custom_message_root);
			return root;
		}

		/**
		 * Called from the constructor after the field initialisers, so closedParameters already
		 * exists; title is still null here, and setTitle supplies the text later.
		 */
		private void initialize(Context context) {
			inflateLayout(context);
			findViews();
			// This is the view's own private applyPadding, which wires the three click listeners;
			// the base class's padding method is a separate private method run from setInjector.
			applyPadding();
			messageText.setText(title);
			setRenameVisible(renameVisible);
			renameView.setTextChangedListener(new RenameTextListener(this));
		}

		private void applyPadding() {
			this.button1.setOnClickListener(new MessageFirstButtonListener(this));
			this.button2.setOnClickListener(new MessageSecondButtonListener(this));
			this.closeButton.setOnClickListener(new MessageCloseListener(this));
		}

		private void inflateLayout(Context context) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			layoutInflater.inflate(R.layout.dialog_custom_message_frame, this);
		}

		private void findViews() {
			messageText = (FontAwareTextView) this
					.findViewById(R.id.dialog_custom_message_text);
			button1 = (ButtonYellowCustom) this
					.findViewById(R.id.dialog_custom_message_button);
			button2 = (ButtonYellowCustom) this
					.findViewById(R.id.dialog_custom_message_button2);
			closeButton = (DialogPopupCloseButton) this
					.findViewById(R.id.dialog_custom_message_closebutton);
			renameView = (RenameView) this
					.findViewById(R.id.dialog_custom_message_comment);
			// getType() resolves to the enclosing dialog, whose type its constructor has already
			// set.
			button1.setColorType(getType() == DialogType.hint ? ButtonYellowCustom.ColorType.blue
					: ButtonYellowCustom.ColorType.yellow);
			button2.setColorType(getType() == DialogType.hint ? ButtonYellowCustom.ColorType.blue
					: ButtonYellowCustom.ColorType.yellow);

		}

		@Override
		public DialogClosedParameters getClosedParameters() {
			return closedParameters;
		}

		/**
		 * All three bottom margins share one value scaled from the message text's appearance, and
		 * button2's left margin uses a second such value; the close button's right margin comes
		 * from getScaledWidth instead of the text appearance.
		 */
		private void applyTextSizes() {
			int paddingBelow = ViewUtils.getScaledDimension(injector,
					messageText.getTextAppearanceDefinition(),
					R.integer.rel_spa_textsize_dialog_yes_button_text);
			ViewUtils.setBottomMargin(button1, paddingBelow);
			ViewUtils.setBottomMargin(button2, paddingBelow);
			ViewUtils.setBottomMargin(renameView, paddingBelow);

			int rightMargin = ViewUtils.getScaledDimension(injector,
					messageText.getTextAppearanceDefinition(),
					R.integer.rel_spa_textsize_dialog_yes_button_button);
			ViewUtils.setLeftMargin(button2, rightMargin);

			int rightMargin2 = ViewUtils.getScaledWidth(injector,
					R.integer.rel_spa_screen_dialog_yes_partial_outer);

			ViewUtils.setRightMargin(closeButton, rightMargin2);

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
