/*
 * Abstract base for a breedable genome. Subclasses supply the catalog data, textures, name,
 * availability and a movement model. This class adds a price scaled by the balance config, a
 * movement model that is built lazily and cached, casts to the two concrete genome kinds, and
 * factories for the two file-name filters in this package. getModel builds the model once through
 * createModel and keeps it until clearModel drops it.
 */
package com.ralmeto.android.fishfarm2.breeding;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.steering.movement.MovementModel;
import com.ralmeto.android.fishfarm2.texturecache.TextureKey;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;

import java.io.FilenameFilter;

public abstract class BaseGenome implements SaveWriter {
    
    /**
     * Source of the resource loader whose balance config scales getPrice.
     */
    protected InjectorBase game;
    
    // Cache model derivatives to avoid regenerating
    protected MovementModel cachedModel;
    
    public BaseGenome(InjectorBase game) {
        this.game = game;
    }
    
    public abstract BreedCompatibility createController(BaseGenome other);
    
    public abstract FishKind getProfile();
    
    public abstract FishModel getFishData();

    /**
     * The species' hours (to hatch, to adult, between breedings) come from its catalog entry.
     */
    public FishModel getRates() {
        return getFishData();
    }
    
    public abstract ThumbnailKey getResources();
    
    public abstract String getName();
    
    public abstract TextureKey[] getGenes();
    
    public abstract FishEntity createGenome(Aquarium aquarium, LifeStage state);
    
    public abstract boolean isLocked();
    
    public abstract boolean isAvailable();
    
    /**
     * Takes the catalog sell price, multiplies it by the balance price factor and truncates it to
     * a whole amount, keeping the currency: coin stays a CoinAmount and any other type becomes a
     * CowryAmount. Example: 25 coins with factor 1.5 gives 37.5, truncated to 37 coins.
     */
    public CurrencyAmount getPrice() {
        CurrencyAmount price = this.getFishData().getSellPrice();
        long newValue = (long)(price.getAmount() * this.game.getResourceLoader().getConfig().getBalance().getPriceFactor());
        return price.getType() == CurrencyType.coin ? new CoinAmount(newValue) : new CowryAmount(newValue);
    }
    
    protected abstract MovementModel createModel();
    
    public MovementModel getModel() {
        if (this.cachedModel == null) {
            this.cachedModel = this.createModel();
        }
        
        return this.cachedModel;
    }
    
    /**
     * Reports whether a model is cached without triggering createModel.
     */
    public boolean hasModel() {
        return this.cachedModel != null;
    }
    
    /**
     * Drops the cache so that the next getModel call builds a fresh model through createModel.
     */
    public void clearModel() {
        this.cachedModel = null;
    }
    
    /**
     * Downcast that is only valid when this instance is a Genome, otherwise Java throws
     * ClassCastException; asTank has the same rule for JellyGenome.
     */
    public Genome asFish() {
        return (Genome)this;
    }
    
    public JellyGenome asTank() {
        return (JellyGenome)this;
    }
    
    public static FilenameFilter genomeFileFilter() {
        return new GenomeFileFilter();
    }
    
    public static FilenameFilter pureGenomeFileFilter() {
        return new PureGenomeFileFilter();
    }
}
