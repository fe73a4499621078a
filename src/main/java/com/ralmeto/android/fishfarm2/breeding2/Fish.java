/*
 * Describes one fish species and serves it both as a gift and as the model that spawned fish are
 * built from. A species is either read from the catalog XML or derived from a two-parent Genome.
 * Catalog species come from the id constructor, are marked pure and are then filled in by
 * FishParser; hybrids take averaged or blended stats from the genome's parents. Visual data is
 * built lazily and keyed by getName, which returns the file name: getTexture caches a
 * ChromosomeVisual, getTextureData caches its traits and getFilter caches a file descriptor. Gift
 * saving writes a type code, the species id and the app version per slot index, and loadFish looks
 * the id back up in the achievements catalog.
 */
package com.ralmeto.android.fishfarm2.breeding2;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.core.NamedXmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.gift.GiftException;
import com.ralmeto.android.fishfarm2.gift.GiftHolder;
import com.ralmeto.android.fishfarm2.gift.GiftType;
import com.ralmeto.android.fishfarm2.fishvisual.ChromosomeVisual;
import com.ralmeto.android.fishfarm2.fishvisual.VisualTraits;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.StreamTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.EnumSet;

import javax.microedition.khronos.opengles.GL10;

public class Fish extends FishModel implements Gift, NamedXmlEntry
{
	private String shortName;
	private String name;
	private String shortNameStart;
	private String shortNameEnd;
	
	private boolean gift;
	private ChromosomeVisual texture;
	private VisualTraits textureData;
	private StreamTextureDescriptor filter;
	/**
	 * True for catalog species and for locked genomes; only pure species load their
	 * ChromosomeVisual from game resources.
	 */
	private boolean pure;
	private String fileName;
	
	
	@Override
	public String getName()
	{
		return this.fileName;
	}
	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	
	public Fish(InjectorBase game, int id)
	{
		super(game, id);
		
		this.pure = true;
	}
	
	
	/**
	 * Builds a hybrid species from a genome; when called from Genome.refreshOffspring the parents
	 * are already sorted, so p is the first parent's weight and is at most one half.
	 */
	public Fish(InjectorBase game, Genome genome)
	{
		super(game, -1);
		
		float p = genome.getBlend().getBlend();
		float p2 = 1 - p;
		
		this.pure = genome.isLocked();
		
		this.setFileName("");
		
		// setLabel resets both names to the label, so in the hybrid branch setNames must run after
		// it to keep the full and detail text.
		if (genome.isLocked()) {
			this.setLabel(genome.getFirstParent().getLabel());
			this.setNames(this.getLabel(), this.getLabel());
		} else {
			this.setLabel(genome.getBlend().getDescription(this.game));
			String actualName = UiTextFormatter.genomeFullnameText(this.game, genome);
			this.setNames(actualName, UiTextFormatter.genomeDetailsText(this.game, actualName, this.getLabel()));
		}
		
		this.setShortNameStart("Error A");
		this.setShortNameEnd("Error B");
		
		// With FishParser's mapping, current value, base value and bonus hold hours to adult,
		// hours to hatch and breed interval; these are plain averages, while extra, the scale
		// ratio, is weighted by the blend.
		this.setCurrentValue((genome.getFirstParent().getCurrentValue() * 0.5f) + (genome.getSecondParent().getCurrentValue() * 0.5f));
		this.setBaseValue((genome.getFirstParent().getBaseValue() * 0.5f) + (genome.getSecondParent().getBaseValue() * 0.5f));
		this.setBonus((genome.getFirstParent().getBonus() * 0.5f) + (genome.getSecondParent().getBonus() * 0.5f));
		this.setExtra((float)((p * genome.getFirstParent().getExtra()) + (p2 * genome.getSecondParent().getExtra())));
		
		this.setSellPrice(new CoinAmount(Math.round((genome.getFirstParent().getSellPrice().getAmount() * 0.5f) + (genome.getSecondParent().getSellPrice().getAmount() * 0.5f))));
		
		// Only the currency matching each parent's default price counts, so each parent adds to
		// either the coin total or the cowry total.
		long coinsA = genome.getFirstParent().getDefaultPrice().getType() == CurrencyType.coin ? genome.getFirstParent().getDefaultPrice().getAmount() : 0;
		long coinsB = genome.getSecondParent().getDefaultPrice().getType() == CurrencyType.coin ? genome.getSecondParent().getDefaultPrice().getAmount() : 0;
		long cowriesA = genome.getFirstParent().getDefaultPrice().getType() == CurrencyType.cowry ? genome.getFirstParent().getDefaultPrice().getAmount() : 0;
		long cowriesB = genome.getSecondParent().getDefaultPrice().getType() == CurrencyType.cowry ? genome.getSecondParent().getDefaultPrice().getAmount() : 0;
		
		long coinCost =  Math.round((coinsA * 0.5f) + (coinsB * 0.5f));
		long cowryCost = Math.round((cowriesB * 0.5f) + (cowriesA * 0.5f));
		// Cowries convert at ten coins each: a 100-coin parent and a 4-cowry parent give round(50)
		// + round(2) * 10 = 70 coins.
		long cost = coinCost + (long)(cowryCost * 10.0f);
		
		this.setBuyPrice(new CoinAmount(cost));
		
		EnumSet<WaterType> traits;
		// Cloning keeps the first parent's flag set unchanged while the second parent's water
		// types are added, so the hybrid gets the union of both.
		traits =genome.getFirstParent().getFlags().clone();
		traits.addAll(genome.getSecondParent().getFlags());
		
		this.setTraits(traits);
		
		// The hybrid takes the higher parent level and is premium if either parent is.
		this.setLevel(Math.max(genome.getFirstParent().getPriority(), genome.getSecondParent().getPriority()));
		
		this.setJelly(genome.getFirstParent().isJelly() || genome.getSecondParent().isJelly());
	}
	
