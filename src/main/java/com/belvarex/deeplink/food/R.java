package com.belvarex.deeplink.food;

/**
 * Food feature-scoped resources.
 */
public final class R {

    public static final class string {
        /**
         * String for deeplink details
         */
        public static final int deeplink_details = 2132019477;
    }
}
