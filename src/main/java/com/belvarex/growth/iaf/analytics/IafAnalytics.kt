/*
 * Holds the invite-a-friend analytics strings (two categories, one action, three labels as
 * lowercase values) and an internal list of two package names.
 */
package com.belvarex.growth.iaf.analytics

object IafAnalytics {

    enum class Categories(@JvmField val value: String) {
        IAF("iaf"),
        GUEST_EXPERIENCE("guest_experience")
    }

    enum class Action(@JvmField val value: String) {
        INVITE_FRIEND("invite_friend")
    }

    enum class Label(@JvmField val value: String) {
        COPY("copy"),
        EMAIL("email"),
        TEXT_MESSAGE("text")
    }

    internal val EXCLUDED_APPS_PACKAGE_NAMES_LIST = listOf(
        "com.whatsapp", "org.telegram.messenger"
    )
}
