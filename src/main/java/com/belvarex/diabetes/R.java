package com.belvarex.diabetes;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int diabetes_event_card_background = 2131100448;
        public static final int diabetes_event_card_selected_background = 2131100449;
        public static final int diabetes_event_card_selected_text = 2131100450;
        public static final int diabetes_event_card_text = 2131100451;
        public static final int textColorPrimary = 2131101972;
        public static final int ww100 = 2131102213;
        public static final int ww500 = 2131102248;
        public static final int ww530 = 2131102253;
        public static final int ww540 = 2131102256;

        private color() {
        }
    }

    public static final class drawable {
        public static final int abbott_onboarding_header = 2131231115;
        public static final int above_max_icon = 2131231195;
        public static final int activity_event = 2131231202;
        public static final int alert_event = 2131231209;
        public static final int blue_gradient = 2131231295;
        public static final int event_dismissed = 2131231616;
        public static final int foundation_ic_close = 2131231728;
        public static final int green_gradient = 2131231790;
        public static final int ic_abbot_guide_myglucose_card_image = 2131231810;
        public static final int ic_abbot_guide_tir_card_image = 2131231811;
        public static final int ic_abbot_guide_why_enhance_card_image = 2131231812;
        public static final int ic_abbott = 2131231813;
        public static final int ic_chevron_forward = 2131231972;
        public static final int ic_chevron_right = 2131231973;
        public static final int ic_diabetes_dismiss = 2131232070;
        public static final int ic_event_activity = 2131232138;
        public static final int ic_event_meal = 2131232139;
        public static final int ic_event_others = 2131232140;
        public static final int ic_reload = 2131232629;
        public static final int ic_ww_icon = 2131233186;
        public static final int intro_graph_thumb = 2131233335;
        public static final int meal_event = 2131233445;
        public static final int other_event = 2131233574;

        private drawable() {
        }
    }

    public static final class string {
        public static final int abbot_guide_back_icon = 2132017217;
        public static final int abbot_guide_lesson_image = 2132017220;
        public static final int abbot_guide_wwIcon_contentDescription = 2132017221;
        public static final int abbott_chart_warning = 2132017226;
        public static final int abbott_glucose_onboarding_button_got_it = 2132017228;
        public static final int abbott_glucose_onboarding_description = 2132017229;
        public static final int abbott_glucose_onboarding_first_paragraph = 2132017230;
        public static final int abbott_glucose_onboarding_paragraph = 2132017231;
        public static final int abbott_glucose_onboarding_second_paragraph = 2132017232;
        public static final int abbott_glucose_onboarding_title = 2132017233;
        public static final int abbott_graph_daily_content_description = 2132017234;
        public static final int abbott_graph_event_selected = 2132017235;
        public static final int abbott_graph_rolling_content_description = 2132017237;
        public static final int abbott_graph_tag_event_as = 2132017238;
        public static final int abbott_graph_value_above_content_description = 2132017239;
        public static final int abbott_graph_value_below_content_description = 2132017240;
        public static final int abbott_guide_article_1 = 2132017241;
        public static final int abbott_guide_article_2 = 2132017242;
        public static final int abbott_guide_article_3 = 2132017243;
        public static final int abbott_guide_card_description = 2132017244;
        public static final int abbott_guide_card_header = 2132017245;
        public static final int abbott_guide_care_title_v2 = 2132017247;
        public static final int abbott_guide_description = 2132017248;
        public static final int abbott_guide_disclaimer_part_1 = 2132017249;
        public static final int abbott_guide_disclaimer_part_2 = 2132017250;
        public static final int abbott_guide_faq_link = 2132017251;
        public static final int abbott_guide_faqs = 2132017252;
        public static final int abbott_guide_nav_title = 2132017253;
        public static final int abbott_guide_title = 2132017254;
        public static final int abbott_quick_guide_cta = 2132017260;
        public static final int abbott_sync_device_description = 2132017261;
        public static final int abbott_today_events_content_description = 2132017262;
        public static final int abbott_value_out_of_range = 2132017264;
        public static final int accessibility_close = 2132017308;
        public static final int accessibility_info_icon = 2132017324;
        public static final int add_blood_sugar_tag = 2132017713;
        public static final int all_recorded_data = 2132017751;
        public static final int average_tir = 2132018002;
        public static final int avg_tir = 2132018003;
        public static final int avg_tir_value = 2132018004;
        public static final int avg_weight = 2132018005;
        public static final int avg_weight_value = 2132018006;
        public static final int bds_abbott_description = 2132018070;
        public static final int bds_abbott_glucose_onboarding_description = 2132018071;
        public static final int bds_abbott_glucose_onboarding_title = 2132018072;
        public static final int bds_abbott_title = 2132018073;
        public static final int bds_disclaimer_glucose_title = 2132018075;
        public static final int bds_empty_glucose_log = 2132018076;
        public static final int bds_glucose_log = 2132018078;
        public static final int bds_glucose_log_event = 2132018079;
        public static final int bds_glucose_log_reading = 2132018080;
        public static final int bds_glucose_track_button = 2132018081;
        public static final int bds_graph_no_data_available = 2132018082;
        public static final int bg_entry_dialog_remove_message = 2132018134;
        public static final int blood_sugar_detail = 2132018151;
        public static final int cancel = 2132018267;
        public static final int chevron_content_description = 2132018723;
        public static final int close = 2132018765;
        public static final int date = 2132019401;
        public static final int date_range = 2132019402;
        public static final int deep_link_connected_devices = 2132019416;
        public static final int deeplink_abbott_partnership_lesson = 2132019422;
        public static final int deeplink_appia_activity_tab = 2132019428;
        public static final int deeplink_appia_food_tab = 2132019430;
        public static final int deeplink_blood_glucose_details = 2132019441;
        public static final int deeplink_my_glucose_lesson = 2132019526;
        public static final int deeplink_searchtracking = 2132019571;
        public static final int deeplink_time_in_range_lesson = 2132019580;
        public static final int deeplink_track_blood_glucose = 2132019590;
        public static final int deeplink_track_blood_glucose_global_tracking = 2132019591;
        public static final int diabetes_my_glucose = 2132019680;
        public static final int dismiss = 2132019748;
        public static final int done_edit_bg_entry = 2132019758;
        public static final int edit = 2132019788;
        public static final int edit_blood_sugar_detail = 2132019789;
        public static final int edit_glucose_details = 2132019793;
        public static final int empty_line = 2132019835;
        public static final int empty_percentage = 2132019836;
        public static final int empty_value = 2132019863;
        public static final int error_title = 2132019940;
        public static final int faq_screen_url = 2132020117;
        public static final int fasting_glucose_weight = 2132020120;
        public static final int glucometrics_faq_url = 2132020695;
        public static final int glucometrics_title = 2132020696;
        public static final int glucose_activity = 2132020697;
        public static final int glucose_and_weight = 2132020698;
        public static final int glucose_details = 2132020699;
        public static final int glucose_disclaimer = 2132020700;
        public static final int glucose_disclaimer_note = 2132020701;
        public static final int glucose_event = 2132020702;
        public static final int glucose_meal = 2132020703;
        public static final int glucose_min_max = 2132020705;
        public static final int glucose_no_data = 2132020706;
        public static final int glucose_no_event_detected = 2132020707;
        public static final int glucose_no_time = 2132020708;
        public static final int glucose_other = 2132020709;
        public static final int glucose_possible_event = 2132020710;
        public static final int glucose_tab_title = 2132020712;
        public static final int glucose_time = 2132020713;
        public static final int glucose_tracker_minimum_date = 2132020714;
        public static final int glucose_view = 2132020716;
        public static final int glucose_wellness_stamp_no_data = 2132020718;
        public static final int glucose_what_happened = 2132020721;
        public static final int graph_date_format = 2132020767;
        public static final int last_month = 2132021559;
        public static final int legend_fasting_glucose_with_unit = 2132021585;
        public static final int legend_tir = 2132021588;
        public static final int legend_weight_with_unit = 2132021590;
        public static final int line_chart_blank_value = 2132021598;
        public static final int list_date_format = 2132021600;
        public static final int list_date_today_format = 2132021601;
        public static final int month_day_format = 2132022183;
        public static final int month_day_year = 2132022184;
        public static final int msg_fasting_already_tracked = 2132022212;
        public static final int msg_not_tracked = 2132022214;
        public static final int my_day_connect_device_module_title = 2132022310;
        public static final int my_glucose_last_scan = 2132022349;
        public static final int my_glucose_no_data_available = 2132022350;
        public static final int my_glucose_target_range = 2132022351;
        public static final int no_glucose_tracked = 2132022692;
        public static final int no_glucose_yet = 2132022693;
        public static final int no_weight_this_week = 2132022703;
        public static final int nothing_logged = 2132022723;
        public static final int ok = 2132022869;
        public static final int remove_bg_entry = 2132023761;
        public static final int sugar_with_unit = 2132024914;
        public static final int tag_before_bed = 2132024974;
        public static final int tag_fasting = 2132024975;
        public static final int tag_other = 2132024976;
        public static final int tag_post_meal = 2132024977;
        public static final int tag_pre_meal = 2132024978;
        public static final int tap_to_retry = 2132024982;
        public static final int time = 2132025039;
        public static final int time_format = 2132025040;
        public static final int time_in_range = 2132025041;
        public static final int tir_last_14d = 2132025064;
        public static final int tir_retry_message = 2132025065;
        public static final int today = 2132025068;
        public static final int today_time_in_range = 2132025070;
        public static final int tooltip_date_range = 2132025075;
        public static final int track_blood_sugar = 2132025088;
        public static final int track_glucose = 2132025099;
        public static final int tracker_details_error_message = 2132025135;
        public static final int tracking_screen_date_and_time = 2132025144;
        public static final int tracking_screen_glucose = 2132025145;
        public static final int tracking_screen_tag_reading = 2132025146;
        public static final int value_percentage = 2132025525;
        public static final int weight_change = 2132025716;
        public static final int weight_tab_title = 2132025895;
        public static final int weight_track_now = 2132025897;
        public static final int weight_with_unit = 2132025912;

        private string() {
        }
    }

    public static final class style {
        public static final int Diabetes_AlertDialog = 2132083510;
        public static final int Theme_Diabetes_DatePicker = 2132084290;
        public static final int Theme_Diabetes_TimePicker = 2132084291;

        private style() {
        }
    }
}
