/*
 * Sealed set of states for the cards presentation layer, implementing BaseState so consumers can
 * match on it exhaustively. Each loaded variant carries one kind of card or search result, while
 * Idle and NoRolloverCard carry no data.
 */
package com.belvarex.food.mydaysummary.presentation.cards.presentation

import com.belvarex.food.mydaysummary.presentation.cards.model.AaptivCard
import com.belvarex.food.mydaysummary.presentation.cards.model.ArticleCard
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard
import com.belvarex.food.mydaysummary.presentation.cards.model.RecipeCard
import com.belvarex.foundation.mvi.BaseState
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood

sealed class State : BaseState {
    object Idle : State()

    /**
     * Both cards are nullable, so this state can hold either card, both or neither.
     */
    data class LoadedMyDay(
        val articleCard: ArticleCard?,
        val recipeCard: RecipeCard?) : State()

    data class LoadedRecipes(
        val foods: SearchResults<SearchFood>) : State()

    data class LoadedHeadspace(
        val headspaceCard: HeadspaceCard) : State()

    data class LoadedAaptiv(
        val aaptivCard: AaptivCard) : State()

    /**
     * Carries the rollover points value together with a flag saying whether the rollover date was
     * updated.
     */
    data class LoadedRolloverCard (
            val rolloverPoints: Int,
            val rolloverDateUpdated: Boolean) : State()

    /**
     * Carries no points, unlike LoadedRolloverCard, so it can be matched as its own case.
     */
    object NoRolloverCard : State()
}
