/*
 * Integer IDs of string resources for account recovery, monthly pass setup, feedback prompts,
 * invite sharing, product and plan labels, sign-up errors and generic dialogs. Every field is a
 * static final int set from a literal, so it is a compile-time constant: Java copies the number
 * into each class that reads it, and a changed value only reaches callers rebuilt afterwards. The
 * text itself comes from Resources.getString or Context.getString, which also fill any format
 * arguments the text defines.
 */
package com.belvarex.growth;

public final class R$string {
    /**
     * Names are listed alphabetically and the values rise in that same order, so neighbouring
     * numbers follow name order, not feature grouping.
     */
    public static final int accessibility_back_content_description = 2132017300;
    public static final int accessibility_edit_box_editing = 2132017319;
    public static final int account_creation_error_body = 2132017363;
    public static final int account_creation_error_title = 2132017364;
    public static final int account_recovery_change_password_button_text = 2132017466;
    public static final int account_recovery_code_acct_dialog_note = 2132017467;
    public static final int account_recovery_code_attempts_remaining_error = 2132017468;
    public static final int account_recovery_code_email_label = 2132017470;
    public static final int account_recovery_code_hint = 2132017472;
    public static final int account_recovery_code_invalid_error = 2132017473;
    public static final int account_recovery_code_last_registered = 2132017474;
    public static final int account_recovery_code_other_accounts_info = 2132017475;
    public static final int account_recovery_code_other_accounts_label = 2132017476;
    public static final int account_recovery_code_resent_notification_text = 2132017477;
    /**
     * Error strings come as title and body style pairs by name, such as
     * reset_password_error_message with _title; each half is its own ID and is looked up
     * separately.
     */
    public static final int account_recovery_code_reset_password_error_message = 2132017478;
    public static final int account_recovery_code_reset_password_error_title = 2132017479;
    public static final int account_recovery_code_sent_text = 2132017480;
    public static final int account_recovery_code_subscription = 2132017481;
    public static final int account_recovery_code_verification_failed_back_button = 2132017483;
    public static final int account_recovery_code_verification_failed_header = 2132017484;
    public static final int account_recovery_code_verification_failed_phone_number = 2132017485;
    public static final int account_recovery_code_verification_failed_text = 2132017486;
    public static final int account_recovery_confirmation_header = 2132017487;
    public static final int account_recovery_entry_point_button_text = 2132017490;
    public static final int account_recovery_general_error_body = 2132017492;
    public static final int account_recovery_general_error_title = 2132017493;
    public static final int account_recovery_input_field_error = 2132017496;
    public static final int account_recovery_mode_header = 2132017497;
    public static final int account_recovery_multiple_username_subtitle = 2132017500;
    public static final int account_recovery_old_password_error = 2132017504;
    public static final int account_recovery_password_header = 2132017506;
    public static final int account_recovery_password_meet_criteria = 2132017508;
    public static final int account_recovery_password_reset_success = 2132017509;
    public static final int account_recovery_password_reset_success_acct_mgm = 2132017510;
    public static final int account_recovery_password_rule_doesnt_meet_criteria = 2132017511;
    /**
     * The rule constants follow name order, so rule_one is 2132017513, rule_three 2132017514 and
     * rule_two 2132017515; listing rules in numeric order means naming them, not stepping through
     * the values.
     */
    public static final int account_recovery_password_rule_one = 2132017513;
    public static final int account_recovery_password_rule_three = 2132017514;
    public static final int account_recovery_password_rule_two = 2132017515;
    public static final int account_recovery_resend_link_text = 2132017516;
    public static final int account_recovery_resend_text = 2132017517;
    public static final int account_recovery_username_label = 2132017519;
    /**
     * One of nine _product_type_text constants scattered by name (digital, etools, grp_coaching,
     * pc, studio, ta, vcc and ww4d follow); picking one for a product type is left to the caller.
     */
    public static final int at_work_product_type_text = 2132017982;
    public static final int barcode_logo = 2132018044;
    /**
     * The four clinic_workshop_agreement_ constants belong together: title, body, primary_cta and
     * secondary_cta.
     */
    public static final int clinic_workshop_agreement_body = 2132018759;
    public static final int clinic_workshop_agreement_primary_cta = 2132018760;
    public static final int clinic_workshop_agreement_secondary_cta = 2132018761;
    public static final int clinic_workshop_agreement_title = 2132018762;
    public static final int close = 2132018765;
    /**
     * deep_link_error has an underscore between deep and link, while the other deep-link strings
     * use deeplink_, so refer to each by its exact name.
     */
    public static final int deep_link_error = 2132019417;
    /**
     * deeplink_iaf (2132019507) and deeplink_iaf_compat (2132019508) are distinct IDs with
     * separate text.
     */
    public static final int deeplink_iaf = 2132019507;
    public static final int deeplink_iaf_compat = 2132019508;
    public static final int deeplink_monthly_pass = 2132019522;
    public static final int deeplink_ppa = 2132019555;
    public static final int deeplink_recovery_failed = 2132019565;
    public static final int digital_product_type_text = 2132019697;
    /**
     * The monthly pass number and the registration number each have their own validation message
     * ID.
     */
    public static final int enter_valid_monthly_pass_number = 2132019928;
    public static final int enter_valid_registration_number = 2132019929;
    public static final int etools_product_type_text = 2132019949;
    /**
     * feedback_negative_ strings cover the hint, submit label, title, subtitle and the submitted
     * title and subtitle; feedback_rate_app_ strings hold the message and the yes, no, later and
     * loveus answers.
     */
    public static final int feedback_negative_hint = 2132020134;
    public static final int feedback_negative_submit = 2132020135;
    public static final int feedback_negative_submitted_subtitle = 2132020136;
    public static final int feedback_negative_submitted_title = 2132020137;
    public static final int feedback_negative_subtitle = 2132020138;
    public static final int feedback_negative_title = 2132020139;
    public static final int feedback_rate_app_later = 2132020140;
    public static final int feedback_rate_app_loveus = 2132020141;
    public static final int feedback_rate_app_message = 2132020142;
    public static final int feedback_rate_app_no = 2132020143;
    public static final int feedback_rate_app_yes = 2132020144;
    public static final int feedback_thanks = 2132020145;
    public static final int generic_error_title = 2132020438;
    public static final int get_help_link = 2132020441;
    public static final int grp_coaching_product_type_text = 2132020871;
    /**
     * These two, like iaf_see_terms_url, are string IDs although their names mention images or a
     * URL; getString gives their text, not a drawable.
     */
    public static final int iaf_default_my_day_card_image = 2132021262;
    public static final int iaf_default_screen_image = 2132021263;
    public static final int iaf_invite_button = 2132021264;
    public static final int iaf_invite_title = 2132021265;
    public static final int iaf_my_day_description = 2132021267;
    public static final int iaf_my_day_title = 2132021268;
    public static final int iaf_see_terms = 2132021292;
    public static final int iaf_see_terms_title = 2132021293;
    public static final int iaf_see_terms_url = 2132021294;
    public static final int iaf_share_subject = 2132021295;
    public static final int iaf_share_text = 2132021296;
    public static final int iaf_share_title = 2132021297;
    public static final int identity_cleanup_hint_text = 2132021332;
    /**
     * Both monthly_pass_ and monthlypass_ prefixes exist, as with monthly_pass_label and
     * monthlypass_number_label, so a wrong prefix either fails to compile or picks a different
     * string.
     */
    public static final int monthly_pass_activation_error_body = 2132022186;
    public static final int monthly_pass_activation_error_title = 2132022187;
    public static final int monthly_pass_activation_status_failed_body = 2132022188;
    public static final int monthly_pass_activation_status_failed_title = 2132022189;
    public static final int monthly_pass_email = 2132022192;
    public static final int monthly_pass_enddate = 2132022193;
    public static final int monthly_pass_fetch_failure_msg = 2132022194;
    public static final int monthly_pass_label = 2132022195;
    public static final int monthly_pass_member_pass_plan_type = 2132022196;
    public static final int monthly_pass_name = 2132022197;
    public static final int monthly_pass_number = 2132022199;
    public static final int monthly_pass_passid = 2132022200;
    public static final int monthlypass_activate_button = 2132022201;
    public static final int monthlypass_activate_header = 2132022202;
    public static final int monthlypass_agree_and_start_button = 2132022203;
    public static final int monthlypass_get_help = 2132022204;
    public static final int monthlypass_number_label = 2132022205;
    public static final int monthlypass_registration_label = 2132022206;
    public static final int monthlypass_setup_header = 2132022207;
    /**
     * networkErrorMessage and serverErrorMessage are camelCase among snake_case names; Java field
     * names are case-sensitive, so spell them exactly.
     */
    public static final int networkErrorMessage = 2132022633;
    public static final int new_password = 2132022658;
    public static final int new_username = 2132022680;
    public static final int ok = 2132022869;
    public static final int password = 2132023013;
    public static final int password_invalid_body = 2132023014;
    public static final int password_invalid_contains_username = 2132023015;
    public static final int password_invalid_title = 2132023016;
    public static final int pc_product_type_text = 2132023034;
    /**
     * Three plan_type_ constants exist, for clinic, core and workshop; mapping a plan type to one
     * of them is the caller's job.
     */
    public static final int plan_type_clinic = 2132023071;
    public static final int plan_type_core = 2132023072;
    public static final int plan_type_workshop = 2132023073;
    public static final int registration_number = 2132023758;
    public static final int serverErrorMessage = 2132024328;
    public static final int setup_screen_terms = 2132024375;
    public static final int signup_error_champ_activation_message = 2132024583;
    public static final int signup_error_pending_champ_activation_button = 2132024590;
    public static final int studio_product_type_text = 2132024900;
    public static final int ta_product_type_text = 2132024970;
    /**
     * username_invalid_ and username_not_available_ are separate title and body pairs, like
     * password_invalid_ above, so each failure reason has its own two IDs.
     */
    public static final int username_invalid_body = 2132025497;
    public static final int username_invalid_title = 2132025498;
    public static final int username_not_available_body = 2132025499;
    public static final int username_not_available_title = 2132025500;
    public static final int vcc_product_type_text = 2132025529;
    public static final int weight_reminder_save_button = 2132025888;
    public static final int weight_watchers_monthly_pass_logo = 2132025911;
    public static final int ww4d_product_type_text = 2132026319;
}
