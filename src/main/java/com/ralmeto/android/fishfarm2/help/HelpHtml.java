/*
 * Builds the HTML head of the help page by reading a raw template resource and replacing named
 * tokens with CSS sizes and colors. getHelpHtml takes every text size from the layout's infoNormal
 * text size and every icon size from the pixel sizes of several bitmaps divided by screen density,
 * then rewrites the header template with those values. The footer and any other raw resource are
 * returned exactly as read, with nothing replaced. A failed read is reported through the injector
 * and yields an empty string instead of an exception.
 */
package com.ralmeto.android.fishfarm2.help;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.storage.StreamUtils;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;
import com.ralmeto.android.fishfarm2.ui.popup2.HelpWebController.HelpOptions;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Map.Entry;

public class HelpHtml {

	// Icon sizes are measured in pixels and converted to density-independent units.
	private static Map<String, String> buildPlaceholders(InjectorBase injector, HelpOptions options) {
		// Density turns bitmap pixel sizes into density-independent units; for example, a
		// 96-pixel-wide bitmap at density 2.0 gives 48.
		float density = injector.getStateHolder().getResources().getDisplayMetrics().density;
		float fontCorrect = 1;
		// Every text size and text spacing below is a multiple of this one layout size;
		// fontCorrect is 1, so it leaves the value unchanged.
		float referenceFontSize = fontCorrect * injector.getMainScreenHolder().getLayout().getTextSizes()
				.get(TextStyle.infoNormal);

		ImageKey key = new ImageKey(R.drawable.buttonadd,
				injector.getMainScreenHolder().getLayout().getImageSettings().getVariant());
		Point p = injector.getActivityInjector().getBitmapCache().getSize(key);
		// Only the add button's width is used; it sets both the width and the height of normal
		// icons and also drives the icon padding values, including those of the small icons.
		float referenceIconSize = (float)p.x / density;

		key = new ImageKey(R.drawable.iconxp,
						injector.getMainScreenHolder().getLayout().getImageSettings().getVariant());
		p = injector.getActivityInjector().getBitmapCache().getSize(key);
		// The XP icon's width sets the small icon sizes, and the height reuses the same width, so
		// small icons come out square.
		float referenceIconSizeSmall = (float)p.x / density;
		
		ImageKey achievementKey = new ImageKey(R.drawable.achievements_button, injector
				.getMainScreenHolder().getLayout().getImageSettings().getVariant());
		Point achievementPoint = injector.getActivityInjector().getBitmapCache().getSize(achievementKey);
		
		ImageKey leaderboardKey = new ImageKey(R.drawable.leaderboards_button, injector
				.getMainScreenHolder().getLayout().getImageSettings().getVariant());
		Point leaderboardPoint = injector.getActivityInjector().getBitmapCache().getSize(leaderboardKey);
		
		// Achievement and leaderboard buttons keep their own aspect ratio, because width and
		// height are converted separately.
		float referenceIconSizeAchievementW = (float)achievementPoint.x / density;
		float referenceIconSizeAchievementH = (float)achievementPoint.y / density;
		
		float referenceIconSizeLeaderboardW = (float)leaderboardPoint.x / density;
		float referenceIconSizeLeaderboardH = (float)leaderboardPoint.y / density;
		
		// Each size is rounded up with Math.ceil and given a px suffix; with a reference font size
		// of 20, 20 * 1.0833 = 21.67, which becomes 22px.
		int describingTextSize1 = (int)Math
				.ceil(referenceFontSize * 1.0833333333333333);
		String describingTextSize = String.valueOf(describingTextSize1) + "px";

		int bodyFont = (int)Math.ceil(referenceFontSize * 1.0);
		String bodyFontSize = String.valueOf(bodyFont) + "px";

		int tdFont = (int)Math.ceil(referenceFontSize * 1.0);
		String tdFontSize = String.valueOf(tdFont) + "px";

		int listDescriptionFont = (int)Math
				.ceil(referenceFontSize * 1.0833333333333333);
		String listDescriptionFontSize = String.valueOf(listDescriptionFont) + "px";

		// A factor of 0.0 makes the list padding and margin 0px whatever the font size.
		int listDescriptionPadding = (int)Math.ceil(referenceFontSize * 0.0);
		String listDescriptionPaddingSize = String.valueOf(listDescriptionPadding) + "px";

		int listDescriptionMargin = (int)Math.ceil(referenceFontSize * 0.0);
		String listDescriptionMarginSize = String.valueOf(listDescriptionMargin) + "px";

		// With a reference font size of 20, the left margin is 20 * 0.667 = 13.33, which becomes
		// 14px, and H1 is 20 * 1.333 = 26.67, which becomes 27px.
		int listDescriptionMarginLeft = (int)Math.ceil(referenceFontSize * 0.6666666666666666);
		String listDescriptionMarginLeftSize = String.valueOf(listDescriptionMarginLeft) + "px";

		int h1Font = (int)Math
				.ceil(referenceFontSize * 1.3333333333333333);
		String h1FontSize = String.valueOf(h1Font) + "px";

		int h2Font = (int)Math.ceil(referenceFontSize * 1.0);
		String h2FontSize = String.valueOf(h2Font) + "px";

		int h3Font = (int)Math.ceil(referenceFontSize * 1.0);
		String h3FontSize = String.valueOf(h3Font) + "px";

		int h3PaddingLeft = (int)Math.ceil(referenceFontSize * 1.0);
		String h3PaddingLeftSize = String.valueOf(h3PaddingLeft) + "px";

		int bodyheadPaddingHeightInt = (int) Math.ceil(referenceFontSize * 1.0833333333333333);
		String bodyheadPaddingHeight = String.valueOf(bodyheadPaddingHeightInt) + "px";
		
		int bodyheadPaddingBottomHeightInt = (int) Math.ceil(referenceFontSize * 0.4166666666666667);
		String bodyheadPaddingBottomHeight = String.valueOf(bodyheadPaddingBottomHeightInt) + "px";

		int iconWidthInt = (int) Math.ceil(referenceIconSize);
		String iconWidth = String.valueOf(iconWidthInt) + "px";

		int iconHeightInt = (int) Math.ceil(referenceIconSize);
		String iconHeight = String.valueOf(iconHeightInt) + "px";

		int iconPaddingRightInt = (int) Math.ceil(referenceIconSize * 0.125);
		String iconPaddingRight = String.valueOf(iconPaddingRightInt) + "px";

		int iconSmallWidthInt = (int) Math.ceil(referenceIconSizeSmall);
		String iconSmallWidth = String.valueOf(iconSmallWidthInt) + "px";

		int iconSmallHeightInt = (int) Math.ceil(referenceIconSizeSmall);
		String iconSmallHeight = String.valueOf(iconSmallHeightInt) + "px";

		int iconSmallPaddingRightInt = (int) Math.ceil(referenceIconSize * 0.25);
		String iconSmallPaddingRight = String.valueOf(iconSmallPaddingRightInt) + "px";

		int iconSmallPaddingTopInt = (int) Math.ceil(referenceIconSize * 0.125);
		String iconSmallPaddingTop = String.valueOf(iconSmallPaddingTopInt) + "px";

		// Wide small icons are 1.1333 times the small width but keep the small height; with a
		// 20-unit XP icon, 22.67 rounds up to 23px.
		int iconSmallWideWidthInt = (int) Math.ceil(referenceIconSizeSmall * 1.1333333F);
		String iconSmallWideWidth = String.valueOf(iconSmallWideWidthInt) + "px";

		int iconSmallWideHeightInt = (int) Math.ceil(referenceIconSizeSmall);
		String iconSmallWideHeight = String.valueOf(iconSmallWideHeightInt) + "px";

		int iconSmallWidePaddingRightInt = (int) Math.ceil(referenceIconSize * 0.2);
		String iconSmallWidePaddingRight = String.valueOf(iconSmallWidePaddingRightInt) + "px";

		int iconSmallWidePaddingTopInt = (int) Math.ceil(referenceIconSize * 0.125);
		String iconSmallWidePaddingTop = String.valueOf(iconSmallWidePaddingTopInt) + "px";
	
		// BODY_PADDING_TOP takes options.width and BODY_PADDING_BOTTOM takes options.height; both
		// are used as raw pixel counts with no density scaling.
		int bodyPaddingHeight = options.width;
		String bodyPaddingHeightStr = String.valueOf(bodyPaddingHeight) + "px";

		int bodyPaddingWidth = options.height;
		String bodyPaddingWidthStr = String.valueOf(bodyPaddingWidth) + "px";

		// Shadow and color come from the options' scope and are inserted as given, with no px
		// suffix or conversion.
		String bodyshadow = options.scope.getTextShadow();
		String textColor = options.scope.getTextColor();
		
		// Hashtable rejects null keys and values, so a null shadow or color from the scope would
		// throw a NullPointerException here.
		Hashtable<String, String> placeholders = new Hashtable<String, String>();
		placeholders.put("ICON_WIDTH", iconWidth);

		placeholders.put("ICON_HEIGHT", iconHeight);
		placeholders.put("ICON_PADDING_RIGHT", iconPaddingRight);
		placeholders.put("ICON_SMALL_WIDTH", iconSmallWidth);
		placeholders.put("ICON_SMALL_HEIGHT", iconSmallHeight);
		placeholders.put("ICON_SMALL_PADDING_RIGHT", iconSmallPaddingRight);
		placeholders.put("ICON_SMALL_PADDING_TOP", iconSmallPaddingTop);
		placeholders.put("ICON_SMALL_WIDE_WIDTH", iconSmallWideWidth);
		placeholders.put("ICON_SMALL_WIDE_HEIGHT", iconSmallWideHeight);

		placeholders.put("ICON_SMALL_WIDE_PADDING_RIGHT", iconSmallWidePaddingRight);
		placeholders.put("ICON_SMALL_WIDE_PADDING_TOP", iconSmallWidePaddingTop);


		int aIconWidth = (int)Math.ceil(referenceIconSizeAchievementW);
		placeholders.put("ICON_ACHIEVEMENTS_WIDTH", String.valueOf(aIconWidth) + "px");

		int aIconHeight = (int)Math.ceil(referenceIconSizeAchievementH);
		placeholders.put("ICON_ACHIEVEMENTS_HEIGHT", String.valueOf(aIconHeight) + "px");
		
		
		int lIconWidth = (int)Math.ceil(referenceIconSizeLeaderboardW);
		placeholders.put("ICON_LEADERBOARD_WIDTH", String.valueOf(lIconWidth) + "px");

		int lIconHeight = (int)Math.ceil(referenceIconSizeLeaderboardH);
		placeholders.put("ICON_LEADERBOARD_HEIGHT", String.valueOf(lIconHeight) + "px");
		
		placeholders.put("BODY_TEXTSIZE", bodyFontSize);
		placeholders.put("TD_TEXTSIZE", tdFontSize);

		placeholders.put("H1_TEXTSIZE", h1FontSize);
		placeholders.put("H2_TEXTSIZE", h2FontSize);
		placeholders.put("H3_TEXTSIZE", h3FontSize);
		placeholders.put("H3_PADDING_LEFT", h3PaddingLeftSize);

		placeholders.put("TABLE_HELP_HEAD_PADDING_TOP", bodyheadPaddingHeight);
		
		placeholders.put("TABLE_HELP_HEAD_PADDING_BOTTOM", bodyheadPaddingBottomHeight);
		placeholders.put("LISTDESCRIPTION_TEXTSIZE", listDescriptionFontSize);
		
		placeholders.put("LISTDESCRIPTION_PADDING", listDescriptionPaddingSize);
		placeholders.put("LISTDESCRIPTION_MARGIN", listDescriptionMarginSize);
		placeholders.put("LISTDESCRIPTION_MARGIN_LEFT", listDescriptionMarginLeftSize);
		placeholders.put("DESCRIBINGTEXT_TEXTSIZE", describingTextSize);
		
		placeholders.put("BODY_PADDING_BOTTOM", bodyPaddingWidthStr);
		placeholders.put("BODY_PADDING_TOP", bodyPaddingHeightStr);
		placeholders.put("BODY_TEXTSHADOW", bodyshadow);
		placeholders.put("TEXTCOLOR", textColor);
		return placeholders;
	}

