package com.belvarex.designsystem.navigation;

/**
 * Navigation-specific resources.
 */
public final class R {

    public static final class string {
        /**
         * String for back button content description, for a11y
         */
        public static final int accessibility_back_content_description = 0x7f140094;

        /**
         * String indicating accessibility announcement for collapse action, for a11y hint
         */
        public static final int accessibility_collapse = 0x7f14009e;

        /**
         * String indicating collapsed state, for a11y hint
         */
        public static final int accessibility_collapsed = 0x7f14009f;

        /**
         * String indicating accessibility announcement for expandable content, for a11y hint
         */
        public static final int accessibility_content = 0x7f1400a0;

        /**
         * String indicating accessibility announcement for expand action, for a11y hint
         */
        public static final int accessibility_expand = 0x7f1400a9;

        /**
         * String indicating expanded state, for a11y hint
         */
        public static final int accessibility_expanded = 0x7f1400aa;

        /**
         * String indicating open menu, for a11y hint
         */
        public static final int accessibility_open_menu = 0x7f1400b5;
    }
}
