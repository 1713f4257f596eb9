/*
 * String resource IDs for the chat feature's screens, dialogs, errors, sharing and deep links,
 * read through getString or getText so that the text follows the device locale. All of them are
 * compile-time constants copied into callers. Within this class the values rise with the
 * alphabetical order of the names, from 2132018267 for cancel to 2132024327.
 */
package com.belvarex.wwchat;

public final class R$string {
  public static final int cancel = 2132018267;
  /**
   * Five numbered title and message pairs for chat info; in each pair the message ID is one lower
   * than its title, e.g. 2132018634 and 2132018635 for content 1.
   */
  public static final int chat_info_content_1_message = 2132018634;
  public static final int chat_info_content_1_title = 2132018635;
  public static final int chat_info_content_2_message = 2132018636;
  public static final int chat_info_content_2_title = 2132018637;
  public static final int chat_info_content_3_message = 2132018638;
  public static final int chat_info_content_3_title = 2132018639;
  public static final int chat_info_content_4_message = 2132018640;
  public static final int chat_info_content_4_title = 2132018641;
  public static final int chat_info_content_5_message = 2132018642;
  public static final int chat_info_content_5_title = 2132018643;
  /**
   * Done button, header and icon description complete the chat info set; a content description is
   * text read out by accessibility services, not visible text.
   */
  public static final int chat_info_done_button = 2132018644;
  public static final int chat_info_header = 2132018645;
  public static final int chat_info_icon_content_description = 2132018646;
  /**
   * Four strings for leaving a group, covering the label, description, error and dialog title; by
   * name order the title has the highest ID, 2132018651.
   */
  public static final int chat_leave_group = 2132018648;
  public static final int chat_leave_group_desc = 2132018649;
  public static final int chat_leave_group_error = 2132018650;
  public static final int chat_leave_group_title = 2132018651;
  /**
   * Title and description used as the default onboarding text for local chapters.
   */
  public static final int chat_local_chapters_default_onboarding_description = 2132018654;
  public static final int chat_local_chapters_default_onboarding_title = 2132018655;
  /**
   * Members search label, plus the title and body for the empty state when a search finds nobody.
   */
  public static final int chat_members_search = 2132018656;
  public static final int chat_members_search_empty_state = 2132018657;
  public static final int chat_members_search_empty_state_title = 2132018658;
  /**
   * Onboarding popup disclaimer and the target of its policy link; community_guidelines_link and
   * privacy_policy_url are separate string IDs further down.
   */
  public static final int chat_onboarding_policy_link_target = 2132018661;
  public static final int chat_onboarding_popup_disclaimer = 2132018662;
  public static final int community_guidelines_link = 2132018986;
  /**
   * Image-picker menu texts and upload errors; file size, file type, large image and invalid image
   * each have their own ID, so each failure can show its own message.
   */
  public static final int connect_newbie_chat_camera_menu_text = 2132019217;
  public static final int connect_newbie_chat_error_screen_description = 2132019222;
  public static final int connect_newbie_chat_error_screen_retry = 2132019223;
  public static final int connect_newbie_chat_file_size_error = 2132019224;
  public static final int connect_newbie_chat_file_type_error = 2132019225;
  public static final int connect_newbie_chat_gallery_menu_text = 2132019226;
  public static final int connect_newbie_chat_image_size_large_error = 2132019227;
  public static final int connect_newbie_chat_invalid_image_error = 2132019228;
  /**
   * One failure description for chat creation and three share strings for title, message and URL;
   * because the URL is a string resource, it can vary by locale like the rest.
   */
  public static final int create_chat_failed_desc = 2132019343;
  public static final int create_chat_share_message = 2132019344;
  public static final int create_chat_share_title = 2132019345;
  public static final int create_chat_share_url = 2132019346;
  /**
   * Deep-link strings; deeplink_ww_chat_channel_prefix sits between the plain chat link,
   * 2132019624, and the welcome link, 2132019626.
   */
  public static final int deeplink_edit_profile = 2132019487;
  public static final int deeplink_ww_chat = 2132019624;
  public static final int deeplink_ww_chat_channel_prefix = 2132019625;
  public static final int deeplink_ww_chat_welcome = 2132019626;
  /**
   * Two parallel direct-chat sets, add-to-chat and start-a-chat, each with a button, header, text
   * and title; start-a-chat also has a _v2 button with its own ID, 2132019714.
   */
  public static final int direct_chat_add_to_chat_button = 2132019700;
  public static final int direct_chat_add_to_chat_header = 2132019701;
  public static final int direct_chat_add_to_chat_text = 2132019702;
  public static final int direct_chat_add_to_chat_title = 2132019703;
  /**
   * Invite-friend strings: a citation, two numbered calls to action, a description and a title.
   */
  public static final int direct_chat_invite_friend_citation = 2132019706;
  public static final int direct_chat_invite_friend_cta_1 = 2132019707;
  public static final int direct_chat_invite_friend_cta_2 = 2132019708;
  public static final int direct_chat_invite_friend_desc = 2132019709;
  public static final int direct_chat_invite_friend_title = 2132019710;
  public static final int direct_chat_mailbox_description = 2132019711;
  public static final int direct_chat_start_a_chat_button = 2132019713;
  public static final int direct_chat_start_a_chat_button_v2 = 2132019714;
  public static final int direct_chat_start_a_chat_header = 2132019715;
  public static final int direct_chat_start_a_chat_text = 2132019716;
  public static final int direct_chat_start_a_chat_title = 2132019717;
  public static final int edit = 2132019788;
  /**
   * Tap-to-retry error text; the onboarding retry dialog further down has its own title, body and
   * try-again button.
   */
  public static final int error_tap_to_retry = 2132019939;
  public static final int go_to_profile = 2132020725;
  public static final int iaf_share_text = 2132021296;
  public static final int join_local_group_btn = 2132021413;
  public static final int local_groups_not_right_now_btn = 2132021608;
  public static final int nav_chat_title = 2132022559;
  public static final int onboarding_chat_retry_dialog_body = 2132022911;
  public static final int onboarding_chat_retry_dialog_title = 2132022912;
  public static final int onboarding_chat_try_again_button = 2132022913;
  /**
   * Title for the banner that shows a pinned message.
   */
  public static final int pinned_message_banner_title = 2132023060;
  public static final int privacy_policy_url = 2132023191;
  /**
   * The sb_text strings cover channel message anchors (delete, reply, reply in thread),
   * last-message text in the channel list, including an unknown-file variant, and three headers.
   */
  public static final int sb_text_channel_anchor_delete = 2132023998;
  public static final int sb_text_channel_anchor_reply = 2132024000;
  public static final int sb_text_channel_anchor_reply_in_thread = 2132024001;
  public static final int sb_text_channel_list_last_message = 2132024015;
  public static final int sb_text_channel_list_last_message_file_unknown = 2132024017;
  public static final int sb_text_header_channel_settings = 2132024107;
  public static final int sb_text_header_member_list = 2132024110;
  public static final int sb_text_header_message_thread = 2132024111;
  /**
   * Block and unblock flows each have an action label, a member chat label, a success message and
   * dialog text; by name order, the generic and moderated-image errors fall between them.
   */
  public static final int sendbird_block = 2132024306;
  public static final int sendbird_block_member_chat = 2132024307;
  public static final int sendbird_block_user_desc = 2132024308;
  public static final int sendbird_block_user_success = 2132024309;
  public static final int sendbird_block_user_title = 2132024310;
  public static final int sendbird_generic_error = 2132024311;
  public static final int sendbird_moderated_image_error = 2132024313;
  public static final int sendbird_unblock = 2132024323;
  public static final int sendbird_unblock_confirmation_desc = 2132024324;
  public static final int sendbird_unblock_confirmation_title = 2132024325;
  public static final int sendbird_unblock_member_chat = 2132024326;
  public static final int sendbird_unblock_user_success = 2132024327;
}
