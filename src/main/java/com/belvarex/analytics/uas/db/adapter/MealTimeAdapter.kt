/*
 * Stores a MealTime enum value as its constant name in a text column.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.AnalyticsSession

internal object MealTimeAdapter :
    ColumnAdapter<AnalyticsSession.Type.Search.Event.Action.MealTime, String> {
    /**
     * valueOf throws IllegalArgumentException when the stored name matches no current constant, so
     * renaming a constant makes older rows unreadable.
     */
    override fun decode(
        databaseValue: String,
    ): AnalyticsSession.Type.Search.Event.Action.MealTime =
        AnalyticsSession.Type.Search.Event.Action.MealTime.valueOf(databaseValue)

    override fun encode(value: AnalyticsSession.Type.Search.Event.Action.MealTime): String =
        value.name
}
