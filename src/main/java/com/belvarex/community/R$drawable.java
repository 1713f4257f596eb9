/*
 * Lists drawable resource identifiers as compile-time int constants that share the upper 16 bits
 * 0x7f08, with values increasing in alphabetical name order. The values are inlined where they are
 * read, so switch statements may use them as case labels, and any change to a value needs its
 * callers rebuilt. Related images are grouped by name, such as image and thumbnail pairs,
 * two-state icons and size variants. Because of the alphabetical ordering, each group lands on
 * consecutive or nearby lines.
 */
package com.belvarex.community;

public final class R$drawable {
    /**
     * Each of the nine category_ entries is followed by its _thumb variant, whose identifier is
     * one higher, for example category_activity at 0x7f08027f and category_activity_thumb at
     * 0x7f080280.
     */
    public static final int category_activity = 0x7f08027f;
    public static final int category_activity_thumb = 0x7f080280;
    public static final int category_events = 0x7f080281;
    public static final int category_events_thumb = 0x7f080282;
    public static final int category_food = 0x7f080283;
    public static final int category_food_thumb = 0x7f080284;
    public static final int category_hobbies = 0x7f080285;
    public static final int category_hobbies_thumb = 0x7f080286;
    public static final int category_identity = 0x7f080287;
    public static final int category_identity_thumb = 0x7f080288;
    public static final int category_journey = 0x7f080289;
    public static final int category_journey_thumb = 0x7f08028a;
    public static final int category_locations = 0x7f08028b;
    public static final int category_locations_thumb = 0x7f08028c;
    public static final int category_mindset = 0x7f08028d;
    public static final int category_mindset_thumb = 0x7f08028e;
    public static final int category_workshops = 0x7f08028f;
    public static final int category_workshops_thumb = 0x7f080290;
    public static final int circle_shape = 0x7f0802e6;
    public static final int conn_not_post = 0x7f080324;
    public static final int connect_empty_state = 0x7f080326;
    public static final int foundation_ic_close = 0x7f0803f0;
    public static final int foundation_ic_plus = 0x7f0803f2;
    public static final int groups_blue_rounded_square = 0x7f080435;
    public static final int ic_alert_error = 0x7f080458;
    public static final int ic_arrow_back = 0x7f08047a;
    /**
     * Filled and unfilled bookmark icons form a two-state pair, as do the ic_heart_active and
     * ic_heart_inactive entries below.
     */
    public static final int ic_bookmark_filled_video = 0x7f0804b1;
    public static final int ic_bookmark_video = 0x7f0804b2;
    public static final int ic_check = 0x7f0804d7;
    public static final int ic_check_box = 0x7f0804d9;
    public static final int ic_community_search = 0x7f080527;
    public static final int ic_dots_horizontal = 0x7f08055e;
    public static final int ic_edit_profile_avatar = 0x7f08056a;
    public static final int ic_empty_avatar = 0x7f080573;
    /**
     * The ic_group_ entries cover the same nine category names as the category_ images, plus
     * groups, lock, pin_post and schedule_post. The name activity here appears as activities in
     * the ic_groups_category_ set.
     */
    public static final int ic_group_activity = 0x7f0805e6;
    public static final int ic_group_events = 0x7f0805e7;
    public static final int ic_group_food = 0x7f0805e8;
    public static final int ic_group_groups = 0x7f0805e9;
    public static final int ic_group_hobbies = 0x7f0805ea;
    public static final int ic_group_identity = 0x7f0805eb;
    public static final int ic_group_journey = 0x7f0805ec;
    public static final int ic_group_locations = 0x7f0805ed;
    public static final int ic_group_lock = 0x7f0805ee;
    public static final int ic_group_mindset = 0x7f0805ef;
    public static final int ic_group_pin_post = 0x7f0805f0;
    public static final int ic_group_schedule_post = 0x7f0805f2;
    public static final int ic_group_workshops = 0x7f0805f3;
    /**
     * Nine ic_groups_category_ icons cover the same category set, with consecutive values from
     * 0x7f0805f5 to 0x7f0805fd.
     */
    public static final int ic_groups_category_activities = 0x7f0805f5;
    public static final int ic_groups_category_events = 0x7f0805f6;
    public static final int ic_groups_category_food = 0x7f0805f7;
    public static final int ic_groups_category_hobbies = 0x7f0805f8;
    public static final int ic_groups_category_identity = 0x7f0805f9;
    public static final int ic_groups_category_journey = 0x7f0805fa;
    public static final int ic_groups_category_locations = 0x7f0805fb;
    public static final int ic_groups_category_mindset = 0x7f0805fc;
    public static final int ic_groups_category_workshops = 0x7f0805fd;
    public static final int ic_heart_active = 0x7f080601;
    public static final int ic_heart_inactive = 0x7f080603;
    public static final int ic_heart_video = 0x7f080605;
    public static final int ic_mic = 0x7f080659;
    public static final int ic_pause = 0x7f08071f;
    public static final int ic_play = 0x7f080733;
    public static final int ic_private_account = 0x7f080742;
    /**
     * Reaction icons come in several sets. A full-size set and a small_ set each cover cheer,
     * flex, heart, laugh and sad, while the bubble and video_roll variants exist only for the
     * names listed.
     */
    public static final int ic_reaction_bubble_cheer = 0x7f080754;
    public static final int ic_reaction_cheer = 0x7f080755;
    public static final int ic_reaction_flex = 0x7f080756;
    public static final int ic_reaction_heart = 0x7f080757;
    public static final int ic_reaction_laugh = 0x7f080758;
    public static final int ic_reaction_sad = 0x7f080759;
    public static final int ic_reaction_small_cheer = 0x7f08075a;
    public static final int ic_reaction_small_flex = 0x7f08075b;
    public static final int ic_reaction_small_heart = 0x7f08075c;
    public static final int ic_reaction_small_laugh = 0x7f08075d;
    public static final int ic_reaction_small_sad = 0x7f08075e;
    public static final int ic_reaction_video_roll_cheer = 0x7f080765;
    public static final int ic_reaction_video_roll_heart = 0x7f080766;
    public static final int ic_recommended_follow = 0x7f08076d;
    public static final int ic_retry = 0x7f08077d;
    public static final int ic_retry_gray = 0x7f08077e;
    public static final int ic_warning = 0x7f080977;
    /**
     * Three flash icons, auto, off and on, take consecutive identifiers 0x7f0809b9 to 0x7f0809bb.
     */
    public static final int ico_flash_auto = 0x7f0809b9;
    public static final int ico_flash_off = 0x7f0809ba;
    public static final int ico_flash_on = 0x7f0809bb;
    public static final int ico_settings = 0x7f0809c0;
    public static final int menopause_icon_card = 0x7f080ac1;
    public static final int post_image_placeholder = 0x7f080b73;
    public static final int post_image_placeholder_square = 0x7f080b74;
    /**
     * The default and focused shadows for the reply input differ by one, 0x7f080bce and
     * 0x7f080bcf.
     */
    public static final int reply_input_shadow = 0x7f080bce;
    public static final int reply_input_shadow_focused = 0x7f080bcf;
    public static final int stop_button_animation = 0x7f080c81;
    /**
     * Three ww520 rectangles named by their dp size follow in increasing size order and have
     * consecutive identifiers.
     */
    public static final int ww520_1dp_rectangle = 0x7f080ce8;
    public static final int ww520_7dp_rectangle = 0x7f080ce9;
    public static final int ww520_8dp_rectangle = 0x7f080cea;
}
