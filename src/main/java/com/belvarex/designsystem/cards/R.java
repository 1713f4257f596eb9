package com.belvarex.designsystem.cards;

/**
 * Card-specific resources.
 */
public final class R {

    public static final class drawable {
        /**
         * Asset reference for plus button
         */
        public static final int ic_tintable_add_plus_circle = 0x7f0807d0;

        /**
         * Asset reference for minus button
         */
        public static final int ic_tintable_subtract_minus_circle = 0x7f0808bd;

        /**
         * Asset reference for point cutout
         */
        public static final int point_cutout = 0x7f080b69;
    }

    public static final class string {
        /**
         * String indicating adding an item to the nutrition secondary card strings, for a11y
         */
        public static final int edit_secondary_category_card_add = 0x7f140a63;

        /**
         * String indicating removing an item to the nutrition secondary card strings, for a11y
         */
        public static final int edit_secondary_category_card_remove = 0x7f140a64;

        /**
         * String for meal log card breakfast content description, for a11y
         */
        public static final int meal_log_card_label_breakfast = 0x7f14125e;

        /**
         * String for meal log card calories content description, for a11y
         */
        public static final int meal_log_card_label_calories = 0x7f14125f;

        /**
         * String for meal log card carbs content description, for a11y
         */
        public static final int meal_log_card_label_carbs = 0x7f141260;

        /**
         * String for meal log card dinner content description, for a11y
         */
        public static final int meal_log_card_label_dinner = 0x7f141261;

        /**
         * String for meal log card energy content description, for a11y
         */
        public static final int meal_log_card_label_energy = 0x7f141262;

        /**
         * String for meal log card fats content description, for a11y
         */
        public static final int meal_log_card_label_fats = 0x7f141263;

        /**
         * String for meal log card fiber content description, for a11y
         */
        public static final int meal_log_card_label_fiber = 0x7f141264;

        /**
         * String for meal log card lunch content description, for a11y
         */
        public static final int meal_log_card_label_lunch = 0x7f141265;

        /**
         * String for meal log card protein content description, for a11y
         */
        public static final int meal_log_card_label_protein = 0x7f141268;

        /**
         * String for meal log card salt content description, for a11y
         */
        public static final int meal_log_card_label_salt = 0x7f141269;

        /**
         * String for meal log card saturated fat content description, for a11y
         */
        public static final int meal_log_card_label_saturated_fat = 0x7f14126a;

        /**
         * String for meal log card snacks content description, for a11y
         */
        public static final int meal_log_card_label_snacks = 0x7f14126b;

        /**
         * String for meal log card sodium content description, for a11y
         */
        public static final int meal_log_card_label_sodium = 0x7f14126c;

        /**
         * String for meal log card sugar content description, for a11y
         */
        public static final int meal_log_card_label_sugar = 0x7f14126d;

        /**
         * String for meal log card plus button content description, for a11y
         */
        public static final int meal_log_card_plus_button_ada = 0x7f14126e;
    }
}
