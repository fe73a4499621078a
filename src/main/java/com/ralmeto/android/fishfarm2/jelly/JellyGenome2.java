/*
 * Holds one jelly's genome: four integer type genes that pick body, pattern, inner and tentacle
 * textures by enum position, four float alpha genes that also serve as mesh shape factors, and
 * four four-component colors. A genome is filled in one of three ways: from a bundled binary
 * resource by the named constructor, from save slots by load, or by breed, which mixes two parents
 * gene by gene. save and load use the same key for each field. The texture getters build their
 * descriptors lazily from whatever type genes are set at the first call.
 */
package com.ralmeto.android.fishfarm2.jelly;

import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.breeding.BreedCompatibility;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.io.IOException;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

public class JellyGenome2 implements SaveWriter {

	/**
	 * Constant order matters: bodyBaseType is used as an index into values() and the constant's
	 * name becomes the texture file name, so reordering or inserting constants changes which
	 * texture a stored or loaded number selects.
	 */
	enum JellyBodyBase {
		JellyBodyBaseMoon,
		JellyBodyBaseWater,
		JellyBodyBaseTypeA,
		JellyBodyBaseTypeD,
		JellyBodyBaseStriped		
	}
	
	/**
	 * Indexed by bodyPattern in the same way, so its ten constants cover the values 0 to 9.
	 */
	enum JellyBodyPattern {
		JellyBodyPatternMoon,
		JellyBodyPatternWater,
		JellyBodyPatternTypeA,
		JellyBodyPatternTypeB,
		JellyBodyPatternTypeC,
		JellyBodyPatternTypeD,
		JellyBodyPatternStriped,
		JellyBodyPatternDotsA,
		JellyBodyPatternTypeE,
		JellyBodyPatternTypeF		
	}
	
	/**
	 * Indexed by innerType; the five constants cover the values 0 to 4.
	 */
	enum JellyInner {
		JellyInnerMoon,
		JellyInnerWater,
		JellyInnerTypeB,
		JellyInnerStar,
		JellyInnerCircle,	
	}
	
	/**
	 * Indexed by tentacleType; the seven constants cover the values 0 to 6.
	 */
	enum JellyTentacle {
		JellyTentacleMoon,
		JellyTentacleWater,
		JellyTentacleTypeA,
		JellyTentacleTypeB,
		JellyTentacleTypeC,
		JellyTentacleTypeD,
		JellyTentacleStriped
	}
	
	/**
	 * Supplies the state holder for resource streams, both random sources used by breed, and an
	 * argument to every save-slot key.
	 */
	private InjectorBase game;
	
	/**
	 * Position in JellyBodyBase; a value outside 0 to 4 makes the body texture lookup throw.
	 */
	private int bodyBaseType;
	
	private int bodyPattern;
	
	private int innerType;
	
	private int tentacleType;
	
	/**
	 * Blended between parents in breed and compared with a tolerance of 1 in matches; it is also
	 * read as the bell height.
	 */
	private float bodyAlpha;
	
	private float patternAlpha;
	
	private float innerAlpha;
	
	private float tentacleAlpha;
	
	/**
	 * breed writes into the offspring's own color instances in place, so these must be non-null
	 * before breed runs, which both constructors ensure.
	 */
	private GenomeVector bodyColor;
	
	private GenomeVector patternColor;
	
	private GenomeVector innerColor;
	
	private GenomeVector tentacleColor;
	
	/**
	 * Built on the first request and then reused; later changes to the type genes do not rebuild
	 * it.
	 */
	private TextureDescriptor bodyBaseTexture;
	
	private TextureDescriptor patternTexture;

	private TextureDescriptor innerTexture;
	
	private TextureDescriptor tentacleTexture;
	
	/**
	 * Creates fresh color vectors so that writes through one genome's color getters cannot reach
	 * another genome; the type and alpha genes stay 0 until set.
	 */
	public JellyGenome2(InjectorBase game) {
		bodyColor = new GenomeVector();
		patternColor = new GenomeVector();
		innerColor = new GenomeVector();
		tentacleColor = new GenomeVector();
		this.game = game;
	}
	
	/**
	 * Loads every gene from the named genome resource; a read failure surfaces as the unchecked
	 * GameException thrown by loadGenome.
	 */
	public JellyGenome2(InjectorBase game,
						String genomeName) {
		this(game);
		
		this.loadGenome(genomeName);
	}
		
