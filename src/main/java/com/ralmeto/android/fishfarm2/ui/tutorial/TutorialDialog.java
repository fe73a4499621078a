/*
 * A popup dialog of type tutorial that shows a text, an OK button and an optional close button.
 * The dialog keeps the text, the button label and the close-button flag. When content is
 * requested, createContentView builds an inner TutorialDialogView. That view inflates the tutorial
 * frame, fills in the text and label from the outer fields, hides the close button unless asked
 * for it, and wires OK to dismiss the dialog. createListener returns that view's closed
 * parameters, so createContentView must run first.
 */
package com.ralmeto.android.fishfarm2.ui.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.DialogClosedParameters;
import com.ralmeto.android.fishfarm2.ui.dialog.DialogContentView;
import com.ralmeto.android.fishfarm2.ui.dialog.PopupDialog;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonFlexible;
import com.ralmeto.android.fishfarm2.ui.reusable.DialogPopupCloseButton;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class TutorialDialog extends PopupDialog
{
	/**
	 * These three fields are read by the inner view's constructor through TutorialDialog.this.
	 */
	private String text;
	private String buttonText;
	private boolean showCloseButton;
	/**
	 * Null until createContentView runs.
	 */
	TutorialDialogView tutorialView;
	SettingItem callback;

	/**
	 * Short form that keeps the layout's default button label and hides the close button.
	 */
	public TutorialDialog(InjectorBase setup, String text, SettingItem callback) {
		this(setup, text, callback, null, false);
	}

	public TutorialDialog(InjectorBase setup, String text, SettingItem callback, String buttonText, boolean showCloseButton)
	{
		super(setup);
		this.text = text;
		this.callback = callback;
		this.buttonText = buttonText;
		this.showCloseButton = showCloseButton;
	}

	@Override
	public DialogType getType()
	{
		return DialogType.tutorial;
	}
	
	@Override
	public void close()
	{
		super.close();
	}

	@Override
	protected DialogContentView createContentView()
	{
		// The view's constructor reads text, buttonText and showCloseButton, so the outer
		// constructor must have set them before this runs.
		this.tutorialView = new TutorialDialogView(this.injector.getContext());
		this.tutorialView.setInjector(injector);
		this.tutorialView.applyText(this.text);
		// This is called with the stored setting item. The inner handler has an empty body.
		this.tutorialView.onCallbackChanged(this.callback);
		return this.tutorialView;
	}

	@Override
	protected HandlerEvent createListener()
	{
		// Reads tutorialView, which is null until createContentView has run.
		return this.tutorialView.getClosedParameters();
	}

	/**
	 * Closed-parameter type with no members of its own. One instance is created per content view.
	 */
	public class ClosedState extends DialogClosedParameters
	{

	}

	class TutorialDialogView extends DialogContentView
	{
		FontAwareTextView textView;

		ButtonFlexible okButton;

		ViewGroup rootView;
		DialogPopupCloseButton closeButton;

		/**
		 * Returned unchanged by getClosedParameters.
		 */
		ClosedState closedParams;

		public TutorialDialogView(Context context)
		{
			super(context);
			// Created before initViews, so getClosedParameters never returns null.
			closedParams = new ClosedState();
			initViews(context);
		}
		
		void applyText(String text)
		{
			if(this.textView != null)
				this.textView.setText(TutorialDialog.this.text);
		}

		void onCallbackChanged(SettingItem newCallback) {

		}

		@Override
		public void applyLayout(Resources resources, Point screenSize)
		{
			super.applyLayout(resources, screenSize);

			// The children are laid out first, and then applySizes sets padding, margin and
			// background from the injector.
			this.textView.applyLayout(resources, screenSize);
			this.okButton.applyLayout(resources, screenSize);
			this.closeButton.applyLayout(resources, screenSize);

			applySizes();
		}

		@Override
		public void setInjector(InjectorBase injector)
		{
			super.setInjector(injector);
			this.textView.setInjector(injector);
			this.okButton.setInjector(injector);
			this.closeButton.setInjector(injector);
			// The sizes depend on the injector, so they are recomputed as soon as it is set as
			// well as on each layout.
			applySizes();
		}

		@Override
		protected View getRoot()
		{
			// Looked up once and then cached.
			if(this.rootView == null) {
				this.rootView = (ViewGroup) findViewById(R.id.dialog_tutorial_root);
			}
			return rootView;
		}

		/**
		 * The layout must be inflated before findViews can find the children, and the children
		 * must exist before the text, label and visibility are set.
		 */
		private void initViews(Context context)
		{
			inflateLayout(context);
			findViews();
			applyPadding();

			this.textView.setText(TutorialDialog.this.text);

			// With a null label the button keeps the text from the layout.
			if (TutorialDialog.this.buttonText != null)
				this.okButton.setText(TutorialDialog.this.buttonText);

			// GONE rather than INVISIBLE, so the hidden close button takes no space in the layout.
			if (!TutorialDialog.this.showCloseButton)
				closeButton.setVisibility(View.GONE);
		}

		private void applyPadding()
		{
			// Attaches the OK button's click handler, which dismisses the outer dialog.
			this.okButton.setOnClickListener(new OkClickListener(TutorialDialog.this));
		}

		private void inflateLayout(Context context)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.dialog_tutorial_frame, this);
		}

		private void findViews()
		{
			this.textView = (FontAwareTextView) findViewById(R.id.dialog_tutorial_text);
			this.okButton = (ButtonFlexible) findViewById(R.id.dialog_tutorial_okay);
			this.closeButton = (DialogPopupCloseButton) findViewById(R.id.dialog_tutorial_closebutton);
		}

		@Override
		public DialogClosedParameters getClosedParameters()
		{
			return closedParams;
		}

		private void applySizes() {
			// Both values are scaled from the text view's appearance definition using resource
			// integers, and both feed the OK button's padding.
			int textSize = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_dialog_tutorial_button_text);
			int padding = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_dialog_tutorial_button_horizontal);
			ViewUtils.setPadding(okButton, padding, textSize, padding, Integer.MIN_VALUE);
			// The close button's right margin is scaled from screen width, and the root gets the
			// grey button drawable as its background.
			int margin = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_dialog_tutorial_partial_outer);
			ViewUtils.setRightMargin(closeButton, margin);
			ViewUtils.setBackground(rootView, DrawableFactory.greyButtonDrawable(injector));
		}
	}
}
