/*
 * Builds analytics actions for the navigation drawer: its opening, closing and sliding, and each
 * item a user selects. Both builders follow one pattern. They prefix the enum's string value with
 * "consolidatedmenu_" for the action name and pass the bare value as the second argument.
 */
package com.belvarex.mobile.analytics

import com.belvarex.analytics.AnalyticsEvent

object NavDrawerAnalytics {

    enum class DrawerEvent(val value: String) {
        OPEN("open"),
        CLOSE("close"),
        SLIDE("slide"),
    }

    enum class NavDrawerItem(val value: String) {
        AUDIO_COACHING("audio_coaching"),
        /**
         * CHALLENGES and JOIN_A_CHALLENGE send different values, so their events stay distinct.
         */
        CHALLENGES("join_challenge"),
        CHAT("live_chat"),
        DISCOVER_CONTENT("discovercontent"),
        FAQ("faq"),
        FIND_A_STUDIO("find_studio"),
        HEALTH_SETTINGS("healthsettings"),
        INVITE_A_FRIEND("invite_friend"),
        JOIN_A_CHALLENGE("join_a_challenge"),
        MONTHLY_PASS("monthly_pass"),
        MY_FOODS("my_food"),
        NOTIFICATIONS("notifications"),
        PROFILE("profile"),
        PROGRAM_GUIDE("program_guide"),
        PROGRAM_ROAD_MAP("programroadmap"),
        RECIPES("recipes"),
        RESTAURANTS("restaurants"),
        SAVED_BOOKMARKS("saved"),
        SETTINGS("settings"),
        WEEKLY_PLAN("weekly_plan"),
        WIYF("wiyf"),
        ZERO_POINT_FOODS("zero_point_foods")
    }

    /**
     * Example: PROFILE yields Action("consolidatedmenu_profile", "profile").
     */
    fun selectItemEvent(item: NavDrawerItem): AnalyticsEvent.Action =
        AnalyticsEvent.Action("consolidatedmenu_${item.value}", item.value)

    fun getDrawerEventAction(drawerEvent: DrawerEvent): AnalyticsEvent.Action =
        AnalyticsEvent.Action("consolidatedmenu_${drawerEvent.value}", drawerEvent.value)
}
