/*
 * Gathers the genomes a player can pick from three sources into parallel sets of texture file
 * names, display names and genome objects, plus unions of those sources. The sources are available
 * jelly shop nodes, blocked fish in every aquarium and unlocked genes in the collection history.
 * refreshAll builds everything on load or on the first query, and registers listeners so that
 * later aquarium-list, fish-list and history changes rebuild the affected sets. Query methods map
 * SelectionMode flags to one stored set and return that live set.
 */
package com.ralmeto.android.fishfarm2.selector;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.texturecache.TextureKey;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome;
import com.ralmeto.android.fishfarm2.jelly.JellyGenomeNode;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

public class GenomeSelector implements SaveWriter, Lifecycle {
    
    /**
     * Set only at the end of refreshAll; every query method runs refreshAll while it is false, so
     * a query made before load still builds everything.
     */
    private boolean initialized;

    private InjectorBase game;

    // Jelly shop genomes
    private HashSet<String> tankNames = new HashSet<String>();
    /**
     * Each source keeps three parallel sets: texture file names, display names, and the genome
     * objects that survive de-duplication by those keys and names.
     */
    private HashSet<String> tankKeys = new HashSet<String>();
    private HashSet<BaseGenome> tankObjects = new HashSet<BaseGenome>();
    
    // Fish tank genomes
    private HashSet<String> fishNames = new HashSet<String>();
    private HashSet<String> fishKeys = new HashSet<String>();
    private HashSet<BaseGenome> fishObjects = new HashSet<BaseGenome>();
    /**
     * Fish-tank sets combined with the jelly shop sets; these answer a tanks plus jellyShop query.
     */
    private HashSet<String> allFishNames = new HashSet<String>();
    private HashSet<String> allFishKeys = new HashSet<String>();
    private HashSet<BaseGenome> allFishObjects = new HashSet<BaseGenome>();
    
    // Collection genomes
    private HashSet<String> collectionNames = new HashSet<String>();
    private HashSet<String> collectionKeys = new HashSet<String>();
    private HashSet<BaseGenome> collectionObjects = new HashSet<BaseGenome>();
    /**
     * Collection sets combined with the jelly shop sets; these answer a collections plus jellyShop
     * query.
     */
    private HashSet<String> allCollectionNames = new HashSet<String>();
    private HashSet<String> allCollectionKeys = new HashSet<String>();
    private HashSet<BaseGenome> allCollectionObjects = new HashSet<BaseGenome>();
    
    // Collection and tank genomes
    private HashSet<String> tankAndCollectionNames = new HashSet<String>();
    /**
     * Merge the fish-tank and collection sources without the jelly shop; combineSets fills them.
     */
    private HashSet<String> tankAndCollectionKeys = new HashSet<String>();
    private HashSet<BaseGenome> tankAndCollectionObjects = new HashSet<BaseGenome>();
    
    // Merged set of selectable genomes
    private HashSet<String> allNames = new HashSet<String>();
    /**
     * All three sources together; combineSets fills them.
     */
    private HashSet<String> allKeys = new HashSet<String>();
    private HashSet<BaseGenome> allObjects = new HashSet<BaseGenome>();

    /**
     * A single instance is registered on every aquarium's fish list, and it is the object that
     * addGenomeListener and removeGenomeListener pass.
     */
    private ChangeListener<List<FishEntity>> genomeListener = new GenomeListListener(this);
    private ChangeListener<List<Aquarium>> fishListener = new FishListListener(this);
    private ChangeListener<ArrayList<Collection>> historyListener = new HistoryListListener(this);

    public GenomeSelector(InjectorBase game) {
        this.game = game;
    }
    
    /**
     * Order matters: jelly shop sets come first because both later rebuilds copy them into their
     * all sets, and fish sets come after collections so the final combineSets call sees both
     * sources.
     */
    private void refreshAll() {
        rebuildTankSets();

        // Rebuild collections
        rebuildCollectionSets();
        game.getActivityInjector().getSession().getFarm().getCollectionHistory().getEntries().addListener(this.historyListener);
        
        // Rebuild fish genomes
        rebuildFishSets();
        game.getActivityInjector().getSession().getFarm().getAquariums().getEntries().addListener(this.fishListener);

        for (Aquarium aquarium : game.getActivityInjector().getSession().getFarm().getAquariums().getEntries().getValue()) {
            addGenomeListener(aquarium);
        }
        
        initialized = true;
    }
    
