/*
 * Integer identifiers for four string resources, three of them deeplink strings and one a search
 * card label.
 */
package com.belvarex.tracking;

public final class R$string {

    public static final int deeplink_barcode_scanner = 2132019437;

    public static final int deeplink_search_activity = 2132019568;

    public static final int deeplink_searchtracking = 2132019571;

    public static final int myday_refresh_search_card_track_food_text = 2132022542;
}
