/*
 * Combines two parent species and a blend into one genome that yields the offspring species, its
 * interpolated visual traits, its texture and thumbnail keys, and its save data. Every parent
 * change goes through a setter that re-runs refreshOffspring and updateTexture. refreshOffspring
 * first swaps the parents if the blend exceeds one half, then uses the first parent as offspring
 * when both parents share an id, or builds a hybrid Fish otherwise. Parents with equal ids make
 * the genome locked (pure), which selects the file texture and the _pure names; other genomes use
 * names built from the parent ids and the blend pattern.
 */
package com.ralmeto.android.fishfarm2.breeding2;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.actions.ThumbnailName;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding.BreedCompatibility;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.fishvisual.FishMesh;
import com.ralmeto.android.fishfarm2.fishvisual.VisualTraits;
import com.ralmeto.android.fishfarm2.steering.movement.MovementModel;
import com.ralmeto.android.fishfarm2.aj.texture.ResourceTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.texturecache.TextureKey;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

//genome of a fish bred from two parent species, with breeding and display helper code
public class Genome extends BaseGenome
{
	private Fish firstParent;
	private Fish secondParent;
	/**
	 * The first parent itself for pure genomes, otherwise a hybrid Fish built from this genome.
	 */
	private Fish offspring;
	private GenomeInfo blend;
	
	private VisualTraits textureData;
	
	/**
	 * Lazily built in getTextureSource and cleared in updateTexture whenever a parent changes.
	 */
	private TextureDescriptor textureSource;
	
	public Genome(InjectorBase game)
	{
		// Uses the catalog entry with id 0 as both parents, giving a pure genome.
		this(game, (Fish)game.getAchievements().getById(0), (Fish)game.getAchievements().getById(0), GenomeInfo.neutral(game));
	}
	
	public Genome(InjectorBase game, Fish newFirstParent, Fish newSecondParent, GenomeInfo blend)
	{
		super(game);
		
		// While the setters run, the second parent or the blend is still null, so their guarded
		// refresh does nothing; the explicit calls after setBlend are what build the offspring and
		// traits.
		this.setFirstParent(newFirstParent);
		this.setSecondParent(newSecondParent);
		
		this.setBlend(blend);
		
		this.refreshOffspring();
		this.updateTexture();
	}
	
	public Fish getFirst()
	{
		return getFirstParent();
	}

	public Fish getSecond()
	{
		return getSecondParent();
	}

	public Fish getFirstParent()
	{
		return this.firstParent;
	}
	
	public Fish getSecondParent()
	{
		return this.secondParent;
	}
	
	@Override
	public FishModel getFishData()
	{
		return this.offspring;
	}
	
	public Fish getOffspring()
	{
		return this.offspring;
	}
	
	public GenomeInfo getBlend()
	{
		return this.blend;
	}
	
	public TextureDescriptor getTextureSource()
	{
		if (this.textureSource == null) {
			// Pure genomes reuse the parent's file descriptor; hybrids use a resource descriptor
			// named by getTextureUnit.
			if (this.isLocked()) {
				this.textureSource = this.firstParent.getFilter();
			} else {
				this.textureSource = new ResourceTextureDescriptor(this.getTextureUnit());
			}
		}
		
		return this.textureSource;
	}
	
	public TextureKey getTextureKey()
	{
		return getTextureUnit();
	}

	public TextureKey getTextureUnit()
	{
		return new TextureKey(this.buildTextureName());
	}
	
	private String buildTextureName()
	{
		String name;
		// A pure genome still gets a name ending in _pure, but the call is reported as a
		// GameException first. Example for a hybrid: parents 3 and 5 with pattern 2 give
		// genome_3_5_2.
		if (this.isLocked()) {
			this.game.reportError(new GameException("Cannot get texture name for pure breds.", "Genome", "_getGenomeTextureName"));
			
			name = "genome_" + this.firstParent.getId() + "_" + this.secondParent.getId() + "_pure";
		} else {
			name = "genome_" + this.firstParent.getId() + "_" + this.secondParent.getId() + "_" +  this.blend.getPattern(); 
		}
		
		return name;
	}

	@Override
	public ThumbnailKey getResources() {
		return this.createAppearance();
	}

	@Override
	public String getName() {
		return this.createAppearance().getBaseName();
	}
	
