/*
 * Stores slider movements in the slider settings under the owner's kind. Only user drags are
 * written, so progress set by the view's own refresh is not written back.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.widget.SeekBar;

class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {

	final SliderSettingsView owner;

	SliderChangeListener(SliderSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser)
			owner.injector.getResourceLoader().getSettingsState().getSliderSettings().setValue(owner.kind, progress);
	}
}