	/**
	 * Opens the resource "jgd_" plus the lowercased name, for example "jgd_moon" for "Moon", and
	 * reads four ints, four floats, then sixteen color floats in exactly the field order below, so
	 * the file layout must follow this order. Locale.US keeps the lowercasing the same whatever
	 * the device locale is.
	 */
	private void loadGenome(String genomeName) {
		LittleEndianInputStream is = null;
		
		try {
			is = new LittleEndianInputStream(game.getStateHolder().openStream("jgd_" + genomeName.toLowerCase(Locale.US)));
			
			bodyBaseType = is.readInt();
			bodyPattern = is.readInt();
			innerType = is.readInt();
			tentacleType = is.readInt();
			
			bodyAlpha = is.readFloat();
			patternAlpha = is.readFloat();
			innerAlpha = is.readFloat();
			tentacleAlpha = is.readFloat();
			
			// Java evaluates arguments left to right, so the four reads fill the first through
			// fourth components in stream order.
			bodyColor = new GenomeVector(is.readFloat(), is.readFloat(), 
					   					 is.readFloat(), is.readFloat());
			
			patternColor = new GenomeVector(is.readFloat(), is.readFloat(), 
					  					    is.readFloat(), is.readFloat());
			
			innerColor = new GenomeVector(is.readFloat(), is.readFloat(), 
			 					          is.readFloat(), is.readFloat());
			
			tentacleColor = new GenomeVector(is.readFloat(), is.readFloat(), 
			 					             is.readFloat(), is.readFloat());			
			
		} catch (IOException e) {
			// Any IOException raised inside the try becomes an unchecked GameException, so code
			// that constructs a genome need not handle checked exceptions.
			throw new GameException("Could not load jelly genome data extension " + genomeName + "; caught IOException: " + e.getMessage(),
									"JellyGenomeDataExtension",
									"_copyFromStream");
		} finally {
			if(is != null) {
				
				// A failure while closing is ignored, so it cannot replace the data already read
				// or the exception already thrown.
				try { is.close(); } catch (IOException e) { }
			}
		}
	}
	
	public int getBodyBaseType() {
		return bodyBaseType;
	}

	public void setBodyBaseType(int bodyBaseId) {
		this.bodyBaseType = bodyBaseId;
	}

	public int getBodyPattern() {
		return bodyPattern;
	}

	public void setBodyPattern(int bodyPtrn) {
		this.bodyPattern = bodyPtrn;
	}

	public int getInnerType() {
		return innerType;
	}

	public void setInnerType(int innerTp) {
		this.innerType = innerTp;
	}

	public int getTentacleType() {
		return tentacleType;
	}

	public void setTentacleType(int tentacleTp) {
		this.tentacleType = tentacleTp;
	}

	/*
	 * The alpha genes are the shape factors of the jelly's mesh.
	 */
	public float getBellHeight() {
		return getBodyAlpha();
	}

	public float getInnerHeight() {
		return getPatternAlpha();
	}

	/**
	 * The tentacle alpha has no shape alias among these getters.
	 */
	public float getInnerRadiusScale() {
		return getInnerAlpha();
	}

	public float getBodyAlpha() {
		return bodyAlpha;
	}

	public void setBodyAlpha(float bodyAlpha) {
		this.bodyAlpha = bodyAlpha;
	}

	public float getPatternAlpha() {
		return patternAlpha;
	}

	public void setPatternAlpha(float patternAlpha) {
		this.patternAlpha = patternAlpha;
	}

	public float getInnerAlpha() {
		return innerAlpha;
	}

	public void setInnerAlpha(float innerAlpha) {
		this.innerAlpha = innerAlpha;
	}

	public float getTentacleAlpha() {
		return tentacleAlpha;
	}

	public void setTentacleAlpha(float tentacleAlpha) {
		this.tentacleAlpha = tentacleAlpha;
	}

	public GenomeVector getBodyColor() {
		return bodyColor;
	}

	public void setBodyColor(GenomeVector bodyColor) {
		this.bodyColor = bodyColor;
	}

	public GenomeVector getPatternColor() {
		return patternColor;
	}

	public void setPatternColor(GenomeVector patternColor) {
		this.patternColor = patternColor;
	}

	public GenomeVector getInnerColor() {
		return innerColor;
	}

	public void setInnerColor(GenomeVector innerColor) {
		this.innerColor = innerColor;
	}

	public GenomeVector getTentacleColor() {
		return tentacleColor;
	}

	public void setTentacleColor(GenomeVector tentacleColor) {
		this.tentacleColor = tentacleColor;
	}