	private void setFirstParent(Fish newFirstParent)
	{
		this.firstParent = newFirstParent;
		refreshOffspring();
		
		this.updateTexture();
	}
	
	
	private void setSecondParent(Fish newSecondParent)
	{
		this.secondParent = newSecondParent;
		refreshOffspring();
		
		this.updateTexture();
	}
	
	private void setBlend(GenomeInfo newBlend)
	{
		this.blend = newBlend;
	}
	
	public boolean isSameGenome(Genome other)
	{
		// Parents are compared by reference, so both genomes must hold the same Fish objects; the
		// blends must match by sameCell.
		return this.firstParent == other.getFirstParent() && this.secondParent == other.getSecondParent() && this.blend.sameCell(other.getBlend());
	}
	

	@Override
	public BreedCompatibility createController(BaseGenome another)
	{
		BreedCompatibility answer;
		
		// Genomes of another kind are incompatible; a genome of the same kind gives no when asFish
		// returns null or when the parents or the blend (by sameGenome) differ.
		if (another.getProfile() != this.getProfile()) {
			answer = BreedCompatibility.incompatible;
		} else {
			Genome genomeAnother = another.asFish();
			
			
			if (genomeAnother == null){
				answer = BreedCompatibility.no;
			} else if( this.firstParent == genomeAnother.getFirstParent() && this.secondParent == genomeAnother.getSecondParent() && this.blend.sameGenome(genomeAnother.getBlend())) {
				answer = BreedCompatibility.yes;
			} else {
				answer = BreedCompatibility.no;
			}
		}
		
		return answer;
	}


	@Override
	public void save(PersistentStore store, Object... args)
	{
		// args must hold the world and the slot as Integers; fewer arguments throw
		// ArrayIndexOutOfBoundsException.
		int world = (Integer)args[0];
		int xslot = (Integer)args[1];

		store.putInt(SaveData.flagC1Key(game, world, xslot), this.firstParent.getId());
		store.putInt(SaveData.flagC2Key(game, world, xslot), this.secondParent.getId());
		this.blend.save(store, world, xslot);		
	}

	@Override
	public void load(ValueStore store, Object... args)
	{
		int world = (Integer)args[0];
		int xslot = (Integer)args[1];
		
		// The blend is loaded before the parents so the setters' refresh and sorting see the
		// stored blend; a missing parent id reads as 0.
		this.blend.load(store, world, xslot);
		
		this.setFirstParent((Fish)this.game.getAchievements().getById(store.getInt(SaveData.flagC1Key(game, world, xslot), 0)));
		this.setSecondParent((Fish)this.game.getAchievements().getById(store.getInt(SaveData.flagC2Key(game, world, xslot), 0)));
		this.setBlend(this.blend);		
	}

	@Override
	public FishEntity createGenome(Aquarium aquarium, LifeStage lifeStage) {
		return new com.ralmeto.android.fishfarm2.fish2.Fish(this.game, aquarium, this, lifeStage);
	}
	
	public static ThumbnailName appearanceOf(InjectorBase game, Fish fish)
	{
		return new ThumbnailName(pureTextureName(fish) , game.getMainScreenHolder().getThumbnailSize());
	}
	
	private static String pureTextureName(Fish fish)
	{
		return "genome_" + fish.getId() + "_" + fish.getId() + "_pure";
	}
	
	private String buildGenomeKey()
	{
		if (this.isLocked()) {
			return pureTextureName(this.firstParent);
		} else {
			// Hybrid keys add the blend scaled to 0..255 and truncated: parents 3 and 5, pattern 2
			// and blend 0.3 give genome_3_5_2_76. After sorting the blend is at most one half, so
			// the last part stays at most 127.
			return "genome_" + this.firstParent.getId() + "_" + this.secondParent.getId() + "_" + this.getBlend().getPattern() + "_" + (((int)(this.getBlend().getBlend() * 255)));
		}
	}
	
	private ThumbnailName createAppearance()
	{
		return new ThumbnailName(this.buildGenomeKey(), this.game.getMainScreenHolder().getThumbnailSize());
	}
	
	
	/**
	 * The species' swim and animation values of the chromosome data (see VisualTraits).
	 */
	@Override
	public FishMesh getModel()
	{
		return (FishMesh) super.getModel();
	}

	public FishMesh getBody()
	{
		return getModel();
	}

	public VisualTraits getStats()
	{
		return getTextureDataOf();
	}

