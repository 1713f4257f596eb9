package com.belvarex.designsystem.logo;

/**
 * Logo-specific resources.
 */
public final class R {

    public static final class drawable {
        /**
         * Asset reference for glyph
         */
        public static final int glyph = 0x7f080415;

        /**
         * Asset reference for horizontal wordmark
         */
        public static final int wordmark_horizontal = 0x7f080ce3;

        /**
         * Asset reference for wordmark with glyph stacked vertically above the type
         */
        public static final int wordmark_stacked = 0x7f080ce4;
    }

    public static final class string {
        /**
         * String for logo content description, for a11y
         */
        public static final int ww_logo = 0x7f1423d2;
    }
}
