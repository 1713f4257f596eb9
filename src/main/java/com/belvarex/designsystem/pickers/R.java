package com.belvarex.designsystem.pickers;

/**
 * Picker-specific resources.
 */
public final class R {

    public static final class id {
        /**
         * View id of the picker
         */
        public static final int bds_picker = 0x7f0a01d4;
    }

    public static final class layout {
        /**
         * Layout of the picker view
         */
        public static final int bds_picker = 0x7f0d00b2;
    }
}
