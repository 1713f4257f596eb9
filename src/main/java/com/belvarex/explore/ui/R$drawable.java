/*
 * Android drawable resource identifiers for the three menopause upsell images on the explore
 * screen.
 */
package com.belvarex.explore.ui;

public final class R$drawable {
    public static final int ic_menopause_clinic_upsell = 2131232338;
    public static final int ic_menopause_connect_group_upsell = 2131232339;
    public static final int ic_menopause_rd_upsell = 2131232340;
}
