/*
 * Integer ids for views named as a header, description, icon, primary call-to-action button and
 * secondary call-to-action text.
 */
package com.belvarex.health.connect.callbacks;

public final class R$id {
    public static final int btnPrimaryCta = 2131362620;

    public static final int imvIcon = 2131365035;

    public static final int tvDesc = 2131368670;

    public static final int tvHeader = 2131368700;

    public static final int tvSecondaryCta = 2131368770;
}
