package com.belvarex.designsystem.motion;

/**
 * Motion-specific resources.
 */
public final class R {

    public static final class raw {
        /**
         * Asset reference for dark checkmark animation
         */
        public static final int checkmark_animation_dark_bds = 0x7f130008;

        /**
         * Asset reference for light checkmark animation
         */
        public static final int checkmark_animation_light_bds = 0x7f13000a;
    }
}
