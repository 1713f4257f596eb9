/*
 * Integer identifiers for views: an error group with its image, text and recovery button, a search
 * text input with barcode and icon views, a search card, a summary fragment and a dialog.
 */
package com.belvarex.tracking;

public final class R$id {

    public static final int compose_alert_dialog = 2131363554;

    public static final int error_view_image = 2131364184;

    public static final int error_view_recovery_button = 2131364185;

    public static final int error_view_text = 2131364186;

    public static final int error_views_group = 2131364187;

    public static final int my_day_summary_fragment = 2131365998;

    public static final int search_barcode = 2131367670;

    public static final int search_icon = 2131367682;

    public static final int search_text_input = 2131367698;

    public static final int tracking_search_card = 2131368576;
}
