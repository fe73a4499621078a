package com.ralmeto.android.fishfarm2.ui.floatingtext;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import org.junit.Test;

/**
 * Experience gained rises as a short text over the game, one text at a time.
 */
public class FloatingTextTest extends GameTestCase {

	private int count(ViewGroup frame, String text) {
		int n = 0;
		for (int i = 0; i < frame.getChildCount(); i++) {
			View child = frame.getChildAt(i);
			if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void experienceRisesAsTextThatGoesAgain() throws Exception {
		startGame();
		ViewGroup frame = view(R.id.gamescreen_gameFrame);
		String plus25 = UiTextFormatter.xpEffectText(injector(), 25);

		// A change while the text is still rising shows nothing more.
		game().getPlayer().addExperience(25);
		game().getPlayer().addExperience(7);
		assertEquals(1, count(frame, plus25));
		assertEquals(0, count(frame, UiTextFormatter.xpEffectText(injector(), 7)));

		run(1);
		assertEquals(0, count(frame, plus25));
		game().getPlayer().addExperience(25);
		assertEquals(1, count(frame, plus25));
	}
}
