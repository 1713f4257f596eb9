package com.belvarex.designsystem.inputs;

/**
 * Input-specific resources.
 */
public final class R {

    public static final class string {
        /**
         * String indicating input count, for a11y hint
         */
        public static final int accessibility_character_count = 0x7f140099;

        /**
         * String for clear text content description, for a11y
         */
        public static final int accessibility_clear_text = 0x7f14009b;

        /**
         * String indicating hide password, for a11y hint
         */
        public static final int accessibility_hide_password = 0x7f1400ab;

        /**
         * String indicating show password, for a11y hint
         */
        public static final int accessibility_show_password = 0x7f1400c0;

        /**
         * String for range slider end content description, for a11y
         */
        public static final int range_slider_end = 0x7f141904;

        /**
         * String for range slider start content description, for a11y
         */
        public static final int range_slider_start = 0x7f141905;

        /**
         * String indicating search field placeholder
         */
        public static final int search = 0x7f141b9b;

        /**
         * String indicating search cancel button label
         */
        public static final int search_cancel = 0x7f141ba0;
    }
}
