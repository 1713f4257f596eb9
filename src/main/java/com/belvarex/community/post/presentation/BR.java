/*
 * Declares integer ids for data-binding properties, with _all as zero and viewModel as nine.
 */
package com.belvarex.community.post.presentation;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 9;
}
