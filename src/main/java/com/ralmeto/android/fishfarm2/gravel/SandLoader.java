/*
 * Loads the gravel catalogue from the gravel XML resource. The base manager hands each "sand"
 * element to parseEntry, which builds a GravelType from the element's attributes and child tags.
 * getGravelTypes and getItems return the base manager's entries typed as GravelType.
 */
package com.ralmeto.android.fishfarm2.gravel;

import android.graphics.Color;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.NamedXmlManager;
import com.ralmeto.android.fishfarm2.core.XmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SandLoader extends NamedXmlManager {

	@Override
	protected String getXmlTag() {
		return "sand";
	}
	@Override
	protected int getXmlResId() {
		return R.xml.gravel;
	}
	@SuppressWarnings("unchecked")
	public List<GravelType> getGravelTypes() {
		// Unchecked cast; it rests on parseEntry here producing GravelType.
		return getEntries();
	}

	public List<GravelType> getItems() {
		return getGravelTypes();
	}

	public SandLoader(InjectorBase injector){
		
		super(injector);
	}
	@Override
	protected XmlEntry parseEntry(XmlPullParser parser) {
		return parseSand(parser);
	}
	protected GravelType parseSand(XmlPullParser parser){
		try {
			// Expects the parser on the sand start tag, where filename and index are read; a
			// missing or non-numeric index throws NumberFormatException.
			String sFilename = parser.getAttributeValue(null, "filename");
			int iIndex = Integer.parseInt(parser.getAttributeValue(null, "index"));
			GravelType gravelType = new GravelType(injector, iIndex);
			gravelType.setName(sFilename);
			int eventType = parser.getEventType();
			// Walks forward from that start tag through its children until the closing sand tag,
			// or until the document end if there is none; the opening tag itself matches no
			// branch.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if ("description".equals(name)){
						String nodeName = parser.getAttributeValue(null, "name");
						// The attribute names a string, which is resolved to its text through the
						// state holder.
						gravelType.setDescription(injector.getStateHolder().getStringByName(nodeName));										
					} else if ("attributes".equals(name)){
						int level = Integer.parseInt(parser.getAttributeValue(null, "level"));
						gravelType.setLevel(level);										
					}
					else if ("price".equals(name)){
						String spCoins = parser.getAttributeValue(null, "coin");
						String spCowrys = parser.getAttributeValue(null, "cowry");
						// Both attributes must be present and numeric. A non-zero cowry count
						// wins: coin=100 cowry=0 gives 100 coins, and coin=100 cowry=3 gives 3
						// cowries.
						int iCoins = Integer.parseInt(spCoins);
						int iCowrys = Integer.parseInt(spCowrys);
						if (iCowrys != 0){
							gravelType.setPrice(new CowryAmount(iCowrys));
						} else {
							gravelType.setPrice(new CoinAmount(iCoins));
						}
					}			
					else if ("dirtColor".equals(name)){
						String spRed = parser.getAttributeValue(null, "red");
						String spGreen = parser.getAttributeValue(null, "green");
						String sBlue = parser.getAttributeValue(null,  "blue");
						// The three channels are packed into one colour int with full alpha.
						gravelType.setColor(Color.rgb(Integer.parseInt(spRed), Integer.parseInt(spGreen), Integer.parseInt(sBlue)));
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if("sand".equals(parser.getName())){
						// Stops on the closing sand tag and leaves the parser positioned on that
						// end tag.
						break;
					}
				}
				eventType = parser.next();
			}
			return gravelType;

		} catch (Throwable e) {
			// The throw keyword here only tells the compiler that the method ends, since rethrow
			// never returns.
			throw SandLoader.<RuntimeException>rethrow(e);
		} 
	}

	// passes parser exceptions on unchanged without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
