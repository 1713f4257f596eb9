/*
 * Holds the fixed string values sent as analytics category, screen and action tags for the weight
 * flows; callers use each constant's value rather than its name.
 */
package com.belvarex.weight.weightreflection.analytics

object WeightReflectionAnalyticsTags {

    enum class Category(val value: String) {
        WEIGHT("weight")
    }

    enum class Screen(val value: String) {
        WEIGHT_SUMMARY("weight_summary"),
        WEIGHT_JOURNAL("weight_journal")
    }

    enum class Action(val value: String) {
        //Track Weight
        TRACK_WEIGHT("track_weight"),

        /**
         * This value does not follow the constant's name, so match on the value, not the name.
         */
        TRACK_WEIGHT_CANCEL("track_cancel"),

        //Weight Reflection
        REFLECTION_DONE("reflection_done"),
        REFLECTION_BACK("reflection_back"),

        //Weight on Dashboard
        WEIGHT_SUMMARY_EDIT("weight_summary_edit"),
        WEIGHT_EXISTING_ENTRY("weight_existing_entry"),
        WEIGHT_NEW_ENTRY("weight_new_entry"),

        WXP_ENTER_WEIGHT("wxp_enter_weight"),
        WXP_TRACK_WEIGHT("wxp_track_weight"),
        WXP_ADJUST_DATE("wxp_adjust_date"),
        WXP_DISMISS_FLOW("wxp_dismiss_flow")

    }
}
