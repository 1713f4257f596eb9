/*
 * Android string resource identifiers for the explore screen: menopause tab copy, the see-all
 * link, the error screen and retry titles, a workshops label and one signup URL string.
 */
package com.belvarex.explore.ui;

public final class R$string {
    /**
     * The seven explore_menopause_ values are consecutive, running from 2132020055 to 2132020061.
     */
    public static final int explore_menopause_get_guidance_from_ww_experts = 2132020055;
    public static final int explore_menopause_join_group = 2132020056;
    public static final int explore_menopause_learn_more = 2132020057;
    public static final int explore_menopause_learn_more_about_ww_clinic = 2132020058;
    public static final int explore_menopause_open_to_all_members = 2132020059;
    public static final int explore_menopause_personalized_meal_planning = 2132020060;
    public static final int explore_menopause_virtual_visits = 2132020061;
    public static final int explore_see_all = 2132020102;
    public static final int explore_tab_error_retry_button_title = 2132020103;
    public static final int explore_tab_error_screen_title = 2132020104;
    public static final int explore_workshops_cameras = 2132020106;
    public static final int welcome_signup_clinic_rd_url = 2132025969;
}
