package com.belvarex.designsystem.lists;

/**
 * List-specific resources.
 */
public final class R {

    public static final class string {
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
         * String indicating accessibility announcement for remove action, for a11y
         */
        public static final int action_row_remove = 0x7f14017a;

        /**
         * String indicating accessibility announcement for remove item action, for a11y
         */
        public static final int action_row_remove_item = 0x7f14017b;
    }
}
