/*
 * Defines compile-time int constants identifying string resources. Java inlines each value into
 * the classes that read it, so a changed value reaches them only when they are recompiled. Values
 * rise in the same order as the field names sort, and every value shares the high half 0x7f14.
 */
package com.belvarex.accountmanagement;

public final class R$string {
  /**
   * The two accessibility_ entries come first because their names sort before every account_ name,
   * and their values, 0x7f140094 and 0x7f1400a7, are the lowest here.
   */
  public static final int accessibility_back_content_description = 0x7f140094;

  public static final int accessibility_edit_box_editing = 0x7f1400a7;

  /**
   * The account_deletion_ entries run from 0x7f1400d5 to 0x7f1400e7 in name order; for example,
   * cancel, cancel_account_deletion and cancellation_highlight take d7, d8 and d9 because an
   * underscore sorts before a letter.
   */
  public static final int account_deletion_account_has_been_permanently_deleted = 0x7f1400d5;

  public static final int account_deletion_are_you_want_to_delete = 0x7f1400d6;

  public static final int account_deletion_cancel = 0x7f1400d7;

  public static final int account_deletion_cancel_account_deletion = 0x7f1400d8;

  public static final int account_deletion_cancellation_highlight = 0x7f1400d9;

  public static final int account_deletion_cannot_be_undone = 0x7f1400da;

  public static final int account_deletion_close = 0x7f1400db;

  public static final int account_deletion_confirm_account_deletion = 0x7f1400dc;

  public static final int account_deletion_confirmation_email = 0x7f1400dd;

  public static final int account_deletion_continue = 0x7f1400de;

  public static final int account_deletion_delete_account_confirmation_term = 0x7f1400df;

  public static final int account_deletion_delete_my_account_toolbar_title = 0x7f1400e0;

  public static final int account_deletion_is_final = 0x7f1400e1;

  public static final int account_deletion_permanently_delete_account = 0x7f1400e2;

  public static final int account_deletion_permanently_delete_your_account = 0x7f1400e4;

  public static final int account_deletion_to_process_deletion_request_cancel_first = 0x7f1400e5;

  public static final int account_deletion_type_delete_account_to_confirm = 0x7f1400e6;

  public static final int account_deletion_we_received_your_request = 0x7f1400e7;

  /**
   * The account_management_ entries span 0x7f1400ec to 0x7f140136, the largest group in this
   * class, and keep the same name-to-value order.
   */
  public static final int account_management_account_locked = 0x7f1400ec;

  public static final int account_management_account_tab = 0x7f1400ed;

  public static final int account_management_apple_app_store = 0x7f1400ee;

  public static final int account_management_apple_support = 0x7f1400ef;

  public static final int account_management_billing_tab = 0x7f1400f1;

  public static final int account_management_cancel_my_membership = 0x7f1400f5;

  public static final int account_management_contact_number_tab = 0x7f1400f6;

  public static final int account_management_continue_button = 0x7f1400f7;

  public static final int account_management_deeplink = 0x7f1400f9;

  public static final int account_management_delete_my_account = 0x7f1400fa;

  public static final int account_management_duplicate_email = 0x7f1400fd;

  public static final int account_management_duplicate_username = 0x7f1400fe;

  /**
   * The elevated_login_ entries sit together from 0x7f1400ff to 0x7f140108; magic_link_button
   * precedes magic_link_email because button sorts first.
   */
  public static final int account_management_elevated_login_body = 0x7f1400ff;

  public static final int account_management_elevated_login_choose_method = 0x7f140100;

  public static final int account_management_elevated_login_divider_or = 0x7f140101;

  public static final int account_management_elevated_login_forgot_password = 0x7f140102;

  public static final int account_management_elevated_login_magic_link_button = 0x7f140103;

  public static final int account_management_elevated_login_magic_link_email = 0x7f140104;

  public static final int account_management_elevated_login_session_expired = 0x7f140105;

  public static final int account_management_elevated_login_title = 0x7f140106;

  public static final int account_management_elevated_login_toast_action_button_label = 0x7f140107;

  public static final int account_management_elevated_login_toast_magic_link = 0x7f140108;

  public static final int account_management_email_label = 0x7f140109;

  public static final int account_management_email_tab = 0x7f14010a;

  public static final int account_management_email_validation_message = 0x7f14010b;

  /**
   * The two error_phone_number_ entries differ only in their last word, invalid and then required,
   * at 0x7f14010d and 0x7f14010e.
   */
  public static final int account_management_error_phone_number_invalid = 0x7f14010d;

  public static final int account_management_error_phone_number_required = 0x7f14010e;

