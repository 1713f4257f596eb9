package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.networking.Region
import java.util.UUID

internal class SearchBarFocusFactory(
    private val regionProvider: Region.Provider,
    private val userManager: UserManager
) : UasEvent.Factory<AnalyticsEvent.SearchBar.Focus, UasEvent.SearchBar.Focus> {

    /**
     * The locale is read from the region current when this runs, not when focus happened. userId
     * is null without a user.
     */
    override suspend fun create(event: AnalyticsEvent.SearchBar.Focus, screenData: ScreenData) =
        UasEvent.SearchBar.Focus(
            market = regionProvider.getCurrentRegion().locale,
            query = event.searchQuery,
            userId = userManager.getUserBlocking()?.uuid,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )
}
