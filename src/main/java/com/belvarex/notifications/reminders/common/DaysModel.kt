/*
 * Holds a day's id, display name and whether it is selected.
 */
package com.belvarex.notifications.reminders.common

data class DaysModel(
    val id: Int,
    val name: String,
    val selected: Boolean
)
