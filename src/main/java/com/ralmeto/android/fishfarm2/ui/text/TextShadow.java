/*
 * Colors a TextView's text and, for some constants, adds a drop shadow. Each constant picks an RGB
 * text color and an optional shadow color. An alpha byte is then added, lower when pressed, and
 * the shadow blur depends on whether the TextStyle is normal, small or neither.
 */
package com.ralmeto.android.fishfarm2.ui.text;

import android.widget.TextView;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum TextShadow {
	whiteShadow, blackShadow, blueNoShadow, brownNoShadow, orangeShadow, lightGreyNoShadow, progressBarNoShadow, yellowShadow,
	;
	
	public void applyStyle(TextView textView, InjectorBase app, TextStyle textStyle) {
		this.applyStyle(textView, app, textStyle, false);
	}

	public void applyStyle(TextView textView, InjectorBase app, TextStyle textStyle, boolean pressed) {

		boolean hasShadow = false;
		
		int shadowColor = 0;
		// blueNoShadow is the only constant not matched below, so it keeps this dark default color
		// and gets no shadow.
		int textColor = 0x001933;
		
		
		if (this == whiteShadow) {
			hasShadow = true;
			shadowColor = 0x000000;
			textColor = 0xFFFFFF;
		} else if (this == orangeShadow) {
			hasShadow = true;
			shadowColor = 0x000000;
			textColor = 0xFF9900;
		} else if (this == yellowShadow) {
			hasShadow = true;
			shadowColor = 0x000000;
			textColor = 0xFFFF00;
		} else if (this == blackShadow) {
			hasShadow = true;
			shadowColor = 0xFFFFFF;
			textColor = 0x000000;
		} else if (this == brownNoShadow) {
			textColor = 0x803319;
		} else if (this == lightGreyNoShadow) {
			textColor = 0xE6E6CD;
		} else if (this == progressBarNoShadow) {
			textColor = 0xFFEB7D;
		}
		
		// alpha, halved when pressed
		int alpha = pressed ? 0x80 : 0xFF;
		int shadowAlpha = pressed ? 0x40 : 0xC0;
		
		// shift alpha to top 8 bits
		alpha = alpha << 24;
		// Shifting into the top byte builds ARGB: 0xFF << 24 ORed with 0xFFFFFF gives 0xFFFFFFFF
		// (opaque white), and the pressed value 0x80 gives 0x80FFFFFF.
		shadowAlpha = shadowAlpha << 24;
		
		// combine with color
		if (hasShadow) {
			shadowColor = shadowColor | shadowAlpha;
		}
		textColor = textColor | alpha;
		
		float shadowRadius = 0;
		float shadowDx = 0;
		float shadowDy = 0;
		if (hasShadow) {
			shadowDx = 1;
			// Normal styles get blur 1.5, small ones 1, and every other style 2; the offset is one
			// pixel right and one down in each case.
			if (textStyle.isNormal()) {
				shadowRadius = 1.5f;
				shadowDy = 1;
			} else if (textStyle.isSmall()) {
				shadowRadius = 1;
				shadowDy = 1;
			} else {
				shadowRadius = 2;
				shadowDy = 1;
			}
		}
		
		textView.setTextColor(textColor);
		// Styles without a shadow do not call setShadowLayer, so any shadow the view already has
		// stays.
		if (hasShadow) {
			textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		}
	}	
}
