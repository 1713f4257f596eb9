/*
 * Maps view names to int IDs, one static final constant each, so callers find views by these
 * numbers rather than by name. The values are compile-time constants and are copied into every
 * class that reads them, so changing one without recompiling those classes leaves them using the
 * old number.
 */
package com.belvarex.activity;

public final class R$id {
    /**
     * The activity_* IDs cover the chart and progress compose hosts, the settings target and the
     * update and delete buttons.
     */
    public static final int activity_chart_compose = 2131361971;
    public static final int activity_compose_content = 2131361973;
    public static final int activity_progress_compose = 2131361975;
    public static final int activity_settings_activity_target = 2131361976;
    public static final int activity_update_delete_buttons = 2131361978;
    /**
     * Values rise in the same order as the names sort, and no two names share a value.
     */
    public static final int badge_icon = 2131362230;
    public static final int badge_text = 2131362231;
    public static final int bds_loading_view = 2131362259;
    public static final int blur = 2131362289;
    public static final int blur_layout = 2131362290;
    public static final int carousel_title = 2131362928;
    public static final int coin = 2131363406;
    public static final int collection_title = 2131363421;
    /**
     * collection_title_spannable is a separate ID from collection_title, so the two resolve to
     * different views.
     */
    public static final int collection_title_spannable = 2131363422;
    public static final int count_field = 2131363671;
    public static final int cta = 2131363694;
    public static final int date_field = 2131363735;
    public static final int delete_activity_button = 2131363768;
    public static final int description = 2131363780;
    public static final int edt_duration_steps = 2131364031;
    public static final int gap = 2131364521;
    public static final int group_veggies_points = 2131364601;
    public static final int header_description = 2131364648;
    public static final int header_points_coin = 2131364654;
    public static final int header_title = 2131364657;
    public static final int icon = 2131364725;
    public static final int image_view = 2131364781;
    public static final int info_button = 2131365099;
    public static final int list = 2131365541;
    public static final int media_description = 2131365804;
    public static final int media_icon = 2131365806;
    public static final int menu_favorite = 2131365865;
    public static final int partners_introductory_text = 2131366906;
    public static final int partners_introductory_title = 2131366907;
    public static final int pill_image = 2131366960;
    public static final int play_button = 2131366984;
    /**
     * recyclerView and list are distinct IDs, so a view registered under one is not found by the
     * other.
     */
    public static final int recyclerView = 2131367312;
    public static final int settings_content = 2131367811;
    public static final int steps_info = 2131368073;
    public static final int subtitle = 2131368152;
    public static final int swipe_refresh_layout = 2131368197;
    /**
     * syncBox sorts before sync_action_view because uppercase B comes before the underscore, which
     * matches its lower value.
     */
    public static final int syncBox = 2131368209;
    public static final int sync_action_view = 2131368211;
    public static final int sync_image = 2131368212;
    public static final int sync_message = 2131368213;
    public static final int sync_state = 2131368214;
    public static final int text_protector = 2131368362;
    public static final int text_weeklies_earned = 2131368376;
    public static final int title = 2131368466;
    public static final int title_container = 2131368489;
    /**
     * trackButtonsLayout precedes track_activity_button for the same reason.
     */
    public static final int trackButtonsLayout = 2131368561;
    public static final int track_activity_button = 2131368564;
    /**
     * The txt_* IDs name a common title and value pair, plus duration-steps and minutes text.
     */
    public static final int txt_common_title = 2131369644;
    public static final int txt_common_value = 2131369645;
    public static final int txt_duration_steps_title = 2131369649;
    public static final int txt_minutes = 2131369665;
    public static final int update_activity_button = 2131369722;
    public static final int update_target_button = 2131369723;
    /**
     * webview is last by name and carries the highest value.
     */
    public static final int webview = 2131369966;
}