	// Keys are applied as regular expressions.
	private static String replacePlaceholders(String html,
			Map<String, String> placeholders) {
		// Keys are replaced in Hashtable iteration order, which is unspecified. Each key must stand
		// as a whole word, so LISTDESCRIPTION_MARGIN leaves LISTDESCRIPTION_MARGIN_LEFT alone.
		for (Entry<String, String> entry: placeholders.entrySet()) {
			// The keys contain no regex metacharacters, so they match literally; each value is
			// used as a replacement string, where a dollar sign or a backslash would be treated
			// specially.
			html = html.replaceAll("\\b" + entry.getKey() + "\\b", entry.getValue());
		}
		return html;
	}

	private static String readRawResource(InjectorBase injector, int resourceId) {
		// Starting empty means a failed read returns an empty template, not null.
		String htmlTemplate = "";
		try {
			htmlTemplate = StreamUtils.readString(injector.getStateHolder().getResources()
					.openRawResource(resourceId));
		} catch (IOException e) {
			// Read errors are reported rather than thrown, so the caller gets back the empty
			// string.
			injector.reportError(new GameException("Error reading raw resource " + resourceId, e,
					"HtmlHelper", "_getHtml"));
		}
		return htmlTemplate;
	}

	/**
	 * Only the header template has its tokens replaced; the footer and other resources go through
	 * readRawResource alone.
	 */
	public static String getHelpHtml(InjectorBase injector, final HelpOptions options) {
		return replacePlaceholders(readRawResource(injector, R.raw.html_help_header),
				buildPlaceholders(injector, options));
	}

	public static String getFooterHtml(InjectorBase injector) {
		return readRawResource(injector, R.raw.html_help_footer);
	}

	/**
	 * Public access to any raw resource, returned with no placeholder replacement and as an empty
	 * string on a read error.
	 */
	public static String getRawResource(InjectorBase injector, int resourceId) { 
	    return readRawResource(injector, resourceId); 
	}


}
