/*
 * Crosses two parent genomes into one offspring and keeps, per category, a sorted list merging
 * fish with jelly nodes. Fish crosses pick one Fish from each parent by seed parity. Other crosses
 * average the parents' node traits and combine their prices. Seeds come from the world's Random
 * when fishes is true and from the session state otherwise. Of the Lifecycle calls only reset does
 * work, emptying the caches that getMergedList fills.
 */
package com.ralmeto.android.fishfarm2.breeding;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.core.XmlManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.breeding2.GenomeInfo;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome2;
import com.ralmeto.android.fishfarm2.jelly.JellyGenomeNode;
import com.ralmeto.android.fishfarm2.persistence.Category;
import com.ralmeto.android.fishfarm2.fish.FishKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class BreedingManager implements Lifecycle {

    private InjectorBase injector;

    /**
     * Last source list seen per category; getMergedList compares against it by reference.
     */
    private HashMap<Category, List<Fish>> fishCache = new HashMap<Category, List<Fish>>();
    private HashMap<Category, List<JellyGenomeNode>> decoCache = new HashMap<Category, List<JellyGenomeNode>>();
    private HashMap<Category, List<FishModel>> mergedCache = new HashMap<Category, List<FishModel>>();

    public BreedingManager(InjectorBase injector) {
        this.injector = injector;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void reset() {
        mergedCache.clear();
        fishCache.clear();
        decoCache.clear();
    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
    }

    // MERGE

    public BaseGenome breed(BaseGenome a, BaseGenome b, boolean fishes) {
        return crossbreed(a, b, fishes);
    }

    public BaseGenome crossbreed(BaseGenome a, BaseGenome b, boolean fishes) {
        // Parents of different profiles yield null; any profile other than fish is crossed through
        // asTank.
        if (a.getProfile() != b.getProfile()) {
            return null;
        }

        if (a.getProfile() == FishKind.fish) {
            return crossbreedFish(a.asFish(), b.asFish(), fishes);
        } else {
            return crossbreedDeco(a.asTank(), b.asTank(), fishes);
        }
    }

    private Genome crossbreedFish(Genome p, Genome q, boolean fishes) {
        int seedp;
        int seedq;
        if (fishes) {
            seedp = this.injector.getActivityInjector().getGameScreen().getWorld().getRandom().nextInt();
            seedq = this.injector.getActivityInjector().getGameScreen().getWorld().getRandom().nextInt();
        } else {
            seedp = this.injector.getSessionState().nextSeed();
            seedq = this.injector.getSessionState().nextSeed();
        }

        Fish self;
        // An even seed takes getFirst and an odd one getSecond, negatives included, since for
        // example -3 % 2 is -1 and so not 0.
        if (seedp % 2 == 0) {
            self = p.getFirst();
        } else {
            self = p.getSecond();
        }

        Fish other;
        if (seedq % 2 == 0) {
            other = q.getFirst();
        } else {
            other = q.getSecond();
        }

        GenomeInfo info;
        // Same-variant fish skip GenomeInfo.breed and get neutral info.
        if (self.getVariant() == other.getVariant()) {
            info = GenomeInfo.neutral(this.injector);
        } else {
            info = GenomeInfo.breed(this.injector, self, other, fishes);
        }

        Genome g;
        // A blend above 0.5 puts the other fish first with the inverted info; 0.5 or less keeps
        // self first with the info as is.
        if (info.getBlend() > 0.5f) {
            g = new Genome(this.injector, other, self, info.inverted());
        } else {
            g = new Genome(this.injector, self, other, info);
        }

        return g;
    }

    private JellyGenome crossbreedDeco(JellyGenome p, JellyGenome q, boolean fishes) {
        long coinP;
        long coinQ;
        long cowryP;
        long cowryQ;

        JellyGenome2 info = JellyGenome2.breed(this.injector, p.getSource().getGenes(), q.getSource().getGenes(),
                fishes);
        JellyGenomeNode g = new JellyGenomeNode(this.injector, info);
        // Growth rate, speed and both size limits are parent midpoints, e.g. growth rates 2 and 4
        // give 3.
        g.setGrowthRate(p.getNode().getGrowthRate() * 0.5f + q.getNode().getGrowthRate() * 0.5f);
        g.setSpeed(p.getNode().getSpeed() * 0.5f + q.getNode().getSpeed() * 0.5f);
        g.setMinSize(p.getNode().getMinSize() * 0.5f + q.getNode().getMinSize() * 0.5f);
        g.setMaxSize(p.getNode().getMaxSize() * 0.5f + q.getNode().getMaxSize() * 0.5f);

        // copyOf builds a new set, so the union with q's water types leaves p's set untouched.
        g.setWaterTypes(EnumSet.copyOf(p.getNode().getWaterTypes()));
        g.getWaterTypes().addAll(q.getNode().getWaterTypes());

        g.setGift(p.getNode().isGift() || q.getNode().isGift());
        g.setLevel(Math.max(p.getNode().getLevel(), q.getNode().getLevel()));
        g.update();

        // A parent feeds the coin or cowry pool only when priced in that currency; any other
        // currency counts as zero.
        coinP = p.getNode().getPrice().getType() == CurrencyType.coin ? p.getNode().getPrice().getAmount() : 0;
        coinQ = q.getNode().getPrice().getType() == CurrencyType.coin ? q.getNode().getPrice().getAmount() : 0;

        cowryP = p.getNode().getPrice().getType() == CurrencyType.cowry ? p.getNode().getPrice().getAmount() : 0;
        cowryQ = q.getNode().getPrice().getType() == CurrencyType.cowry ? q.getNode().getPrice().getAmount() : 0;

        long coin = Math.round(coinP * 0.5f + coinQ * 0.5f);
        long cowry = Math.round(cowryQ * 0.5f + cowryP * 0.5f);

        // The offspring is always priced in coins, a cowry worth ten: parents at 100 coins and 3
        // cowries give round(50) + round(1.5) * 10 = 50 + 20 = 70.
        g.setPrice(new CoinAmount(coin + (long) (cowry * 10.0f)));

        return new JellyGenome(this.injector, g);
    }

    /**
     * Rebuilds only when the fish list, or while jellies are enabled the jelly list, is a
     * different object from the cached one.
     */
    public List<FishModel> getMergedList(Category type) {
        boolean dirty = false;

        List<Fish> fishlist = this.injector.getAchievements().getFishList(type);

        List<JellyGenomeNode> decolist = null;
        // The jellies are added only while the jelly add-on is owned.
        if ((Boolean) this.injector.getActivityInjector().getStore().getJpEnabled().getValue()) {
            decolist = this.injector.getAnalytics().getDecoList(type);
        }

        List<FishModel> mergedList = this.mergedCache.get(type);

        // Comparison is by reference, so a list changed in place under the same reference does not
        // trigger a rebuild.
        if (fishCache.get(type) != fishlist) {
            fishCache.put(type, fishlist);
            dirty = true;
        }

        // A null decolist changes neither decoCache nor the dirty flag.
        if (decolist != null && (decoCache.get(type) != decolist)) {
            decoCache.put(type, decolist);
            dirty = true;
        }

        if (mergedList == null || dirty) {
            List<FishModel> newList = new ArrayList<FishModel>();

            newList.addAll(fishlist);

            if (decolist != null) {
                newList.addAll(decolist);
            }

            Collections.sort(newList, XmlManager.comparator);

            // Callers share one unmodifiable instance until the next rebuild.
            mergedList = Collections.unmodifiableList(newList);
            mergedCache.put(type, mergedList);
        }

        return mergedList;
    }

}
