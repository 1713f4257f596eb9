/*
 * Gives each layout resource a compile-time int identifier that shares the upper 16 bits 0x7f0d,
 * with values rising in alphabetical name order. The constants are inlined into the classes that
 * refer to them, so renumbering requires recompiling those classes. Names group layouts by prefix
 * and suffix, such as activity_, fragment_, _action_bar, list item rows and _skeleton
 * placeholders, so related layouts sit near each other.
 */
package com.belvarex.community;

public final class R$layout {
    public static final int action_dialog_item = 0x7f0d0022;
    public static final int actions_dialog_fragment = 0x7f0d0025;
    /**
     * Eleven activity_ layouts run from activity_comment to activity_show_follow. Among them,
     * activity_report and activity_report_confirmation have adjacent identifiers, 0x7f0d0074 and
     * 0x7f0d0075.
     */
    public static final int activity_comment = 0x7f0d0036;
    public static final int activity_follow_request = 0x7f0d0049;
    public static final int activity_gallery = 0x7f0d004d;
    public static final int activity_group_info = 0x7f0d004f;
    public static final int activity_group_info_edit = 0x7f0d0050;
    public static final int activity_member_list = 0x7f0d005b;
    public static final int activity_notification = 0x7f0d0061;
    public static final int activity_reactions_category = 0x7f0d006f;
    public static final int activity_report = 0x7f0d0074;
    public static final int activity_report_confirmation = 0x7f0d0075;
    public static final int activity_show_follow = 0x7f0d0084;
    public static final int animated_icon_bottom_sheet = 0x7f0d00a4;
    public static final int avatar_reaction_layout = 0x7f0d00af;
    /**
     * Six _action_bar layouts are spread across the list: camera, create_poll, edit_post, gallery,
     * group_info_edit and groups_add_member.
     */
    public static final int camera_action_bar = 0x7f0d0186;
    public static final int connect_search_activity = 0x7f0d0216;
    /**
     * The three create_poll_ layouts have consecutive identifiers 0x7f0d0228 to 0x7f0d022a, and
     * create_post_activity follows at 0x7f0d022b.
     */
    public static final int create_poll_action_bar = 0x7f0d0228;
    public static final int create_poll_activity = 0x7f0d0229;
    public static final int create_poll_edit_text = 0x7f0d022a;
    public static final int create_post_activity = 0x7f0d022b;
    public static final int edit_post_action_bar = 0x7f0d0256;
    public static final int edit_post_activity = 0x7f0d0257;
    public static final int empty_recycler_layout_legacy = 0x7f0d0258;
    public static final int empty_state = 0x7f0d025a;
    public static final int feed_create_post_view = 0x7f0d026d;
    /**
     * follow_request_list_item and its skeleton are one identifier apart, 0x7f0d027f and
     * 0x7f0d0280, as are group_join_request_row and its skeleton at 0x7f0d042b and 0x7f0d042c.
     */
    public static final int follow_request_list_item = 0x7f0d027f;
    public static final int follow_request_skeleton_list_item = 0x7f0d0280;
    /**
     * The five following_followers_ layouts take consecutive identifiers 0x7f0d0281 to 0x7f0d0285.
     */
    public static final int following_followers_avatar = 0x7f0d0281;
    public static final int following_followers_layout = 0x7f0d0282;
    public static final int following_followers_pager_item = 0x7f0d0283;
    public static final int following_followers_total = 0x7f0d0284;
    public static final int following_followers_view = 0x7f0d0285;
    public static final int fragment_container_layout = 0x7f0d029b;
    /**
     * Three feed fragments cover following, recent and trending, with fragment_feed_recent at
     * 0x7f0d02af and trending at 0x7f0d02b0.
     */
    public static final int fragment_feed_following = 0x7f0d02ad;
    public static final int fragment_feed_recent = 0x7f0d02af;
    public static final int fragment_feed_trending = 0x7f0d02b0;
    public static final int fragment_gallery = 0x7f0d02b2;
    public static final int fragment_notification = 0x7f0d02c5;
    public static final int fragment_then_and_now = 0x7f0d02e9;
    public static final int gallery_action_bar = 0x7f0d02f1;
    /**
     * The group feed empty item, empty title and error layouts take consecutive identifiers
     * 0x7f0d0424 to 0x7f0d0426. The group_info_edit_ layouts continue from 0x7f0d0427 to
     * 0x7f0d042a.
     */
    public static final int group_empty_feed_item = 0x7f0d0424;
    public static final int group_empty_feed_title_item = 0x7f0d0425;
    public static final int group_feed_error_item = 0x7f0d0426;
    public static final int group_info_edit_action_bar = 0x7f0d0427;
    public static final int group_info_edit_content_item = 0x7f0d0428;
    public static final int group_info_edit_option_item = 0x7f0d0429;
    public static final int group_info_edit_title_item = 0x7f0d042a;
    public static final int group_join_request_row = 0x7f0d042b;
    public static final int group_join_request_skeleton = 0x7f0d042c;
    /**
     * The groups_ layouts form one block from 0x7f0d0437 to 0x7f0d0445, and both
     * groups_add_member_ and groups_add_members_ names occur in it.
     */
    public static final int groups_add_member_action_bar = 0x7f0d0437;
    public static final int groups_add_member_count_view = 0x7f0d0438;
    public static final int groups_add_members = 0x7f0d043a;
    public static final int groups_add_members_following_header = 0x7f0d043b;
    public static final int groups_add_members_row = 0x7f0d043d;
    public static final int groups_add_members_search_activity = 0x7f0d043e;
    public static final int groups_add_members_search_row = 0x7f0d043f;
    public static final int groups_added_member_avatar = 0x7f0d0440;
    public static final int groups_added_members = 0x7f0d0441;
    public static final int groups_added_members_view = 0x7f0d0442;
    public static final int groups_feed_empty_error = 0x7f0d0443;
    public static final int groups_feed_header_view = 0x7f0d0444;
    public static final int groups_join_requests_activity = 0x7f0d0445;
    public static final int item_feed_padding = 0x7f0d0477;
    public static final int likes_layout = 0x7f0d049b;
    public static final int likes_list_item = 0x7f0d049c;
    public static final int material_button_wrapper_view = 0x7f0d04a8;
    public static final int media_capture_layout = 0x7f0d04cb;
    public static final int media_crop_view = 0x7f0d04cc;
    /**
     * The member_ layouts run from 0x7f0d04cf to 0x7f0d04d4 in name order, with the divider last.
     */
    public static final int member_actions_menu_bottom_sheet = 0x7f0d04cf;
    public static final int member_item_view = 0x7f0d04d0;
    public static final int member_list_empty_item = 0x7f0d04d1;
    public static final int member_list_header_item = 0x7f0d04d2;
    public static final int member_list_item = 0x7f0d04d3;
    public static final int member_list_item_divider = 0x7f0d04d4;
    /**
     * notification_pending_count_list_item sorts between notification_list_item and
     * notification_skeleton_list_item, so the item and its skeleton are 0x7f0d0506 and 0x7f0d050a
     * rather than adjacent.
     */
    public static final int notification_list_item = 0x7f0d0506;
    public static final int notification_pending_count_list_item = 0x7f0d0509;
    public static final int notification_skeleton_list_item = 0x7f0d050a;
    public static final int post_preview_view = 0x7f0d0530;
    public static final int post_upload_progress_layout = 0x7f0d0532;
    public static final int profile_connect_title_header = 0x7f0d0547;
    public static final int profile_empty_layout = 0x7f0d0548;
    public static final int reactions_category_layout = 0x7f0d05a3;
    public static final int reactions_category_list_item = 0x7f0d05a4;
    public static final int reactions_category_skeleton_list_item = 0x7f0d05a5;
    public static final int reactions_category_tab_layout = 0x7f0d05a6;
    public static final int reply_list_item = 0x7f0d05ae;
    public static final int reply_skeleton_list_item = 0x7f0d05b0;
    /**
     * The scheduled post layouts are the item, section header, activity and entry, with
     * identifiers 0x7f0d0814, 0x7f0d0815, 0x7f0d0819 and 0x7f0d081a.
     */
    public static final int scheduled_post_item = 0x7f0d0814;
    public static final int scheduled_post_section_header = 0x7f0d0815;
    public static final int scheduled_posts_activity = 0x7f0d0819;
    public static final int scheduled_posts_entry = 0x7f0d081a;
    public static final int see_more_replies_list_item = 0x7f0d0828;
    /**
     * The share_post_ rows are named for adding a poll, setting the date and time, and a switch.
     */
    public static final int share_post_add_poll_item = 0x7f0d0830;
    public static final int share_post_set_date_time_item = 0x7f0d0832;
    public static final int share_post_switch_item = 0x7f0d0833;
    public static final int show_follow_list_item = 0x7f0d083f;
    public static final int stream_skeleton_view = 0x7f0d0853;
    public static final int suggestion_fragment_layout = 0x7f0d0854;
    public static final int suggestion_list_item = 0x7f0d0855;
    public static final int then_and_now_crop_view_layout = 0x7f0d0857;
    /**
     * The threaded reply item and its skeleton are adjacent at 0x7f0d0858 and 0x7f0d0859, unlike
     * reply_list_item at 0x7f0d05ae and its skeleton at 0x7f0d05b0.
     */
    public static final int threaded_reply_list_item = 0x7f0d0858;
    public static final int threaded_reply_skeleton_list_item = 0x7f0d0859;
    public static final int two_avatar_layout = 0x7f0d0860;
    public static final int video_error_layout = 0x7f0d0862;
    public static final int video_post_list_item = 0x7f0d0863;
    public static final int video_roll_video_controls_layout = 0x7f0d0865;
    /**
     * The two video_world_ layouts, fragment and loading skeleton, end the video_ run at
     * 0x7f0d0866 and 0x7f0d0867.
     */
    public static final int video_world_fragment_layout = 0x7f0d0866;
    public static final int video_world_loading_skeleton = 0x7f0d0867;
    public static final int view_groups_members_avatar = 0x7f0d088c;
    /**
     * view_reply_item and view_reply_skeleton_item close the class at 0x7f0d08a5 and 0x7f0d08a6,
     * the highest layout identifiers here.
     */
    public static final int view_reply_item = 0x7f0d08a5;
    public static final int view_reply_skeleton_item = 0x7f0d08a6;
}
