package com.belvarex.designsystem.alerts.banners

/**
 * Type-safe sealed interface representing the visual style of banners.
 */
public sealed interface BannerType {

    /**
     * Basic banner variants.
     */
    public sealed interface Basic : BannerType {
        /**
         * Bordered banner style.
         */
        public data object Bordered : Basic

        /**
         * Banner with colored background and light text.
         */
        public data object Colored : Basic

        /**
         * Elevated banner style.
         */
        public data object Elevated : Basic
    }
}
