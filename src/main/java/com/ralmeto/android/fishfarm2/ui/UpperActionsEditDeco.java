/*
 * Row of four yellow buttons for decoration editing. Construction inflates the layout, looks up
 * the buttons and wires their click listeners, so the layout must contain all four ids.
 * applyLayout and setInjector then forward the resources, surface and injector to each button.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowLong;

/**
 * The sell, move, flip and scale buttons shown while editing a decoration.
 */
public class UpperActionsEditDeco extends FrameLayout implements InjectableView {


	/**
	 * Package-visible and null until setInjector is called.
	 */
	InjectorBase injector;

	private ButtonYellowLong sellButton;

	private ButtonYellowLong moveButton;

	private ButtonYellowLong flipButton;

	private ButtonYellowLong scaleButton;

	public UpperActionsEditDeco(Context context) {
		super(context);
		setup(context);
	}

	public UpperActionsEditDeco(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);

	}

	public UpperActionsEditDeco(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setup(context);

	}

	/**
	 * Order matters: the views exist only after inflation, and listeners can be bound only after
	 * the buttons are found. A missing id leaves a null field, and bindClicks then throws
	 * NullPointerException.
	 */
	private void setup(Context context) {
		inflateLayout(context);
		findButtons();
		bindClicks();
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_upper_actions_deco, this);
	}

	
	

	private void findButtons() {
		sellButton = (ButtonYellowLong) findViewById(R.id.upperactionsedit_yellowButtonSell);
		moveButton = (ButtonYellowLong) findViewById(R.id.upperactionsedit_yellowButtonMove);
		flipButton = (ButtonYellowLong) findViewById(R.id.upperactionsedit_yellowButtonFlip);
		scaleButton = (ButtonYellowLong) findViewById(R.id.upperactionsedit_yellowButtonScale);

	}

	private void bindClicks() {
		// The sell button gets UpperActionsInfoClickListener, move gets
		// UpperActionsMoveClickListener, flip gets EditConfirmClickListener and scale gets
		// EditCancelClickListener; each listener receives this view.
		sellButton.setOnClickListener(new UpperActionsInfoClickListener(this));
		moveButton.setOnClickListener(new UpperActionsMoveClickListener(this));
		flipButton.setOnClickListener(new EditConfirmClickListener(this));
		scaleButton.setOnClickListener(new EditCancelClickListener(this));
	}

	@Override
	public void applyLayout(Resources resources, Point surface) {
		moveButton.applyLayout(resources, surface);
		sellButton.applyLayout(resources, surface);
		flipButton.applyLayout(resources, surface);
		scaleButton.applyLayout(resources, surface);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// The injector is stored before it is passed on, and each of the four buttons gets the
		// same instance.
		this.injector = injector;
		moveButton.setInjector(this.injector);
		sellButton.setInjector(injector);
		flipButton.setInjector(injector);
		scaleButton.setInjector(injector);

	}

	public void setGrayOut(boolean state) {
	}

}