	public String getShortName()
	{
		return this.shortName;
	}
	
	public String getLongName()
	{
		return this.name;
	}
	
	@Override
	public void setLabel(String description)
	{
		super.setLabel(description);
		
		setNames(description, description);
	}
	
	private void setNames(String longName, String shortName)
	{
		this.name = longName;
		this.shortName = shortName;
		
	}

	/**
	 * Gift-only species count as hidden; FishParser sets this flag from the isGift attribute.
	 */
	@Override
	public boolean isHidden()
	{
		return this.gift;
	}
	
	public void setGift(boolean gift)
	{
		this.gift = gift;
	}

	/**
	 * The species id tells the variants apart.
	 */
	public int getVariant()
	{
		return getId();
	}

	public int getTypeId()
	{
		return getId();
	}

	/**
	 * The level stands for the generation of a species when the pattern range is chosen.
	 */
	public int getGeneration()
	{
		return getPriority();
	}

	public String getShortNameStart() {
		return shortNameStart;
	}
	
	public void setShortNameStart(String shortNameStart)
	{
		this.shortNameStart = shortNameStart;
	}

	public String getShortNameEnd() {
		return shortNameEnd;
	}
	
	public void setShortNameEnd(String shortNameEnd)
	{
		this.shortNameEnd = shortNameEnd;
	}
	
	@Override
	public boolean canDisplay(Aquarium aquarium)
	{
		return aquarium.isFishFull();
	}

	@Override
	public GiftHolder getReward(Aquarium aquarium)
	{
		// Rewards a new adult fish in the given aquarium, built from a pure genome of this species
		// with a neutral blend and marked as selected.
		com.ralmeto.android.fishfarm2.fish2.Fish fishEntity = new com.ralmeto.android.fishfarm2.fish2.Fish(this.game, aquarium, new Genome(this.game, this, this, GenomeInfo.neutral(this.game)), LifeStage.adult);
		fishEntity.setSelected(true);
		
		return new GiftHolder(fishEntity);
	}

	@Override
	public GiftType getType() {
		return GiftType.fish;
	}

	@Override
	public void load(ValueStore store, Object... args)
	{	
	}

