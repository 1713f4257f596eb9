/*
 * Declares fixed int identifiers for dimension resources, one per named dimension.
 */
package com.belvarex.clinic;

public final class R$dimen {
    public static final int bottom_nav_height = 2131165318;
    public static final int wtf_bottom_app_bar_height = 2131167112;
}
