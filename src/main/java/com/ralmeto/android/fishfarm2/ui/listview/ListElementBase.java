/*
 * Abstract layer under ListElement for entries; it adds no members.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

public abstract class ListElementBase extends ListElement {
}
