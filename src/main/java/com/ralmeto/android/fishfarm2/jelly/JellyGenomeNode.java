/*
 * Catalog and save record for one jelly. It stores the FishModel values, a JellyGenome2 and a gift
 * flag. Several accessors expose the same four float slots under catalog names and under gameplay
 * names. load and save use values[0] and values[1] as slot index and sub-index to build SaveData
 * keys, then hand the same values to the genome. getBaseGenome and createGenome wrap the node in a
 * new JellyGenome on every call.
 */
package com.ralmeto.android.fishfarm2.jelly;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.jelly3.Jelly;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.util.EnumSet;

public class JellyGenomeNode extends FishModel implements SaveWriter {

    private JellyGenome2 genome;

    private boolean gift;

    /**
     * The genome stays null here; load and save dereference it, so setGenome must be called first.
     */
    public JellyGenomeNode(InjectorBase game, int index) {
        this(game, null);
        this.setIndex(index);
    }

    public JellyGenomeNode(InjectorBase game, JellyGenome2 state) {
        // The FishModel index starts at -1 until the caller sets one.
        super(game, -1);
        this.genome = state;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    public void applyBredName() {
        setLabel(game.getStateHolder().getString(R.string.jelly_bred_name));
    }

    public boolean hasCustomName() {
        String check = game.getStateHolder().getString(R.string.jelly_bred_name);
        // getLabel must not be null. Right after applyBredName this returns false, and any other
        // label makes the genome locked.
        return !getLabel().equals(check);
    }

    @Override
    public void load(ValueStore store, Object... values) {

        // values must hold at least two Integers, slot index then sub-index; otherwise the cast or
        // array access throws. The full array is also passed to SaveData and the genome.
        int index = (Integer) values[0];
        int subIndex = (Integer) values[1];

        // A missing key falls back to an empty label, 0 for floats and ints, and false for the
        // jelly flag.
        setLabel(store.getString(SaveData.slotNKey(game, index, subIndex), ""));
        setCurrentValue(store.getFloat(SaveData.slotCKey(game, index, subIndex), 0f));
        setBaseValue(store.getFloat(SaveData.slotEKey(game, index, subIndex), 0f));
        setBonus(store.getFloat(SaveData.slotBIKey(game, index, subIndex), 0f));
        setExtra(store.getFloat(SaveData.slotBSKey(game, index, subIndex), 0f));
        setLevel(store.getInt(SaveData.slotLKey(game, index, subIndex), 0));
        setJelly(store.getBoolean(SaveData.slotJKey(game, index, subIndex), false));
        // upgrade flags
        setTraits(SaveData.loadFlags(SaveData.slotWKey(game, index, subIndex), store, values));
        // int value
        setSellPrice(SaveData.loadCurrency(SaveData.slotBPKey(game, index, subIndex), store, values));
        // Sell price and buy price use separate slot keys through the same currency helper.
        setBuyPrice(SaveData.loadCurrency(SaveData.slotPKey(game, index, subIndex), store, values));
        // genome values
        genome.load(store, values);
    }

    @Override
    public void save(PersistentStore store, Object... values) {

        int index = (Integer) values[0];
        int subIndex = (Integer) values[1];

        // Keys are written in the same order and with the same helpers that load reads them, so
        // the two methods must change together.
        store.putString(SaveData.slotNKey(game, index, subIndex), getLabel());
        store.putFloat(SaveData.slotCKey(game, index, subIndex), getCurrentValue());
        store.putFloat(SaveData.slotEKey(game, index, subIndex), getBaseValue());
        store.putFloat(SaveData.slotBIKey(game, index, subIndex), getBonus());
        store.putFloat(SaveData.slotBSKey(game, index, subIndex), getExtra());
        store.putInt(SaveData.slotLKey(game, index, subIndex), getPriority());
        store.putBoolean(SaveData.slotJKey(game, index, subIndex), isJelly());
        // upgrade flags
        SaveData.saveFlags(SaveData.slotWKey(game, index, subIndex), getFlags(), store, values);
        // int value
        SaveData.saveCurrency(SaveData.slotBPKey(game, index, subIndex), getSellPrice(), store, values);
        SaveData.saveCurrency(SaveData.slotPKey(game, index, subIndex), getDefaultPrice(), store, values);
        // genome values
        genome.save(store, values);
    }

    /*
     * The XML loader and the breeding code name the four catalog values by their meaning.
     */
    public void setName(String name) {
        setLabel(name);
    }

    public void setHoursToAdult(float hours) {
        setCurrentValue(hours);
    }

    public void setHoursToHatch(float hours) {
        setBaseValue(hours);
    }

    public void setBreedInterval(float hours) {
        setBonus(hours);
    }

    public void setScale(float scale) {
        setExtra(scale);
    }

    /**
     * Reads the same slot that setHoursToAdult writes. In the same way, speed shares the
     * hatch-hours slot, min size the breed-interval slot, and max size the scale slot.
     */
    public float getGrowthRate() {
        return getCurrentValue();
    }

    public void setGrowthRate(float value) {
        setCurrentValue(value);
    }

    public float getSpeed() {
        return getBaseValue();
    }

    public void setSpeed(float value) {
        setBaseValue(value);
    }

    public float getMinSize() {
        return getBonus();
    }

    public void setMinSize(float value) {
        setBonus(value);
    }

    public float getMaxSize() {
        return getExtra();
    }

    public void setMaxSize(float value) {
        setExtra(value);
    }

    public EnumSet<WaterType> getWaterTypes() {
        return getFlags();
    }

    public void setWaterTypes(EnumSet<WaterType> types) {
        setTraits(types);
    }

    /**
     * Not written by save or read by load, so it lasts only for the life of this object.
     */
    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setPrice(CurrencyAmount price) {
        setBuyPrice(price);
    }

    /**
     * Finishes a node built by breeding: it gets the bred name, which its label is compared with.
     */
    public void update() {
        applyBredName();
    }

    public JellyGenome2 getJellyGenome() {
        return getGenome();
    }

    public JellyGenome2 getAppearance() {
        return getGenome();
    }

    public JellyGenome2 getGenes() {
        return getGenome();
    }

    public JellyGenome2 getGenome() {
        return genome;
    }

    protected void setGenome(JellyGenome2 genome) {
        this.genome = genome;
    }

    @Override
    public BaseGenome getBaseGenome() {
        // Each call returns a new JellyGenome, so its lazily built textures are not shared between
        // calls.
        return createGenome();
    }

    private JellyGenome createGenome() {
        return new JellyGenome(game, this);
    }

    @Override
    public FishEntity createGenome(Aquarium farm, LifeStage stage) {
        return new Jelly(game, farm, createGenome(), stage);
    }
}
