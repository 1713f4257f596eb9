/*
 * Integer resource id of one layout, the animated icon bottom sheet.
 */
package com.belvarex.health.connect.callbacks;

public final class R$layout {
    public static final int animated_icon_bottom_sheet = 2131558564;
}
