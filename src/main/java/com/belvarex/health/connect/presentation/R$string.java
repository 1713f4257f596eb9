/*
 * Integer string resource ids for a privacy policy label and its URL.
 */
package com.belvarex.health.connect.presentation;

public final class R$string {
    public static final int privacy_policy = 2132023189;

    public static final int privacy_policy_url = 2132023191;
}
