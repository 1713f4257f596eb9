/*
 * Holds int resource IDs for this module's layouts, referenced by their R.layout name when
 * inflating them or mapping them to bindings.
 */
package com.belvarex.onboarding.lessons;

public final class R$layout {
    public static final int activity_lesson = 2131558483;
    public static final int dash_view = 2131558963;
    public static final int dash_view_blue = 2131558964;
    public static final int dashed_progress_indicator_view = 2131558965;
    /**
     * The eleven fragment_onb_template_* names that appear in DataBinderMapperImpl's lookup table
     * get binding classes there. fragment_onb_template_item,
     * fragment_onb_template_lesson_completed and fragment_onb_template_video are not in that
     * table, so getDataBinder returns null for them.
     */
    public static final int fragment_onb_template_fullscreen_callout = 2131559113;
    public static final int fragment_onb_template_fullscreen_image = 2131559114;
    public static final int fragment_onb_template_image_bottom = 2131559115;
    public static final int fragment_onb_template_image_middle = 2131559116;
    public static final int fragment_onb_template_image_top = 2131559117;
    public static final int fragment_onb_template_item = 2131559118;
    public static final int fragment_onb_template_large_image_headline = 2131559119;
    public static final int fragment_onb_template_lesson_completed = 2131559120;
    public static final int fragment_onb_template_selectors = 2131559121;
    public static final int fragment_onb_template_selectors_image = 2131559122;
    public static final int fragment_onb_template_text_only = 2131559123;
    public static final int fragment_onb_template_tip_box = 2131559124;
    public static final int fragment_onb_template_video = 2131559125;
    public static final int fragment_onb_template_visual_list = 2131559126;
    public static final int view_template_selection = 2131560628;
}
