/*
 * Declares int string resource identifier constants for the weightmilestone package, listed
 * alphabetically by name. Neighbouring names need not have neighbouring values. For example,
 * module_goal_subheader is 2132025760 but module_header_kgs is 2132025762, and subheader_4 and
 * see_all also differ by two.
 */
package com.belvarex.weightmilestone;

public final class R$string {
  /**
   * This identifier is far below the weight_milestone range, so its value gives no hint of where
   * the others lie.
   */
  public static final int accessibility_back_content_description = 2132017300;

  public static final int weight_milestone_charms_header = 2132025755;

  public static final int weight_milestone_delay_info = 2132025756;

  public static final int weight_milestone_goal = 2132025757;

  public static final int weight_milestone_library_header = 2132025758;

  public static final int weight_milestone_module_goal_header = 2132025759;

  public static final int weight_milestone_module_goal_subheader = 2132025760;

  public static final int weight_milestone_module_header_kgs = 2132025762;

  public static final int weight_milestone_module_header_lbs = 2132025763;

  public static final int weight_milestone_module_subheader_1 = 2132025764;

  public static final int weight_milestone_module_subheader_2 = 2132025765;

  public static final int weight_milestone_module_subheader_3 = 2132025766;

  public static final int weight_milestone_module_subheader_4 = 2132025767;

  public static final int weight_milestone_see_all = 2132025769;

  /**
   * The plural weight_milestones_ prefix sorts after every weight_milestone_ name, because '_'
   * orders before 's'.
   */
  public static final int weight_milestones_earned_modal_caption = 2132025770;

  public static final int weight_milestones_earned_modal_goal_caption = 2132025771;

  public static final int weight_milestones_earned_modal_goal_subtitle = 2132025772;

  public static final int weight_milestones_earned_modal_goal_summary = 2132025773;

  public static final int weight_milestones_earned_modal_subtitle = 2132025774;

  public static final int weight_milestones_earned_modal_summary = 2132025775;

  public static final int weight_milestones_earned_modal_title = 2132025776;

  public static final int weight_milestones_kg = 2132025777;

  public static final int weight_milestones_lb = 2132025778;
}
