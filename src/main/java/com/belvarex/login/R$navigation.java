/*
 * Holds one int constant naming the autologin navigation graph resource.
 */
package com.belvarex.login;

public final class R$navigation {
    public static final int autologin_nav_graph = 2131820544;
}
