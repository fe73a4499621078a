/*
 * Shows a popup with a title and a text field, and hands the typed text back as a TextResult when
 * the okay button is pressed. The dialog builds its TextInputView in createContentView and pushes
 * the injector, title and line count into it. createListener then reads the view's result, so
 * createContentView must have run first. The view's result stays null until OkayClickListener
 * replaces it with the field's text and dismisses the dialog.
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
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareEditText;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class TextInputDialog extends PopupDialog
{
	private String text;
	private int lineCount;
	TextInputView view;
	
	/**
	 * Passes a null type, so getType falls back to okay.
	 */
	public TextInputDialog(InjectorBase injector, String text, int lineCount)
	{
		this(injector, text, lineCount, null);
	}

	public TextInputDialog(InjectorBase injector, String text, int lineCount, DialogType type)
	{
		super(injector, type);
		this.text = text;
		this.lineCount = lineCount;
	}
	
	@Override
	public DialogType getType()
	{
		final DialogType currentType = getCurrentType();
		
		return currentType == null ? DialogType.okay : currentType;
	}
	
	@Override
	protected DialogContentView createContentView()
	{
		view = new TextInputView(injector.getContext());
    	view.setInjector(injector);
    	view.setText(text);
    	view.setLines(lineCount);
    	return view;
	}
	
	@Override
    protected HandlerEvent createListener()
    {
		// Returns null if the dialog closes before the okay button is pressed, since only
		// OkayClickListener sets the result.
		return view.getClosedParameters();
    }
	
	class TextInputView extends DialogContentView
	{
		public TextInputView(Context context) 
		{
			super(context);
			// Runs after this class's field initializers, so text is still null and lines is 0
			// here; the real values arrive later through setText and setLines.
			initialize(context);
		}
		
		void setText(String text)
		{
			this.text = text;
			
			if(this.titleView != null)
			{
				titleView.setText(this.text);
			}
		}
		
		void setLines(int lines)
		{
			this.lines = lines;
			
			// Only counts above one switch the field to multi-line: setLines(3) calls
			// setMultiLine(3), while setLines(1) leaves the field as inflated.
			if(this.inputView != null && this.lines > 1)
			{
				this.inputView.setMultiLine(lines);
			}
		}
		
		@Override
		protected View getRoot() {
			if(this.root == null)
			{
				this.root = (ViewGroup) this.findViewById(R.id.dialog_textinput_root);
			}
			return root;
		}
		
		@Override
		public void applyLayout(Resources resources, Point screenSize) 
		{
			super.applyLayout(resources, screenSize);
			this.titleView.applyLayout(resources, screenSize);
			this.inputView.applyLayout(resources, screenSize);
			this.okayButton.applyLayout(resources, screenSize);
			
			this.applyStyle();
		}
		
		@Override
		public void setInjector(InjectorBase injector) 
		{
			super.setInjector(injector);
			this.titleView.setInjector(injector);
			this.okayButton.setInjector(injector);
			this.inputView.setInjector(injector);
			
			// Restyles only after the injector has been handed to the view and its children.
			this.applyStyle();
		}
		
		private void initialize(Context context)
    	{	
        	// Inflation must come first, because findViews looks up children of the inflated
        	// layout and every later step uses them.
        	this.inflateLayout(context);
        	
        	this.findViews();
        	this.applyPadding();
        	
        	if(lines > 1)
        	{
        		this.inputView.setMultiLine(lines);
        	}
        	
        	titleView.setText(text);
    	}
		
		private void applyPadding()
		{
			// Wires okay to OkayClickListener, which reaches the enclosing dialog through owner.
			this.okayButton.setOnClickListener(new OkayClickListener(this));
		}
		
		private void inflateLayout(Context context)
		{
			final LayoutInflater layoutInflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	layoutInflater.inflate(R.layout.dialog_textinput_frame, this);
			
		}
		
		private void findViews()
		{
			this.titleView = (FontAwareTextView) findViewById(R.id.dialog_textinput_title);
			this.inputView = (FontAwareEditText) findViewById(R.id.dialog_textinput_input);
			this.okayButton = (ButtonFlexible) findViewById(R.id.dialog_textinput_okay);
		}
		
		String text;
		int lines;
		FontAwareTextView titleView;
		FontAwareEditText inputView;
		ButtonFlexible okayButton;
		ViewGroup root;
		/**
		 * Stays null until okay is pressed; there is no default answer.
		 */
		TextResult result = null;
		// enclosing dialog, reached by the click listener
		final TextInputDialog owner = TextInputDialog.this;
		
		@Override
    	public DialogClosedParameters getClosedParameters()
    	{
    		return result;
    	}
		
		private void applyStyle()
		{
			final int shiftDown = ViewUtils.getScaledDimension(injector, titleView.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_dialog_textinput_button_text);
			// Title bottom padding and okay top padding share one size, scaled from the button
			// text size setting.
			final int shiftUp = shiftDown;
					
			ViewUtils.setPaddingBottom(titleView, shiftDown);
			ViewUtils.setPaddingTop(okayButton, shiftUp);
			
			ViewUtils.setBackground(root, DrawableFactory.blueButtonDrawable(injector));
		}
	}
	
	/**
	 * Non-static inner class, so it is created through a dialog instance, as in owner.new
	 * TextResult(...).
	 */
	public class TextResult extends DialogClosedParameters
	{
		private String text;
		
		public TextResult(String text)
		{
			super();
			this.setText(text);
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
