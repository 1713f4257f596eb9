package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.networking.Region
import java.util.UUID

internal class SearchBarSubmitFactory(
    private val regionProvider: Region.Provider,
    private val userManager: UserManager
) : UasEvent.Factory<AnalyticsEvent.SearchBar.Submit, UasEvent.SearchBar.Submit> {

    /**
     * Result counts and item id lists are passed through as given; nothing checks that a count
     * matches its list's size. userId is null without a user.
     */
    override suspend fun create(event: AnalyticsEvent.SearchBar.Submit, screenData: ScreenData) =
        UasEvent.SearchBar.Submit(
            market = regionProvider.getCurrentRegion().locale,
            query = event.searchQuery,
            foodNumResults = event.foodNumResults,
            foodItemIds = event.foodItemIds,
            recipeNumResults = event.recipeNumResults,
            recipeItemIds = event.recipeItemIds,
            userId = userManager.getUserBlocking()?.uuid,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )
}
