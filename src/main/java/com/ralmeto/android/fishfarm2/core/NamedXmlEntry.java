/*
 * Entry with a name, which NamedXmlManager uses as its lookup key.
 */
package com.ralmeto.android.fishfarm2.core;

public interface NamedXmlEntry extends XmlEntry {
	String getName();
}
