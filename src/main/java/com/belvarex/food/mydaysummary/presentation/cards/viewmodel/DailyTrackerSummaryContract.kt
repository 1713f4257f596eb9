/*
 * Declares the screen side of the daily tracker summary: a view that exposes the current user,
 * which may be null, and receives card data, recipe search results and an analytics page name.
 */
package com.belvarex.food.mydaysummary.presentation.cards.viewmodel

import com.belvarex.food.mydaysummary.presentation.cards.model.AaptivCard
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard
import com.belvarex.food.mydaysummary.presentation.cards.model.MyDayCards
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood

interface DailyTrackerSummaryContract {
    interface View {
        val user: User?

        fun updateAaptiveCard(aaptivCard: AaptivCard)
        fun updateHeadspaceCard(headspaceCardResponse: HeadspaceCard)
        fun updateRecipeCarouselCards(foods: SearchResults<SearchFood>)
        fun setAnalytics(analyticsPageName: String)
        /**
         * Callers in this code pass 0 to hide the rollover cards.
         */
        fun updateRolloverCards(rolloverPoints: Int)
        fun updateMyDayCards(cardsResponse: MyDayCards)
    }
}
