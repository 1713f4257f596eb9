package com.belvarex.deeplink.mole;

/**
 * Mole feature-scoped resources.
 */
public final class R {

    public static final class string {
        /**
         * String indicating mole deeplink prefix
         */
        public static final int deeplink_to_mole_prefix = 2132019583;
    }
}
