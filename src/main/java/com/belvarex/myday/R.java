package com.belvarex.myday;

/**
 * Resource identifiers used by the my-day module.
 */
public final class R {
    private R() {
        //hidden
    }

    public static final class color {
        public static final int contentBackground = 2131100358;

        public static final int splitViewHeaderBackground = 2131101857;
        public static final int streaks_pop_up_background_breakfast = 2131101940;
        public static final int streaks_pop_up_background_dinner    = 2131101941;
        public static final int streaks_pop_up_background_lunch     = 2131101942;
    }
    public static final class layout {
        public static final int fragment_my_day_food = 2131559107;

        public static final int item_tracking_streaks_snackbar = 2131559569;
        public static final int view_my_day_error = 2131560593;
        public static final int activity_streaks_pop_up = 2131558540;
    }

    public static final class drawable {
        public static final int streak_pop_up_breakfast       = 2131233933;
        public static final int streak_pop_up_lunch           = 2131233935;
        public static final int streak_pop_up_dinner          = 2131233934;

        public static final int ic_color_food_streak_10           = 2131232000;
        public static final int ic_color_food_streak_100          = 2131232001;
        public static final int ic_color_food_streak_1000         = 2131232002;
        public static final int ic_color_food_streak_15           = 2131232003;
        public static final int ic_color_food_streak_150          = 2131232004;
        public static final int ic_color_food_streak_20           = 2131232005;
        public static final int ic_color_food_streak_200          = 2131232006;
        public static final int ic_color_food_streak_25           = 2131232007;
        public static final int ic_color_food_streak_250          = 2131232008;
        public static final int ic_color_food_streak_3            = 2131232009;
        public static final int ic_color_food_streak_30           = 2131232010;
        public static final int ic_color_food_streak_300          = 2131232011;
        public static final int ic_color_food_streak_35           = 2131232012;
        public static final int ic_color_food_streak_350          = 2131232013;
        public static final int ic_color_food_streak_40           = 2131232014;
        public static final int ic_color_food_streak_400          = 2131232015;
        public static final int ic_color_food_streak_45           = 2131232016;
        public static final int ic_color_food_streak_450          = 2131232017;
        public static final int ic_color_food_streak_5            = 2131232018;
        public static final int ic_color_food_streak_50           = 2131232019;
        public static final int ic_color_food_streak_500          = 2131232020;
        public static final int ic_color_food_streak_600          = 2131232021;
        public static final int ic_color_food_streak_700          = 2131232022;
        public static final int ic_color_food_streak_75           = 2131232023;
        public static final int ic_color_food_streak_800          = 2131232024;
        public static final int ic_color_food_streak_900          = 2131232025;

        public static final int food_guidance_avocado               = 2131231714;
        public static final int food_guidance_berries               = 2131231715;
        public static final int food_guidance_cafeine               = 2131231716;
        public static final int food_guidance_chips                 = 2131231717;
        public static final int food_guidance_daairy                = 2131231718;
        public static final int food_guidance_greek_yogurt          = 2131231719;
        public static final int food_guidance_lentils               = 2131231720;
        public static final int food_guidance_pastries              = 2131231721;
        public static final int food_guidance_salmon                = 2131231722;
        public static final int food_guidance_spainach              = 2131231723;
        public static final int food_guidance_sugary_drink          = 2131231724;
        public static final int ic_color_food_streak_fire_filled    = 2131232026;
        public static final int zpf_badge                           = 2131236701;
        public static final int ic_fitbit                           = 2131232162;
        public static final int ic_garmin                           = 2131232220;
        public static final int ic_refresh                          = 2131232623;
        public static final int good_guidance_processed_meats       = 2131231780;
    }
    public static final class id {


        public static final int compose_toolbar = 2131363560;

        public static final int bottom_sheet_compose_view = 2131362333;
        public static final int food_frag_items_compose_view = 2131364470;
        public static final int my_day_summary_fragment = 2131365998;
        public static final int btn_well_done = 2131362810;
        public static final int errorMessage = 2131364162;
        public static final int errorImage = 2131364161;
        public static final int retryButton = 2131367412;
        public static final int streaks_pop_up_description = 2131368090;
        public static final int streaks_pop_up_navigate  = 2131368092;
        public static final int streaks_pop_up_close  = 2131368089;
        public static final int streaks_pop_up_image  = 2131368091;
        public static final int streaks_pop_up_title  = 2131368093;

        public static final int streakSnackbarIcon    = 2131368083;
        public static final int streakSnackbarTitle   = 2131368085;
        public static final int streakSnackbarMessage = 2131368084;

        public static final int healthy_eating_zone_id= 2131364664;
    }
    public static final class  plurals {
        public static final int minutes = 2131886139;
    }
    public static final class raw {
        public static final int elevated_food_streak_confetti  = 2131951634;
        public static final int streak_status_flame_light      = 2131952162;
    }


}
