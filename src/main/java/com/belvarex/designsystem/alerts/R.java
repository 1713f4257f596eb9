package com.belvarex.designsystem.alerts;

/**
 * Alert-specific resources.
 */
public final class R {

    public static final class raw {
        /**
         * Asset reference for success checkmark
         */
        public static final int successcheckmark = 0x7f130223;
    }

    public static final class string {
        /**
         * String for close alert content description, for a11y
         */
        public static final int accessibility_close = 0x7f14009c;
    }
}
