/*
 * String resource IDs for the roadmap intro, map and lesson stops, each turned into localized text
 * with getString; the int itself is only a key. Entries are sorted by name, so the keys of one
 * group sit together and their IDs rise in that order.
 */
package com.belvarex.onb_roadmap;

public final class R$string {
    /**
     * Each lesson stop has a _title and _caption pair with one stem, e.g.
     * be_active_lesson_stop_title and be_active_lesson_stop_caption, so building a stop takes both
     * IDs.
     */
    public static final int be_active_lesson_stop_caption = 2132018083;
    public static final int be_active_lesson_stop_title = 2132018084;
    /**
     * This is a string ID like the rest: the deep link is the text getString returns for it, not
     * this number.
     */
    public static final int deeplink_roadmap = 2132019567;
    public static final int diabetes_lesson_stop_caption = 2132019678;
    public static final int diabetes_lesson_stop_title = 2132019679;
    public static final int eat_lesson_stop_caption = 2132019778;
    public static final int eat_lesson_stop_title = 2132019779;
    public static final int find_your_why_lesson_stop_caption = 2132020209;
    public static final int find_your_why_lesson_stop_title = 2132020210;
    /**
     * Only the two pitstop stops add _complete_title and _complete_caption, giving them four
     * strings each where every other stop has two.
     */
    public static final int pitstop_one_lesson_stop_caption = 2132023061;
    public static final int pitstop_one_lesson_stop_complete_caption = 2132023062;
    public static final int pitstop_one_lesson_stop_complete_title = 2132023063;
    public static final int pitstop_one_lesson_stop_title = 2132023064;
    public static final int pitstop_two_lesson_stop_caption = 2132023065;
    public static final int pitstop_two_lesson_stop_complete_caption = 2132023066;
    public static final int pitstop_two_lesson_stop_complete_title = 2132023067;
    public static final int pitstop_two_lesson_stop_title = 2132023068;
    public static final int plan_lesson_stop_caption = 2132023069;
    public static final int plan_lesson_stop_title = 2132023070;
    public static final int ready_for_anything_lesson_stop_caption = 2132023580;
    public static final int ready_for_anything_lesson_stop_title = 2132023581;
    public static final int roadmap_back_ada = 2132023869;
    /**
     * Context images are numbered 1 to 4, and each has the same four keys: _URL, _ada, _caption
     * and _title. Because the URL is kept in a string resource, its text can differ per locale
     * like any other string.
     */
    public static final int roadmap_context_image_1_URL = 2132023870;
    public static final int roadmap_context_image_1_ada = 2132023871;
    public static final int roadmap_context_image_1_caption = 2132023872;
    public static final int roadmap_context_image_1_title = 2132023873;
    public static final int roadmap_context_image_2_URL = 2132023874;
    public static final int roadmap_context_image_2_ada = 2132023875;
    public static final int roadmap_context_image_2_caption = 2132023876;
    public static final int roadmap_context_image_2_title = 2132023877;
    public static final int roadmap_context_image_3_URL = 2132023878;
    public static final int roadmap_context_image_3_ada = 2132023879;
    public static final int roadmap_context_image_3_caption = 2132023880;
    public static final int roadmap_context_image_3_title = 2132023881;
    public static final int roadmap_context_image_4_URL = 2132023882;
    public static final int roadmap_context_image_4_ada = 2132023883;
    public static final int roadmap_context_image_4_caption = 2132023884;
    public static final int roadmap_context_image_4_title = 2132023885;
    /**
     * roadmap_cta_copy, the eyebrow text and the three footer keys are single strings with no
     * numbered variants.
     */
    public static final int roadmap_cta_copy = 2132023886;
    public static final int roadmap_eyebrow_text = 2132023887;
    public static final int roadmap_footer_body = 2132023888;
    public static final int roadmap_footer_header = 2132023889;
    public static final int roadmap_footer_subheading = 2132023890;
    public static final int roadmap_intro_ada_bullet_point_text = 2132023892;
    public static final int roadmap_intro_ada_title = 2132023895;
    /**
     * The explainer bullet points are an unnumbered key plus _1 to _4, five IDs in all, so walking
     * indexes 1 to 4 reaches only the numbered four.
     */
    public static final int roadmap_intro_explainer_bullet_point = 2132023897;
    public static final int roadmap_intro_explainer_bullet_point_1 = 2132023898;
    public static final int roadmap_intro_explainer_bullet_point_2 = 2132023899;
    public static final int roadmap_intro_explainer_bullet_point_3 = 2132023900;
    public static final int roadmap_intro_explainer_bullet_point_4 = 2132023901;
    public static final int roadmap_intro_explainer_title = 2132023902;
    public static final int roadmap_intro_image_url = 2132023903;
    public static final int roadmap_intro_title = 2132023905;
    public static final int roadmap_map_body = 2132023907;
    public static final int roadmap_map_body_ada = 2132023908;
    public static final int roadmap_map_button_ada = 2132023909;
    public static final int roadmap_map_dimmed_button_ada = 2132023910;
    public static final int roadmap_map_error = 2132023911;
    public static final int roadmap_map_heading_ada = 2132023913;
    public static final int roadmap_map_title = 2132023914;
    public static final int roadmap_map_title_complete_ada = 2132023915;
    public static final int roadmap_page_title = 2132023916;
    /**
     * tap_to_retry and the track_, weigh_in_, workshop_ and you_got_this_ keys lack the roadmap_
     * prefix, so they sort after the roadmap group.
     */
    public static final int tap_to_retry = 2132024982;
    public static final int track_lesson_stop_caption = 2132025100;
    public static final int track_lesson_stop_title = 2132025101;
    public static final int weigh_in_lesson_stop_caption = 2132025706;
    public static final int weigh_in_lesson_stop_title = 2132025707;
    public static final int workshop_lesson_stop_caption = 2132026286;
    public static final int workshop_lesson_stop_title = 2132026287;
    public static final int you_got_this_lesson_stop_caption = 2132026332;
    public static final int you_got_this_lesson_stop_title = 2132026333;
}
