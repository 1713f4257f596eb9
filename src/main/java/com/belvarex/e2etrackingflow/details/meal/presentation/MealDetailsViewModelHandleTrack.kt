/*
 * Returns a suspend call that runs useCase.track when isBDS is true and useCase.nonBdsTrack
 * otherwise.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

internal fun MealDetailsViewModel.trackLambda(isBDS: Boolean): suspend () -> MealItemDetails = {
    if (isBDS) useCase.track() else useCase.nonBdsTrack()
}
