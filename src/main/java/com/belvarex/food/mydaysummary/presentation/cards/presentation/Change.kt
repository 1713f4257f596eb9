/*
 * Results of loading the My Day cards. Each one carries card data, recipe search results, rollover
 * points with a flag, a no-rollover marker, or a failure.
 */
package com.belvarex.food.mydaysummary.presentation.cards.presentation

import com.belvarex.food.mydaysummary.presentation.cards.model.AaptivCard
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard
import com.belvarex.food.mydaysummary.presentation.cards.model.MyDayCards
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood

internal sealed class Change {
    data class LoadMyDay(val cards: MyDayCards) : Change()
    data class LoadRecipes(val foods: SearchResults<SearchFood>) : Change()
    data class LoadHeadspace(val card: HeadspaceCard) : Change()
    data class LoadAaptiv(val card: AaptivCard) : Change()
    /**
     * Here the points are non-null, unlike the nullable value in Action.LoadRollover, and they
     * come paired with whether the rollover date was updated.
     */
    data class LoadRollover(val rolloverPoints: Int, val rolloverDateUpdated: Boolean) : Change()
    object NoRolloverCard : Change()
    data class Error(val throwable: Throwable) : Change()
}
