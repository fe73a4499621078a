/*
 * A text label preset in init with the close string, centred gravity, its background and
 * clickability. Its padding is computed again each time the injector is set or the layout is
 * applied. Each click that reaches a listener plays the button sound.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

/**
 * The "close" label in the corner of dialogs and partial-screen popups. Its padding scales with
 * its text size.
 */
public class DialogPopupCloseButton extends FontAwareTextView {

	public DialogPopupCloseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setText(R.string.dialog_popup_closebutton_close);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.dialog_popup_closebutton_background);
		setClickable(true);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// super runs first so the injector field is set before applyPadding reads it.
		super.setInjector(injector);
		applyPadding();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		super.applyLayout(resources, screenSize);
		applyPadding();
	}

	private void applyPadding() {
		// Each padding comes from the current text appearance scaled by its own resource factor.
		// Left equals right and top equals bottom.
		int horizontal = ViewUtils.getScaledDimension(injector, getTextAppearanceDefinition(),
				R.integer.rel_spa_textsize_dialog_popup_closebutton_close_relative_horizontal);
		int vertical = ViewUtils.getScaledDimension(injector, getTextAppearanceDefinition(),
				R.integer.rel_spa_textsize_dialog_popup_closebutton_close_relative_vertical);
		ViewUtils.setPadding(this, horizontal, vertical, horizontal, vertical);
	}

	@Override
	public boolean performClick() {
		// performClick returns true only when a click listener ran, so unhandled clicks stay
		// silent.
		boolean res = super.performClick();
		if (res) {
			injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
		}
		return res;
	}
}
