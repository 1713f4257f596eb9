package com.belvarex.designsystem.tagsbadges;

/**
 * Tags and badges-specific resources.
 */
public final class R {

    public static final class plurals {
        /**
         * Plurals for announcing new notifications
         */
        public static final int accessibility_notifications = 0x7f120006;

        /**
         * Plurals for point
         */
        public static final int point_coin_points = 0x7f12003f;
    }

    public static final class string {
        /**
         * String for announcing new notifications
         */
        public static final int accessibility_new_notifications = 0x7f1400b4;

        /**
         * String for no points
         */
        public static final int no_points = 0x7f1415a9;

        /**
         * String for produce icon content description, for a11y
         */
        public static final int produce_tag_icon_content_description = 0x7f141799;

        /**
         * String for protein icon content description, for a11y
         */
        public static final int protein_tag_icon_content_description = 0x7f1418e4;

        /**
         * String value + unit, used for formatting
         */
        public static final int value_with_unit_format = 0x7f1420b6;
    }
}
