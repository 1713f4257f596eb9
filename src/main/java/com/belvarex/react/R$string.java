/*
 * Holds the integer resource id react_native_deep_link_scheme for string lookups.
 */
package com.belvarex.react;

public final class R$string {

	public static final int react_native_deep_link_scheme = 2132023579;
}
