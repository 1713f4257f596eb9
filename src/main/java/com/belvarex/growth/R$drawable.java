/*
 * Integer IDs of drawable resources: icons, images, a dialog header and a logo, resolved through
 * Android Resources or image-view setters that take a resource ID.
 */
package com.belvarex.growth;

public final class R$drawable {
    public static final int iaf_image = 2131231806;
    public static final int ic_arrow_back = 2131231866;
    public static final int ic_barcode = 2131231910;
    public static final int ic_cancel_ww540_24dp = 2131231948;
    public static final int ic_iaf_heart = 2131232265;
    public static final int ic_one_color_chevron_left = 2131232440;
    public static final int workshops_terms_conditions_dialog_header = 2131234021;
    public static final int ww_logo = 2131234029;
}