	/**
	 * Draws twelve random values in a fixed order from a single source: the world's random when
	 * useMainThreadRandomness is true, otherwise the session state. The first four are coin flips
	 * for the type genes and the other eight are blend parameters. Each type gene is copied whole
	 * from one parent, while each alpha and each color is a weighted mix. Neither parent is
	 * modified.
	 */
	public static JellyGenome2 breed(InjectorBase game,
									 JellyGenome2 parent1,
									 JellyGenome2 parent2,
									 boolean useMainThreadRandomness) {
		
		JellyGenome2 offspring = new JellyGenome2(game);
		
		int bodyBaseTypeChoice = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextInt(2) : 
														   game.getSessionState().nextInt(2);
		
		int patternChoice = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextInt(2) : 
			  							  		      game.getSessionState().nextInt(2);
		
		int innerTypeChoice = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextInt(2) : 
			 						  		  		    game.getSessionState().nextInt(2);
		
		int tentacleTypeChoice = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextInt(2) : 
			 					  						   game.getSessionState().nextInt(2);
		
		float bodyAlphaParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
															 game.getSessionState().nextFloat();
		
		float patternAlphaParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
			  													game.getSessionState().nextFloat();
		
		float innerAlphaParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
			 												  game.getSessionState().nextFloat();
		
		float tentacleAlphaParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
			 													 game.getSessionState().nextFloat();
		
		float bodyColorParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
			 												 game.getSessionState().nextFloat();
		
		float patternColorParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
			 											  		    game.getSessionState().nextFloat();
		
		float innerColorParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
			 					  						      game.getSessionState().nextFloat();
		
		float tentacleColorParameter = useMainThreadRandomness ? game.getActivityInjector().getGame().getWorld().getRandom().nextFloat() : 
			 							 						 game.getSessionState().nextFloat();
		
		// Main parameters
		offspring.setBodyBaseType(bodyBaseTypeChoice == 0 ? parent1.getBodyBaseType() : parent2.getBodyBaseType());
		// Type genes are never blended: a choice of 0 takes parent1's value and 1 takes parent2's,
		// so the offspring always carries one of the two parents' values.
		offspring.setBodyPattern(patternChoice == 0 ? parent1.getBodyPattern() : parent2.getBodyPattern());
		offspring.setInnerType(innerTypeChoice == 0 ? parent1.getInnerType() : parent2.getInnerType());
		offspring.setTentacleType(tentacleTypeChoice == 0 ? parent1.getTentacleType() : parent2.getTentacleType());
		
		// Display parameters
		offspring.setBodyAlpha((parent1.getBodyAlpha() * bodyAlphaParameter + (1 - bodyAlphaParameter) * parent2.getBodyAlpha()));
		// Each alpha is t times parent1 plus (1 - t) times parent2. For example, parents 2 and 4
		// with t = 0.25 give 0.5 + 3 = 3.5, and for any t from 0 to 1 the result lies between the
		// two parents' values.
		offspring.setPatternAlpha((parent1.getPatternAlpha() * patternAlphaParameter + (1 - patternAlphaParameter) * parent2.getPatternAlpha()));		
		offspring.setInnerAlpha((parent1.getInnerAlpha() * innerAlphaParameter + (1 - innerAlphaParameter) * parent2.getInnerAlpha()));
		offspring.setTentacleAlpha((parent1.getTentacleAlpha() * tentacleAlphaParameter + (1 - tentacleAlphaParameter) * parent2.getTentacleAlpha()));		
		// Colors
		offspring.getBodyColor().setFirst(parent1.getBodyColor().getFirst() * bodyColorParameter + parent2.getBodyColor().getFirst() * (1 - bodyColorParameter));
		// All four components of a color share one parameter, so the child's color lies on the
		// straight line between the parents' colors rather than mixing each channel independently;
		// for example, first components 1.0 and 0.0 with t = 0.3 give 0.3.
		offspring.getBodyColor().setSecond(parent1.getBodyColor().getSecond() * bodyColorParameter + parent2.getBodyColor().getSecond() * (1 - bodyColorParameter));
		offspring.getBodyColor().setThird(parent1.getBodyColor().getThird() * bodyColorParameter + parent2.getBodyColor().getThird() * (1 - bodyColorParameter));
		offspring.getBodyColor().setFourth(parent1.getBodyColor().getFourth() * bodyColorParameter + parent2.getBodyColor().getFourth() * (1 - bodyColorParameter));
		
		// The writes go into the offspring's own vectors created by its constructor, which is why
		// the getter's result is changed in place rather than replaced.
		offspring.getPatternColor().setFirst(parent1.getPatternColor().getFirst() * patternColorParameter + parent2.getPatternColor().getFirst() * (1 - patternColorParameter));
		offspring.getPatternColor().setSecond(parent1.getPatternColor().getSecond() * patternColorParameter + parent2.getPatternColor().getSecond() * (1 - patternColorParameter));
		offspring.getPatternColor().setThird(parent1.getPatternColor().getThird() * patternColorParameter + parent2.getPatternColor().getThird() * (1 - patternColorParameter));
		offspring.getPatternColor().setFourth(parent1.getPatternColor().getFourth() * patternColorParameter + parent2.getPatternColor().getFourth() * (1 - patternColorParameter));
		
		offspring.getInnerColor().setFirst(parent1.getInnerColor().getFirst() * innerColorParameter + parent2.getInnerColor().getFirst() * (1 - innerColorParameter));
		offspring.getInnerColor().setSecond(parent1.getInnerColor().getSecond() * innerColorParameter + parent2.getInnerColor().getSecond() * (1 - innerColorParameter));
		offspring.getInnerColor().setThird(parent1.getInnerColor().getThird() * innerColorParameter + parent2.getInnerColor().getThird() * (1 - innerColorParameter));
		offspring.getInnerColor().setFourth(parent1.getInnerColor().getFourth() * innerColorParameter + parent2.getInnerColor().getFourth() * (1 - innerColorParameter));
		
		offspring.getTentacleColor().setFirst(parent1.getTentacleColor().getFirst() * tentacleColorParameter + parent2.getTentacleColor().getFirst() * (1 - tentacleColorParameter));
		offspring.getTentacleColor().setSecond(parent1.getTentacleColor().getSecond() * tentacleColorParameter + parent2.getTentacleColor().getSecond() * (1 - tentacleColorParameter));
		offspring.getTentacleColor().setThird(parent1.getTentacleColor().getThird() * tentacleColorParameter + parent2.getTentacleColor().getThird() * (1 - tentacleColorParameter));
		offspring.getTentacleColor().setFourth(parent1.getTentacleColor().getFourth() * tentacleColorParameter + parent2.getTentacleColor().getFourth() * (1 - tentacleColorParameter));
		
		return offspring;
	}
	
