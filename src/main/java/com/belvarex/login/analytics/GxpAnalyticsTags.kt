/*
 * Groups string values for GXP analytics pages, categories and actions, each enum carrying its raw
 * value.
 */
package com.belvarex.login.analytics

object GxpAnalyticsTags {

    enum class Page(val value: String) {
        WELCOME("gxp_welcome")
    }

    enum class Category(val value: String) {
        GUEST_EXPERIENCE("guest_experience")
    }

    enum class Action(val value: String) {
        SIGNUP("signup"),
        LOGIN("login"),
        CLINIC_SIGNUP("clinic_signup")
    }

}
