/*
 * Builds the string keys under which game state is written to and read from a key-value store, and
 * saves and loads compound values under those keys. Each key is a prefix, an index, often a second
 * number, and a suffix, joined with dots; for example, cellAKey(inj, 3, 1) gives "C.3.1.A". A
 * compound value is spread over several keys made by adding suffixes to one base key, such as
 * .X/.Y/.Z, .CO/.CW, or .C plus numbered entries. Each save method writes to a PersistentStore and
 * its matching load method reads the same keys back from a ValueStore, with a default for each
 * missing key, so a pair must keep identical suffixes.
 */
package com.ralmeto.android.fishfarm2.prefs;

import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.conditions.HabitatKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.jelly.GenomeVector;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.wallet.XorLong;

import java.util.EnumSet;
import java.util.HashSet;

/**
 * Holds only static methods and no fields, so the store to use is passed into each call.
 */
public class SaveData {
	
	/**
	 * Keyed by enum ordinal, so inserting or reordering AchievementType constants makes a saved
	 * entry load under a different constant.
	 */
	public final static String achievementKey(InjectorBase inj, AchievementType acType) {
		return "AC." + acType.ordinal();
	}

	/**
	 * Coin entries use CO.index with the numeric suffixes .1 to .3 and no ext part, unlike the C,
	 * D, F and J key families.
	 */
	public final static String coinValueKey(InjectorBase inj, int index) {
		return "CO." + index + ".1";
	}

	public final static String coinFlagKey2(InjectorBase inj, int index) {
		return "CO." + index + ".2";
	}

	public final static String coinFlagKey3(InjectorBase inj, int index) {
		return "CO." + index + ".3";
	}

