/*
 * Settings row that hosts one control chosen by a setting kind, with a title and a decorated
 * background. The kind, parameter and dialog type come from XML attributes or setters, but nothing
 * is built until an injector is set. The kind then creates its control, which goes into either the
 * relative or the linear container; that container shows its title and the other is hidden. Layout
 * passes size to every child, then sets spacing, backgrounds and decoration from the dialog type,
 * or does it at first draw if no layout pass has run.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.DialogType;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;

public class SettingsView extends FrameLayout implements InjectableView {

	private InjectorBase injector;
	
	/**
	 * Dialog type; it supplies the title variant, the container background and whether the stars
	 * and bubbles images show.
	 */
	private DialogType viewKind;
	
	private ScaleAwareImageView starsImage;
	private ScaleAwareImageView bubblesImage;
	
	private FrameLayout contentRelative;
    private FontAwareTextView textRelative;
    private ViewGroup containerRelative;
    
    private FrameLayout contentLinear;
    private FontAwareTextView textLinear;
    private ViewGroup containerLinear;
    
    private OnClickListener clickListener;
    
    private SettingItem settingsKind = SettingItem.none;
    private String settingsKindParameter = null;
    /**
     * Kind whose control is currently built; it is compared with the requested kind so the control
     * is rebuilt only when the kind changes.
     */
    private SettingItem shownKind;
    
    private SettingsItemView currentView;
	
	/**
	 * Stays true until adjustLayout has run; onDraw uses it to run the adjustment once if
	 * applyLayout never came.
	 */
	protected boolean layoutPending = true;
	
	public SettingsView(Context context) {
		super(context);
		
		setUp(context);
	}
	
	public SettingsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setUp(context);
		readAttributes(context, attrs);
	}

	public SettingsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setUp(context);
		readAttributes(context, attrs);
	}
	
	private void setUp(Context context) {
		inflateLayout(context);
		findViews();
		updateSettingsView();
		
		// ViewGroups skip onDraw by default; turning that off lets onDraw run the pending layout
		// adjustment.
		setWillNotDraw(false);
	}
	
	private void updateSettingsView() {
		// Nothing is built before setInjector; during the constructors this always returns early,
		// so readAttributes only records the kind.
		if(injector == null || starsImage == null)
			return;
		if(settingsKind == null || settingsKind == SettingItem.none) {
			setVisibility(GONE);
			shownKind = null;
		} else {
			if(shownKind != settingsKind) {
	        	if(currentView != null) {
	        		// The old control is removed from both containers, since either one may hold
	        		// it.
	        		contentRelative.removeView(currentView);
	        		contentLinear.removeView(currentView);
	        	}
	        	// The control may be null; the row is then still shown or hidden, but it gets no
	        	// title and no container switch.
	        	currentView = settingsKind.createControl(injector, settingsKindParameter);
	        	if(currentView != null) {
	        		if(currentView.usesLinearLayout()) {
	        			contentLinear.addView(currentView);
	        		} else {
	        			contentRelative.addView(currentView);
	        		}
	        	}
	        	// Local-notification kinds keep the row hidden even though their control is built.
	        	if(settingsKind.isLocalNotifications()) {
	        		setVisibility(GONE);
	        	} else {
		        	setVisibility(VISIBLE);
	        	}
	        	if(currentView != null) {
		        	if(currentView.usesLinearLayout()) {
						textLinear.setText(settingsKind.getTitle(viewKind, injector, settingsKindParameter));
		        	} else {
						textRelative.setText(settingsKind.getTitle(viewKind, injector, settingsKindParameter));
		        	}
	        	}
	        	if(currentView != null) {
		        	if(currentView.usesLinearLayout()) {
		        		containerLinear.setVisibility(VISIBLE);
		        		// The unused container is INVISIBLE rather than GONE, so it still takes up
		        		// space in layout.
		        		containerRelative.setVisibility(INVISIBLE);
		        	} else {
		        		containerRelative.setVisibility(VISIBLE);
		        		containerLinear.setVisibility(INVISIBLE);
					}
	        	}
	        	// Recording the shown kind makes a repeated setSettingsKind with the same kind a
	        	// no-op; forceRefresh clears it to force a rebuild.
	        	shownKind = settingsKind;
	        	// A listener set before this control existed is handed on to it.
	        	applyClickListener();
			}
		}
	}
	
    private void readAttributes(Context context, AttributeSet attrs) {
    	DialogType viewKind = null;
    	final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Settings);
    	final int attrCount = typedArray.getIndexCount();
    	SettingItem setting = null;
    	String parameter = null;

    	for(int i = 0; i < attrCount; i++) {
    		final int attr = typedArray.getIndex(i);
    		
    		if(attr == R.styleable.Settings_kind) {    			
        		final String temp = typedArray.getString(attr);
        		if(temp != null)
        			setting = SettingItem.valueOf(temp);
    		} else if(attr == R.styleable.Settings_viewKind) {
        		final String temp = typedArray.getString(attr);
        		if(temp != null)
        			viewKind = DialogType.valueOf(temp);
    		} else if(attr == R.styleable.Settings_kindParameter) {
        		parameter = typedArray.getString(attr);
    		} 
    	}

    	typedArray.recycle();
    	
    	// Attributes are collected first and applied after the TypedArray is recycled. The
    	// parameter and dialog type are set before the kind, so a rebuild started by the kind
    	// reads them.
    	if(parameter != null)
    		setSettingsKindParameter(parameter);
    	if(viewKind != null)
    		setSettingsViewKind(viewKind);
    	if(setting != null)
    		setSettingsKind(setting);
	}
	
	private void inflateLayout(Context context) {		
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_settings, this);
	}
	
	private void findViews() {
		starsImage = (ScaleAwareImageView)findViewById(R.id.settings_stars);
		bubblesImage = (ScaleAwareImageView)findViewById(R.id.settings_bubbles);

		contentRelative = (FrameLayout)findViewById(R.id.settings_content_relative);
        textRelative = (FontAwareTextView)findViewById(R.id.settings_text_relative);
        containerRelative = (ViewGroup)findViewById(R.id.settings_container_relative);

        contentLinear = (FrameLayout)findViewById(R.id.settings_content_linear);
        textLinear = (FontAwareTextView)findViewById(R.id.settings_text_linear);
        containerLinear = (ViewGroup)findViewById(R.id.settings_container_linear);
	}
	
	private void setSettingsKindParameter(String settingsKindParameter) {
		this.settingsKindParameter = settingsKindParameter;
	}

	public void setSettingsKind(SettingItem settingsKind) {
		this.settingsKind = settingsKind;
		updateSettingsView();
		
	}
	
	public SettingItem getSettingsKind() {
		return settingsKind;
	}

	public String getSettingsKindParameter() {
		return settingsKindParameter;
	}

	public void forceRefresh() {
		shownKind = null;
		updateSettingsView();
	}

	public void setSettingsViewKind(DialogType viewKind) {
		this.viewKind = viewKind;
	}

	@Override
	public void setInjector(InjectorBase createInjector) {
		// The child views get the injector before the rebuild, and this is the first point at
		// which a control can be created.
		this.injector = createInjector;
		starsImage.setInjector(injector);
		bubblesImage.setInjector(injector);
        textRelative.setInjector(injector);
        textLinear.setInjector(injector);
		updateSettingsView();
	}

	@Override
	public void applyLayout(Resources resources, Point size) {
		// Children are laid out before adjustLayout, which reads the images' drawables; clearing
		// layoutPending stops onDraw from adjusting again.
		if(currentView != null)
			currentView.applyLayout(resources, size);
		textRelative.applyLayout(resources, size);
		textLinear.applyLayout(resources, size);
		starsImage.applyLayout(resources, size);
		bubblesImage.applyLayout(resources, size);
		adjustLayout();
		layoutPending = false;
	}

	private void adjustLayout() {
		if(isInEditMode())
			return;
		Drawable starsDrawable = starsImage.getDrawable();
		Drawable bubblesDrawable = bubblesImage.getDrawable();
		// Example: stars 100 px wide and bubbles 120 px wide give an image width of 120. If the
		// scaled outer margin comes out at 40, restSpace is 80, which becomes the content and
		// linear-container offsets and the title's left margin.
		if(starsDrawable != null && bubblesDrawable != null) {
			int starsWidth = starsDrawable.getIntrinsicWidth();
			int bubblesWidth = bubblesDrawable.getIntrinsicWidth();
			int imageWidth = Math.max(bubblesWidth, starsWidth);
			int margin = ViewUtils.scaleDimension(injector, 
					R.integer.rel_spa_control_settings_stars_bubbles_outer, imageWidth);
			int restSpace = bubblesWidth - margin;
			// When the margin already covers the bubbles width, no extra offset is applied; both
			// containers still get the outer margin on each side.
			if(restSpace > 0) {
				ViewUtils.setRightMargin(contentRelative, restSpace);
				ViewUtils.setLeftMargin(textRelative, restSpace);
				ViewUtils.setRightMargin(contentLinear, restSpace);
				ViewUtils.setPaddingLeft(containerLinear, restSpace);
			}
			ViewUtils.setHorizontalMargins(containerRelative, margin, margin);
			ViewUtils.setHorizontalMargins(containerLinear, margin, margin);
		}
		
		ViewUtils.setBackground(containerLinear, viewKind.getDrawable(injector));
		ViewUtils.setBackground(containerRelative, viewKind.getDrawable(injector));
		int verticalInner = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_settings_vertical_inner);
		ViewUtils.setVerticalPadding(containerLinear, verticalInner, verticalInner);
		ViewUtils.setVerticalPadding(containerRelative, verticalInner, verticalInner);
		// Gap between the title and the control, scaled from the title's text appearance.
		int textMargin = ViewUtils.getScaledDimension(injector, 
				textLinear.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_settings_text_control_between);
		ViewUtils.setRightMargin(textLinear, textMargin);
		ViewUtils.setRightMargin(textRelative, textMargin);
		
		// Stars and bubbles are shown only for dialog types with a close button, and are removed
		// from layout otherwise.
		int bubblesVisibility = viewKind.hasCloseButton() ? View.VISIBLE : View.GONE;
		bubblesImage.setVisibility(bubblesVisibility);
		starsImage.setVisibility(bubblesVisibility);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(layoutPending) {
			layoutPending = false;
			adjustLayout();
		}
		super.onDraw(canvas);
	}

	public void setGrayOut(boolean grayOut) {
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The listener is not set on this row itself; it goes to the current control and is kept
		// for controls built later.
		if (currentView != null)
			currentView.setOnClickListener(listener);
		clickListener = listener;
	}	
	
	private void applyClickListener() {
		if (clickListener != null && currentView != null) {
			currentView.setOnClickListener(clickListener);
		}
	}
}