    /**
     * Builds a JellyGenome for each node and keeps only the available ones. An object is kept when
     * at least one of its texture file names or its name is new; the non-short-circuit |= still
     * adds every key after the first new one. Example: after A with keys a1 and a2 and name X, a
     * genome with key a1 and name X is dropped, but one with keys a1 and c2 is kept.
     */
    private void rebuildTankSets() {
        tankKeys.clear();
        tankNames.clear();
        tankObjects.clear();

        for (JellyGenomeNode node : game.getAnalytics().getJellyNodes()) {
            JellyGenome genome = new JellyGenome(game, node);
            if (genome.isAvailable()) {
                TextureKey[] keys = genome.getGenes();
                
                boolean changed = false;
                for (TextureKey key : keys) {
                    changed |= tankKeys.add(key.getFileName());
                }
                
                changed |= tankNames.add(genome.getName());
                if (changed) {
                    tankObjects.add(genome);                    
                } 
            }
        }
    }
    
    /**
     * Rebuilds the merged sets from the current fish, collection and jelly shop sets, so it must
     * run after any of those changes. Keys and names are plain unions. For objects, every
     * collection genome is kept, and a fish genome is added only if it brings a key or name not
     * seen among the collection sets or earlier fish genomes.
     */
    private void combineSets() {
        tankAndCollectionKeys.clear();
        tankAndCollectionNames.clear();
        tankAndCollectionObjects.clear();
        allKeys.clear();
        allNames.clear();
        allObjects.clear();
        
        // Build merged keys and names lists
        tankAndCollectionKeys.addAll(fishKeys);
        tankAndCollectionKeys.addAll(collectionKeys);
        
        tankAndCollectionNames.addAll(fishNames);
        tankAndCollectionNames.addAll(collectionNames);
        
        tankAndCollectionObjects.addAll(collectionObjects);

        // Merge fish and collection sets while cleaning up repeated genomes
        HashSet<String> knownKeys = new HashSet<String>(collectionKeys);
        HashSet<String> knownNames = new HashSet<String>(collectionNames);
        
        for (BaseGenome genome : fishObjects) {
            // Search known keys and names for matching ones
            boolean changed = false;
            TextureKey[] keys = genome.getGenes();
            for (TextureKey key : keys) {
                changed |= knownKeys.add(key.getFileName());
            }
            
            changed |= knownNames.add(genome.getName());
            if (changed) {
                tankAndCollectionObjects.add(genome);                    
            } 
        }
        
        // Jelly shop objects are added without the key-and-name check, so a jelly genome is kept
        // even when its textures also come from another source.
        allKeys.addAll(tankAndCollectionKeys);
        allKeys.addAll(tankKeys);

        allNames.addAll(tankAndCollectionNames);
        allNames.addAll(tankNames);

        allObjects.addAll(tankAndCollectionObjects);
        allObjects.addAll(tankObjects);
        
    }

    /**
     * Only fish entities whose isBlocked returns true contribute. Each uses getAchievements for
     * its texture keys, getTitle for its name and getEconomy for the stored genome, under the same
     * new-key-or-name rule as the jelly shop. Ends with combineSets so that the merged sets
     * follow.
     */
    void rebuildFishSets() {
        fishKeys.clear();
        fishNames.clear();
        fishObjects.clear();
        allFishKeys.clear();
        allFishNames.clear();
        allFishObjects.clear();
        
        // Update fish genomes from all aquariums
        for (Aquarium aquarium : this.game.getActivityInjector().getSession().getFarm().getAquariums().getEntries().getValue()) {
            for (FishEntity genome : aquarium.getFishes().getValue()) {
                if (genome.isBlocked()) {
                    TextureKey[] keys = genome.getAchievements();
                    
                    boolean changed = false;
                    for (TextureKey key : keys) {
                        changed |= fishKeys.add(key.getFileName());
                    }
                    
                    changed |= fishNames.add(genome.getTitle());
                    if (changed) {
                        fishObjects.add(genome.getEconomy());                    
                    } 
                }
            }
        }
        
        // The jelly shop sets come from rebuildTankSets, which refreshAll runs before it registers
        // any listener.
        allFishKeys.addAll(fishKeys);
        allFishKeys.addAll(tankKeys);

        allFishNames.addAll(fishNames);
        allFishNames.addAll(tankNames);

        allFishObjects.addAll(fishObjects);
        allFishObjects.addAll(tankObjects);
        
        combineSets();
    }
    
