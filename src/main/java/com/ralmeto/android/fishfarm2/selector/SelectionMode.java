/*
 * Flags for GenomeSelector queries; jellyShop only widens a tanks or collections choice.
 */
package com.ralmeto.android.fishfarm2.selector;

public enum SelectionMode {
    tanks, collections, jellyShop;
}
