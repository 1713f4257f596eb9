/*
 * Integer string resource ids for an install dialog and a reconnect dialog, plus one content title
 * for a sync service.
 */
package com.belvarex.health.connect.callbacks;

public final class R$string {
    /**
     * The install dialog has three ids, for its call to action, description and title.
     */
    public static final int install_health_connect_dialog_cta = 2132021379;

    public static final int install_health_connect_dialog_desc = 2132021380;

    public static final int install_health_connect_dialog_title = 2132021381;

    /**
     * The reconnect dialog repeats the install dialog's set of call to action, description and
     * title.
     */
    public static final int reconnect_health_connect_dialog_cta = 2132023687;

    public static final int reconnect_health_connect_dialog_desc = 2132023688;

    public static final int reconnect_health_connect_dialog_title = 2132023689;

    public static final int sync_health_connect_service_content_title = 2132024966;
}
