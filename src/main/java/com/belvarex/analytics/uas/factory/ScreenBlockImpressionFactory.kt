/*
 * Maps an app screen block impression to its UAS event, pairing the event's request, block and
 * session ids with the screen view id taken from screenData.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent
import java.util.UUID

internal object ScreenBlockImpressionFactory :
    UasEvent.Factory<AnalyticsEvent.ScreenBlockImpression, UasEvent.ScreenBlockImpression> {
    /**
     * A fresh random uuid is drawn on each call, so building twice from one event gives two
     * distinct UAS events.
     */
    override suspend fun create(event: AnalyticsEvent.ScreenBlockImpression, screenData: ScreenData) =
        UasEvent.ScreenBlockImpression(
            screenViewId = screenData.viewId,
            requestId = event.requestId,
            blockId = event.blockId,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )
}