	/**
	 * Every cell key has the shape C.index.ext.suffix; HP is a separate suffix from H because keys
	 * are compared as whole strings.
	 */
	public final static String cellAKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".A";
	}

	public final static String cellBKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".B";
	}
	
	public final static String cellHKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".H";
	}

	public final static String cellHpKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".HP";
	}
	
	public final static String cellEKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".E";
	}
	
	public final static String cellFKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".F";
	}
	
	public final static String cellIKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".I";
	}
	
	public final static String cellLKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".L";
	}
	
	public final static String cellNKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".N";
	}
	
	public final static String cellSKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".S";
	}
	
	public final static String cellTKey(InjectorBase inj, int index, int ext) {
		return "C." + index + "." + ext + ".T";
	}
	
	/*
	 * Names under which a creature's life state is saved (fish/AbstractFish).
	 */
	public final static String ageKey(InjectorBase inj, int index, int ext) {
		// Alias that returns exactly the cellAKey string, so age and anything written through
		// cellAKey for the same index and ext share one entry and overwrite each other.
		return cellAKey(inj, index, ext);
	}

	/**
	 * Each alias below likewise reuses a cell key: wait uses B, collect H, happiness HP,
	 * incubation E, food F, growth L and slot S.
	 */
	public final static String waitKey(InjectorBase inj, int index, int ext) {
		return cellBKey(inj, index, ext);
	}

	public final static String collectKey(InjectorBase inj, int index, int ext) {
		return cellHKey(inj, index, ext);
	}

	public final static String happinessKey(InjectorBase inj, int index, int ext) {
		return cellHpKey(inj, index, ext);
	}

	public final static String incubationKey(InjectorBase inj, int index, int ext) {
		return cellEKey(inj, index, ext);
	}

	public final static String foodKey(InjectorBase inj, int index, int ext) {
		return cellFKey(inj, index, ext);
	}

	public final static String growthKey(InjectorBase inj, int index, int ext) {
		return cellLKey(inj, index, ext);
	}

	public final static String slotKey(InjectorBase inj, int index, int ext) {
		return cellSKey(inj, index, ext);
	}

	/**
	 * Detail keys have the same index.ext.suffix shape as cell keys but the D prefix, so
	 * detailFKey and cellFKey never produce the same string.
	 */
	public final static String detailFKey(InjectorBase inj, int index, int ext) {
		return "D." + index + "." + ext + ".F";
	}
	
	public final static String detailIKey(InjectorBase inj, int index, int ext) {
		return "D." + index + "." + ext + ".I";
	}
	
	public final static String detailGKey(InjectorBase inj, int index, int ext) {
		return "D." + index + "." + ext + ".G";
	}
	
	public final static String detailPKey(InjectorBase inj, int index, int ext) {
		return "D." + index + "." + ext + ".P";
	}

	public final static String detailSKey(InjectorBase inj, int index, int ext) {
		return "D." + index + "." + ext + ".S";
	}

	/**
	 * Flag keys follow the same shape under the F prefix, with one- or two-letter suffixes.
	 */
	public final static String flagC1Key(InjectorBase inj, int index, int ext) {
		return "F." + index + "." + ext + ".C1";
	}
	
	public final static String flagC2Key(InjectorBase inj, int index, int ext) {
		return "F." + index + "." + ext + ".C2";
	}
	
	public final static String flagMFKey(InjectorBase inj, int index, int ext) {
		return "F." + index + "." + ext + ".MF";
	}

	public final static String flagMPKey(InjectorBase inj, int index, int ext) {
		return "F." + index + "." + ext + ".MP";
	}
	
	public final static String flagLKey(InjectorBase inj, int index, int ext) {
		return "F." + index + "." + ext + ".L";
	}
	
	/**
	 * Group keys carry only an index, with no ext part.
	 */
	public final static String groupAKey(InjectorBase inj, int index) {
		return "G." + index + ".A";
	}
	
	public final static String groupDKey(InjectorBase inj, int index) {
		return "G." + index + ".D";
	}
	
	public final static String groupKKey(InjectorBase inj, int index) {
		return "G." + index + ".K";
	}
	
	public final static String groupSKey(InjectorBase inj, int index) {
		return "G." + index + ".S";
	}
	
	public final static String groupTKey(InjectorBase inj, int index) {
		return "G." + index + ".T";
	}
	
	public final static String groupTYKey(InjectorBase inj, int index) {
		return "G." + index + ".TY";
	}
	
	/**
	 * Keyed by HabitatKind ordinal, so the order of that enum's constants decides which saved
	 * entry each kind reads.
	 */
	public final static String habitatKey(InjectorBase inj, HabitatKind kind) {
		return "H." + kind.ordinal();
	}

	/**
	 * Slot keys use the J prefix; slotSKey gives "J.i.e.S" while slotKey above gives the cell key
	 * "C.i.e.S", so the two are different entries.
	 */
	public final static String slotBCKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".BC";
	}

	public final static String slotBIKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".BI";
	}

	public final static String slotBPKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".BP";
	}

	public final static String slotBPCKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".BPC";
	}
	
	public final static String slotBSKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".BS";
	}

	public final static String slotBKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".B";
	}

	public final static String slotCKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".C";
	}
	
	public final static String slotDKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".D";
	}

	public final static String slotEKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".E";
	}

	public final static String slotFKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".F";
	}
	
	public final static String slotIKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".I";
	}
	
	public final static String slotJKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".J";
	}
	
	public final static String slotKKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".K";
	}
	
	public final static String slotLKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".L";
	}
	
	public final static String slotNKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".N";
	}
	
	public final static String slotPKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".P";
	}
	
	public final static String slotQKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".Q";
	}
	
	public final static String slotRKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".R"; 
	}

	public final static String slotSKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".S";
	}

	public final static String slotTKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".T";
	}
	
	public final static String slotUKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".U";
	}

	public final static String slotWKey(InjectorBase inj, int index, int ext) {
		return "J." + index + "." + ext + ".W";
	}

	/**
	 * Tile keys carry only an index, in the form T.index.suffix.
	 */
	public final static String tileAKey(InjectorBase inj, int index) {
		return "T." + index + ".A";
	}

	public final static String tileBKey(InjectorBase inj, int index) {
		return "T." + index + ".B";
	}
	
	public final static String tileCKey(InjectorBase inj, int index) {
		return "T." + index + ".C";
	}

	public final static String tileDKey(InjectorBase inj, int index) {
		return "T." + index + ".D";
	}
	
	public final static String tileIKey(InjectorBase inj, int index) {
		return "T." + index + ".I";
	}

	public final static String tileGKey(InjectorBase inj, int index) {
		return "T." + index + ".G";
	}

	public final static String tileHKey(InjectorBase inj, int index) {
		return "T." + index + ".H";
	}
	
	/**
	 * Gravel type and state are stored under the tile G and H keys, so they share entries with
	 * tileGKey and tileHKey.
	 */
	public final static String gravelTypeKey(InjectorBase inj, int index) {
		return tileGKey(inj, index);
	}

	public final static String gravelStateKey(InjectorBase inj, int index) {
		return tileHKey(inj, index);
	}

	public final static String tileNKey(InjectorBase inj, int index) {
		return "T." + index + ".N";
	}
	
	public final static String tileSKey(InjectorBase inj, int index) {
		return "T." + index + ".S";
	}
	
	public final static String tileTKey(InjectorBase inj, int index) {
		return "T." + index + ".T";
	}
	
	public final static String tileWKey(InjectorBase inj, int index) {
		return "T." + index + ".W";
	}
	
	/**
	 * Tutorial keys are fixed strings with no index.
	 */
	public final static String tutorialCsKey(InjectorBase inj) {
		return "TU.CS";
	}
	
	public final static String tutorialLtKey(InjectorBase inj) {
		return "TU.LT";
	}
	
	/**
	 * Writes each component under its own suffixed key; loadVector3 reads the same three.
	 */
	public final static void saveVector3(final String key, final Vector3 vec, final PersistentStore ps, final Object... ext) {
		ps.putFloat(key + ".X", vec.x);
		ps.putFloat(key + ".Y", vec.y);
		ps.putFloat(key + ".Z", vec.z);
	}

	/**
	 * Each component falls back separately to the matching field of def, so a store holding only
	 * .X yields (storedX, def.y, def.z); def must be non-null because its fields are read as
	 * arguments even when every key exists.
	 */
	public final static Vector3 loadVector3(final String key, final Vector3 def, final ValueStore vs, final Object... ext) {
		final float x = vs.getFloat(key + ".X", def.x);
		final float y = vs.getFloat(key + ".Y", def.y);
		final float z = vs.getFloat(key + ".Z", def.z);		
		return new Vector3(x, y, z);
	}
	
	/**
	 * Passes the stored longs straight to the af.Wallet constructor without decoding, and uses the
	 * defaults as given when .CO or .CW is absent.
	 */
	public final static Wallet loadCurrencyPair(final String key, final long defCoins, final long defCowries, final ValueStore vs, final Object... ext) {
		final long coins_enc = vs.getLong(key + ".CO", defCoins);
		final long cowries_enc = vs.getLong(key + ".CW", defCowries);
		return new Wallet(coins_enc, cowries_enc);
 	}
	
	/**
	 * Writes getAmount() of each balance under the same .CO and .CW suffixes that loadCurrencyPair
	 * reads.
	 */
	public final static void saveCurrencyPair(final String key, final Wallet val, final PersistentStore ps, final Object... ext) {
		final long coins_enc = val.getCoins().getAmount();
		final long cowries_enc = val.getCowries().getAmount();
		ps.putLong(key + ".CO", coins_enc);
  		ps.putLong(key + ".CW", cowries_enc);
	}

	// Values are stored in their encoded form and decoded on load.
	public final static com.ralmeto.android.fishfarm2.wallet.Wallet loadScaledPair(final String key, final long defCoins, final long defCowries, final ValueStore vs) {
		// Each default is passed through XorLong.getEncoded() first because whatever is read,
		// stored value or default, goes through the decode step below.
		final long coins_enc = vs.getLong(key + ".CO", new XorLong(defCoins).getEncoded());
		final long cowries_enc = vs.getLong(key + ".CW", new XorLong(defCowries).getEncoded());
		final long coins = XorLong.encode(coins_enc).decode();
		final long cowries = XorLong.encode(cowries_enc).decode();
		return new com.ralmeto.android.fishfarm2.wallet.Wallet(coins, cowries);
	}
	
	/**
	 * Writes the getStoredAmount() values unchanged, the encoded form loadScaledPair decodes; it
	 * shares the .CO/.CW suffixes with the currency-pair methods, so one base key must not hold
	 * both formats.
	 */
	public final static void saveScaledPair(final String key, final com.ralmeto.android.fishfarm2.wallet.Wallet val, final PersistentStore ps, final Object... ext) {
		final long coins_enc = val.getCoinBalance().getStoredAmount();
		final long cowries_enc = val.getCowryBalance().getStoredAmount();
		ps.putLong(key + ".CO", coins_enc);
  		ps.putLong(key + ".CW", cowries_enc);
	}
	
	public final static HashSet<String> loadStringSet(final String key, final ValueStore vs, final Object... ext) {		
		final HashSet<String> result = new HashSet<String>();
		// The count stored at key.C bounds the loop; when it is missing the count is 0 and the
		// result is empty.
		final int entries = vs.getInt(key + ".C", 0);  
		
		for(int i = 0; i < entries; ++i) {
			// Entries sit at key.0 through key.(count-1); missing or empty entries are dropped,
			// and equal strings collapse into one set member.
			final String e = vs.getString(key + "." + i, "");
			if (e != null && e.length() > 0) {
				result.add(e);
			}
		}
		
		return result;
	}

	public final static void saveStringSet(final String key, final HashSet<String> val, int maxEntries, final PersistentStore ps, final Object... ext) {
		// i counts only the entries actually written, so skipped null or empty strings leave no
		// gaps in the numbering.
		int i = 0;
		
		// HashSet iteration order decides which entries survive the cap; with four non-empty
		// strings and maxEntries 2, the first two visited go to key.0 and key.1 and key.C becomes
		// 2.
		for(final String sa : val) {
			if (sa != null && sa.length() > 0) {
				if (i >= maxEntries) {
					break;
				}
				ps.putString(key + "." + i, sa);
				
				i++;
			}
		}
		// Entries left from an earlier, larger save stay in the store past index i but are
		// ignored, because loading reads only up to the count written here.
		ps.putInt(key + ".C", i);
	}
	
	/**
	 * Stores the four genome components under the suffixes .R, .G, .B and .A, in that order.
	 */
	public final static void saveColor(final String key, final GenomeVector val, final PersistentStore ps, final Object... ext) {
		ps.putFloat(key + ".R", val.getFirst());
		ps.putFloat(key + ".G", val.getSecond());
		ps.putFloat(key + ".B", val.getThird());
		ps.putFloat(key + ".A", val.getFourth());
	}
	
	public final static GenomeVector loadColor(final String key, final ValueStore vs, final Object... ext) {
		// Each missing component defaults to 0, so a color that was never saved loads as (0, 0, 0,
		// 0).
		final float r = vs.getFloat(key + ".R", 0.0f);
		final float g = vs.getFloat(key + ".G", 0.0f);
		final float b = vs.getFloat(key + ".B", 0.0f);
		final float a = vs.getFloat(key + ".A", 0.0f);
		return new GenomeVector(r, g, b, a);
	}

	public final static CurrencyAmount loadCurrency(final String key, final ValueStore vs, final Object... ext) {
		final long coins = vs.getLong(key + ".CO", 0);
		final long cowries = vs.getLong(key + ".CW", 0);

		// A non-zero .CW selects a cowry amount; otherwise .CO is used, so a non-coin amount saved
		// as 0 loads back as a CoinAmount holding whatever .CO contains.
		return cowries == 0 ? new CoinAmount(coins) : new CowryAmount(cowries);
	}

	/**
	 * Coin amounts are written to .CO and set .CW to 0; every other type is written to .CW.
	 */
	public final static void saveCurrency(final String key, final CurrencyAmount val, final PersistentStore ps, final Object... ext) {
		if (val.getType() == CurrencyType.coin) {
			ps.putLong(key + ".CO", val.getAmount());
			// Zeroing .CW makes loadCurrency take the coin branch even when a cowry value was
			// saved under this key before.
			ps.putLong(key + ".CW", 0);
		} else {
			ps.putLong(key + ".CW", val.getAmount());
		}
	}

	// Stored as a bit mask: bit n is set when the water type with ordinal n is present.
	public final static void saveFlags(final String key, final EnumSet<WaterType> val, final PersistentStore ps, final Object... ext) {
		int temp = 0;

		for(final WaterType cur : val) {
			// An EnumSet holds each constant at most once, so adding 1 << ordinal is the same as
			// setting that bit; for example, ordinals 0 and 2 give 1 + 4 = 5.
			temp += (1 << cur.ordinal());
		}
		
		ps.putInt(key, temp);
	}
	
	public final static EnumSet<WaterType> loadFlags(final String key, final ValueStore vs, final Object... ext) {
		EnumSet<WaterType> result = EnumSet.noneOf(WaterType.class);
		int flags = vs.getInt(key, 0);
		int wtIndex = 0;

		// Runs only while the remaining mask is positive, so a stored 0 or negative value yields
		// an empty set; each pass tests the lowest bit, then shifts right so wtIndex tracks the
		// bit position.
		while(flags > 0) {
			final int next = (flags & 1);
			if (next != 0) {
				try {
					// A set bit beyond the last WaterType constant throws here and is skipped, so
					// only bits that match existing constants are added.
					result.add(WaterType.values()[wtIndex]);
				} catch(final ArrayIndexOutOfBoundsException oobe) {}
			} 

			++wtIndex;
			flags = flags >> 1;
		}

		return result;
	}
}
