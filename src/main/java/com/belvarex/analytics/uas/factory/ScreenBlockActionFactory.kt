/*
 * Maps a block action event to its upload model, storing blockAction.value, the block and request
 * ids, and the screen view id. That id is taken from screenData rather than from the event, and
 * the uuid is random on each call.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent

import java.util.UUID

internal object ScreenBlockActionFactory : UasEvent.Factory<AnalyticsEvent.ScreenBlockAction, UasEvent.ScreenBlockAction> {
    override suspend fun create(event: AnalyticsEvent.ScreenBlockAction, screenData: ScreenData): UasEvent.ScreenBlockAction {
        return UasEvent.ScreenBlockAction(
            blockAction = event.blockAction.value,
            blockId = event.blockId,
            requestId = event.requestId,
            screenViewId = screenData.viewId,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )
    }
}
