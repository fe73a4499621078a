/*
 * Builds Background entries from the XML resource R.xml.background for the "background" tag.
 * parseEntry hands the parser to parseBackground. It takes filename and index from the current
 * element, then walks the following events up to that element's end tag, filling in the display
 * name, level and price. Parser failures inside the walk are rethrown unchanged as unchecked
 * exceptions.
 */
package com.ralmeto.android.fishfarm2.background;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.NamedXmlManager;
import com.ralmeto.android.fishfarm2.core.XmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

public class BackgroundParser extends NamedXmlManager {

	public BackgroundParser(InjectorBase injector) {
		super(injector);
	}

	@Override
	protected XmlEntry parseEntry(XmlPullParser parser) {
		return parseBackground(parser);
	}

	@Override
	public void initialize() {
		super.initialize();
	}

	@SuppressWarnings("unchecked")
	public List<Background> getBackgrounds() {
		return getEntries();
	}

	public List<Background> getItems() {
		return getBackgrounds();
	}

	@Override
	protected String getXmlTag() {
		return "background";
	}

	@Override
	protected int getXmlResId() {
		return R.xml.background;
	}

	protected Background parseBackground(XmlPullParser xrp) {

		String textureName = xrp.getAttributeValue(null, "filename");
		int index;
		// This runs outside the try, so a missing or non-numeric index throws
		// NumberFormatException directly.
		index = Integer.parseInt(xrp.getAttributeValue(null, "index"));
		Background background = new Background(injector, index);
		background.setFilename(textureName);

		try {
			int eventType = xrp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if ("description".equals(xrp.getName())) {
						// The raw key is kept as the description, where Background matches it
						// against the solid-colour keys. The resolved string becomes the display
						// name.
						String displayNameKey = xrp.getAttributeValue(null,
								"name");
						String resolvedDisplayName = injector
								.getStateHolder().getString(displayNameKey);
						background.setDescription(displayNameKey);
						background.setDisplayName(resolvedDisplayName);
					} else if ("attributes".equals(xrp.getName())) {
						int level;
						level = Integer.parseInt(xrp.getAttributeValue(null,
								"level"));
						background.setLevel(level);

						// price is read only when it is the very next event after the attributes
						// start tag. Anything between them leaves the price unset.
						eventType = xrp.next();

						if ((eventType == XmlPullParser.START_TAG)
								&& "price".equals(xrp.getName())) {
							String coins, cowries;
							coins = xrp.getAttributeValue(null, "coin");
							cowries = xrp.getAttributeValue(null, "cowry");
							int coinValue = Integer.parseInt(coins);
							int cowryValue = Integer.parseInt(cowries);
							// A nonzero cowry value wins. With coin="100" and cowry="5" the price
							// is a CowryAmount of 5. Both attributes must be present integers.
							if (cowryValue != 0) {
								background.setPrice(new CowryAmount(cowryValue));
							} else {
								background.setPrice(new CoinAmount(coinValue));
							}
						}

					}

				} else if (eventType == XmlPullParser.END_TAG
						&& "background".equals(xrp.getName())) {
					break;
				}
				eventType = xrp.next();
			}
		} catch (Throwable xpe) {
			// sneakyThrow always throws, so this throw only closes the branch for Java's
			// reachability rules.
			throw sneakyThrow(xpe);
		}
		return background;
	}

	// Rethrows parser exceptions unchanged without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so checked exceptions such as XmlPullParserException
		// leave as they are.
		throw (T) thrown;
	}

}
