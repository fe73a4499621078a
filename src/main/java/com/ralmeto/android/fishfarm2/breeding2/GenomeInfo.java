/*
 * Describes one fish genome as a blend value and a pattern index. From these it derives a coarse
 * cell (blend step and pattern row), a merge channel (pattern column) and a lazily built merge
 * texture, and it saves both values per index and tank. The static breed method picks a child's
 * genome: a matching collection entry may hand out one of its unobtained genes, and otherwise
 * randomGenome rolls a new one. Random numbers come from the game state's generator when usePrng
 * is set, and from the session state otherwise.
 */
package com.ralmeto.android.fishfarm2.breeding2;

import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GenomeInfo implements SaveWriter {
	/**
	 * Indexed by pattern row. The 15 names cover rows 0 to 14, which is exactly what pattern / 3
	 * yields for the 0 to 44 patterns that getSlotSize bounds.
	 */
	private static final String[] mergeTextureNames = new String[] { "merge_2Qstripes_1", "merge_3Stripes_1", "merge_3Stripes_2", "merge_4Stripes_1",
	        "merge_dots_1", "merge_zebra_1", "merge_pattern_1", "merge_pattern_2", "merge_pattern_3", "merge_pattern_4", "merge_pattern_5",
	        "merge_pattern_6", "merge_pattern_7", "merge_dots_2", "merge_dots_3" };

	private float blend;
	private int pattern;

	/**
	 * Built on the first getPatternTexture call and reused afterwards, so it reflects the pattern
	 * at that time.
	 */
	private TextureDescriptor patternTexture;

	private InjectorBase game;

	public GenomeInfo(InjectorBase game, float blend, int pattern) {
		this.game = game;
		this.blend = blend;
		this.pattern = pattern;
	}

	public float getBlend() {
		return blend;
	}

	public float getValue() {
		return getBlend();
	}

	public int getPattern() {
		return pattern;
	}

	/**
	 * Mirrors a blend above one half around 0.5 and keeps the pattern, so 0.7 becomes a new genome
	 * with 0.3. A blend of 0.5 or less returns this same instance.
	 */
	public GenomeInfo flipToLow() {
		return blend > 1 / 2f ? new GenomeInfo(game, 1 - blend, pattern) : this;
	}

	/**
	 * Opposite of flipToLow: 0.3 becomes 0.7, and a blend of 0.5 or more returns this.
	 */
	public GenomeInfo flipToHigh() {
		return blend < 1 / 2f ? new GenomeInfo(game, 1 - blend, pattern) : this;
	}

	/**
	 * The pair stored in swapped order gets the blend mirrored below 0.5.
	 */
	public GenomeInfo inverted() {
		return flipToLow();
	}

	/**
	 * Blend 0 and pattern 0 give blend step 0, pattern row 0 and column 0.
	 */
	public static GenomeInfo neutral(InjectorBase game) {
		return new GenomeInfo(game, 0, 0);
	}

	/**
	 * The float is drawn before the int from the same generator. The pattern bound comes from
	 * getSlotSize of the older of the two parents' generations.
	 */
	static private GenomeInfo randomGenome(InjectorBase game, Fish a, Fish b, boolean usePrng) {
		float f = usePrng ? game.getActivityInjector().getGame().getState().getPrng().nextFloat() : game.getSessionState().nextFloat();
		int p = usePrng ? game.getActivityInjector().getGame().getState().getPrng().nextInt(getSlotSize(Math.max(a.getGeneration(), b.getGeneration())))
		        : game.getSessionState().nextInt(getSlotSize(Math.max(a.getGeneration(), b.getGeneration())));
		return new GenomeInfo(game, f, p);
	}

	/**
	 * Only the first collection whose gene-one parents match a and b, in either order, is
	 * considered. If that entry is not complete and the roll falls below its probability, one of
	 * its still missing genes is picked uniformly.
	 */
	static public GenomeInfo breed(InjectorBase game, Fish a, Fish b, boolean usePrng) {
		if (game.hasActivityInjector()) {
			List<Collection> t = game.getActivityInjector().getGame().getState().getCollectionManager().getCollections().getValue();
			for (Collection te : t) {
				boolean matches = false;
				boolean swapped = false;
				if (te.getGeneOne().getFirstParent().getTypeId() == a.getTypeId() && te.getGeneOne().getSecondParent().getTypeId() == b.getTypeId()) {
					matches = true;
				} else if (te.getGeneOne().getFirstParent().getTypeId() == b.getTypeId() && te.getGeneOne().getSecondParent().getTypeId() == a.getTypeId()) {
					matches = true;
					swapped = true;
				}
				if (!matches)
					continue;
				// Only the first matching entry decides; otherwise a random genome is rolled.
				GenomeInfo candidates[] = new GenomeInfo[3];
				int n = 0;
				// The chance roll is drawn once, before any candidate is collected.
				float chance = usePrng ? game.getActivityInjector().getGame().getState().getPrng().nextFloat() : game.getSessionState().nextFloat();
				if (!te.isComplete() && chance < te.getProbability()) {
					if (!te.isGotOne()) {
						candidates[n++] = te.getGeneOne().getBlend();
					}
					if (!te.isGotTwo()) {
						candidates[n++] = te.getGeneTwo().getBlend();
					}
					if (!te.isGotThree()) {
						candidates[n++] = te.getGeneThree().getBlend();
					}
					// All three genes are already obtained, so a random genome is returned
					// instead.
					if (n == 0) {
						return randomGenome(game, a, b, usePrng);
					}
					int i = usePrng ? game.getActivityInjector().getGame().getState().getPrng().nextInt(n) : game.getSessionState().nextInt(n);
					GenomeInfo result = candidates[i];
					// When the parents matched in reverse order, the chosen gene is flipped to a
					// blend of at least 0.5.
					return swapped ? result.flipToHigh() : result;
				}
				// A matching entry that is complete or fails the roll ends the scan, and later
				// entries are never checked.
				break;
			}
		}
		return randomGenome(game, a, b, usePrng);
	}

	/**
	 * The generation argument is ignored, so every generation gets 45 pattern slots.
	 */
	public static int getSlotSize(int generation) {
		return 45;
	}

	/**
	 * Buckets the blend into steps 0, 1 or 2. A blend of 0.1 gives floor(0.6)=0, 0.2 gives 1, and
	 * 0.4 gives floor(2.4)=2; any larger blend also gives 2 because of the cap.
	 */
	private int getBlendStep() {
		return (int) Math.min(Math.floor(blend * 6), 2);
	}

	/**
	 * Row in a three-column grid, so pattern 7 is row 2, column 1.
	 */
	private int getPatternRow() {
		return pattern / 3;
	}

	public TextureDescriptor getMaskTexture() {
		return getPatternTexture();
	}

	public int getMergeChannel() {
		return getPatternColumn();
	}

	public int getPatternColumn() {
		return pattern % 3;
	}

	public String getDescription(InjectorBase game) {
		return UiTextFormatter.genomeEnhancementText(game, getBlendStep(), getPatternRow());
	}

	/**
	 * Coarse match on step and row. Blends 0.4 and 0.9 with patterns 6 and 8 both give step 2 and
	 * row 2, so they count as the same cell.
	 */
	public boolean sameCell(GenomeInfo info) {
		return getBlendStep() == info.getBlendStep() && getPatternRow() == info.getPatternRow();
	}

	/**
	 * Exact match on blend and pattern; a null argument gives false.
	 */
	public boolean sameGenome(GenomeInfo info) {
		return info != null && info.getBlend() == getBlend() && info.getPattern() == getPattern();
	}

	@Override
	public void load(ValueStore preferences, Object... args) {
		// args must hold the slot index, then the tank id, as Integers; these select the same keys
		// that save writes. A missing key keeps the current value.
		int index = (Integer) args[0];
		int tankId = (Integer) args[1];
		blend = preferences.getFloat(SaveData.flagMFKey(game, index, tankId), blend);
		pattern = preferences.getInt(SaveData.flagMPKey(game, index, tankId), pattern);
	}

	@Override
	public void save(PersistentStore preferences, Object... args) {
		// Writes under the same keys that load reads, so a save followed by a load restores both
		// values.
		int index = (Integer) args[0];
		int tankId = (Integer) args[1];
		preferences.putFloat(SaveData.flagMFKey(game, index, tankId), blend);
		preferences.putInt(SaveData.flagMPKey(game, index, tankId), pattern);
	}

	public TextureDescriptor getPatternTexture() {
		if (patternTexture == null) {
			int row = getPatternRow();
			// An out-of-range row is reported and replaced by row 0, so a texture is still
			// returned.
			if (row >= mergeTextureNames.length) {
				game.reportError(new GameException("Unknown merge texture: " + row, "GenomeInfo", "getMergePatternTextureDescription"));
				row = 0;
			}
			String name = mergeTextureNames[row];
			patternTexture = new FileTextureDescriptor(name, TextureFormat.none, GL10.GL_LINEAR);
		}
		return patternTexture;
	}
}
