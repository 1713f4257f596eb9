/*
 * Assembles the UAS session start event describing the app and device: app name and version, user
 * agent, locales, device details, device id, OS version and installed widgets. Session id,
 * timestamp and notification access come from the StartSession event. Its params map is encoded
 * into one JSON string through MapStringSerializer.
 */
package com.belvarex.analytics.uas.factory

import android.os.Build
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.DeviceType
import com.belvarex.analytics.uas.api.model.OperatingSystem
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.api.serializer.MapStringSerializer
import com.belvarex.appinfo.AppVersion
import com.belvarex.deviceid.DeviceId
import com.belvarex.deviceinfo.DeviceInfo
import com.belvarex.deviceinfo.deviceInfo
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.util.WidgetUtil
import com.belvarex.networking.Region
import com.belvarex.networking.getUserAgent
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.UUID

/**
 * The dependencies supply app-wide values. regionProvider is read on each create call, so a region
 * change between sessions shows up in the next session event.
 */
internal class SessionFactory(
    private val appVersion: AppVersion,
    private val baseApplication: BaseApplication,
    private val regionProvider: Region.Provider,

) : UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session> {

    /**
     * Fetched once at construction and reused for every session event this instance builds.
     * Whether its model, size or tablet values can change later depends on DeviceInfo itself.
     */
    private val deviceInfo: DeviceInfo = baseApplication.deviceInfo

    /**
     * Locale, region and installed widgets are read again on each call. market carries
     * only the current region's single locale. event.params is sent as one JSON string in
     * attributes. Any device not flagged as a tablet is reported as MOBILE.
     */
    override suspend fun create(event: AnalyticsEvent.StartSession, screenData: ScreenData) =
        UasEvent.Session(
            appName = baseApplication.productName,
            appVersion = appVersion.name,
            uagent = baseApplication.getUserAgent(),
            language = Locale.getDefault(),
            market = regionProvider.getCurrentRegion().locale,
            attributes = Json.encodeToString(MapStringSerializer, event.params),
            deviceModel = deviceInfo.deviceModel,
            deviceName = deviceInfo.deviceName,
            deviceType = if (deviceInfo.isTablet) DeviceType.TABLET else DeviceType.MOBILE,
            deviceId = DeviceId.get(),
            deviceWidth = deviceInfo.width,
            deviceHeight = deviceInfo.height,
            os = OperatingSystem.ANDROID,
            osVersion = Build.VERSION.RELEASE,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID(),
            widgets = WidgetUtil.getInstalledWidgetInfo(baseApplication),
            notificationAccess = event.notificationAccess
        )
}
