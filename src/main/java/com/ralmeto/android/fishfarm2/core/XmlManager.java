package com.ralmeto.android.fishfarm2.core;

import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.filter.EntryFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base class for all XML managers.
 * @param <E> The type that will be read from the XML.
 */
public abstract class XmlManager<E extends XmlEntry> implements Lifecycle {

	/**
	 * The comparator used for sorting elements read from the XML.
	 */
	public static final Comparator<XmlEntry> comparator = new XmlEntryComparator();
	
	protected InjectorBase injector;
	protected ArrayList<E> entries = new ArrayList<E>();
	protected ArrayList<E> specialEntries = new ArrayList<E>();
	protected SparseArray<E> entriesById = new SparseArray<E>();
	/**
	 * Cache of filtered lists, keyed by the filter object through its equals and hashCode; cleared
	 * on every load and reset.
	 */
	protected HashMap<EntryFilter, List<E>> entriesByGroup = new HashMap<EntryFilter, List<E>>();
	
	public XmlManager(final InjectorBase injector) {
		this.injector = injector;
	}
	
	@Override
	public void initialize() {
		reload();
	}
	
	public E getById(final int id) {
		return entriesById.get(id);
	}

	public E get(final int id) {
		return getById(id);
	}

	public E getEntry(final int id) {
		return getById(id);
	}
	
	/**
	 * A read-only view over the live list, so it reflects later reloads.
	 */
	public List<E> getEntries() {
		return Collections.unmodifiableList(entries);
	}
	
	public List<E> getEntriesByFilter(final EntryFilter filter) {
		List<E> result = entriesByGroup.get(filter);
		
		// The first call for a filter scans visible entries only, so hidden entries never appear
		// in the result.
		if (result == null) {
			List<E> temp = new ArrayList<E>();
			for (final E entry : entries) {
				if (filter.matches(entry)) {
					temp.add(entry);
				}
			}
			result = Collections.unmodifiableList(temp);
			entriesByGroup.put(filter, result);
		}
		
		return result;
	}
	
	/**
	 * @return special (hidden) entries
	 */
	public List<E> getSpecialEntries() {
		return Collections.unmodifiableList(specialEntries);
	}
	
	/**
	 * Implementing classes can do some initializing things when this method is called.
	 */
	protected void onBeforeLoad() {}
	
	/**
	 * Called for every entry after it has been read from the XML.
	 * @param entry The XML entry of the type entity.
	 */
	protected void onEntryLoaded(final E entry) {}
	
	/**
	 * This method reads all the entries from the XML file and creates new entities.
	 */
	protected void loadFromXml() throws IOException, XmlPullParserException {
		// All four collections are cleared before onBeforeLoad, so subclasses start from an empty
		// state.
		specialEntries.clear();
		entries.clear();
		entriesById.clear();
		entriesByGroup.clear();
		
		onBeforeLoad();
		
		final XmlResourceParser xmlParser = injector.getStateHolder().getResources().getXml(getXmlResId());
		try {
		
		E entry;
		String name;
		int eventType = xmlParser.getEventType();

		while (eventType != XmlResourceParser.END_DOCUMENT) {
			if (eventType == XmlResourceParser.START_TAG) {
				name = xmlParser.getName();
				if (getXmlTag().equals(name)) {
					// parseEntry must not return null.
					entry = parseEntry(xmlParser);

					if (entry.isHidden()) {
						specialEntries.add(entry);
					} else {
						entries.add(entry);	
					}
					
					// Hidden and visible entries share the id index; a repeated id replaces the
					// earlier entry.
					entriesById.put(entry.getId(), entry);
					
					// Called in document order, before sorting.
					onEntryLoaded(entry);
				}
			}
			eventType = xmlParser.next();
		}
		// Sorted once after parsing, by priority and then id.
		Collections.sort(specialEntries, comparator);		
		Collections.sort(entries, comparator);
		} finally {
			xmlParser.close();
		}
	}
	
	/**
	 * @return The XML tag used for finding the correct objects defined 
	 * for the type of this manager. 
	 */
	protected abstract String getXmlTag();
	
	/**
	 * @param xmlParser The XML parser from Android's framework.
	 * @return A new instance of the type E, with all fields parsed out from the XML.
	 */
	protected abstract E parseEntry(final XmlPullParser xmlParser);
	
	/**
	 * @return The resource id of the XML file.
	 */
	protected abstract int getXmlResId();

	@Override
	public void reset() {
		specialEntries.clear();
		entries.clear();
		entriesById.clear();
		entriesByGroup.clear();
	}
	
	@Override
	public void suspend() {}
	
	@Override
	public void reload() {
		loadIfEmpty();
	}
	
	private synchronized void loadIfEmpty() {
		// Only the visible list is checked, so if every entry is hidden, each reload parses the
		// file again.
		if (entries.size() == 0) {
			try {
				loadFromXml();
			} catch (Exception e) {
				injector.reportError(new GameException("Error reading from XML", e, "XmlReadingManager", "resume"));
			}
		}
	}
}
