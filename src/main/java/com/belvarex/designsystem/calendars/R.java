package com.belvarex.designsystem.calendars;

/**
 * Calendar-specific resources.
 */
public final class R {

    public static final class string {
        /**
         * String indicating in budget, for a11y
         */
        public static final int calendar_in_budget_accessibility = 0x7f14044d;

        /**
         * String indicating out of budget, for a11y
         */
        public static final int calendar_out_of_budget_accessibility = 0x7f14044e;
    }
}
