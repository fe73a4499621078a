/*
 * Parses the jelly list from the bundled XML resource, turning each "jelly" element into a
 * JellyGenomeNode. Each node gets its growth, breeding and display attributes, plus a genome read
 * from the binary resource named by the element's filename attribute. parseEntry hands each entry
 * to parseJelly, and the list getters return the stored entries, either all of them or filtered by
 * category.
 */
package com.ralmeto.android.fishfarm2.jelly;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.core.XmlEntry;
import com.ralmeto.android.fishfarm2.core.XmlManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import com.ralmeto.android.fishfarm2.persistence.Category;

import java.util.EnumSet;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class JellyXmlLoader extends XmlManager {
	/**
	 * Highest level attribute seen across every entry this loader has parsed so far.
	 */
	private int maxIndex = 0;
	
	@Override
	protected XmlEntry parseEntry(XmlPullParser parser) {
		return parseJelly(parser);
	}

	@SuppressWarnings("unchecked")
	public List<JellyGenomeNode> getJellyNodes() {
		return getEntries();
	}

	@SuppressWarnings("unchecked")
	public List<JellyGenomeNode> getDecoList(Category category) {
		return getEntriesByFilter(category);
	}

	public JellyXmlLoader(InjectorBase injector) {
		super(injector);
	}
	
	@Override
	public void initialize() {		
		super.initialize();		
	}

	/** 
	 * Returns the XML tag defining the jelly data
	 */
	@Override
	protected String getXmlTag() {
		return "jelly";
	}

	@Override
	protected int getXmlResId() {		
		return R.xml.jellies;
	}
	
	/**
	 * Starts on the jelly start tag and reads its filename and index, then walks events until the
	 * matching jelly end tag or the document end, filling the node from its description and
	 * attributes children. The genome resource is read only after the loop, so a missing genome
	 * file fails after all attributes have been parsed.
	 */
	protected JellyGenomeNode parseJelly(XmlPullParser parser) {
		try {
			String filename = parser.getAttributeValue(null, "filename");
			int id = Integer.parseInt(parser.getAttributeValue(null, "index"));
			
			JellyGenomeNode node = new JellyGenomeNode(injector, id);		
			
			int eventType = parser.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_TAG) {
	
					String name = parser.getName();
					if("description".equals(name)) {
						String descriptionName = parser.getAttributeValue(null, "name");
						// The name attribute is a string resource key, resolved here to localized
						// text.
						node.setName(injector.getStateHolder().getString(descriptionName));
					}
					
					else if("attributes".equals(name)) {
						String hoursToAdultStr = parser.getAttributeValue(null, "hoursToAdult");
						String hoursToHatchStr = parser.getAttributeValue(null, "hoursToHatch");
						String levelStr = parser.getAttributeValue(null, "level");
						String waterTypeSetStr = parser.getAttributeValue(null, "waterType");
						String breedIntervalStr = parser.getAttributeValue(null, "breedInterval");
						String isPremiumStr = parser.getAttributeValue(null, "isPremium");
						String scaleStr = parser.getAttributeValue(null, "scale");
						
						// Every attribute is required: a missing one reads as null, and
						// Float.parseFloat(null) throws NullPointerException while
						// Integer.parseInt(null) throws NumberFormatException.
						float hoursToAdult = Float.parseFloat(hoursToAdultStr);
						float hoursToHatch = Float.parseFloat(hoursToHatchStr);
						int level = Integer.parseInt(levelStr);
						EnumSet<WaterType> waterTypeSet = WaterType.parseSet(waterTypeSetStr);
						float breedInterval = Float.parseFloat(breedIntervalStr);
						// Only the exact text YES counts as premium; "yes" or "true" give false.
						boolean isPremium = "YES".equals(isPremiumStr);
						float scale = Float.parseFloat(scaleStr);
						
						node.setHoursToAdult(hoursToAdult);
						node.setHoursToHatch(hoursToHatch);
						node.setLevel(level);
						
						node.setTraits(waterTypeSet);
						node.setBreedInterval(breedInterval);
						node.setJelly(isPremium);
						node.setScale(scale);
						
						maxIndex = Math.max(maxIndex, level);
					}	
				}				
				
				if(eventType == XmlPullParser.END_TAG) {
					// Stopping at the jelly end tag keeps the loop from reading the next entry's
					// children.
					if("jelly".equals(parser.getName())) {
						break;
					}					
				}

				eventType = parser.next();
			}			
			
			attachGenome(node, filename);
			
			return node;
		} catch (Throwable t) {
			// Parser exceptions propagate unchanged to the caller
			throw sneakyThrow(t);
		}
	}
	
	private void attachGenome(JellyGenomeNode node, String genomeDataName) {
		node.setGenome(new JellyGenome2(injector, genomeDataName));
	}

	/**
	 * Type erasure removes the cast to T, so any Throwable, checked ones included, is rethrown
	 * unchanged without a throws clause; the return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
