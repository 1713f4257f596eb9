/*
 * Static int identifiers for the three named deeplink string resources in this package.
 */
package com.belvarex.explore.common;

public final class R$string {

    public static final int deeplink_explore_activity = 2132019488;

    public static final int deeplink_explore_menopause = 2132019489;

    public static final int deeplink_explore_wte = 2132019491;
}
