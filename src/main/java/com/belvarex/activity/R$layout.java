/*
 * Holds int layout resource IDs for the activity screens, settings, list items, and the steps-info
 * and sync-box views.
 */
package com.belvarex.activity;

public final class R$layout {
    public static final int activity_activity_track = 2131558439;
    public static final int activity_dashboard = 2131558459;
    public static final int activity_details_common_view = 2131558461;
    public static final int activity_details_count_view = 2131558462;
    public static final int activity_device_sync_chooser = 2131558463;
    public static final int activity_progress_item = 2131558507;
    public static final int activity_settings = 2131558522;
    public static final int activity_settings_target = 2131558530;
    public static final int bds_weekly_chart_item = 2131558580;
    public static final int compose_view_parent = 2131558932;
    /**
     * Values ascend with the names' sort order, from activity_activity_track up to view_sync_box.
     */
    public static final int groupie_article_card_item = 2131559470;
    public static final int partners_introductory_item = 2131559719;
    public static final int space_carousel_item = 2131560522;
    public static final int space_carousel_partnership_item = 2131560523;
    /**
     * view_steps_info and view_sync_box match steps_info and syncBox in R$id by name only; their
     * numbers are unrelated.
     */
    public static final int view_steps_info = 2131560620;
    public static final int view_sync_box = 2131560626;
}