	/**
	 * Expects parameters[0] to be the aquarium index and parameters[1] the slot index, both as
	 * Integer; a missing or wrongly typed entry throws. An absent key yields 0 for the type and
	 * alpha genes, and the whole parameters array is passed on to loadColor. Each key must match
	 * the one save uses for the same field. Cached textures are not reset, so a load after the
	 * first texture request keeps the old textures.
	 */
	@Override
	public void load(ValueStore valueStore, Object... parameters) {
		
		int aquariumIndex = (Integer) parameters[0];
		int index = (Integer) parameters[1];
		
		setBodyBaseType(valueStore.getInt(SaveData.slotBKey(game, aquariumIndex, index), 0));
		setBodyPattern(valueStore.getInt(SaveData.slotQKey(game, aquariumIndex, index), 0));
		setInnerType(valueStore.getInt(SaveData.slotKKey(game, aquariumIndex, index), 0));
		setTentacleType(valueStore.getInt(SaveData.slotUKey(game, aquariumIndex, index), 0));
		setBodyAlpha(valueStore.getFloat(SaveData.slotDKey(game, aquariumIndex, index), 0));
		setPatternAlpha(valueStore.getFloat(SaveData.slotFKey(game, aquariumIndex, index), 0));
		setInnerAlpha(valueStore.getFloat(SaveData.slotSKey(game, aquariumIndex, index), 0));
		setTentacleAlpha(valueStore.getFloat(SaveData.slotRKey(game, aquariumIndex, index), 0));
		setBodyColor(SaveData.loadColor(SaveData.slotBCKey(game, aquariumIndex, index), valueStore, parameters));
		setPatternColor(SaveData.loadColor(SaveData.slotBPCKey(game, aquariumIndex, index), valueStore, parameters));
		setInnerColor(SaveData.loadColor(SaveData.slotIKey(game, aquariumIndex, index), valueStore, parameters));
		setTentacleColor(SaveData.loadColor(SaveData.slotTKey(game, aquariumIndex, index), valueStore, parameters));
	}

