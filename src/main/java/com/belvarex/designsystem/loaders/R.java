package com.belvarex.designsystem.loaders;

/**
 * Loader-specific resources.
 */
public final class R {

    public static final class drawable {
        /**
         * Asset reference for coin loader
         */
        public static final int coin_loader = 0x7f0802f8;
    }

    public static final class string {
        /**
         * String for loading content description, for a11y
         */
        public static final int spinner_loading = 0x7f141dde;
    }
}
