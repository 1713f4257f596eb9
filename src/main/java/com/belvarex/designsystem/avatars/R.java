package com.belvarex.designsystem.avatars;

/**
 * Avatar-specific resources.
 */
public final class R {

    public static final class string {
        /**
         * String for avatar content description, for a11y
         */
        public static final int accessibility_avatar = 0x7f140092;
    }
}