    /**
     * Each history entry holds three genes. Each unlocked gene adds its single texture file name
     * and its name, and the gene object is kept when either is new, so a gene repeated across
     * entries is stored once. Ends with combineSets like the fish rebuild.
     */
    void rebuildCollectionSets() {
        collectionObjects.clear();
        collectionKeys.clear();
        collectionNames.clear();
        allCollectionObjects.clear();
        allCollectionKeys.clear();
        allCollectionNames.clear();
        
        // Search all entries in history and add genes for selection
        ArrayList<Collection> history = this.game.getActivityInjector().getSession().getFarm().getCollectionHistory().getEntries().getValue();
        
        for (Collection collection : history) {
            if (!collection.getGeneOne().isLocked()) {
                boolean changed = false;
                changed |= collectionKeys.add(collection.getGeneOne().getTextureKey().getFileName());
                
                changed |= collectionNames.add(collection.getGeneOne().getName());
                if (changed) {
                    collectionObjects.add(collection.getGeneOne());                    
                }  
            }
            
            if (!collection.getGeneTwo().isLocked()) {
                boolean changed = false;
                changed |= collectionKeys.add(collection.getGeneTwo().getTextureKey().getFileName());
                
                changed |= collectionNames.add(collection.getGeneTwo().getName());
                if (changed) {
                    collectionObjects.add(collection.getGeneTwo());                    
                } 
            }

            if (!collection.getGeneThree().isLocked()) {
                boolean changed = false;
                changed |= collectionKeys.add(collection.getGeneThree().getTextureKey().getFileName());
                
                changed |= collectionNames.add(collection.getGeneThree().getName());
                if (changed) {
                    collectionObjects.add(collection.getGeneThree());                    
                }  
            }
        }
        
        allCollectionKeys.addAll(collectionKeys);
        allCollectionKeys.addAll(tankKeys);

        allCollectionNames.addAll(collectionNames);
        allCollectionNames.addAll(tankNames);

        allCollectionObjects.addAll(collectionObjects);
        allCollectionObjects.addAll(tankObjects);
        
        combineSets();
    }

    
    /**
     * Because the listener is shared, a change to any aquarium's fish list triggers one full
     * rebuildFishSets.
     */
    void addGenomeListener(Aquarium aquarium) {
        aquarium.getFishes().addListener(genomeListener);
    }

    void removeGenomeListener(Aquarium aquarium) {
        aquarium.getFishes().removeListener(genomeListener);
    }
    
    @Override
    public void initialize() {
        // Do nothing
    }

    @Override
    public void reset() {
        // Do nothing
    }

    @Override
    public void suspend() {
        // Do nothing
    }

    @Override
    public void reload() {
        // Do nothing
    }

    /**
     * Ignores the store and rebuilds every set and listener from the current session; save writes
     * nothing since all sets are derived from session data.
     */
    @Override
    public void load(ValueStore store, Object... vars) {
        // Rebuild everything
        refreshAll();
    }

    @Override
    public void save(PersistentStore store, Object... vars) {
        // Ignored
    }
    
