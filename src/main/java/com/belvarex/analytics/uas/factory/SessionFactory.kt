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
import com.belvarex.deviceinfo.getDeviceInfo
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.util.WidgetUtil
import com.belvarex.networking.Region
import com.belvarex.networking.getUserAgent
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.UUID

internal class SessionFactory(
    private val appVersion: AppVersion,
    private val baseApplication: BaseApplication,
    private val regionProvider: Region.Provider,

) : UasEvent.Factory<AnalyticsEvent.StartSession, UasEvent.Session> {

    /**
     * Read once when the factory is built, so width, height and the tablet flag stay fixed for its
     * lifetime, even after rotation or resizing.
     */
    private val deviceInfo: DeviceInfo = baseApplication.getDeviceInfo()

    /**
     * Locale, region and installed widgets are read again on each call. supportedLocales carries
     * only the current region's single locale. event.params is sent as one JSON string in
     * ttfeParams. Any device not flagged as a tablet is reported as MOBILE.
     */
    override suspend fun create(event: AnalyticsEvent.StartSession, screenData: ScreenData) =
        UasEvent.Session(
            productName = baseApplication.getProductName(),
            appVersion = appVersion.name,
            userAgent = baseApplication.getUserAgent(),
            systemLocale = Locale.getDefault(),
            supportedLocales = regionProvider.getCurrentRegion().locale,
            ttfeParams = Json.encodeToString(MapStringSerializer, event.params),
            deviceModel = deviceInfo.deviceModel,
            deviceName = deviceInfo.deviceName,
            deviceType = if (deviceInfo.isTablet) DeviceType.TABLET else DeviceType.MOBILE,
            deviceUuid = DeviceId.get(),
            windowWidth = deviceInfo.width,
            windowHeight = deviceInfo.height,
            operatingSystem = OperatingSystem.ANDROID,
            operatingSystemVersion = Build.VERSION.RELEASE,
            sessionId = event.session.id,
            eventTimestamp = event.timestamp,
            uuid = UUID.randomUUID(),
            widgets = WidgetUtil.getInstalledWidgetInfo(baseApplication),
            widgetLinksEnabled = event.notificationAccess
        )
}
