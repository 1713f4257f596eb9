/*
 * Holds one flat table of int constants, each a fixed key that other code passes around in place
 * of the text entry it names, so callers refer to an entry by field name rather than by number.
 * The class has no state, methods or behavior beyond its static final fields, and nothing in it
 * depends on call order. The values rise in declaration order but are not contiguous, so any
 * lookup should go through the field names rather than through arithmetic on the numbers.
 */
package com.belvarex.rewards;

/**
 * Declared final, so it cannot be subclassed. With no explicit constructor, Java supplies a public
 * no-arg one, but every member is static, so an instance carries nothing. Fields are read as
 * R$string.name.
 */
public final class R$string {
  /**
   * Each field is a static final int set from a constant expression, so javac treats it as a
   * compile-time constant and copies the value into every class that reads it. Changing a number
   * here does not reach already-compiled callers until they are recompiled too. The same property
   * lets these names serve as case labels in a switch.
   */
  public static final int video_fast_forward=0x7f1420c9;
  /**
   * video_fast_forward is 0x7f1420c9 and this one is 0x7f1420cb, so adding one to an ID does not
   * reliably give the next field. No field in this class holds 0x7f1420ca.
   */
  public static final int video_next=0x7f1420cb;
  public static final int video_pause=0x7f1420cc;
  public static final int video_play=0x7f1420cd;
  public static final int video_previous=0x7f1420ce;
  public static final int video_rewind=0x7f1420cf;
  public static final int video_seek=0x7f1420d0;
  /**
   * The value is two past video_seek (0x7f1420d0), another gap in the sequence, so stepping from
   * one video field to the next by +1 fails here as well.
   */
  public static final int video_title_content_description=0x7f1420d2;
  public static final int view_profile=0x7f1420da;
  public static final int vote_on_poll=0x7f1420ef;
  /**
   * The nine voucher fields run unbroken from 0x7f1420f1 to 0x7f1420f9. Code should still name
   * each field rather than derive it from voucher_code, because the run holds only while all nine
   * stay in place.
   */
  public static final int voucher_code=0x7f1420f1;
  public static final int voucher_expiration_date=0x7f1420f2;
  public static final int voucher_expiration_message=0x7f1420f3;
  public static final int voucher_expired=0x7f1420f4;
  public static final int voucher_expired_subtitle=0x7f1420f5;
  public static final int voucher_mark_used=0x7f1420f6;
  public static final int voucher_pin=0x7f1420f7;
  public static final int voucher_used_on=0x7f1420f8;
  public static final int voucher_valid_subtitle=0x7f1420f9;
  public static final int water_settings_custom_serving_title=0x7f1420fc;
  /**
   * This value comes four after water_settings_custom_serving_title (0x7f1420fc), so the two water
   * settings fields are not adjacent.
   */
  public static final int water_settings_serving_size_custom_range=0x7f142100;
  public static final int water_unit=0x7f14210b;
  public static final int water_unit_abbreviated=0x7f14210c;
  /**
   * The eight way_to_earn fields occupy 0x7f14210d to 0x7f142114 in a row. info_day and info_week
   * sit between dinner and lunch, so numeric order does not follow meal order, and a meal must be
   * mapped to its field by name.
   */
  public static final int way_to_earn_activity_subtitle=0x7f14210d;
  public static final int way_to_earn_breakfast_subtitle=0x7f14210e;
  public static final int way_to_earn_dinner_subtitle=0x7f14210f;
  public static final int way_to_earn_info_day=0x7f142110;
  public static final int way_to_earn_info_week=0x7f142111;
  public static final int way_to_earn_lunch_subtitle=0x7f142112;
  public static final int way_to_earn_meeting_subtitle=0x7f142113;
  public static final int way_to_earn_weight_subtitle=0x7f142114;
  /**
   * The three forms for one weekday have consecutive values 0x7f142141 to 0x7f142143, in the order
   * full, narrow, short. Code that picks a form should map each form to its field explicitly.
   */
  public static final int wednesday_full_text=0x7f142141;
  public static final int wednesday_narrow_text=0x7f142142;
  public static final int wednesday_short_text=0x7f142143;
  public static final int weekday_month_day_format=0x7f142147;
  public static final int weekday_month_day_separated_format=0x7f142148;
  /**
   * The five completed headlines are consecutive: headline_1 is 0x7f14214f and headline_5 is
   * 0x7f142153. Picking one with base + (n − 1) works only while that holds; for n = 3 it gives
   * 0x7f142151, which is headline_3. For n = 6 it gives 0x7f142154, which is
   * weekly_goal_reflection_cta, so an unchecked index returns the wrong text instead of failing.
   * An array of the five fields gives an out-of-bounds error instead.
   */
  public static final int weekly_goal_reflection_completed_headline_1=0x7f14214f;
  public static final int weekly_goal_reflection_completed_headline_2=0x7f142150;
  public static final int weekly_goal_reflection_completed_headline_3=0x7f142151;
  public static final int weekly_goal_reflection_completed_headline_4=0x7f142152;
  public static final int weekly_goal_reflection_completed_headline_5=0x7f142153;
  public static final int weekly_goal_reflection_cta=0x7f142154;
  public static final int weekly_goal_reflection_header_title=0x7f142155;
  /**
   * The incomplete headlines span 0x7f142156 to 0x7f14215a, directly after header_title
   * (0x7f142155). With base + (n − 1) arithmetic, n = 0 returns header_title rather than raising
   * an error.
   */
  public static final int weekly_goal_reflection_incomplete_headline_1=0x7f142156;
  public static final int weekly_goal_reflection_incomplete_headline_2=0x7f142157;
  public static final int weekly_goal_reflection_incomplete_headline_3=0x7f142158;
  public static final int weekly_goal_reflection_incomplete_headline_4=0x7f142159;
  public static final int weekly_goal_reflection_incomplete_headline_5=0x7f14215a;
  public static final int weekly_plan=0x7f14215b;
  public static final int weekly_weigh_in=0x7f142160;
  public static final int weekly_workshop=0x7f142161;
  public static final int weigh_in_reminder_caption=0x7f14216c;
  public static final int weigh_in_reminder_settings_label=0x7f14216d;
  /**
   * weighin_ and weigh_in_ are spelled differently across these neighbouring fields. Java names
   * must match exactly, so a caller has to use the spelling declared on each field.
   */
  public static final int weighin_reminder_fail=0x7f14216e;
  public static final int weighin_reminder_screen_title=0x7f14216f;
  public static final int weighin_reminder_success=0x7f142170;
  public static final int weight=0x7f142171;
  public static final int weight_ada_no_data_recorded=0x7f142172;
  public static final int weight_dashboard_title=0x7f142175;
  public static final int weight_data_loading_failed=0x7f142176;
  public static final int weight_full_screen_action=0x7f142180;
  public static final int weight_full_screen_desc=0x7f142181;
  public static final int weight_graph_empty_data=0x7f142184;
  /**
   * The seven graph day labels run from friday (0x7f142185) to wednesday (0x7f14218b) in name
   * order, not calendar order. Monday is 0x7f142186 and sunday is 0x7f142188, so offsetting from
   * friday by a day-of-week number gives the wrong label. Map each day to its field.
   */
  public static final int weight_graph_period_friday=0x7f142185;
  public static final int weight_graph_period_monday=0x7f142186;
  public static final int weight_graph_period_saturday=0x7f142187;
  public static final int weight_graph_period_sunday=0x7f142188;
  public static final int weight_graph_period_thursday=0x7f142189;
  public static final int weight_graph_period_tuesday=0x7f14218a;
  public static final int weight_graph_period_wednesday=0x7f14218b;
  /**
   * The tab labels month, six_months and week are 0x7f14218c to 0x7f14218e. Their numeric order is
   * not the order of period length.
   */
  public static final int weight_graph_tab_label_month=0x7f14218c;
  public static final int weight_graph_tab_label_six_months=0x7f14218d;
  public static final int weight_graph_tab_label_week=0x7f14218e;
  public static final int weight_in_reminder_notification_channel_name=0x7f14218f;
  public static final int weight_journey_header_button=0x7f142190;
  public static final int weight_journey_header_since_start_label=0x7f142191;
  public static final int weight_label=0x7f142192;
  /**
   * weight_log_Weight and weight_log_weightUnit differ only in letter case at the start of their
   * last word. Java names are case-sensitive, so these are separate fields with separate values,
   * 0x7f142193 and 0x7f142197.
   */
  public static final int weight_log_Weight=0x7f142193;
  public static final int weight_log_since_last=0x7f142194;
  public static final int weight_log_start_weight=0x7f142195;
  public static final int weight_log_studio_weigh_in=0x7f142196;
  public static final int weight_log_weightUnit=0x7f142197;
  public static final int weight_loss_progress=0x7f14219a;
  public static final int weight_milestone_charms_header=0x7f14219b;
  public static final int weight_milestone_delay_info=0x7f14219c;
  public static final int weight_milestone_goal=0x7f14219d;
  public static final int weight_milestone_library_header=0x7f14219e;
  public static final int weight_milestone_module_goal_header=0x7f14219f;
  public static final int weight_milestone_module_goal_subheader=0x7f1421a0;
  public static final int weight_milestone_module_header=0x7f1421a1;
  /**
   * The _kgs and _lbs header variants directly follow the plain header at 0x7f1421a1, as
   * 0x7f1421a2 and 0x7f1421a3. Which of the three to use is left to callers.
   */
  public static final int weight_milestone_module_header_kgs=0x7f1421a2;
  public static final int weight_milestone_module_header_lbs=0x7f1421a3;
  /**
   * subheader_1 to subheader_4 are 0x7f1421a4 to 0x7f1421a7. subheader_4 plus one is 0x7f1421a8,
   * which is weight_milestone_module_title.
   */
  public static final int weight_milestone_module_subheader_1=0x7f1421a4;
  public static final int weight_milestone_module_subheader_2=0x7f1421a5;
  public static final int weight_milestone_module_subheader_3=0x7f1421a6;
  public static final int weight_milestone_module_subheader_4=0x7f1421a7;
  public static final int weight_milestone_module_title=0x7f1421a8;
  public static final int weight_milestone_see_all=0x7f1421a9;
  /**
   * The seven earned-modal fields run from 0x7f1421aa to 0x7f1421b0, with the goal variants
   * interleaved by name. caption (0x7f1421aa) and goal_caption (0x7f1421ab) are adjacent, but
   * summary (0x7f1421af) and goal_summary (0x7f1421ad) are not, so no fixed offset links a plain
   * field to its goal variant.
   */
  public static final int weight_milestones_earned_modal_caption=0x7f1421aa;
  public static final int weight_milestones_earned_modal_goal_caption=0x7f1421ab;
  public static final int weight_milestones_earned_modal_goal_subtitle=0x7f1421ac;
  public static final int weight_milestones_earned_modal_goal_summary=0x7f1421ad;
  public static final int weight_milestones_earned_modal_subtitle=0x7f1421ae;
  public static final int weight_milestones_earned_modal_summary=0x7f1421af;
  public static final int weight_milestones_earned_modal_title=0x7f1421b0;
  public static final int weight_milestones_kg=0x7f1421b1;
  public static final int weight_milestones_lb=0x7f1421b2;
  /**
   * weight_milestones_lb is 0x7f1421b2 and this value is 0x7f1421b4, so no field here holds
   * 0x7f1421b3.
   */
  public static final int weight_no_data_before_enrollment=0x7f1421b4;
  public static final int weight_pillar_average_weight=0x7f1421b5;
  public static final int weight_pillar_logs_text=0x7f1421b6;
  public static final int weight_pillar_progress_text=0x7f1421b7;
  /**
   * post_track_body_001 to post_track_body_020 occupy 20 consecutive values, 0x7f1421b8 to
   * 0x7f1421cb (0x1b8 + 19 = 0x1cb), and the zero-padded suffix keeps name order equal to numeric
   * order. For n from 1 to 20, base + (n − 1) picks body n. For n = 21 it gives 0x7f1421cc, which
   * is post_track_header_001, so an unchecked index lands in the next family instead of failing.
   */
  public static final int weight_post_track_body_001=0x7f1421b8;
  public static final int weight_post_track_body_002=0x7f1421b9;
  public static final int weight_post_track_body_003=0x7f1421ba;
  public static final int weight_post_track_body_004=0x7f1421bb;
  public static final int weight_post_track_body_005=0x7f1421bc;
  public static final int weight_post_track_body_006=0x7f1421bd;
  public static final int weight_post_track_body_007=0x7f1421be;
  public static final int weight_post_track_body_008=0x7f1421bf;
  public static final int weight_post_track_body_009=0x7f1421c0;
  public static final int weight_post_track_body_010=0x7f1421c1;
  public static final int weight_post_track_body_011=0x7f1421c2;
  public static final int weight_post_track_body_012=0x7f1421c3;
  public static final int weight_post_track_body_013=0x7f1421c4;
  public static final int weight_post_track_body_014=0x7f1421c5;
  public static final int weight_post_track_body_015=0x7f1421c6;
  public static final int weight_post_track_body_016=0x7f1421c7;
  public static final int weight_post_track_body_017=0x7f1421c8;
  public static final int weight_post_track_body_018=0x7f1421c9;
  public static final int weight_post_track_body_019=0x7f1421ca;
  public static final int weight_post_track_body_020=0x7f1421cb;
  /**
   * post_track_header_001 to post_track_header_020 fill 0x7f1421cc to 0x7f1421df, so header n is
   * always body n plus 20. For example, body_005 is 0x7f1421bc and header_005 is 0x7f1421d0 (0x1bc
   * + 0x14 = 0x1d0). Any pairing that relies on that distance breaks if either family changes
   * size.
   */
  public static final int weight_post_track_header_001=0x7f1421cc;
  public static final int weight_post_track_header_002=0x7f1421cd;
  public static final int weight_post_track_header_003=0x7f1421ce;
  public static final int weight_post_track_header_004=0x7f1421cf;
  public static final int weight_post_track_header_005=0x7f1421d0;
  public static final int weight_post_track_header_006=0x7f1421d1;
  public static final int weight_post_track_header_007=0x7f1421d2;
  public static final int weight_post_track_header_008=0x7f1421d3;
  public static final int weight_post_track_header_009=0x7f1421d4;
  public static final int weight_post_track_header_010=0x7f1421d5;
  public static final int weight_post_track_header_011=0x7f1421d6;
  public static final int weight_post_track_header_012=0x7f1421d7;
  public static final int weight_post_track_header_013=0x7f1421d8;
  public static final int weight_post_track_header_014=0x7f1421d9;
  public static final int weight_post_track_header_015=0x7f1421da;
  public static final int weight_post_track_header_016=0x7f1421db;
  public static final int weight_post_track_header_017=0x7f1421dc;
  public static final int weight_post_track_header_018=0x7f1421dd;
  public static final int weight_post_track_header_019=0x7f1421de;
  public static final int weight_post_track_header_020=0x7f1421df;
  /**
   * pre_track_body_001 to pre_track_body_020 fill 0x7f1421e0 to 0x7f1421f3, continuing directly
   * from post_track_header_020 (0x7f1421df). The four 20-entry families therefore form one
   * unbroken run of 80 values, from 0x7f1421b8 to 0x7f142207.
   */
  public static final int weight_pre_track_body_001=0x7f1421e0;
  public static final int weight_pre_track_body_002=0x7f1421e1;
  public static final int weight_pre_track_body_003=0x7f1421e2;
  public static final int weight_pre_track_body_004=0x7f1421e3;
  public static final int weight_pre_track_body_005=0x7f1421e4;
  public static final int weight_pre_track_body_006=0x7f1421e5;
  public static final int weight_pre_track_body_007=0x7f1421e6;
  public static final int weight_pre_track_body_008=0x7f1421e7;
  public static final int weight_pre_track_body_009=0x7f1421e8;
  public static final int weight_pre_track_body_010=0x7f1421e9;
  public static final int weight_pre_track_body_011=0x7f1421ea;
  public static final int weight_pre_track_body_012=0x7f1421eb;
  public static final int weight_pre_track_body_013=0x7f1421ec;
  public static final int weight_pre_track_body_014=0x7f1421ed;
  public static final int weight_pre_track_body_015=0x7f1421ee;
  public static final int weight_pre_track_body_016=0x7f1421ef;
  public static final int weight_pre_track_body_017=0x7f1421f0;
  public static final int weight_pre_track_body_018=0x7f1421f1;
  public static final int weight_pre_track_body_019=0x7f1421f2;
  public static final int weight_pre_track_body_020=0x7f1421f3;
  /**
   * pre_track_header_001 to pre_track_header_020 fill 0x7f1421f4 to 0x7f142207. As with the
   * post-track pair, header n is body n plus 20; for example, header_020 is 0x7f1421f3 + 0x14 =
   * 0x7f142207.
   */
  public static final int weight_pre_track_header_001=0x7f1421f4;
  public static final int weight_pre_track_header_002=0x7f1421f5;
  public static final int weight_pre_track_header_003=0x7f1421f6;
  public static final int weight_pre_track_header_004=0x7f1421f7;
  public static final int weight_pre_track_header_005=0x7f1421f8;
  public static final int weight_pre_track_header_006=0x7f1421f9;
  public static final int weight_pre_track_header_007=0x7f1421fa;
  public static final int weight_pre_track_header_008=0x7f1421fb;
  public static final int weight_pre_track_header_009=0x7f1421fc;
  public static final int weight_pre_track_header_010=0x7f1421fd;
  public static final int weight_pre_track_header_011=0x7f1421fe;
  public static final int weight_pre_track_header_012=0x7f1421ff;
  public static final int weight_pre_track_header_013=0x7f142200;
  public static final int weight_pre_track_header_014=0x7f142201;
  public static final int weight_pre_track_header_015=0x7f142202;
  public static final int weight_pre_track_header_016=0x7f142203;
  public static final int weight_pre_track_header_017=0x7f142204;
  public static final int weight_pre_track_header_018=0x7f142205;
  public static final int weight_pre_track_header_019=0x7f142206;
  public static final int weight_pre_track_header_020=0x7f142207;
  /**
   * Each _unitless variant directly follows its counterpart: last is 0x7f142208 with last_unitless
   * at 0x7f142209, and start is 0x7f14220f with start_unitless at 0x7f142210. The choice between
   * the two is the caller's.
   */
  public static final int weight_profile_dashboard_last=0x7f142208;
  public static final int weight_profile_dashboard_last_unitless=0x7f142209;
  public static final int weight_profile_dashboard_last_weight=0x7f14220a;
  /**
   * The four since fields occupy 0x7f14220b to 0x7f14220e, in the order since, since_last,
   * since_today, since_yesterday.
   */
  public static final int weight_profile_dashboard_since=0x7f14220b;
  public static final int weight_profile_dashboard_since_last=0x7f14220c;
  public static final int weight_profile_dashboard_since_today=0x7f14220d;
  public static final int weight_profile_dashboard_since_yesterday=0x7f14220e;
  public static final int weight_profile_dashboard_start=0x7f14220f;
  public static final int weight_profile_dashboard_start_unitless=0x7f142210;
  public static final int weight_profile_empty=0x7f142211;
  public static final int weight_profile_error=0x7f142212;
  public static final int weight_profile_header_privacy=0x7f142213;
  public static final int weight_profile_header_title=0x7f142214;
  public static final int weight_profile_no_weight_tracked=0x7f142215;
  public static final int weight_profile_see_all=0x7f142216;
  public static final int weight_profile_track_weight=0x7f142217;
  public static final int weight_profile_update_weight=0x7f142218;
  public static final int weight_refresh_scale_data_action=0x7f142219;
  public static final int weight_refresh_scale_data_message=0x7f14221a;
  public static final int weight_reminder_description=0x7f14221b;
  public static final int weight_reminder_done_button=0x7f14221c;
  public static final int weight_reminder_every_week=0x7f14221d;
  public static final int weight_reminder_main_header=0x7f14221e;
  public static final int weight_reminder_not_now_button=0x7f14221f;
  public static final int weight_reminder_save_button=0x7f142220;
  public static final int weight_reminder_time=0x7f142221;
  public static final int weight_removed_from_profile_announcement_description=0x7f142222;
  public static final int weight_removed_from_profile_announcement_title=0x7f142223;
  /**
   * weight_stats_bds is 0x7f142225 and weight_tab_title is 0x7f142227, and no field holds
   * 0x7f142226. This is another place where stepping between IDs by arithmetic goes wrong.
   */
  public static final int weight_stats_bds=0x7f142225;
  public static final int weight_tab_title=0x7f142227;
  public static final int weight_title=0x7f142228;
  /**
   * celebration_message_1 to celebration_message_5 are 0x7f14222a to 0x7f14222e. A random pick of
   * base + r, with r from 0 to 4, stays inside this family only while the five stay consecutive.
   * With r = 5 it reaches 0x7f14222f, which no field here holds.
   */
  public static final int weight_tracked_celebration_message_1=0x7f14222a;
  public static final int weight_tracked_celebration_message_2=0x7f14222b;
  public static final int weight_tracked_celebration_message_3=0x7f14222c;
  public static final int weight_tracked_celebration_message_4=0x7f14222d;
  public static final int weight_tracked_celebration_message_5=0x7f14222e;
  /**
   * Units come in full and abbreviated pairs, with the abbreviation at full + 1: kilograms
   * 0x7f142230 and 0x7f142231, pounds 0x7f142232 and 0x7f142233, stones 0x7f142234 and 0x7f142235.
   * Code should still name both fields of a pair rather than add one.
   */
  public static final int weight_unit_kilograms=0x7f142230;
  public static final int weight_unit_kilograms_abbreviated=0x7f142231;
  public static final int weight_unit_pounds=0x7f142232;
  public static final int weight_unit_pounds_abbreviated=0x7f142233;
  public static final int weight_unit_stones=0x7f142234;
  public static final int weight_unit_stones_abbreviated=0x7f142235;
  /**
   * Within design_one, the number-word suffixes sort as four, one, three, two. disclaimer_four is
   * therefore the lowest value (0x7f14223d) and disclaimer_one the next (0x7f14223e). Slide order
   * one to four does not follow numeric order, so each slide must be mapped to its field by name.
   */
  public static final int welcome_screen_design_one_disclaimer_four=0x7f14223d;
  public static final int welcome_screen_design_one_disclaimer_one=0x7f14223e;
  public static final int welcome_screen_design_one_disclaimer_three=0x7f14223f;
  public static final int welcome_screen_design_one_disclaimer_two=0x7f142240;
  public static final int welcome_screen_design_one_image_four_ada=0x7f142241;
  public static final int welcome_screen_design_one_image_one_ada=0x7f142242;
  public static final int welcome_screen_design_one_image_three_ada=0x7f142243;
  public static final int welcome_screen_design_one_image_two_ada=0x7f142244;
  public static final int welcome_screen_design_one_title_four=0x7f142245;
  public static final int welcome_screen_design_one_title_one=0x7f142246;
  public static final int welcome_screen_design_one_title_three=0x7f142247;
  public static final int welcome_screen_design_one_title_two=0x7f142248;
  public static final int welcome_screen_design_one_ww_member_four_name=0x7f142249;
  public static final int welcome_screen_design_one_ww_member_one_name=0x7f14224a;
  public static final int welcome_screen_design_one_ww_member_three_name=0x7f14224b;
  public static final int welcome_screen_design_one_ww_member_two_name=0x7f14224c;
  /**
   * design_three repeats this layout from 0x7f14224d, but declares a single member name field,
   * welcome_screen_design_three_ww_member_three_name at 0x7f142259.
   */
  public static final int welcome_screen_design_three_disclaimer_four=0x7f14224d;
  public static final int welcome_screen_design_three_disclaimer_one=0x7f14224e;
  public static final int welcome_screen_design_three_disclaimer_three=0x7f14224f;
  public static final int welcome_screen_design_three_disclaimer_two=0x7f142250;
  public static final int welcome_screen_design_three_image_four_ada=0x7f142251;
  public static final int welcome_screen_design_three_image_one_ada=0x7f142252;
  public static final int welcome_screen_design_three_image_three_ada=0x7f142253;
  public static final int welcome_screen_design_three_image_two_ada=0x7f142254;
  public static final int welcome_screen_design_three_title_four=0x7f142255;
  public static final int welcome_screen_design_three_title_one=0x7f142256;
  public static final int welcome_screen_design_three_title_three=0x7f142257;
  public static final int welcome_screen_design_three_title_two=0x7f142258;
  public static final int welcome_screen_design_three_ww_member_three_name=0x7f142259;
  /**
   * design_two declares only the four and three disclaimer fields, so code that builds disclaimers
   * for each design cannot reuse the same four names for every design.
   */
  public static final int welcome_screen_design_two_disclaimer_four=0x7f14225a;
  public static final int welcome_screen_design_two_disclaimer_three=0x7f14225b;
  public static final int welcome_screen_design_two_image_four_ada=0x7f14225c;
  public static final int welcome_screen_design_two_image_one_ada=0x7f14225d;
  public static final int welcome_screen_design_two_image_three_ada=0x7f14225e;
  public static final int welcome_screen_design_two_image_two_ada=0x7f14225f;
  public static final int welcome_screen_design_two_title_four=0x7f142260;
  public static final int welcome_screen_design_two_title_one=0x7f142261;
  public static final int welcome_screen_design_two_title_three=0x7f142262;
  public static final int welcome_screen_design_two_title_two=0x7f142263;
  public static final int welcome_screen_design_two_ww_member_four_name=0x7f142264;
  public static final int welcome_screen_design_two_ww_member_three_name=0x7f142265;
  /**
   * The dismiss button and title, 0x7f142266 and 0x7f142267, carry no design number and are shared
   * by all three designs.
   */
  public static final int welcome_screen_disclaimer_dismiss_button=0x7f142266;
  public static final int welcome_screen_disclaimer_title=0x7f142267;
  public static final int welcome_screen_info_52_week_plane_study=0x7f142268;
  public static final int welcome_screen_info_doctors_who_recommend_weight_loss=0x7f142269;
  public static final int welcome_screen_info_rank_report=0x7f14226a;
  public static final int welcome_screen_info_twelve_month_comparing_research=0x7f14226b;
  public static final int welcome_screen_primary_cta_text=0x7f14226c;
  public static final int welcome_screen_see_details=0x7f14226d;
  public static final int welcome_screen_see_disclaimers=0x7f14226e;
  public static final int welcome_screen_title_losing_weight_for_two_years=0x7f14226f;
  public static final int welcome_screen_ww_member_lost_weight=0x7f142270;
  /**
   * The two action plan titles are 0x7f142274 and 0x7f142275. The next field,
   * wellness_check_in_banner_message, is 0x7f142277, so 0x7f142276 matches no field.
   */
  public static final int wellness_action_plan_title_one=0x7f142274;
  public static final int wellness_action_plan_title_two=0x7f142275;
  public static final int wellness_check_in_banner_message=0x7f142277;
  public static final int wellness_check_in_button_text=0x7f142278;
  public static final int wellness_check_in_notes_label=0x7f142279;
  public static final int wellness_check_in_skip=0x7f14227a;
  public static final int wellness_check_in_track=0x7f14227b;
  public static final int wellness_combined_check_in_track=0x7f14227c;
  public static final int wellness_combined_header_title=0x7f14227d;
  /**
   * This value jumps 17 from wellness_combined_header_title (0x7f14227d to 0x7f14228e).
   */
  public static final int wellness_emoji_label=0x7f14228e;
  public static final int wellness_feelings_title=0x7f14228f;
  public static final int wellness_goal_dialog_title=0x7f142290;
  public static final int wellness_goal_edittext_hint=0x7f142291;
  public static final int wellness_goal_setting_header_title=0x7f142292;
  public static final int wellness_header_subtitle=0x7f142293;
  public static final int wellness_header_title=0x7f142294;
  public static final int wellness_low_bmi_message=0x7f142295;
  public static final int wellness_notes_placeholder=0x7f142296;
  public static final int wellness_notes_title=0x7f142297;
  /**
   * The onboarding body fields sort fifth, first, fourth, second, third, so body_fifth is
   * 0x7f142298 and body_first is 0x7f142299. The titles at 0x7f14229d to 0x7f1422a1 follow the
   * same order, so title X is always body X plus 5; for example, first is 0x7f142299 and
   * 0x7f14229e.
   */
  public static final int wellness_onboarding_body_fifth=0x7f142298;
  public static final int wellness_onboarding_body_first=0x7f142299;
  public static final int wellness_onboarding_body_fourth=0x7f14229a;
  public static final int wellness_onboarding_body_second=0x7f14229b;
  public static final int wellness_onboarding_body_third=0x7f14229c;
  public static final int wellness_onboarding_title_fifth=0x7f14229d;
  public static final int wellness_onboarding_title_first=0x7f14229e;
  public static final int wellness_onboarding_title_fourth=0x7f14229f;
  public static final int wellness_onboarding_title_second=0x7f1422a0;
  public static final int wellness_onboarding_title_third=0x7f1422a1;
  public static final int wellness_wins=0x7f1422a2;
  public static final int wellness_wins_my_rewards=0x7f1422a3;
  /**
   * The value is 0x7f1422a6, three past wellness_wins_my_rewards (0x7f1422a3).
   */
  public static final int wellness_wins_see_all=0x7f1422a6;
  public static final int wellness_xp_action_plan_title=0x7f1422a7;
  public static final int wellness_xp_activity_chart_legend=0x7f1422a8;
  public static final int wellness_xp_activity_chart_maxpoint_title=0x7f1422a9;
  public static final int wellness_xp_activity_chart_no_data=0x7f1422aa;
  /**
   * The unnumbered no_data (0x7f1422aa) sits directly before no_data_1, so no_data + n gives
   * no_data_n for n from 1 to 4. For n = 5 it gives 0x7f1422af, which is no_data_title.
   */
  public static final int wellness_xp_activity_chart_no_data_1=0x7f1422ab;
  public static final int wellness_xp_activity_chart_no_data_2=0x7f1422ac;
  public static final int wellness_xp_activity_chart_no_data_3=0x7f1422ad;
  public static final int wellness_xp_activity_chart_no_data_4=0x7f1422ae;
  public static final int wellness_xp_activity_chart_no_data_title=0x7f1422af;
  public static final int wellness_xp_activity_chart_summary=0x7f1422b0;
  public static final int wellness_xp_activity_chart_title=0x7f1422b1;
  /**
   * trend_down, trend_same and trend_up are 0x7f1422b2 to 0x7f1422b4. A comparison result of −1, 0
   * or 1 maps to them as trend_same + result; for example, 0x7f1422b3 − 1 gives 0x7f1422b2, which
   * is down. This holds only while the three stay adjacent in this order.
   */
  public static final int wellness_xp_activity_chart_trend_down=0x7f1422b2;
  public static final int wellness_xp_activity_chart_trend_same=0x7f1422b3;
  public static final int wellness_xp_activity_chart_trend_up=0x7f1422b4;
  public static final int wellness_xp_food_chart_legend_healthy_zone=0x7f1422b5;
  public static final int wellness_xp_food_chart_no_data=0x7f1422b6;
  /**
   * The food chart has three numbered no_data fields (0x7f1422b7 to 0x7f1422b9), against four for
   * activity and six for mindset. Shared code that loops over them must take the count per chart.
   */
  public static final int wellness_xp_food_chart_no_data_1=0x7f1422b7;
  public static final int wellness_xp_food_chart_no_data_2=0x7f1422b8;
  public static final int wellness_xp_food_chart_no_data_3=0x7f1422b9;
  public static final int wellness_xp_food_chart_no_data_title=0x7f1422ba;
  public static final int wellness_xp_food_chart_summary=0x7f1422bb;
  public static final int wellness_xp_food_chart_title=0x7f1422bc;
  public static final int wellness_xp_food_chart_trend_down=0x7f1422bd;
  public static final int wellness_xp_food_chart_trend_same=0x7f1422be;
  public static final int wellness_xp_food_chart_trend_up=0x7f1422bf;
  public static final int wellness_xp_free_form_notes_title=0x7f1422c0;
  /**
   * The three goal reflection buttons are 0x7f1422c1 to 0x7f1422c3, in the order completed,
   * not_started, progress, which is not the order of a goal's progress.
   */
  public static final int wellness_xp_goal_reflection_completed_button=0x7f1422c1;
  public static final int wellness_xp_goal_reflection_not_started_button=0x7f1422c2;
  public static final int wellness_xp_goal_reflection_progress_button=0x7f1422c3;
  /**
   * mindset no_data_1 to no_data_6 are 0x7f1422c5 to 0x7f1422ca, following the unnumbered no_data
   * at 0x7f1422c4, so the same base-plus-n pattern applies. For n = 7 it gives 0x7f1422cb, which
   * is no_data_title.
   */
  public static final int wellness_xp_mindset_chart_no_data=0x7f1422c4;
  public static final int wellness_xp_mindset_chart_no_data_1=0x7f1422c5;
  public static final int wellness_xp_mindset_chart_no_data_2=0x7f1422c6;
  public static final int wellness_xp_mindset_chart_no_data_3=0x7f1422c7;
  public static final int wellness_xp_mindset_chart_no_data_4=0x7f1422c8;
  public static final int wellness_xp_mindset_chart_no_data_5=0x7f1422c9;
  public static final int wellness_xp_mindset_chart_no_data_6=0x7f1422ca;
  public static final int wellness_xp_mindset_chart_no_data_title=0x7f1422cb;
  public static final int wellness_xp_mindset_chart_summary=0x7f1422cc;
  public static final int wellness_xp_mindset_chart_title=0x7f1422cd;
  /**
   * The mindset chart declares only trend_down (0x7f1422ce) and trend_same (0x7f1422cf). The
   * trend_same + result mapping used by the activity and food charts would produce 0x7f1422d0 for
   * a result of 1, and no field here holds that value.
   */
  public static final int wellness_xp_mindset_chart_trend_down=0x7f1422ce;
  public static final int wellness_xp_mindset_chart_trend_same=0x7f1422cf;
}
