/*
 * Holds one analytics session record, which joins app, browser, device, operating system, locale
 * and widget details with identifiers and a timestamp. It also groups the SQLDelight column
 * adapters that convert its typed fields to stored values and back.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.uas.api.model.DeviceType
import com.belvarex.analytics.uas.api.model.OperatingSystem
import com.belvarex.foundation.util.WidgetUtil
import kotlinx.datetime.Instant
import java.util.Locale
import java.util.UUID

/**
 * Fields without a matching adapter in Adapter, such as the String fields and notificationAccess,
 * get no conversion supplied here.
 */
data class Session(
        val appName: String,
        val appVersion: String,
        val uagent: String,
        val browserName: String,
        val browserVersion: String,
        val language: Locale,
        val market: Locale,
        val attributes: String,
        val deviceModel: String,
        val deviceName: String,
        val deviceType: DeviceType,
        val deviceId: UUID,
        val deviceWidth: Int,
        val deviceHeight: Int,
        val os: OperatingSystem,
        val osVersion: String,
        val sessionId: UUID,
        val timestamp: Instant,
        val uuid: UUID,
        val widgets: List<WidgetUtil.WidgetInfo>,
        val notificationAccess: Boolean
) {

        /**
         * Each property pairs one Session field with a ColumnAdapter. deviceWidth and deviceHeight
         * widen Int to Long, and the other adapters encode Locale, enums, UUID, Instant and the
         * widget list as String.
         */
        class Adapter(
                val languageAdapter: ColumnAdapter<Locale, String>,
                val marketAdapter: ColumnAdapter<Locale, String>,
                val deviceTypeAdapter: ColumnAdapter<DeviceType, String>,
                val deviceIdAdapter: ColumnAdapter<UUID, String>,
                val deviceWidthAdapter: ColumnAdapter<Int, Long>,
                val deviceHeightAdapter: ColumnAdapter<Int, Long>,
                val osAdapter: ColumnAdapter<OperatingSystem, String>,
                val sessionIdAdapter: ColumnAdapter<UUID, String>,
                val timestampAdapter: ColumnAdapter<Instant, String>,
                val uuidAdapter: ColumnAdapter<UUID, String>,
                val widgetsAdapter: ColumnAdapter<List<WidgetUtil.WidgetInfo>, String>
        )
}
