/*
 * Loads the decoration catalog for the NamedXmlManager base, with getXmlTag and getXmlResId naming
 * the "deco" tag and the R.xml.deco resource. parseEntry hands each entry to parseDeco, which
 * builds a Decoration from the element and its child tags. The list accessors return the base
 * class's entries, special entries and category-filtered entries. resolve swaps a decoration for
 * the catalog entry with the same id. Parser failures escape unchanged through rethrow.
 */
package com.ralmeto.android.fishfarm2.decoration2;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.core.NamedXmlManager;
import com.ralmeto.android.fishfarm2.core.XmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.persistence.Category;

import java.util.EnumSet;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class DecoParser extends NamedXmlManager {

    @SuppressWarnings("unchecked")
    public List<Decoration> getDecorations() {
        return getEntries();
    }

    public List<Decoration> getItems() {
        return getDecorations();
    }

    /**
     * The hidden decorations: those given as gifts only.
     */
    @SuppressWarnings("unchecked")
    public List<Decoration> getExtraItems() {
        return getSpecialEntries();
    }

    public List<Decoration> getDecorationGifts() {
        return getExtraItems();
    }

    /**
     * The decorations of a shop category.
     */
    @SuppressWarnings("unchecked")
    public List<Decoration> listFor(Category category) {
        return getEntriesByFilter(category);
    }

    /**
     * The catalog's own entry for a decoration.
     */
    public Decoration resolve(Decoration decoration) {
        // Only the id is used for the lookup.
        return (Decoration) getById(decoration.getId());
    }

    public DecoParser(InjectorBase injector) {
        super(injector);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    protected XmlEntry parseEntry(XmlPullParser xml) {
        return parseDeco(xml);
    }

    @Override
    protected String getXmlTag() {
        return "deco";
    }

    @Override
    protected int getXmlResId() {
        return R.xml.deco;
    }

    /**
     * Expects the parser on the opening deco tag, whose filename and index are read first; it
     * returns with the parser on the matching end tag, or at document end if none.
     */
    protected Decoration parseDeco(XmlPullParser xml) {
        try {
            final String filename = xml.getAttributeValue(null, "filename");
            final int id = Integer.parseInt(xml.getAttributeValue(null, "index"));
            Decoration type = new Decoration(this.injector, id);
            type.setFileName(filename);

            // The loop starts from the current event, the deco tag itself, which matches none of
            // the child names and is passed over.
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    final String name = xml.getName();

                    // Child tags with other names are ignored, and a repeated tag overwrites the
                    // value set by an earlier one.
                    if ("description".equals(name)) {
                        final String key = xml.getAttributeValue(null, "name");
                        // The name attribute is a key resolved to display text by the state
                        // holder.
                        type.setDescription(this.injector.getStateHolder().getString(key));

                    } else if ("attributes".equals(name)) {
                        final String attrType = xml.getAttributeValue(null, "type");
                        final String attrLevel = xml.getAttributeValue(null, "level");
                        final String attrWaterType = xml.getAttributeValue(null, "waterType");
                        final String attrMinScale = xml.getAttributeValue(null, "minScale");
                        final String attrIsGift = xml.getAttributeValue(null, "isGift");

                        // fromName yields null for type names other than "default" and "bubbles".
                        DecoType decoType = DecoType.fromName(attrType);
                        // A missing level or minScale makes parseInt or parseFloat throw, which
                        // fails the whole entry.
                        int level = Integer.parseInt(attrLevel);
                        EnumSet<WaterType> waterTypes = WaterType.parseSet(attrWaterType);
                        float minScale = Float.parseFloat(attrMinScale);
                        // Only the exact, case-sensitive "YES" marks a gift; a missing attribute
                        // means false.
                        boolean isGift = "YES".equals(attrIsGift);

                        type.setType(decoType);
                        type.setLevel(level);
                        type.setWaterTypes(waterTypes);
                        type.setMinScale(minScale);
                        type.setGift(isGift);

                    } else if ("price".equals(name)) {
                        final String attrCoin = xml.getAttributeValue(null, "coin");
                        final String attrCowry = xml.getAttributeValue(null, "cowry");

                        int coin = Integer.parseInt(attrCoin);
                        int cowry = Integer.parseInt(attrCowry);

                        // A nonzero cowry price wins and the coin value is ignored, e.g. coin 500
                        // with cowry 5 gives 5 cowries; both attributes must still parse as
                        // integers.
                        if (cowry != 0) {
                            type.setPrice(new CowryAmount(cowry));
                        } else {
                            type.setPrice(new CoinAmount(coin));
                        }

                    } else if ("size".equals(name)) {
                        final String attrWidth = xml.getAttributeValue(null, "width");
                        final String attrHeight = xml.getAttributeValue(null, "height");

                        int width = Integer.parseInt(attrWidth);
                        int height = Integer.parseInt(attrHeight);

                        type.setSize(new Point(width, height));
                    }
                }

                if (eventType == XmlPullParser.END_TAG) {
                    final String name = xml.getName();
                    // Only the closing deco tag ends the element, so other end tags pass through.
                    if ("deco".equals(name)) {
                        break;
                    }
                }

                eventType = xml.next();
            }

            return type;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked parser exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, and
        // the erased cast lets the original exception propagate as is; the return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

}
