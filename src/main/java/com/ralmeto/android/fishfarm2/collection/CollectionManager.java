/*
 * Loads collection definitions from an XML resource into a sorted observable list and a
 * key-indexed SparseArray, and routes bred genomes into them. initialize and reload parse the XML
 * only while byKey is empty, and reset empties it so that the next reload parses again.
 * applyToCollections passes one genome to every collection and republishes the list when any slot
 * was newly filled. load and save keep three flags per collection under keys derived from the
 * collection's key, so load must run after the definitions are loaded.
 */
package com.ralmeto.android.fishfarm2.collection;

import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.breeding2.GenomeInfo;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CollectionManager implements SaveWriter, Lifecycle {

	private static final int COLLECTIONS_XML = R.xml.collections;

	/**
	 * The list is changed in place and then passed back to setValue with the same instance, which
	 * republishes it through the subject.
	 */
	protected ObservableSubject<ArrayList<Collection>> collections = new ObservableSubject<ArrayList<Collection>>(new ArrayList<Collection>());

	/**
	 * Besides lookup by key, an empty byKey tells reload that nothing has been loaded yet.
	 */
	protected SparseArray<Collection> byKey = new SparseArray<Collection>();

	private InjectorBase game;

	public CollectionManager(InjectorBase game) {
		super();
		this.game = game;
	}

	protected void loadCollections() throws IOException, XmlPullParserException {
		// Both containers are cleared first so that a repeated load does not duplicate entries.
		byKey.clear();
		collections.getValue().clear();
		final XmlResourceParser parser = game.getStateHolder().getResources().getXml(COLLECTIONS_XML);
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Only an item start tag begins a collection; parseCollection advances the parser
				// to that item's end tag, so next() continues after the item.
				if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					final Collection collection = parseCollection(parser);
					collections.getValue().add(collection);
					byKey.put(collection.getKey(), collection);
				}
				eventType = parser.next();
			}
		} finally {
			// The parser is closed in finally even when parsing throws.
			parser.close();
		}
		// The list is sorted before it is republished, so observers receive it already ordered.
		Collections.sort(collections.getValue(), new CollectionComparator(this));
		collections.setValue(collections.getValue());
	}

	// Reads one "item" element; the parser is left on its end tag.
	protected Collection parseCollection(XmlPullParser parser) throws IOException, XmlPullParserException {
		// A genome stays neutral when its item has no matching genome child element.
		GenomeInfo genomeOneInfo = GenomeInfo.neutral(game);
		GenomeInfo genomeTwoInfo = GenomeInfo.neutral(game);
		GenomeInfo genomeThreeInfo = GenomeInfo.neutral(game);

		// Without a reward child, the collection keeps 0 xp and an empty Wallet.
		int xpBase = 0;
		var rewardAmount = new Wallet();

		final String chromosomeOne = parser.getAttributeValue(null, "chromosome1");
		final String chromosomeTwo = parser.getAttributeValue(null, "chromosome2");
		// Both chromosome names are looked up through the achievements and cast to Fish, and all
		// three genomes of the item share them.
		final Fish achievementOne = (Fish) game.getAchievements().findByName(chromosomeOne);
		final Fish achievementTwo = (Fish) game.getAchievements().findByName(chromosomeTwo);
		// The key and probability attributes are required, since a missing or malformed value
		// throws a NumberFormatException, and reload catches it.
		var key = Integer.parseInt(parser.getAttributeValue(null, "key"));
		var probability = Float.parseFloat(parser.getAttributeValue(null, "probability"));
		int eventType = parser.getEventType();
		// The loop starts on the item start tag itself, which matches none of the child names, so
		// the first pass only advances the parser.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				final String tag = parser.getName();
				if ("reward".equals(tag)) {
					final String coinsValue = parser.getAttributeValue(null, "coin");
					final String cowriesValue = parser.getAttributeValue(null, "cowry");
					final String xpValue = parser.getAttributeValue(null, "xp");
					var parsedCoinsValue = Integer.parseInt(coinsValue);
					var parsedCoriesValue = Integer.parseInt(cowriesValue);
					xpBase = Integer.parseInt(xpValue);
					rewardAmount = new Wallet(parsedCoinsValue, parsedCoriesValue);
				} else if ("genome1".equals(tag)) {
					final String patternId = parser.getAttributeValue(null, "patternId");
					var mergeFactorModel = parser.getAttributeValue(null, "mergeFactorModel");
					var value = Integer.parseInt(patternId);
					var mergeFactorValue = Float.parseFloat(mergeFactorModel);
					genomeOneInfo = new GenomeInfo(game, mergeFactorValue, value);
				} else if ("genome2".equals(tag)) {
					final String patternId = parser.getAttributeValue(null, "patternId");
					var mergeFactorModel = parser.getAttributeValue(null, "mergeFactorModel");
					var value = Integer.parseInt(patternId);
					var mergeFactorValue = Float.parseFloat(mergeFactorModel);
					genomeTwoInfo = new GenomeInfo(game, mergeFactorValue, value);
				} else if ("genome3".equals(tag)) {
					final String patternId = parser.getAttributeValue(null, "patternId");
					var mergeFactorModel = parser.getAttributeValue(null, "mergeFactorModel");
					var value = Integer.parseInt(patternId);
					var mergeFactorValue = Float.parseFloat(mergeFactorModel);
					genomeThreeInfo = new GenomeInfo(game, mergeFactorValue, value);
				}
			}

			// The collection is built at the item's end tag so that every child element has been
			// read before the genomes are created.
			if (eventType == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
				var genomeOne = new Genome(game, achievementOne, achievementTwo, genomeOneInfo);
				var genomeTwo = new Genome(game, achievementOne, achievementTwo, genomeTwoInfo);
				var genomeThree = new Genome(game, achievementOne, achievementTwo, genomeThreeInfo);
				final var collection = new Collection(key, genomeOne, genomeTwo, genomeThree, rewardAmount, xpBase, probability, false, false, false);
				return collection;
			}

			eventType = parser.next();
		}

		// Null is returned only when the document ends before the item's end tag.
		return null;
	}

	@Override
	public void initialize() {
		reload();
	}

	@Override
	public void reset() {
		// Only byKey and the listeners are cleared; the list stays until the next reload, whose
		// parse clears it before refilling it.
		byKey.clear();
		collections.clearListeners();
	}

	@Override
	public void suspend() {
		// nop
	}

	@Override
	public void reload() {
		// Parsing happens only while byKey is empty; a resource with no items leaves it empty, so
		// each reload parses again.
		if (byKey.size() == 0) {
			try {
				loadCollections();
			} catch (Throwable exception) {
				// Any failure is reported to the game instead of being thrown to the lifecycle
				// caller.
				game.reportError(new GameException("Error when loading collection information", exception, "CollectionManager", "resume"));
			}
		}
	}

	public ObservableSubject<ArrayList<Collection>> getCollections() {
		return collections;
	}

	/**
	 * The collections, under the texture registry's name.
	 */
	public ObservableSubject<ArrayList<Collection>> getEntries() {
		return getCollections();
	}

	/**
	 * Adds up the newly collected slots across all collections, since one genome can fill slots in
	 * several of them, and republishes only when that sum is above zero.
	 */
	public int applyToCollections(Genome genome) {
		var result = 0;
		for (var collection : collections.getValue()) {
			result += collection.collect(game, genome);
		}

		if (result > 0) {
			collections.setValue(collections.getValue());
		}

		return result;
	}

	/**
	 * A confirmed breeding: the bred creature's genome goes into the collections.
	 */
	public void logBred(FishEntity offspring) {
		// The cast requires the offspring's economy to be a breeding2 Genome.
		applyToCollections((Genome) offspring.getEconomy());
	}

	@Override
	public void load(final ValueStore valueStore, final Object... parameters) {
		// A flag missing from the store reads as false; the first flag uses coinValueKey and the
		// others use coinFlagKey2 and coinFlagKey3.
		for (var collection : collections.getValue()) {
			var gotOne = valueStore.getBoolean(SaveData.coinValueKey(game, collection.getKey()), false);
			var gotTwo = valueStore.getBoolean(SaveData.coinFlagKey2(game, collection.getKey()), false);
			var gotThree = valueStore.getBoolean(SaveData.coinFlagKey3(game, collection.getKey()), false);
			collection.setGotOne(gotOne);
			collection.setGotTwo(gotTwo);
			collection.setGotThree(gotThree);
		}
	}

	@Override
	public void save(final PersistentStore persistentStore, final Object... parameters) {
		for (var collection : collections.getValue()) {
			// Only flags that are set are written, and an unwritten flag reads back as false
			// through load's default.
			if (collection.isGotOne()) {
				persistentStore.putBoolean(SaveData.coinValueKey(game, collection.getKey()), collection.isGotOne());
			}
			if (collection.isGotTwo()) {
				persistentStore.putBoolean(SaveData.coinFlagKey2(game, collection.getKey()), collection.isGotTwo());
			}
			if (collection.isGotThree()) {
				persistentStore.putBoolean(SaveData.coinFlagKey3(game, collection.getKey()), collection.isGotThree());
			}
		}
	}

}
