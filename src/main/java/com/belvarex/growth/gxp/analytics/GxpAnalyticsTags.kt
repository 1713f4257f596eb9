/*
 * Groups the string constants for the guest experience flow's analytics: one category, the page
 * names and the user actions. Each constant is read through value.
 */
package com.belvarex.growth.gxp.analytics

object GxpAnalyticsTags {
    enum class Category(val value: String) {
        GUEST_EXPERIENCE("guest_experience")
    }

    enum class Page(val value: String) {
        WELCOME("gxp_welcome"),
        OVERVIEW("gxp_overview"),
        FOOD("gxp_food"),
        ACTIVITY("gxp_activity"),
        CONNECT("gxp_connect"),
        REWARDS("gxp_rewards")
    }

    enum class Action(val value: String) {
        SIGNUP("signup"),
        LEARN_MORE("learn_more"),
        /**
         * The stored string has no underscore, unlike the constant name.
         */
        ACTIVATE_PASS("activatepass"),
        LOGIN("login"),
        /**
         * The constant name and its stored string differ: the string ends in top.
         */
        SIGNUP_TOOLBAR("signup_top"),
        SIGNUP_BOTTOM("signup_bottom"),
        RETURN_HOME("return_home"),
        BACK("back"),
        NEXT("next")
    }
}
