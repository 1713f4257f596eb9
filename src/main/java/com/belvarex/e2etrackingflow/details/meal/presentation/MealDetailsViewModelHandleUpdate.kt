/*
 * Returns a suspend call that runs useCase.update when isBDS is true and useCase.nonBdsUpdate
 * otherwise.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

internal fun MealDetailsViewModel.updateLambda(isBDS: Boolean): suspend () -> MealItemDetails = {
    if (isBDS) useCase.update() else useCase.nonBdsUpdate()
}
