/*
 * Reads the fish catalog from an XML resource into Fish entries and serves them under several
 * lookup names. For each fish element, parseFish creates a pure Fish from the index attribute and
 * then walks the element's child tags. The description tag supplies the resolved label and short
 * name parts. The attributes tag supplies timing, level, water types, scale and the premium and
 * gift flags. The highest level seen while parsing is kept and reported by getMinimumLevel, so
 * that value only reflects the catalog after it has been parsed.
 */
package com.ralmeto.android.fishfarm2.breeding2;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.core.NamedXmlManager;
import com.ralmeto.android.fishfarm2.core.XmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import com.ralmeto.android.fishfarm2.persistence.Category;

import java.util.EnumSet;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FishParser extends NamedXmlManager {
	
	/**
	 * Highest level among parsed fish; it stays 0 until a fish with an attributes tag is parsed.
	 * Example: levels 3, 12 and 7 give 12.
	 */
	private int maxLevel;

	@Override
	protected XmlEntry parseEntry(XmlPullParser parser) {
		return this.parseFish(parser);
	}
	
	@SuppressWarnings("unchecked")
	public List<Fish> getFishes() {
		return getEntries();
	}

	@SuppressWarnings("unchecked")
	public List<Fish> getFishList(Category category) {
		return getEntriesByFilter(category);
	}

	// The names the collections, the gifts and the screens read the catalog by.

	@SuppressWarnings("unchecked")
	public List<Fish> getItems() {
		return getEntries();
	}

	/**
	 * The hidden fish: those given as gifts only.
	 */
	@SuppressWarnings("unchecked")
	public List<Fish> getExtraItems() {
		return getSpecialEntries();
	}

	public List<Fish> getFishGifts() {
		return getExtraItems();
	}

	public Fish getItem(int id) {
		return (Fish) getById(id);
	}

	/**
	 * The level from which every fish of the catalog is available (the highest level of a fish).
	 */
	public int getMinimumLevel() {
		return loadIfEmpty();
	}

	public FishParser(InjectorBase game) {
		super(game);
		
		this.maxLevel = 0;
	}

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
	protected String getXmlTag() {
		return "fish";
	}

	@Override
	protected int getXmlResId() {
		return R.xml.fishes;
	}
	
	/**
	 * Any parse failure, such as a missing numeric attribute or a non-numeric index, is rethrown
	 * unchanged through sneakyThrow.
	 */
	protected Fish parseFish(XmlPullParser parser) {
		try {
			// Parse the filename attribute
			String filename = parser.getAttributeValue(null, "filename");
			
			// Parse the index attribute
			final String idString = parser.getAttributeValue(null, "index");
			// A missing or non-numeric index throws NumberFormatException.
			final int index = Integer.parseInt(idString);
			
			//create the base object
			Fish fish = new Fish(this.injector, index);
			fish.setFileName(filename);
	
			// Reading starts at the current event, the fish start tag; child tags other than
			// description and attributes are skipped.
			int eventType = parser.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if ("description".equals(name)) {
						// Parse the name attributes
						String label = parser.getAttributeValue(null, "name");
						String shortNameStart = parser.getAttributeValue(null, "shortnameStart");
						String shortNameEnd = parser.getAttributeValue(null, "shortnameEnd");
						
						// Names are resolved through the state holder before being stored;
						// setLabel also resets the long and short names to the label.
						label = this.injector.getStateHolder().resolve(label);
						shortNameStart = this.injector.getStateHolder().resolve(shortNameStart);
						shortNameEnd = this.injector.getStateHolder().resolve(shortNameEnd);
						
						fish.setLabel(label);
						fish.setShortNameStart(shortNameStart);
						fish.setShortNameEnd(shortNameEnd);
						
					} else if ("attributes".equals(name)) {
						// Parse the fish attributes
						String timeA = parser.getAttributeValue(null, "hoursToAdult");
						String timeB = parser.getAttributeValue(null, "hoursToHatch");
						String requiredTech = parser.getAttributeValue(null, "level");
						String waterTypes = parser.getAttributeValue(null, "waterType");
						String breedInterval = parser.getAttributeValue(null, "breedInterval");
						String premium = parser.getAttributeValue(null, "isPremium");
						String scale = parser.getAttributeValue(null, "scale");
						String gift = parser.getAttributeValue(null, "isGift");
						
						//convert to correct types
						float hoursToAdult = Float.parseFloat(timeA);
						float hoursToHatch = Float.parseFloat(timeB);
						int level = Integer.parseInt(requiredTech);
						EnumSet<WaterType> traits = WaterType.parseSet(waterTypes);
						float breedAfterExtra = Float.parseFloat(breedInterval);
						// Only the exact text YES turns on the premium and gift flags; any other
						// value or a missing attribute means false.
						boolean jelly = "YES".equals(premium);
						float scaleRatio = Float.parseFloat(scale);
						boolean isGift = "YES".equals(gift);
						
						//set up all the parts
						fish.setCurrentValue(hoursToAdult);
						fish.setBaseValue(hoursToHatch);
						fish.setLevel(level);
						fish.setTraits(traits);
						fish.setBonus(breedAfterExtra);
						fish.setJelly(jelly);
						fish.setExtra(scaleRatio);
						fish.setGift(isGift);
						
						this.maxLevel = Math.max(this.maxLevel, level);
						
					}
				}
				
				if (eventType == XmlPullParser.END_TAG) {
					// If this is the end tag of the fish element, we're done
					if ("fish".equals(parser.getName())) {
						break;
					}
				}
				
				eventType = parser.next();
			}
			
			return fish;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public int loadIfEmpty() {
		return this.maxLevel;
	}
	
	// Rethrows the original throwable without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
		
}