	/**
	 * Writes the same twelve fields under the same keys that load reads, taking the same two
	 * leading Integer parameters.
	 */
	@Override
	public void save(PersistentStore persistentStore, Object... parameters) {
		int aquariumIndex = (Integer) parameters[0];
		int index = (Integer) parameters[1];
		
		persistentStore.putInt(SaveData.slotBKey(game, aquariumIndex, index), getBodyBaseType());
		persistentStore.putInt(SaveData.slotQKey(game, aquariumIndex, index), getBodyPattern());
		persistentStore.putInt(SaveData.slotKKey(game, aquariumIndex, index), getInnerType());
		persistentStore.putInt(SaveData.slotUKey(game, aquariumIndex, index), getTentacleType());
		persistentStore.putFloat(SaveData.slotDKey(game, aquariumIndex, index), getBodyAlpha());
		persistentStore.putFloat(SaveData.slotFKey(game, aquariumIndex, index), getPatternAlpha());
		persistentStore.putFloat(SaveData.slotSKey(game, aquariumIndex, index), getInnerAlpha());
		persistentStore.putFloat(SaveData.slotRKey(game, aquariumIndex, index), getTentacleAlpha());
		SaveData.saveColor(SaveData.slotBCKey(game, aquariumIndex, index), bodyColor, persistentStore, parameters);
		SaveData.saveColor(SaveData.slotBPCKey(game, aquariumIndex, index), patternColor, persistentStore, parameters);
		SaveData.saveColor(SaveData.slotIKey(game, aquariumIndex, index), innerColor, persistentStore, parameters);
		SaveData.saveColor(SaveData.slotTKey(game, aquariumIndex, index), tentacleColor, persistentStore, parameters);
	}

	/**
	 * Returns yes only when all four type genes are equal, each alpha pair differs by strictly
	 * less than 1, and each color pair passes nearlyEquals; for example, alphas 2.3 and 3.2 pass,
	 * while 2.0 and 3.0 do not.
	 */
	public BreedCompatibility matches(JellyGenome2 other) {
		
		return this.bodyBaseType == other.bodyBaseType &&
			   this.bodyPattern == other.bodyPattern &&
			   this.innerType == other.innerType &&
			   this.tentacleType == other.tentacleType &&
			   Math.abs(this.bodyAlpha - other.bodyAlpha) < 1 &&
			   Math.abs(this.patternAlpha - other.patternAlpha) < 1 &&
			   Math.abs(this.innerAlpha - other.innerAlpha) < 1 &&
			   Math.abs(this.tentacleAlpha - other.tentacleAlpha) < 1 &&
			   this.bodyColor.nearlyEquals(other.bodyColor) &&
			   this.patternColor.nearlyEquals(other.patternColor) &&
			   this.innerColor.nearlyEquals(other.innerColor) &&
			   this.tentacleColor.nearlyEquals(other.tentacleColor) ? BreedCompatibility.yes : BreedCompatibility.no;			   
	}
	
	/**
	 * Turns bodyBaseType into a JellyBodyBase constant name used as the file name, with linear
	 * filtering, and caches the result; set the type gene before the first call, because later
	 * changes are not picked up.
	 */
	public TextureDescriptor getBodyBaseTexture() { 
		if(bodyBaseTexture == null) {		    
			bodyBaseTexture = new FileTextureDescriptor(bodyBaseName(), TextureFormat.none, GL10.GL_LINEAR);
		}
		
		return bodyBaseTexture; 
	}

	/**
	 * Follows the same lazy pattern, keyed by bodyPattern.
	 */
	public TextureDescriptor getPatternTexture() {
		if(patternTexture == null) {
			patternTexture = new FileTextureDescriptor(bodyPatternName(), TextureFormat.none, GL10.GL_LINEAR);
		}
		
		return patternTexture;
	}

	public TextureDescriptor getInnerTexture() {
		if(innerTexture == null) {
			innerTexture = new FileTextureDescriptor(innerName(), TextureFormat.none, GL10.GL_LINEAR);
		}
		
		return innerTexture;
	}

	public TextureDescriptor getTentacleTexture() {		
		if(tentacleTexture == null) {
			tentacleTexture = new FileTextureDescriptor(tentacleName(), TextureFormat.none, GL10.GL_LINEAR);
		}		

		return tentacleTexture; 
	}
	
	/**
	 * Uses the gene as an ordinal, so a value outside the enum's range throws
	 * ArrayIndexOutOfBoundsException; for example, a bodyBaseType of 5 fails.
	 */
	private String bodyBaseName() {
		return JellyBodyBase.values()[bodyBaseType].name();
	}
	
	private String bodyPatternName() {		
		return JellyBodyPattern.values()[bodyPattern].name();
	}
	
	private String tentacleName() {
		return JellyTentacle.values()[tentacleType].name();
	}
	
	private String innerName() {
		return JellyInner.values()[innerType].name();		
	}
}
