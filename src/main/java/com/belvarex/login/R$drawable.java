/*
 * Holds two distinct int constants naming drawables, each inlined at compile time.
 */
package com.belvarex.login;

public final class R$drawable {
    public static final int ic_balance_qr_code = 2131231909;
    public static final int ww_logo = 2131234029;
}
