/*
 * Holds eight distinct int ids whose values rise in the same ASCII order as their names.
 */
package com.belvarex.login;

public final class R$id {
    public static final int QRScannerFragment = 2131361825;
    /**
     * autoLoginNavHost precedes autologinBackButton because uppercase L sorts before lowercase l.
     */
    public static final int autoLoginNavHost = 2131362190;
    public static final int autologinBackButton = 2131362201;
    public static final int autologinToolbarTitle = 2131362203;
    public static final int coordinator_layout = 2131363664;
    public static final int deeplinkAutologinFragment = 2131363758;
    public static final int login_container = 2131365667;
    public static final int qrCodeScannerView = 2131367185;
}
