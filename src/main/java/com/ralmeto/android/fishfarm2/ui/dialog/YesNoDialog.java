/*
 * Shows a popup with a message, yes and no buttons, an optional close button and a settings view,
 * and reports the choice as a ClosedAnswer. The dialog stores its options at construction.
 * createContentView then builds a YesNoView that reads those options to set texts, button kinds
 * and close button visibility. The view creates one ClosedAnswer up front, and createListener
 * returns that same object. The click listeners later write the chosen answer into it before
 * dismissing the dialog, and createListener depends on createContentView having assigned view
 * first.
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
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYesNo;
import com.ralmeto.android.fishfarm2.ui.reusable.DialogPopupCloseButton;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsView;

public class YesNoDialog extends PopupDialog
{
	private String message;
	private String yesText;
	private String noText;
	private boolean closeable;
	/**
	 * Applied to the message text in applyStyle; the shorter constructors default it to
	 * Gravity.CENTER.
	 */
	int gravity;
	private ButtonYesNo.ButtonKind noKind = null;
	private ButtonYesNo.ButtonKind yesKind = null;
	SettingItem settingsKind;

	public enum Answer
	{
		yes,
		no,
		cancel
	}
	
	/**
	 * Non-static, so each answer belongs to a dialog instance; the view creates one per content
	 * view.
	 */
	public class ClosedAnswer extends DialogClosedParameters
	{
		/**
		 * Stays cancel when the dialog closes without any button click.
		 */
		private Answer answer = Answer.cancel;

		public ClosedAnswer() {
			super();
		}

		void setAnswer(Answer answer) {
			this.answer = answer;
		}

		public Answer getAnswer() {
			return answer;
		}
	}
	
	YesNoView view;
	/**
	 * Found by the view's findViews but held on the dialog; applyStyle pads its top.
	 */
	ViewGroup buttonGroup;
	
	public YesNoDialog(InjectorBase injector, 
			String message,
			SettingItem settingsKind)
	{
		// Leaves both button texts null and hides the close button, since closeable is false.
		this(injector, message, settingsKind, null, null, false);
	}
	
	public YesNoDialog(InjectorBase injector, 
			String message,
			SettingItem settingsKind,
			String yesText, 
			String noText, 
			boolean closeable)
	{
		this(injector, message, settingsKind, yesText, noText, closeable, DialogType.yesNo);
	}
	
	public YesNoDialog(InjectorBase injector, 
			String message,
			SettingItem settingsKind,
			String yesText, 
			String noText, 
			boolean closeable,
			DialogType type)
	{
		// Centres the message by default.
		this(injector, message, settingsKind, yesText, noText, closeable, type, Gravity.CENTER);
	}

	public YesNoDialog(InjectorBase injector, 
			String message,
			SettingItem settingsKind,
			String yesText, 
			String noText, 
			boolean closeable,
			DialogType type,
			int gravity)
	{
		this(injector, message, settingsKind, yesText, noText, closeable, type, gravity, null);
	}

	public YesNoDialog(InjectorBase injector, 
			String message,
			SettingItem settingsKind,
			String yesText, 
			String noText, 
			boolean closeable,
			DialogType type,
			int gravity,
			ButtonYesNo.ButtonKind yesKind)
	{
		// Passes null as noKind, so this single kind styles only the yes button.
		this(injector, message, settingsKind, yesText, noText, closeable, type, gravity, null, yesKind);
	}

	public YesNoDialog(InjectorBase injector, 
			String message,
			SettingItem settingsKind,
			String yesText, 
			String noText, 
			boolean closeable,
			DialogType type,
			int gravity,
			ButtonYesNo.ButtonKind noKind,
			ButtonYesNo.ButtonKind yesKind)
	{
		super(injector, type);
		this.message = message;
		this.settingsKind = settingsKind; 
		this.yesText = yesText;
		this.noText = noText;
		this.closeable = closeable;
		this.gravity = gravity;
		this.noKind = noKind;
		this.yesKind = yesKind;
	}
	
	@Override
	public DialogType getType()
	{
		final DialogType currentType = getCurrentType();
		
		return currentType == null ? DialogType.yesNo : currentType;
	}
	
	@Override
	protected DialogContentView createContentView()
	{
		view = new YesNoView(injector.getContext());
    	view.setInjector(injector);
    	view.setMessage(message);
    	view.setSettingsKind(settingsKind);
    	return view;
	}
	
	@Override
    protected HandlerEvent createListener()
    {
		// Returns the view's live ClosedAnswer, whose answer changes when a button is clicked
		// afterwards.
		return view.getClosedParameters();
    }
	
	class YesNoView extends DialogContentView
	{
		public YesNoView(Context context) 
		{
			super(context);
			// initialize reads the enclosing dialog's fields, which its constructor set before
			// createContentView builds this view, so texts, kinds and closeability apply at once.
			initialize(context);
		}
		
		void setMessage(String message)
		{
			if(this.textView != null)
			{
				// Takes the text from the dialog's message field.
				textView.setText(YesNoDialog.this.message);
			}
		}
		
		void setSettingsKind(SettingItem settingsKind)
		{
			// settingsView is found by findViews during construction, so this can run right after
			// the view is built.
			settingsView.setSettingsKind(settingsKind);
		}
		
		@Override
		protected View getRoot() {
			if(this.root == null)
			{
				this.root = (ViewGroup) this.findViewById(R.id.dialog_yesno_root);
			}
			return root;
		}
		
		@Override
		public void applyLayout(Resources resources, Point screenSize) 
		{
			super.applyLayout(resources, screenSize);
			this.textView.applyLayout(resources, screenSize);
			this.yesButton.applyLayout(resources, screenSize);
			this.noButton.applyLayout(resources, screenSize);
			this.settingsView.applyLayout(resources, screenSize);
			this.closeButton.applyLayout(resources, screenSize);
			this.applyStyle();
		}
		
		@Override
		public void setInjector(InjectorBase injector) 
		{
			super.setInjector(injector);
			this.textView.setInjector(injector);
			this.yesButton.setInjector(injector);
			this.noButton.setInjector(injector);
			this.settingsView.setInjector(injector);
			this.closeButton.setInjector(injector);
			// Restyles only after the injector has reached the view and all its children.
			this.applyStyle();
		}
		
		private void initialize(Context context)
    	{	
        	this.inflateLayout(context);
        	
        	this.findViews();
        	this.applyPadding();
        	
        	textView.setText(YesNoDialog.this.message);
        	yesButton.setText(YesNoDialog.this.yesText);
        	noButton.setText(YesNoDialog.this.noText);
        	
        	// Null kinds keep whatever kind the inflated buttons already have.
        	if(noKind != null)
        	{
        		noButton.setKind(noKind);
        	}

        	if(yesKind != null)
        	{
        		yesButton.setKind(yesKind);
        	}
        	
        	// GONE rather than INVISIBLE, so the hidden close button also gives up its space;
        	// without it, no click yields a cancel answer.
        	if(!YesNoDialog.this.closeable)
        	{
        		closeButton.setVisibility(View.GONE);
        	}
    	}
		
		private void applyPadding()
		{
			// All three listeners share this view's result and owner, and each sets the answer
			// before dismissing.
			this.noButton.setOnClickListener(new NoClickListener(this));
			this.yesButton.setOnClickListener(new YesClickListener(this));
			this.closeButton.setOnClickListener(new CancelClickListener(this));
		}
		
		private void inflateLayout(Context context)
		{
			final LayoutInflater layoutInflater =
				    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// Inflates into the view itself, so the findViews call right after can look the
        	// children up.
        	layoutInflater.inflate(R.layout.dialog_yesno_frame, this);
			
		}
		
		private void findViews()
		{
			this.textView = (FontAwareTextView) findViewById(R.id.dialog_yesno_text);
			this.yesButton = (ButtonYesNo) findViewById(R.id.dialog_yesno_yes);
			this.noButton = (ButtonYesNo) findViewById(R.id.dialog_yesno_no);
			this.settingsView = (SettingsView) findViewById(R.id.dialog_yesno_settings);
			YesNoDialog.this.buttonGroup = (ViewGroup) findViewById(R.id.dialog_yesno_group_yesno);
			this.closeButton = (DialogPopupCloseButton) findViewById(R.id.dialog_yesno_closebutton);
		}
		
		FontAwareTextView textView;
		ButtonYesNo yesButton;
		ButtonYesNo noButton;
		ViewGroup root;
		SettingsView settingsView;
		DialogPopupCloseButton closeButton;
		/**
		 * Created eagerly with a cancel answer, so getClosedParameters has an answer even before
		 * any click.
		 */
		ClosedAnswer result = new ClosedAnswer();
		// enclosing dialog, reached by the click listeners
		final YesNoDialog owner = YesNoDialog.this;
		
		@Override
    	public DialogClosedParameters getClosedParameters()
    	{
    		return result;
    	}
		
		private void applyStyle()
		{
			// All four sizes are scaled from the message text appearance, each with its own
			// relative setting.
			final int shiftDown = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_dialog_yesno_buttons_text);
			final int shiftUp = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_dialog_yesno_buttons_half);
			final int shiftIn = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_dialog_yesno_buttons_horizontalouter);
			final int shiftTopSettings = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_dialog_yesno_buttons_settings);
					
			ViewUtils.setPaddingTop(YesNoDialog.this.buttonGroup, shiftDown);
			// The same two sizes go to the yes and no buttons in swapped order.
			ViewUtils.setHorizontalPadding(yesButton, shiftUp, shiftIn);
			ViewUtils.setHorizontalPadding(noButton, shiftIn, shiftUp);
			ViewUtils.setPaddingTop(settingsView, shiftTopSettings);
			
			// The close button margin scales with screen width rather than text size.
			final int marginYes = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_dialog_yes_partial_outer);
			ViewUtils.setRightMargin(closeButton, marginYes);
			
			ViewUtils.setBackground(root, DrawableFactory.blueButtonDrawable(injector));
			
			textView.setGravity(YesNoDialog.this.gravity);
		}
	}
}
