package com.belvarex.designsystem.illustrations;

/**
 * Illustration-specific resources.
 */
public final class R {

    public static final class drawable {
        /**
         * Asset reference for activity
         */
        public static final int illustration_activity = 0x7f080a1f;

        /**
         * Asset reference for barcode scanner
         */
        public static final int illustration_barcode_scanner = 0x7f080a20;

        /**
         * Asset reference for bowl
         */
        public static final int illustration_bowl = 0x7f080a21;

        /**
         * Asset reference for clock time
         */
        public static final int illustration_clock_time = 0x7f080a22;

        /**
         * Asset reference for coffee spilled
         */
        public static final int illustration_coffee_spilled = 0x7f080a23;

        /**
         * Asset reference for empty inbox
         */
        public static final int illustration_empty_inbox = 0x7f080a24;

        /**
         * Asset reference for error
         */
        public static final int illustration_error = 0x7f080a25;

        /**
         * Asset reference for my day with budget
         */
        public static final int illustration_my_day_budget = 0x7f080a26;

        /**
         * Asset reference for phone lock
         */
        public static final int illustration_phone_lock = 0x7f080a27;

        /**
         * Asset reference for plate
         */
        public static final int illustration_plate = 0x7f080a29;

        /**
         * Asset reference for search
         */
        public static final int illustration_search = 0x7f080a2a;

        /**
         * Asset reference for 'no search results'
         */
        public static final int illustration_search_error = 0x7f080a2b;

        /**
         * Asset reference for thumbs up
         */
        public static final int illustration_thumbs_up = 0x7f080a2c;

        /**
         * Asset reference for wave
         */
        public static final int illustration_wave = 0x7f080a2d;
    }
}
