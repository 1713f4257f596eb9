/*
 * Integer resource ids for two drawables: a health connect icon and a blue logo.
 */
package com.belvarex.health.connect.callbacks;

public final class R$drawable {
    public static final int ic_google_health_connect = 2131232226;

    public static final int ww_logo_blue = 2131234030;
}