    /**
     * Works on a clone so the caller's flag set is untouched. jellyShop is moved into useTank, and
     * the remaining flags must be exactly collections and tanks, collections alone or tanks alone;
     * anything else, including jellyShop alone or no flags, yields a new empty set. Example: tanks
     * with jellyShop returns allFishNames. The matched set is the internal field itself, so later
     * rebuilds clear and refill the object the caller holds.
     */
    public HashSet<String> getNames(EnumSet<SelectionMode> flags) {
        // Refresh first time
        if (!initialized) {
            refreshAll();
        }
        
        boolean useTank = false;
        EnumSet<SelectionMode> effectiveFlags = flags.clone();
        if (effectiveFlags.contains(SelectionMode.jellyShop)) {
            effectiveFlags.remove(SelectionMode.jellyShop);
            useTank = true; 
        }
        
        if ((effectiveFlags.size() == 2) && (effectiveFlags.contains(SelectionMode.collections)) && (effectiveFlags.contains(SelectionMode.tanks))) {
            if (useTank) {
                return allNames;
            }
            
            return tankAndCollectionNames;
        } else if ((effectiveFlags.size() == 1) && (effectiveFlags.contains(SelectionMode.collections))) {
            if (useTank) {
                return allCollectionNames;
            }
            
            return collectionNames;
        } else if ((effectiveFlags.size() == 1) && (effectiveFlags.contains(SelectionMode.tanks))) {
            if (useTank) {
                return allFishNames;
            }
            
            return fishNames;
        }
        
        return new HashSet<String>();
    }
    
    /**
     * Same flag mapping as getNames, over texture file names.
     */
    public HashSet<String> getKeys(EnumSet<SelectionMode> flags) {
        // Refresh first time
        if (!initialized) {
            refreshAll();
        }
        
        boolean useTank = false;
        EnumSet<SelectionMode> effectiveFlags = flags.clone();
        if (effectiveFlags.contains(SelectionMode.jellyShop)) {
            effectiveFlags.remove(SelectionMode.jellyShop);
            useTank = true; 
        }
        
        if ((effectiveFlags.size() == 2) && (effectiveFlags.contains(SelectionMode.collections)) && (effectiveFlags.contains(SelectionMode.tanks))) {
            if (useTank) {
                return allKeys;
            }
            
            return tankAndCollectionKeys;
        } else if ((effectiveFlags.size() == 1) && (effectiveFlags.contains(SelectionMode.collections))) {
            if (useTank) {
                return allCollectionKeys;
            }
            
            return collectionKeys;
        } else if ((effectiveFlags.size() == 1) && (effectiveFlags.contains(SelectionMode.tanks))) {
            if (useTank) {
                return allFishKeys;
            }
            
            return fishKeys;
        }
        
        return new HashSet<String>();
    }

    /**
     * Both texture getters are aliases for getKeys and return texture file names.
     */
    public HashSet<String> getTextureNames(EnumSet<SelectionMode> flags) {
        return getKeys(flags);
    }

    public HashSet<String> getTextureFileNames(EnumSet<SelectionMode> flags) {
        return getKeys(flags);
    }

    public HashSet<String> getGenomeNames(EnumSet<SelectionMode> flags) {
        return getNames(flags);
    }

    public HashSet<BaseGenome> getGenomes(EnumSet<SelectionMode> flags) {
        return getObjects(flags);
    }
    
    /**
     * Same flag mapping as getNames, returning the de-duplicated genome objects; an unmatched flag
     * set returns a fresh empty set rather than a stored one.
     */
    public HashSet<BaseGenome> getObjects(EnumSet<SelectionMode> flags) {
        // Refresh first time
        if (!initialized) {
            refreshAll();
        }
        
        boolean useTank = false;
        EnumSet<SelectionMode> effectiveFlags = flags.clone();
        if (effectiveFlags.contains(SelectionMode.jellyShop)) {
            effectiveFlags.remove(SelectionMode.jellyShop);
            useTank = true; 
        }
        
        if ((effectiveFlags.size() == 2) && (effectiveFlags.contains(SelectionMode.collections)) && (effectiveFlags.contains(SelectionMode.tanks))) {
            if (useTank) {
                return allObjects;
            }
            
            return tankAndCollectionObjects;
        } else if ((effectiveFlags.size() == 1) && (effectiveFlags.contains(SelectionMode.collections))) {
            if (useTank) {
                return allCollectionObjects;
            }
            
            return collectionObjects;
        } else if ((effectiveFlags.size() == 1) && (effectiveFlags.contains(SelectionMode.tanks))) {
            if (useTank) {
                return allFishObjects;
            }
            
            return fishObjects;
        }
        
        return new HashSet<BaseGenome>();
    }
}
