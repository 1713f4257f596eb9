/*
 * Holds int constants naming string resources for login, magic-link, autologin, account, identity
 * and region screens. Every field is public static final int with a literal value, so javac
 * inlines it into each class that reads it, and a changed value only reaches those classes once
 * they are recompiled. The values are pairwise distinct and rise strictly in the ASCII order of
 * the field names, from account_deletion_permanently_delete_my_data at 2132017379 up to username
 * at 2132025496.
 */
package com.belvarex.login;

public final class R$string {
    /**
     * The account_ entries span 2132017379 to 2132017512, with a jump after 2132017387 before the
     * two account_recovery_ values.
     */
    public static final int account_deletion_permanently_delete_my_data = 2132017379;
    public static final int account_lock_warning_message = 2132017384;
    public static final int account_lock_warning_title = 2132017385;
    public static final int account_locked_body = 2132017386;
    public static final int account_locked_title = 2132017387;
    public static final int account_recovery_password_rule_doesnt_meet_criteria = 2132017511;
    public static final int account_recovery_password_rule_meet_criteria = 2132017512;
    /**
     * The five autologin_ entries take consecutive values 2132017991 through 2132017995, one apart
     * in name order.
     */
    public static final int autologin_cta_login = 2132017991;
    public static final int autologin_error_general = 2132017992;
    public static final int autologin_error_header = 2132017993;
    public static final int autologin_error_qr_scan = 2132017994;
    public static final int autologin_error_user_info = 2132017995;
    public static final int change_region = 2132018567;
    /**
     * The four clinic_pre_login_ entries are consecutive, 2132018751 to 2132018754.
     */
    public static final int clinic_pre_login_button_text = 2132018751;
    public static final int clinic_pre_login_sign_in_text = 2132018752;
    public static final int clinic_pre_login_signup_text = 2132018753;
    public static final int clinic_pre_login_url = 2132018754;
    public static final int genericErrorBody = 2132020436;
    /**
     * The gxp_welcome_ values are not consecutive: 2132021106 is followed by 2132021109.
     */
    public static final int gxp_welcome_login = 2132021105;
    public static final int gxp_welcome_logo_accessibility_label = 2132021106;
    public static final int gxp_welcome_try_for_free_and_subscribe = 2132021109;
    /**
     * Eight identity_cleanup_ entries run from 2132021329 to 2132021337, skipping 2132021334
     * between invalid_credential and next_text.
     */
    public static final int identity_cleanup_account_recovery_login = 2132021329;
    public static final int identity_cleanup_credential_not_found = 2132021330;
    public static final int identity_cleanup_email_label = 2132021331;
    public static final int identity_cleanup_hint_text = 2132021332;
    public static final int identity_cleanup_invalid_credential = 2132021333;
    public static final int identity_cleanup_next_text = 2132021335;
    public static final int identity_cleanup_signin_header = 2132021336;
    public static final int identity_cleanup_username_label = 2132021337;
    public static final int invalid_password_body = 2132021392;
    /**
     * The login entries climb unevenly, 2132021611, 2132021612, 2132021615, 2132021616,
     * 2132021618, 2132021620.
     */
    public static final int login = 2132021611;
    public static final int login_email_username_linked_error_body = 2132021612;
    public static final int login_screen_alert_dialog_password_null = 2132021615;
    public static final int login_screen_alert_dialog_username_null = 2132021616;
    public static final int login_with_password_button = 2132021618;
    public static final int login_with_password_title_email_or_username = 2132021620;
    /**
     * The eighteen magic_link_ entries run from 2132021723 to 2132021744 in name order.
     */
    public static final int magic_link_confirmation_button = 2132021723;
    public static final int magic_link_confirmation_resend_button = 2132021724;
    public static final int magic_link_confirmation_subtitle = 2132021725;
    public static final int magic_link_confirmation_title = 2132021726;
    public static final int magic_link_email_button = 2132021727;
    public static final int magic_link_error_empty_email = 2132021728;
    public static final int magic_link_error_invalid_email = 2132021729;
    public static final int magic_link_error_invalid_key = 2132021730;
    public static final int magic_link_error_max_keys = 2132021731;
    public static final int magic_link_login_email = 2132021734;
    public static final int magic_link_login_email_resend = 2132021735;
    public static final int magic_link_login_email_resend_failed = 2132021736;
    public static final int magic_link_login_forgot_password = 2132021737;
    public static final int magic_link_login_multiple_accounts = 2132021738;
    public static final int magic_link_login_no_account = 2132021739;
    public static final int magic_link_login_user_email = 2132021740;
    public static final int magic_link_subtitle_get_magic_link = 2132021742;
    public static final int magic_link_title_two_options_to_choose_from = 2132021744;
    public static final int nav_log_out = 2132022619;
    public static final int noInternet = 2132022687;
    public static final int password = 2132023013;
    public static final int region_check_body = 2132023740;
    public static final int region_check_title = 2132023741;
    /**
     * The registered_ values are 2132023753, 2132023754 and 2132023756, leaving one gap.
     */
    public static final int registered_screen_username = 2132023753;
    public static final int registered_user_learn_about = 2132023754;
    public static final int registered_user_text = 2132023756;
    /**
     * update_now precedes upgrade_prompt_text since d sorts before g, matching 2132025465 below
     * 2132025477.
     */
    public static final int update_now = 2132025465;
    public static final int upgrade_prompt_text = 2132025477;
    public static final int url_monthly_pass_activation_path = 2132025483;
    public static final int username = 2132025496;
}
