/*
 * Holds two fixed drawable-resource ids used to look up images.
 */
package com.belvarex.iaf;

public final class R$drawable {
    public static final int iaf_onb_image = 2131231807;
    public static final int iaf_onboarding_image = 2131231808;
}
