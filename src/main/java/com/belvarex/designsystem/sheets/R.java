package com.belvarex.designsystem.sheets;

/**
 * Sheet-specific resources.
 */
public final class R {

    public static final class string {
        /**
         * String for close sheet content description, for a11y
         */
        public static final int accessibility_close = 0x7f14009c;

        /**
         * String for accessibility announcement for sheet drag handle, for a11y
         */
        public static final int accessibility_sheet_drag_handle = 0x7f1400bf;
    }
}
