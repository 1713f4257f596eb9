/*
 * Holds four distinct int constants naming layouts, two for activities and two for fragments.
 */
package com.belvarex.login;

public final class R$layout {
    public static final int activity_autologin = 2131558444;
    public static final int activity_login = 2131558485;
    public static final int fragment_autologin_deeplink = 2131559057;
    public static final int fragment_qrcode_scanner = 2131559128;
}
