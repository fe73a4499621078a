/*
 * Common base type for list entries; it holds no state or behavior.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

public class ListElement {
}
