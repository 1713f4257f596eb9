/*
 * Holds int resource identifiers for two deeplink mindset strings.
 */
package com.belvarex.mobile;

public final class R$string {
    public static final int deeplink_mindset = 2132019519;
    public static final int deeplink_mindset_compat = 2132019520;
}