  public static final int account_management_error_title = 0x7f14010f;

  public static final int account_management_generic_error = 0x7f140110;

  public static final int account_management_google_play_store = 0x7f140111;

  public static final int account_management_google_support = 0x7f140112;

  public static final int account_management_iap_clinic_note = 0x7f140113;

  public static final int account_management_iap_clinic_note_target_text = 0x7f140114;

  public static final int account_management_invalid_username_password = 0x7f140115;

  public static final int account_management_locale_error = 0x7f140116;

  public static final int account_management_lock_warning_message = 0x7f140117;

  public static final int account_management_magic_link_error = 0x7f140119;

  public static final int account_management_new_email_label = 0x7f14011b;

  public static final int account_management_new_email_must_be_different_from_old_email = 0x7f14011c;

  public static final int account_management_new_phone_must_be_different_from_old_phone = 0x7f14011d;

  public static final int account_management_new_username_label = 0x7f14011e;

  public static final int account_management_password_accessibility_field = 0x7f14011f;

  public static final int account_management_password_secondary_text_tab = 0x7f140120;

  public static final int account_management_password_tab = 0x7f140121;

  /**
   * The two phone_humber_ entries sort ahead of phone_number_confirmation, so their values
   * 0x7f140122 and 0x7f140123 come before its 0x7f140124.
   */
  public static final int account_management_phone_humber_confirmation_url = 0x7f140122;

  public static final int account_management_phone_humber_confirmation_url_text = 0x7f140123;

  public static final int account_management_phone_number_confirmation = 0x7f140124;

  public static final int account_management_phone_number_hint = 0x7f140125;

  public static final int account_management_ukhc_restricted_body = 0x7f140126;

  public static final int account_management_update_button = 0x7f140128;

  public static final int account_management_update_contact_failed = 0x7f140129;

  public static final int account_management_update_contact_number = 0x7f14012a;

  public static final int account_management_update_password_input_hint = 0x7f14012b;

  public static final int account_management_username_label = 0x7f14012c;

  public static final int account_management_username_tab = 0x7f14012d;

  /**
   * The username validation message and its too_long and too_short variants take three consecutive
   * values, 0x7f14012e to 0x7f140130.
   */
  public static final int account_management_username_validation_message = 0x7f14012e;

  public static final int account_management_username_validation_message_too_long = 0x7f14012f;

  public static final int account_management_username_validation_message_too_short = 0x7f140130;

  public static final int account_management_web_purchase = 0x7f140131;

  public static final int account_management_workshop_note = 0x7f140132;

  public static final int account_management_workshop_note_target_text = 0x7f140133;

  /**
   * The you_canceled_ and you_have_purchased_ entries end the account_management_ group at
   * 0x7f140134 to 0x7f140136.
   */
  public static final int account_management_you_canceled_membership_via_app_store = 0x7f140134;

  public static final int account_management_you_canceled_your_membership = 0x7f140135;

  public static final int account_management_you_have_purchased_your_membership = 0x7f140136;

  /**
   * The account_recovery_ entries follow the account_management_ group, starting at the higher
   * value 0x7f140160.
   */
  public static final int account_recovery_old_password_error = 0x7f140160;

  /**
   * The password rule entries sort by the spelled-out word, so rule_one, rule_three and rule_two
   * take 0x7f140169, 0x7f14016a and 0x7f14016b; the counting order of the words does not match
   * their value order.
   */
  public static final int account_recovery_password_rule_one = 0x7f140169;

  public static final int account_recovery_password_rule_three = 0x7f14016a;

  public static final int account_recovery_password_rule_two = 0x7f14016b;

  /**
   * From here the names no longer share an account prefix, and values move to 0x7f141090 and above
   * while still rising in name order.
   */
  public static final int invalid_password_body = 0x7f141090;

  public static final int login_screen_alert_dialog_password_null = 0x7f14116f;

  public static final int magic_link_icon_description = 0x7f1411e5;

  /**
   * The name manage_my_Account has an upper-case letter, and Java field names are case-sensitive,
   * so references must match it exactly.
   */
  public static final int manage_my_Account = 0x7f1411f2;

  /**
   * The three membership_ entries take consecutive values 0x7f14132c to 0x7f14132e; the shorter
   * name membership_cancellation sorts before membership_cancellation_url.
   */
  public static final int membership_billing_url = 0x7f14132c;

  public static final int membership_cancellation = 0x7f14132d;

  public static final int membership_cancellation_url = 0x7f14132e;

  /**
   * The field password comes last in sort order and has the highest value in this class,
   * 0x7f1416e5.
   */
  public static final int password = 0x7f1416e5;
}
