package com.ralmeto.android.fishfarm2.b3dbg;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Temporary debug dump (helper B3), to be deleted. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class B3Debug extends GameTestCase {
	@Test
	public void dump() throws Exception {
		startGame();
		run(5);
		dump(activity.getWindow().getDecorView(), "");
		com.ralmeto.android.fishfarm2.GameStart.class.getName();
		save(activity.getWindow().getDecorView(), "/tmp/b3-root.png");
		save(view(com.ralmeto.android.fishfarm2.R.id.mainscreen_gameScreen), "/tmp/b3-game.png");
		save(view(com.ralmeto.android.fishfarm2.R.id.gamescreen_gameFrame), "/tmp/b3-frame.png");
		view(com.ralmeto.android.fishfarm2.R.id.gamescreen_mainGLSurfaceView).setVisibility(View.INVISIBLE);
		save(activity.getWindow().getDecorView(), "/tmp/b3-root2.png");
		save(view(com.ralmeto.android.fishfarm2.R.id.upperstatusright_iconcoins), "/tmp/b3-coin.png");
		save(view(com.ralmeto.android.fishfarm2.R.id.gamescreen_gameLowerHUD), "/tmp/b3-lower.png");
	}

	static void save(View root, String file) throws Exception {
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void dump(View v, String ind) {
		String id = "";
		try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "?"; }
		StringBuilder s = new StringBuilder(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " a=" + v.getAlpha());
		if (v.getBackground() != null) s.append(" bg=" + v.getBackground());
		if (v.getAnimation() != null) s.append(" anim=" + v.getAnimation());
		if (v instanceof TextView) s.append(" text='" + ((TextView) v).getText() + "' col=" + Integer.toHexString(((TextView) v).getCurrentTextColor()) + " size=" + ((TextView) v).getTextSize());
		if (v instanceof ImageView) { Drawable d = ((ImageView) v).getDrawable(); s.append(" img=" + d + (d != null ? " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight() : "")); }
		System.out.println(s);
		if (v instanceof ViewGroup) { ViewGroup g = (ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  "); }
	}
}
