/*
 * Maps each string resource this package uses to its int id: button labels, dialog titles and
 * subtitles, snackbar failure messages, onboarding copy, privacy policy text and deep link
 * strings. Every field is a public static final int, so Java inlines its value into any class that
 * reads it, and a changed value reaches a caller only after that caller is rebuilt. Names are kept
 * in alphabetical order and the ids rise with them.
 */
package com.belvarex.connected_devices.presentation;

public final class R$string {
    public static final int abbott_privacy_policy_connected = 2132017258;
    public static final int abbott_privacy_policy_not_connected_1 = 2132017259;
    public static final int activity = 2132017538;
    public static final int alert_ok_button_title = 2132017747;
    public static final int back_icon_content_description = 2132018011;
    public static final int cancel_button_title = 2132018268;
    public static final int close = 2132018765;
    public static final int confirm = 2132019168;
    public static final int connect = 2132019181;
    public static final int connect_failure_snackbar_message = 2132019204;
    public static final int connected = 2132019257;
    public static final int connected_providers_disconnect_dialog_message = 2132019259;
    public static final int connected_providers_disconnect_dialog_title = 2132019260;
    public static final int connection_failed_alert_title = 2132019262;
    /**
     * These two hold the id of a deep link string, not the link itself; the link text comes from
     * resolving the id.
     */
    public static final int deep_link_connected_devices = 2132019416;
    public static final int deeplink_conair_scale_manual = 2132019455;
    public static final int deny = 2132019641;
    public static final int device_item_content_description = 2132019661;
    public static final int devices = 2132019664;
    public static final int disconnect = 2132019735;
    /**
     * This disconnect confirmation title and subtitle pair is separate from the
     * connected_providers_disconnect_dialog pair above, and each pair has its own ids.
     */
    public static final int disconnect_confirmation_dialog_subtitle = 2132019736;
    public static final int disconnect_confirmation_dialog_title = 2132019737;
    public static final int disconnect_failure_snackbar_message = 2132019738;
    public static final int enable_all_permissions_text = 2132019865;
    public static final int glucose_metrics = 2132020704;
    /**
     * Five strings for the setup states: set up, not installed and not set up, plus a legal
     * disclaimer and a set-up action label.
     */
    public static final int google_health_connect_is_setup_message = 2132020757;
    public static final int google_health_connect_legal_disclaimer = 2132020758;
    public static final int google_health_connect_not_installed_message = 2132020759;
    public static final int google_health_connect_not_setup_message = 2132020760;
    public static final int google_health_connect_set_up = 2132020761;
    public static final int hts_connection_invalid_title_copy = 2132021258;
    public static final int hts_reconnect_cta = 2132021261;
    public static final int install_google_health_connect = 2132021378;
    public static final int not_connected = 2132022713;
    public static final int ok = 2132022869;
    public static final int onboarding_day1_points_budget_daily_points_pro_tip = 2132022925;
    public static final int onboarding_devices_pro_tip_description = 2132022951;
    public static final int override = 2132023003;
    public static final int override_device_dialog_subtitle = 2132023004;
    public static final int override_device_dialog_title = 2132023005;
    public static final int privacy_policy = 2132023189;
    /**
     * Id of a string resource that holds the privacy policy address, kept apart from the
     * privacy_policy label above it.
     */
    public static final int privacy_policy_url = 2132023191;
    public static final int providers_list_intro_body_text = 2132023536;
    public static final int providers_list_onboarding_cta_done = 2132023537;
    public static final int providers_list_onboarding_cta_skip = 2132023538;
    public static final int providers_list_onboarding_header_title = 2132023539;
    public static final int reauthenticate_action = 2132023582;
    public static final int reauthenticate_provider_desc = 2132023583;
    public static final int reauthenticate_provider_title = 2132023584;
    public static final int retry = 2132023829;
    public static final int sleep = 2132024768;
    public static final int unknown = 2132025457;
    public static final int update = 2132025459;
    public static final int update_failure_snackbar_message = 2132025460;
    public static final int update_permission_dialog_subtitle = 2132025466;
    public static final int update_permission_dialog_title = 2132025467;
    public static final int weight = 2132025713;
    /**
     * Privacy text comes in a connected variant and in numbered not-connected parts, here and for
     * the other prefix above; callers choose which ones to show.
     */
    public static final int ww_privacy_policy_connected = 2132026323;
    public static final int ww_privacy_policy_not_connected_1 = 2132026324;
    public static final int ww_privacy_policy_not_connected_2 = 2132026325;
}
