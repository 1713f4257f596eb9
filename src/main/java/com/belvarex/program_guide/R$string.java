/*
 * Names the program guide's string entries as constant ints: page titles, numbered section texts,
 * graph labels, feedback prompts, error and retry text, and deep link entries. Values ascend with
 * the names' alphabetical order and each is distinct, and as constant variables they are copied
 * into reading classes when those classes are built.
 */
package com.belvarex.program_guide;

public final class R$string {
    /**
     * Constants with an _ada suffix appear alongside plain ones, for example back_ada here and the
     * two feedback button entries below.
     */
    public static final int back_ada = 2132018008;
    public static final int close_the_ring_dailies_left = 2132018772;
    public static final int close_the_ring_dailies_used = 2132018773;
    public static final int close_the_ring_weeklies = 2132018775;
    /**
     * Three deeplink_ entries, plus react_native_deep_link_path further down, hold the deep link
     * strings for this feature.
     */
    public static final int deeplink_eat_lesson = 2132019486;
    public static final int deeplink_program_guide = 2132019558;
    public static final int deeplink_zero_point_foods = 2132019628;
    public static final int feedback_thumbs_down_button_ada = 2132020146;
    public static final int feedback_thumbs_up_button_ada = 2132020147;
    public static final int maxpointssimple_program_guide_zpf_more = 2132021788;
    public static final int page_heading_ada = 2132023006;
    public static final int program_guide_error_text = 2132023421;
    public static final int program_guide_food_point_image_alt_ada = 2132023422;
    public static final int program_guide_page_subtitle = 2132023425;
    public static final int program_guide_page_title = 2132023426;
    public static final int program_guide_page_topbar_title = 2132023427;
    public static final int program_guide_points_more = 2132023428;
    /**
     * Section texts follow program_guide_section_N_ and then a caption, subtitle, title or graph_
     * label; section 1 has only an image caption.
     */
    public static final int program_guide_section_1_img_1_caption = 2132023429;
    public static final int program_guide_section_2_caption_1 = 2132023430;
    public static final int program_guide_section_2_caption_2 = 2132023431;
    public static final int program_guide_section_2_caption_3 = 2132023432;
    public static final int program_guide_section_2_graph_daily_earned = 2132023433;
    public static final int program_guide_section_2_graph_subtitle = 2132023434;
    public static final int program_guide_section_2_graph_total_daily = 2132023435;
    public static final int program_guide_section_2_graph_weekly_remaining = 2132023436;
    public static final int program_guide_section_2_subtitle_1 = 2132023437;
    public static final int program_guide_section_2_subtitle_2 = 2132023438;
    public static final int program_guide_section_2_subtitle_3 = 2132023439;
    public static final int program_guide_section_2_title = 2132023440;
    public static final int program_guide_section_3_caption_1 = 2132023441;
    /**
     * The _us variants exist only for section 3, alongside the plain caption_1 and subtitle_1,
     * while caption_2 has only a _us form.
     */
    public static final int program_guide_section_3_caption_1_us = 2132023442;
    public static final int program_guide_section_3_caption_2_us = 2132023443;
    public static final int program_guide_section_3_subtitle_1 = 2132023444;
    public static final int program_guide_section_3_subtitle_1_us = 2132023445;
    public static final int program_guide_section_3_title = 2132023446;
    public static final int program_guide_thanks_for_feedback = 2132023456;
    public static final int program_guide_was_this_helpful = 2132023457;
    public static final int program_guide_zpf_more = 2132023458;
    public static final int react_native_deep_link_path = 2132023578;
    public static final int section_heading_ada = 2132024282;
    public static final int tap_to_retry = 2132024982;
    public static final int zpf_switching_result_foods_description = 2132035785;
}
