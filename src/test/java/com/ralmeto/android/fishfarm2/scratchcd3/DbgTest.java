package com.ralmeto.android.fishfarm2.scratchcd3;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import android.app.Dialog;
import android.view.*;
import android.widget.TextView;

public class DbgTest extends GameTestCase {
	static void p(View v, String ind) {
		String s = v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "") + (v.getVisibility()!=0?" HIDDEN":"");
		if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
		System.out.println(ind + s);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) p(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
	@Test
	public void dbg() throws Exception {
		startGame();
		Dialog d = ShadowDialog.getLatestDialog();
		System.out.println("DLG " + d + " " + (d==null?"":d.isShowing()));
		if (d != null) p(d.getWindow().getDecorView(), "");
	}
}
