/*
 * Holds one catalog decoration as filled in by the parser's setters and serves it under two
 * interfaces. As a NamedXmlEntry, name, id, hidden, label, priority and flags read the filename,
 * index, gift flag, description, level and water types. As a Gift, its reward is a new selected
 * DecoInstance, and save and restore pass the item id and app version through the store. It also
 * turns the listed price into a coin amount, forwards placement geometry to its DecoType, and
 * creates its texture and renderer on first request.
 */
package com.ralmeto.android.fishfarm2.decoration2;

import android.graphics.Point;
import android.opengl.GLES10;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.actions.ThumbnailName;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.core.NamedXmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.gift.GiftException;
import com.ralmeto.android.fishfarm2.gift.GiftHolder;
import com.ralmeto.android.fishfarm2.gift.GiftType;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.decoration.DecorationLayer;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.util.EnumSet;

public class Decoration implements Gift, NamedXmlEntry {

    private InjectorBase injector;

    private String filename;
    private int index;
    private DecoType type;
    private EnumSet<WaterType> waterTypes;
    private int level;
    private String description;
    private float minScale;
    /**
     * Either a CoinAmount or a CowryAmount, as set by DecoParser.
     */
    private CurrencyAmount price;
    private Point size;
    private boolean isGift;

    /**
     * Both stay null until first requested and are cached afterwards; only the renderer can be
     * cleared.
     */
    private TextureDescriptor texture;
    private DecorationLayer renderer;

    public Decoration(InjectorBase injector, int index) {
        this.injector = injector;
        this.index = index;
    }

    @Override
    public String getName() {
        return this.filename;
    }

    public void setFileName(String filename) {
        this.filename = filename;
    }

    @Override
    public int getId() {
        return this.index;
    }

    @Override
    public boolean isHidden() {
        return this.isGift;
    }

    public void setGift(boolean isGift) {
        this.isGift = isGift;
    }

    @Override
    public String getLabel() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DecoType getType2() {
        return this.type;
    }

    public void setType(DecoType type) {
        this.type = type;
    }

    @Override
    public int getPriority() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public EnumSet<WaterType> getFlags() {
        return this.waterTypes;
    }

    public void setWaterTypes(EnumSet<WaterType> waterTypes) {
        this.waterTypes = waterTypes;
    }

    public float getMinScale() {
        return this.minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public CurrencyAmount getPrice() {
        return this.price;
    }

    public void setPrice(CurrencyAmount amount) {
        this.price = amount;
    }

    public CurrencyAmount computePrice() {
        // Any non-coin price counts ten per unit before the configured factor applies; with a
        // factor of 0.5, 100 coins give 50 and 5 cowries give 50 * 0.5 = 25, both as coins.
        float cowry = this.price.getType() == CurrencyType.coin ? this.price.getAmount() : this.price.getAmount() * 10.0f;
        float coin = cowry * this.injector.getResourceLoader().getConfig().getPricing().getDecoPriceFactor();

        return new CoinAmount(Math.round(coin));
    }

    /**
     * Width and height of the decoration in scene units at scale 1.
     */
    public Vector3 getExtent() {
        // A new vector on each call, with z fixed at 0.
        return new Vector3(getSize().x, getSize().y, 0f);
    }

    public DecoType getKind() {
        return getType2();
    }

    public int getMinLevel() {
        return getPriority();
    }

    public Point getSize() {
        return size;
    }

    public void setSize(Point size) {
        this.size = size;
    }

    @Override
    public boolean hasFishTrait(Aquarium location) {
        // The aquarium's current water type must be among those listed for this decoration.
        return supportsWaterType((WaterType) location.getWaterType().getValue());
    }

    public boolean supportsWaterType(WaterType type) {
        return this.waterTypes.contains(type);
    }

    @Override
    public boolean canDisplay(Aquarium location) {
        return location.isFoodFull();
    }

    @Override
    public GiftHolder getReward(Aquarium location) {
        DecoInstance instance = new DecoInstance(this.injector, location, this);
        // Marking it selected makes DecoInstance.getPrice return zero for this reward.
        instance.setSelected(true);

        return new GiftHolder(instance);
    }

    @Override
    public GiftType getType() {
        return GiftType.deco;
    }

    @Override
    public void load(ValueStore store, Object... args) {
        // Reads nothing; the static restore reads back the keys that save writes.
        return;
    }

    @Override
    public void save(PersistentStore store, Object... args) {
        final int id = extractIndex(args);
        // All three keys use the index from args, or 0 when args is null or empty.
        store.putString(SaveData.groupTYKey(this.injector, id), getType().getCode());
        store.putInt(SaveData.groupDKey(this.injector, id), getId());
        // Storing the running app version lets restore refuse a save written by a newer version.
        store.putInt(SaveData.groupAKey(this.injector, id), this.injector.getApplicationVersion());
    }

    public static Decoration restore(InjectorBase injector, ValueStore store, Object... args) throws GiftException {
        final int id = extractIndex(args);

        final int applicationVersion = store.getInt(SaveData.groupAKey(injector, id), 0);

        // A missing version key reads as 0 and passes; a missing id reads as 0 and gives the
        // billing entry with id 0.
        if (applicationVersion > injector.getApplicationVersion()) {
            throw new GiftException();
        }

        final int itemId = store.getInt(SaveData.groupDKey(injector, id), 0);

        return (Decoration) injector.getBilling().getById(itemId);
    }

    private static int extractIndex(Object... args) {
        // A non-Integer first argument fails the cast with ClassCastException.
        return (args == null || args.length == 0) ? 0 : (Integer) args[0];
    }

    @Override
    public Gift upgrade() {
        return this;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public ThumbnailKey getIcon() {
        return new ThumbnailName(buildKey(), this.injector.getMainScreenHolder().getThumbnailLoader());
    }

    private String buildKey() {
        // The thumbnail key is "deco" followed by the index, e.g. index 7 gives "deco7".
        return "deco" + this.index;
    }

    public Vector3 computeOffset(Point aquariumSize) {
        return this.type.computeOffset(aquariumSize, this.size);
    }

    public Vector3 computeScale(Point aquariumSize) {
        // Returns the scaled size vector from DecoType.computeSize, not a bare factor.
        return this.type.computeSize(aquariumSize, this.size);
    }

    public boolean usesBubbles() {
        return this.type.isBubbles();
    }

    public TextureDescriptor getTexture() {
        if (this.texture == null) {
            // Built once from the filename with linear filtering; a later setFileName does not
            // change the cached descriptor.
            this.texture = new FileTextureDescriptor(getName(), TextureFormat.none, GLES10.GL_LINEAR);
        }

        return this.texture;
    }

    public RenderCallbacks getDrawable() {
        return getRenderer();
    }

    public DecorationLayer getRenderer() {
        if (this.renderer == null) {
            // Created on first request; after clearRenderer the next call builds a new one.
            this.renderer = new DecorationLayer(this);
        }

        return this.renderer;
    }

    public boolean hasRenderer() {
        return this.renderer != null;
    }

    public void clearRenderer() {
        this.renderer = null;
    }

}
