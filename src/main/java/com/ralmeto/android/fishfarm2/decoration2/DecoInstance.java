/*
 * Represents one decoration placed in an aquarium: the catalog Decoration it shows, a sanitized
 * position offset, a scale, flip and selected flags, and a BubbleRenderer made on first request.
 * The constructor resolves the given decoration through the location's deco catalog, so type is
 * the catalog's entry, and starts at scale 1. earn credits getPrice in coins while spend debits
 * the decoration's listed price. save and load write and read the same five keys built from the
 * group and member passed in args.
 */
package com.ralmeto.android.fishfarm2.decoration2;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.decoration.BubbleRenderer;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public class DecoInstance implements SaveWriter {

    private InjectorBase injector;

    private Aquarium location;
    private Decoration type;
    private Vector3 offset = new Vector3();
    private float scale;
    private boolean selected;
    private boolean flipped;

    private BubbleRenderer sprite;

    public DecoInstance(InjectorBase injector, Aquarium location, Decoration type) {
        this.injector = injector;
        this.location = location;

        this.type = type;
        this.selected = false;

        // Requires a location whose catalog holds this decoration's id; the field set just above
        // is replaced by the catalog entry.
        this.setType(this.location.getDecoCatalog().resolve(type));
        this.setScale(1.0f);
    }

    public DecoInstance(InjectorBase injector, Aquarium location) {
        // Falls back to the billing entry with id 0.
        this(injector, location, (Decoration) injector.getBilling().getById(0));
    }

    public CurrencyAmount getPrice() {
        // A selected instance (a gift) is worth nothing, so selling it with earn() credits zero.
        if (isSelected()) {
            return new CoinAmount(0L);
        }

        return this.type.computePrice();
    }

    public Decoration getDecoration() {
        return getType();
    }

    public Vector3 getPosition() {
        return getOffset();
    }

    public Decoration getType() {
        return type;
    }

    private void setType(Decoration type) {
        this.type = type;
    }

    /**
     * Credits the sale price (getPrice(), the shop's "sell for"). Without an activity injector this
     * does nothing.
     */
    public void earn() {
        if (this.injector.hasActivityInjector()) {
            this.injector.getActivityInjector().getGameScreen().getWorld().getWallet().add(getPrice());
        }
    }

    public void spend() {
        if (this.injector.hasActivityInjector()) {
            // Debits the listed price in its own currency, not the coin amount that earn credits.
            this.injector.getActivityInjector().getGameScreen().getWorld().getWallet().subtract(this.type.getPrice());
        }
    }

    public Aquarium getLocation() {
        return this.location;
    }

    public void setLocation(Aquarium location) {
        this.location = location;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void flip() {
        setFlipped(!isFlipped());
    }

    /**
     * Steps down by 0.25 and wraps to 1.0 below minScale: with minScale 0.5, 0.75 becomes 0.5,
     * which is kept, and the next call gives 0.25, so 1.0.
     */
    public void shrink() {
        float s = getScale();
        s -= 0.25f;

        if (s < this.type.getMinScale()) {
            s = 1.0f;
        }

        setScale(s);
    }

    public float getScale() {
        return this.scale;
    }

    public boolean isFlipped() {
        return this.flipped;
    }

    private void setFlipped(boolean flip) {
        this.flipped = flip;
    }

    private void setScale(float scale) {
        this.scale = scale;
    }

    public Vector3 getOffset() {
        return this.offset;
    }

    public void setOffset(Vector3 offset) {
        // Copies the components into the existing vector, so a reference taken from getOffset sees
        // later changes.
        setOffsetValues(offset.x, offset.y, offset.z);
    }

    public void setOffsetValues(float x, float y, float z) {
        // NaN or infinite x and y become 0 and z becomes -300; finite values pass unchanged.
        x = (Float.isNaN(x) || Float.isInfinite(x)) ? 0f : x;
        y = (Float.isNaN(y) || Float.isInfinite(y)) ? 0f : y;
        z = (Float.isNaN(z) || Float.isInfinite(z)) ? -300f : z;

        this.offset.set(x, y, z);
    }

    // LOAD SAVE

    @Override
    public void load(ValueStore store, Object... args) {
        // args must hold the group and member as Integers at positions 0 and 1, matching those
        // used for save.
        final int group = (Integer) args[0];
        final int member = (Integer) args[1];

        // Missing keys fall back to id 0, unselected, unflipped and scale 1; the id is looked up
        // in billing, not through the location's catalog.
        setType((Decoration) this.injector.getBilling().getById(
                store.getInt(SaveData.detailIKey(this.injector, group, member), 0)));

        setSelected(store.getBoolean(SaveData.detailGKey(this.injector, group, member), false));
        setFlipped(store.getBoolean(SaveData.detailFKey(this.injector, group, member), false));
        setScale(store.getFloat(SaveData.detailSKey(this.injector, group, member), 1.0f));

        // The loaded vector goes through setOffset, so non-finite saved values are sanitized.
        setOffset(SaveData.loadVector3(SaveData.detailPKey(this.injector, group, member), new Vector3(), store,
                args));
    }

    @Override
    public void save(PersistentStore store, Object... args) {
        final int group = (Integer) args[0];
        final int member = (Integer) args[1];

        store.putInt(SaveData.detailIKey(this.injector, group, member), this.type.getId());
        store.putBoolean(SaveData.detailGKey(this.injector, group, member), isSelected());
        store.putBoolean(SaveData.detailFKey(this.injector, group, member), isFlipped());
        store.putFloat(SaveData.detailSKey(this.injector, group, member), getScale());

        SaveData.saveVector3(SaveData.detailPKey(this.injector, group, member), getOffset(), store, args);
    }

    public BubbleRenderer getDrawable() {
        return getSprite();
    }

    public BubbleRenderer getSprite() {
        // Created once on first request and reused until clearSprite drops it.
        if (this.sprite == null) {
            this.sprite = new BubbleRenderer(this.injector, this);
        }

        return this.sprite;
    }

    public BubbleRenderer getRenderer() {
        return getSprite();
    }

    public boolean isRenameAllowed() {
        // True only after a sprite has been created and not cleared since.
        return hasSprite();
    }

    public boolean hasSprite() {
        return this.sprite != null;
    }

    public void clearSprite() {
        this.sprite = null;
    }

    /**
     * Puts a newly placed decoration on a free spot of its tank.
     */
    public void reset() {
        // Needs location and type set, as the panel picks the spot for this type.
        setOffset(this.location.getPanel().randomFreePosition(this.type));
    }

    public boolean canPlace() {
        return this.location.isSelectedFood(this);
    }

}
