/*
 * Holds fixed int color-resource ids for the iaf package; code reads these constants and passes
 * them to Android resource lookups to get colors.
 */
package com.belvarex.iaf;

public final class R$color {
    public static final int iaf_citation_background = 2131100705;
    public static final int iaf_disclaimer_text = 2131100706;
    public static final int iaf_view_background = 2131100707;
    public static final int textColorPrimary = 2131101972;
    public static final int ww000 = 2131102208;
    public static final int ww100 = 2131102213;
    public static final int ww110 = 2131102216;
    public static final int ww560 = 2131102258;
}
