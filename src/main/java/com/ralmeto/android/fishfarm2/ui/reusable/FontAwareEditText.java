/*
 * Styles an EditText like the other font-aware views and manages its focus and keyboard. It sets
 * up single-line text input without suggestions and a Done action, then reads the style attributes
 * and an optional focus target id. A Done action, releaseFocus, or an applyLayout call with a
 * Resources object different from the stored one hides the soft keyboard, clears focus and hands
 * focus to that target. Back and Enter keys seen before the IME schedule a
 * FontAwareEditTextRefresher 500 ms later on the activity scheduler. A StackOverflowError while
 * drawing is caught and logged.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class FontAwareEditText extends EditText implements InjectableView {

	private InjectorBase injector;
	private TextStyle textAppearanceDefinition = TextStyle.normalWide;
	private TextShadow textColorDefinition = TextShadow.whiteShadow;
	/**
	 * Holds -1 when no focus target is set; moveFocusToTarget then only clears focus.
	 */
	private int focusTargetId = -1;
	/**
	 * Holds the Resources last seen, so that applyLayout can tell when a different instance
	 * arrives.
	 */
	private Resources resources;

	float textSize;
	TextShadow lastColor;
	TextStyle lastAppearance;

	public FontAwareEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// configure runs before readAttributes, so resources already holds the context's Resources
		// before the first applyLayout call; an applyLayout call with that same instance then
		// leaves focus alone.
		configure();

		readAttributes(context, attrs);

		init();
	}

	public FontAwareEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		configure();

		readAttributes(context, attrs);

		init();
	}

	public FontAwareEditText(Context context) {
		super(context);
		
		configure();

		init();
	}

	void init() {
	}
	
	private void configure() {
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.resources = getContext().getResources();
	}
	
	public void setMultiLine(int lines) {
		// Replaces the whole input type, so the no-suggestions flag set in configure is dropped;
		// setMultiLine(3), for example, gives a three-line field with suggestions allowed.
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		setLines(lines);
	}

	private void readAttributes(Context context, AttributeSet attrs) {		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontAwareEditText);

		final int count = array.getIndexCount();

		for(int i = 0; i < count; i++) {
			int key = array.getIndex(i);

			if(key == R.styleable.FontAwareEditText_textAppearanceDefinition) {
				String value = array.getString(key);

				if(value != null) {
					TextStyle appearance = TextStyle.valueOf(value);

					if(appearance != null) {
						this.textAppearanceDefinition = appearance;
					}
				}
			}
			else if(key == R.styleable.FontAwareEditText_textColorDefinition) {
				String value = array.getString(key);

				if(value != null) {
					TextShadow color = TextShadow.valueOf(value);

					if(color != null) {
						this.textColorDefinition = color;
					}
				}
			}
			else if(key == R.styleable.FontAwareEditText_dummyToTakeFocus) {
				// A missing or unresolvable reference yields -1, which keeps the no-target state.
				this.focusTargetId = array.getResourceId(key, -1);  
			}
		}

		array.recycle();

		// The injector is still unset during construction, so this does nothing until setInjector
		// or onAttachedToWindow runs it again.
		applyStyle();
	}

	public void setTextColorDefinition(TextShadow textColorDefinition) {
		this.textColorDefinition = textColorDefinition;
		applyStyle();
	}

	public void setTextAppearanceDefinition(TextStyle textAppearanceDefinition) {
		this.textAppearanceDefinition = textAppearanceDefinition;
		applyStyle();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		applyStyle();
	}

	private void applyStyle()
	{
		if (injector != null && !injector.isDisposed())
		{
			float newTextSize = injector.getMainScreenHolder().getLayoutInfo().getTextSizes().getTextSize(textAppearanceDefinition);
			boolean scaleChanged = (newTextSize != textSize);
			textSize = newTextSize;			

			if(lastAppearance != textAppearanceDefinition || scaleChanged)
			{
				this.textAppearanceDefinition.applyTo(this, injector);
			}

			if(lastColor != textColorDefinition)
			{
				this.textColorDefinition.applyStyle(this, injector, this.textAppearanceDefinition);
			}	

			// Only remember the applied definitions once the screen size is known
			if(injector.getMainScreenHolder().getLayoutInfo().getDisplayInfo().getScreenSize().x != 0)
			{
				lastAppearance = textAppearanceDefinition;
				lastColor = textColorDefinition;
			}			
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		applyStyle();
		
		// This compares references, so only a different Resources instance moves focus; the new
		// instance is stored afterwards, so the move happens once per change.
		if(this.resources != resources)
		{
			hideKeyboard();
			moveFocusToTarget();
			this.resources = resources;	
		}
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;

		applyStyle();
	}

	final void moveFocusToTarget()
	{
		// Focus is cleared first, so the field loses focus whether or not a target id is set.
		clearFocus();
		if(focusTargetId != -1)
		{
			getRootView().findViewById(focusTargetId).requestFocus();
		}
	}
	
	private void hideKeyboard() {
		// Any Throwable is swallowed here, including a failure while reaching the activity through
		// the injector.
		try
		{
			InputMethodManager imm = (InputMethodManager) injector.getActivityInjector().getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		catch(Throwable t)
		{
			// Failing to hide the keyboard is ignored.
		}
	}
	
	@Override
	public void onEditorAction(int actionCode) {
		super.onEditorAction(actionCode);
		// The test is bitwise, so any action code that shares a bit with IME_ACTION_DONE (6), such
		// as IME_ACTION_NEXT (5), also hides the keyboard and moves focus.
		if((actionCode & EditorInfo.IME_ACTION_DONE) != 0)
		{
			hideKeyboard();
			moveFocusToTarget();
		}		
	}	

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		boolean processed = super.onKeyPreIme(keyCode, event);
		
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER)
		{
			// The refresher runs 500 ms later, after the key has been handled. The result from
			// super is returned unchanged, so the key still goes on to its usual handling.
			injector.getActivityInjector().getScheduler().postDelayed(new FontAwareEditTextRefresher(this, injector), 500L);
		}
		
		return processed;
	}
	
	/**
	 * Removes the focus from this view, hides the keyboard, requests focus of target view (if defined)
	 */
	public void releaseFocus() {
		hideKeyboard();
		moveFocusToTarget();
	}

	public void setGrayOut(boolean grayOut) {
	}
	
	@SuppressLint("DrawAllocation") @Override
    protected void onDraw(Canvas canvas) {
		try
		{
			super.onDraw(canvas);
		}
		catch(StackOverflowError err)
		{
			injector.getActivityInjector().getLogger().logError("StackOverflow in FontAwareEditText");
		}
    }
}
