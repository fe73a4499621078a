package com.ralmeto.android.fishfarm2.net;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;

import org.junit.Test;

public class PublishTest extends GameTestCase {

	@Test
	public void explore() throws Exception {
		startGame();
		((GooglePlayModules) game().getPlayer()).getPlayHelper().signIn();
		run(2);
		System.out.println("SIGNED " + game().getFriends().canAfford(false) + " " + game().getFriends().getOwnInfo().getKey());
		System.out.println("STATE " + game().getDialogs().isBlocking() + " " + game().getGame().getWorld().getGameMode().getValue() + " " + game().getScreenManager().getStack().getValue());
		tap(view(R.id.lowerhud_buttonMenu));
		run(2);
		System.out.println("STATE " + game().getDialogs().isBlocking() + " " + game().getGame().getWorld().getGameMode().getValue() + " " + game().getScreenManager().getStack().getValue());
		print(activity.getWindow().getDecorView(), "");
		tap(activity.getWindow().getDecorView().findViewById(R.id.popup_mainmenu_friends));
		View publish = activity.getWindow().getDecorView().findViewById(R.id.popup_friends_bottomcontent_publish);
		System.out.println("PUBLISH " + publish);
		tap(publish);
		print(activity.getWindow().getDecorView(), "");
		View row = activity.getWindow().getDecorView().findViewById(R.id.listview_item_tank_content_publishstate);
		System.out.println("ROW " + row);
	}

	static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		System.out.println(indent + v.getClass().getSimpleName() + " " + name + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + " ");
			}
		}
	}
}