	@Override
	public void save(PersistentStore store, Object... args)
	{
		// The slot index comes from the first vararg, or 0 when none is passed.
		int index = Fish.getIndex(args);
		
		store.putString(SaveData.groupTYKey(this.game, index), this.getType().getCode());
		store.putInt(SaveData.groupDKey(this.game, index), this.getId());
		store.putInt(SaveData.groupAKey(this.game, index), this.game.getApplicationVersion());
	}
	
	public static Fish loadFish(InjectorBase game, ValueStore store, Object... args) throws GiftException
	{
		int index = Fish.getIndex(args);
		
		// Entries saved by a newer app version are refused with GiftException; a missing version
		// reads as 0 and is accepted.
		int version = store.getInt(SaveData.groupAKey(game, index), 0);
		
		if (version > game.getApplicationVersion()) {
			throw new GiftException();
		}
		
		// A missing id falls back to 0, and the catalog entry is cast to Fish, so the entry found
		// must be a Fish.
		int id = store.getInt(SaveData.groupDKey(game, index), 0);
		
		return (Fish)game.getAchievements().getById(id);
	}
	
	public static void saveFish(InjectorBase game, ValueStore store, PersistentStore persistentStore, Object... args)
	{
		int index = Fish.getIndex(args);
		
		// Copies one gift slot's three keys from a ValueStore into a PersistentStore, defaulting
		// the type to the fish code and the id and version to 0.
		persistentStore.putString(SaveData.groupTYKey(game, index), store.getString(SaveData.groupTYKey(game, index), GiftType.fish.getCode()));
		persistentStore.putInt(SaveData.groupDKey(game, index), store.getInt(SaveData.groupDKey(game, index), 0));
		persistentStore.putInt(SaveData.groupAKey(game, index), store.getInt(SaveData.groupAKey(game, index), 0));
	}
	
	private static int getIndex(Object... args)
	{
		// A first argument that is not an Integer fails the cast.
		return (args == null || args.length == 0) ? 0 : (Integer)args[0];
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
		// Example: species 7 gets the thumbnail name genome_7_7_pure at the main screen's
		// thumbnail size.
		return Genome.appearanceOf(game, this);
	}

	public ChromosomeVisual getTexture() {
		// Created once per species; hybrids keep an unloaded visual.
		if (this.texture == null) {
			this.texture = new ChromosomeVisual(this.getName());
			
			if (this.pure) {
				this.texture.load(this.game);
			}
		}
		
		return this.texture;
	}
	
	public VisualTraits getTextureData()
	{
		// When no cached visual exists, a temporary one is built and loaded the same way but not
		// kept, so hasTexture stays false; the traits are cached either way and survive
		// clearTexture.
		if (this.textureData == null) {
			ChromosomeVisual texture = this.texture;
			
			if (texture == null) {
				texture = new ChromosomeVisual(this.getName());
				
				if (this.pure) {
					texture.load(this.game);
				}
			}
			
			this.textureData = texture.getTraits();
		}
		
		return this.textureData;
	}

	public boolean hasTexture()
	{
		return this.texture != null;
	}

	public void clearTexture() {
		this.texture = null;	
	}

	public StreamTextureDescriptor getFilter() {
		
		if (this.filter == null) {
			// Cached file descriptor with linear filtering, which Genome.getTextureSource reuses
			// for pure genomes.
			this.filter = new FileTextureDescriptor(this.getName(), TextureFormat.none, GL10.GL_LINEAR);
		}
		
		return this.filter;
	}

	/**
	 * Each call makes a fresh genome with this species as both parents, so it is locked and its
	 * offspring is this species itself.
	 */
	private Genome newGenome()
	{
		return new Genome(this.game, this, this, GenomeInfo.neutral(this.game));
	}
	
	@Override
	public BaseGenome getBaseGenome() {
		return newGenome();
	}

	@Override
	public FishEntity createGenome(Aquarium aquarium, LifeStage lifeStage) {
		return new com.ralmeto.android.fishfarm2.fish2.Fish(this.game, aquarium, newGenome(), lifeStage);
	}
	
}
