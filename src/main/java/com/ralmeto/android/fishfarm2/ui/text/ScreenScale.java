package com.ralmeto.android.fishfarm2.ui.text;

/**
 * The scale that every image and layout length is multiplied by: 1 until BitmapCache sets the
 * scale at which the largest images fit the screen. It is also the layout scaling factor.
 */
public class ScreenScale {
	private final TextSizes textSizes;
	private float scale = 1;

	public ScreenScale(TextSizes textSizes) {
		this.textSizes = textSizes;
	}

	/**
	 * The text sizes are fitted again for the new scale on their next use.
	 */
	public void setScale(float scale) {
		this.scale = scale;
		textSizes.reset();
	}

	public float getScale() {
		return scale;
	}

	public float getFactor() {
		return scale;
	}

	/**
	 * The text size of the style at this scale.
	 */
	public float getTextSize(TextStyle style) {
		return textSizes.getTextSize(style);
	}
}
