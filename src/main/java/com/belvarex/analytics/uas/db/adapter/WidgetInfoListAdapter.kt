/*
 * Stores a list of WidgetInfo as one JSON array string, using a list serializer built around
 * WidgetInfo's generated serializer.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.foundation.util.WidgetUtil
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

public object WidgetInfoListAdapter : ColumnAdapter<List<WidgetUtil.WidgetInfo>, String> {

    /**
     * ignoreUnknownKeys lets rows that were written with extra WidgetInfo properties still decode
     * after those properties are removed from the class.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override fun encode(value: List<WidgetUtil.WidgetInfo>): String {
        return json.encodeToString(
            ListSerializer(WidgetUtil.WidgetInfo.serializer()),
            value,
        )
    }

    override fun decode(databaseValue: String): List<WidgetUtil.WidgetInfo> {
        return json.decodeFromString(
            ListSerializer(WidgetUtil.WidgetInfo.serializer()),
            databaseValue,
        )
    }
}
