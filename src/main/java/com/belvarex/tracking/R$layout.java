/*
 * Integer identifiers for two layout resources, a fragment layout and a search card.
 */
package com.belvarex.tracking;

public final class R$layout {

    public static final int fragment_my_day = 2131559106;

    public static final int search_card = 2131560479;
}
