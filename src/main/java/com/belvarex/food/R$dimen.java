package com.belvarex.food;

/**
 * Lists integer ids of dimension resources, which Resources converts to pixels for the current
 * screen density.
 */
public final class R$dimen {
    /**
     * getDimension returns a float, getDimensionPixelSize rounds to a whole pixel size, and
     * getDimensionPixelOffset truncates.
     */
    public static final int large_coin_text_size = 2131165729;
    public static final int shared_header_coin_margin_end_small = 2131166907;
    public static final int shared_header_title_margin_end = 2131166912;
    public static final int shared_header_title_margin_end_coin = 2131166913;
    public static final int small_coin_text_size = 2131166935;
}