	public VisualTraits getVisualTraits()
	{
		return getTextureDataOf();
	}

	public VisualTraits getTextureDataOf()
	{
		return this.textureData;
	}
	
	@Override
	public TextureKey[] getGenes() {
		// On a pure genome this goes through buildTextureName and so reports a GameException.
		return new TextureKey[]{this.getTextureUnit()};
	}

	@Override
	public FishKind getProfile() {
		return FishKind.fish;
	}

	@Override
	public boolean isLocked() {
		// Ids are compared rather than references, so two Fish objects of the same species count
		// as pure.
		return this.firstParent.getId() == this.secondParent.getId();
	}

	@Override
	public boolean isAvailable() {
		return !this.isLocked();
	}

	@Override
	public MovementModel createModel() {
		return new FishMesh(this.game, this);
	}

	public FishMesh getTexture()
	{
		MovementModel model = this.getModel();
		
		return (FishMesh)model;
	}
	
	// Keeps the dominant parent first so that the blend never exceeds one half
	private void sortParents()
	{
		// Example: blend 0.7 with parents A then B becomes B then A with blend 0.3, so A keeps
		// weight 0.7 in updateTexture and in the hybrid's scale ratio.
		if (this.blend.getBlend() > 0.5) {
			Fish temp = this.firstParent;
			this.firstParent = this.secondParent;
			this.secondParent = temp;
			
			this.blend = new GenomeInfo(this.game, 1 - this.blend.getBlend(), this.blend.getPattern());
		}
	}
	
	private void refreshOffspring()
	{
		if (this.firstParent != null && this.secondParent != null && this.blend != null) {
			this.sortParents();
			
			if (this.isLocked()) {
				this.offspring = this.firstParent;
			} else {
				// The Fish constructor reads this genome's parents and blend, so sorting must
				// finish before it runs.
				this.offspring = new Fish(this.game, this);
			}
		}
	}
	
	// Interpolates the visual traits of both parents by the blend factor
	private void updateTexture()
	{
		// Clearing the cached source first makes the next getTextureSource rebuild it for the new
		// parents.
		this.textureSource = null;
		if (this.firstParent != null && this.secondParent != null && this.blend != null) {
			
			
			
			// p weights the first parent: with p = 0.3, trait values 2 and 4 blend to 0.3 * 2 +
			// 0.7 * 4 = 3.4.
			float p = this.blend.getBlend();
			float p2 = 1 - p;
			
			VisualTraits t1 = this.firstParent.getTextureData();
			VisualTraits t2 = this.secondParent.getTextureData();
			
			// Starts from a copy of the first parent's traits, then overwrites the blended ones
			// and sets trait12, trait13 and trait14 to constants.
			this.textureData = t1.copy();
			
			this.textureData.trait13 = 0.80f;
			
			this.textureData.trait10 = (p * t1.trait10) + (p2 * t2.trait10);
			this.textureData.trait11 = (p * t1.trait11) + (p2 * t2.trait11);
			this.textureData.trait5 = (p * t1.trait5) + (p2 * t2.trait5);
			this.textureData.trait6 = (p * t1.trait6) + (p2 * t2.trait6);
			this.textureData.trait4 = (p * t1.trait4) + (p2 * t2.trait4);
			this.textureData.trait8 = (p * t1.trait8) + (p2 * t2.trait8);
			this.textureData.trait9 = (p * t1.trait9) + (p2 * t2.trait9);
			this.textureData.trait7 = (p * t1.trait7) + (p2 * t2.trait7);
			this.textureData.trait3 = (p * t1.trait3) + (p2 * t2.trait3);
			this.textureData.trait12 = 0.0f;
			this.textureData.trait1 = (p * t1.trait1) + (p2 * t2.trait1);
			this.textureData.trait0 = (p * t1.trait0) + (p2 * t2.trait0);
			this.textureData.trait2 = (p * t1.trait2) + (p2 * t2.trait2);
			this.textureData.trait14 = 1.0f;
			
			// refreshOffspring always sorts before this runs, so p is at most one half and
			// mirroring and inversion come from the second parent, which holds the larger weight.
			this.textureData.mirrored = p > 0.5 ? t1.mirrored : t2.mirrored;
			this.textureData.inverted = p > 0.5 ? t1.inverted : t2.inverted;
			
		}
	}
}
