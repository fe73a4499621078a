/*
 * Picks a font size for a text style. A preset size is returned as is. Otherwise the size that
 * fits the style's minimum height is lowered to what each element's text needs to fit its measured
 * width. Both fits create a TextView for the style, copy its paint and rescale the size by the
 * ratio of target to actual, up to ten times.
 */
package com.ralmeto.android.fishfarm2.ui.text;

import android.text.TextPaint;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.TextElement;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class TextSizer {

	public static float fitTextSize(InjectorBase injector, TextStyle style) {

		// -1 means the size still has to be computed
		float size = style.getFontSize(injector);
		if (size != -1) {
			return size;
		}

		float fontScale = injector.getStateHolder().getResources().getConfiguration().fontScale;
		size = fitToHeight(style.getMinHeight(injector), style, injector);
		int width = injector.getMainScreenHolder().getScreenLayout().getDisplay().getSize().x;

		for (TextElement elem : style.getParams()) {
			String text = elem.getText(injector);

			int measuredWidth;
			if (style != TextStyle.splashWide) {
				// Width is the element's measured fraction times the screen scaling factor and
				// display width; e.g. 0.5 × 1.0 × 800 gives 400. The splashWide style skips the
				// scaling factor.
				measuredWidth = (int) Math.floor(elem.measure(injector) * injector.getMainScreenHolder().getScreenLayout().getScaling().getFactor() * injector.getMainScreenHolder().getScreenLayout().getDisplay().getSize().x);
			} else {
				measuredWidth = (int) Math.floor(elem.measure(injector) * width);
			}

			int offset = elem.getOffset(injector);
			// On displays at least 640 wide, offsets of 2 or more grow by 2: with offset 3, 400 −
			// 5 = 395 at font scale 1.
			if (offset >= 2 && width >= 640)
				offset += 2;

			int targetWidth = (int) ((measuredWidth - offset) / fontScale);
			size = Math.min(size, fitToWidth(text, targetWidth, style, injector));
		}

		return size;

	}

	private static float fitToHeight(float targetHeight, TextStyle style, InjectorBase injector) {
		TextPaint tp = new TextPaint();
		TextView tv = style.createView(injector);
		
		tv.setTextSize(targetHeight*2);

		tp.set(tv.getPaint());
		int tries = 10;
		while(tries-- != 0) {
			float spacing = tp.getFontSpacing();
			if (spacing <= targetHeight) {
				break;
			}
			// Scales the size by the ratio of target to actual spacing; the loop stops after ten
			// tries even if the spacing is still above the target.
			tp.setTextSize(targetHeight / spacing * tp.getTextSize());
		}

		
		// Paint sizes are in pixels, so dividing by density gives a density-independent value.
		return tp.getTextSize() / injector.getStateHolder().getResources().getDisplayMetrics().density;
	}

	private static float fitToWidth(String text, int targetWidth, TextStyle style, InjectorBase injector) {
		TextPaint tp = new TextPaint();
		TextView tv = style.createView(injector);
		
		tv.setTextSize(targetWidth);

		tp.set(tv.getPaint());
		int tries = 10;
		while(tries-- != 0) {
			float width = ViewUtils.measureTextWidth(tp, text, true);
			if (width <= targetWidth) {
				break;
			}
			tp.setTextSize(targetWidth / width * tp.getTextSize());
		}
		
		return tp.getTextSize() / injector.getStateHolder().getResources().getDisplayMetrics().density;
	}

}
