/*
 * Tabs of the saved screen, each mapped to a distinct analytics action string.
 */
package com.belvarex.saved

enum class SavedTab {
    FOODS,
    ACTIVITIES,
    POSTS;

    val analyticsAction: String
        get() = when (this) {
            FOODS -> "saved_foods"
            ACTIVITIES -> "saved_activity"
            POSTS -> "saved_posts"
        }
}
