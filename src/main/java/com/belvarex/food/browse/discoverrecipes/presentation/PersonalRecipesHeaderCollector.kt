/*
 * Receives each personal recipes header the flow emits, including null. It passes the header to a
 * state read on the view model, which can put it in the first album slot.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalRecipesHeaderCollector(
    private val viewModel: DiscoverRecipesViewModel
) : FlowCollector<PersonalRecipesHeaderModel?> {
    override suspend fun emit(value: PersonalRecipesHeaderModel?) {
        viewModel.withState(PersonalRecipesHeaderStateUpdater(viewModel, value))
    }
}
