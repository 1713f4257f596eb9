/*
 * Holds three string resource ids as int constants for code that looks up these labels.
 */
package com.belvarex.datetime;

public final class R$string {
        public static final int app_ia_calendar_today=0x7f140266;
        public static final int app_ia_calendar_tomorrow=0x7f140267;
        public static final int app_ia_calendar_yesterday=0x7f14026b;
}
