/*
 * Holds fixed int identifiers for bindable properties, with _all set to 0.
 */
package com.belvarex.community;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 9;
}
