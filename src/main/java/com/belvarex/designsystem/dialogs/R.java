package com.belvarex.designsystem.dialogs;

/**
 * Dialog-specific resources.
 */
public final class R {

    public static final class string {
        /**
         * String for close dialog content description, for a11y
         */
        public static final int accessibility_close = 0x7f14009c;
    }
}
