/*
 * Maps the string resource names this package uses to fixed int IDs. The fields are listed in
 * ascending value order, which here also matches the alphabetical order of the names. Each value
 * is a compile-time constant, so Java inlines it into any code that reads it, and changing a value
 * here does not reach classes compiled earlier.
 */
package com.belvarex.mobile.settings;

public final class R$string {

    public static final int account_management_account_tab = 2132017389;

    public static final int cancel = 2132018267;

    /**
     * The four deeplink_ IDs are not consecutive (2132019479, 2132019499, 2132019518, 2132019584),
     * so they cannot be stepped through by adding one.
     */
    public static final int deeplink_diabetes_settings = 2132019479;

    public static final int deeplink_glp1_settings = 2132019499;

    public static final int deeplink_menopause_settings = 2132019518;

    public static final int deeplink_to_myday = 2132019584;

    public static final int display_settings_title = 2132019752;

    /**
     * do_not_share and do_not_share_url are one apart (2132019753, 2132019754), as are the
     * health_privacy, membership_cancellation and nopp title/url pairs.
     */
    public static final int do_not_share = 2132019753;

    public static final int do_not_share_url = 2132019754;

    public static final int food_settings = 2132020323;

    public static final int health_privacy_statement_title = 2132021210;

    public static final int health_privacy_url = 2132021211;

    public static final int journey_weight_settings = 2132021475;

    public static final int key_display_theme_settings = 2132021506;

    public static final int key_tracker_terms_consumer_bill_of_rights = 2132021533;

    public static final int key_tracker_terms_monthly_pass = 2132021535;

    public static final int logout_message = 2132021622;

    public static final int manage_my_Account = 2132021746;

    public static final int membership_cancellation = 2132022061;

    public static final int membership_cancellation_url = 2132022062;

    public static final int menopause_get_started = 2132022091;

    public static final int menopause_settings = 2132022117;

    public static final int nav_log_out = 2132022619;

    public static final int nopp_title = 2132022708;

    public static final int nopp_url = 2132022709;

    public static final int not_now = 2132022717;

    public static final int notification_settings_push_notifications_label = 2132022732;

    public static final int notifications_settings_go_to_phone_settings = 2132022739;

    public static final int notifications_settings_turned_off_title = 2132022741;

    public static final int notifications_turning_on = 2132022742;

    public static final int ok = 2132022869;

    /**
     * privacy_policy (2132023189) and privacy_policy_url (2132023191) are two apart, so no fixed
     * offset leads from a name to its _url entry.
     */
    public static final int privacy_policy = 2132023189;

    public static final int privacy_policy_url = 2132023191;

    public static final int privacy_settings = 2132023192;

    public static final int program_settings = 2132023518;

    public static final int settings = 2132024351;

    public static final int settings_activity_settings = 2132024352;

    public static final int settings_connected_devices_settings = 2132024353;

    public static final int settings_diabetes_settings = 2132024355;

    public static final int settings_glp1_settings = 2132024357;

    public static final int settings_menopause_settings = 2132024358;

    public static final int settings_row_menopause_description = 2132024366;

    public static final int settings_row_menopause_description_info = 2132024367;

    public static final int settings_row_menopause_title = 2132024368;

    public static final int settings_terms_and_conditions_link = 2132024369;

    public static final int settings_version = 2132024372;

    /**
     * The three theme_option_ IDs run from 2132025017 to 2132025019 without gaps.
     */
    public static final int theme_option_dark = 2132025017;

    public static final int theme_option_light = 2132025018;

    public static final int theme_option_system = 2132025019;

    public static final int username = 2132025496;

    public static final int water_settings_title = 2132025603;
}
