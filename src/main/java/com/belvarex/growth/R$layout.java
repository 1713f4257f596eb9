/*
 * Layout resource IDs inflated with setContentView or LayoutInflater; the barcode and QR card
 * layouts have separate IDs, so callers pick one.
 */
package com.belvarex.growth;

public final class R$layout {
    public static final int activity_feedback = 2131558469;
    public static final int assessment_deeplink_layout = 2131558571;
    public static final int card_ui_v2 = 2131558802;
    public static final int fragment_monthly_pass_card_barcode = 2131559104;
    public static final int fragment_monthly_pass_card_qr = 2131559105;
}
