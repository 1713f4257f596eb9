/*
 * Turns each emitted User into the list of nutrition cards that fit that user's region and
 * forwards one list downstream per user. Both filters read the region sets from the view model
 * while the cards are checked, so the set contents at emit time decide the result.
 */
package com.belvarex.myday.refresh.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.myday.plugin.NutritionCardType

import kotlinx.coroutines.flow.FlowCollector

internal class AvailableNutritionCardsCollector(
    private val thisUnsafeFlow: FlowCollector<List<NutritionCardType>>,
    private val viewModel: MyDayMoleFoodViewModel,
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        // Sodium only in sodium regions (Salt elsewhere), Energy only in energy regions (Calories elsewhere)
        thisUnsafeFlow.emit(
            NutritionCardType.all
                .filterNot { alert ->
                    val isRegionSodium = value.region in viewModel.sodiumRegions
                    // filterNot drops a card when this yields true. Every other card type yields
                    // false and is kept in the order of NutritionCardType.all.
                    when (alert) {
                        NutritionCardType.Sodium -> !isRegionSodium
                        NutritionCardType.Salt -> isRegionSodium
                        else -> false
                    }
                }
                .filterNot { alert ->
                    val isRegionEnergy = value.region in viewModel.energyRegions
                    // Example: a region in sodiumRegions only keeps Sodium and Calories and drops
                    // Salt and Energy.
                    when (alert) {
                        NutritionCardType.Energy -> !isRegionEnergy
                        NutritionCardType.Calories -> isRegionEnergy
                        else -> false
                    }
                }
        )
    }
}
