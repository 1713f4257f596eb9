/*
 * Ids of two plural strings whose wording is picked by a quantity when they are resolved.
 */
package com.belvarex.connected_devices.presentation;

public final class R$plurals {
    public static final int connection_failed_alert_copy = 2131886102;
    public static final int hts_connection_invalid_error_copy = 2131886114;
}
