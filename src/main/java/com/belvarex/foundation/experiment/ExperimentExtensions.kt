/*
 * Resolves an experiment's variation for the current user, if any, through ExperimentApi.
 */
package com.belvarex.foundation.experiment

import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion

/**
 * Requires ExperimentInitializer.create to have run first, because application is read from a
 * lateinit field.
 */
private fun getCurrentUser(): User? =
    ExperimentInitializer.application.getAppComponent().userManager().getUserBlocking()

val ExperimentId.currentVariation: Map<String, String>
    get() {
        val currentUser = getCurrentUser()
        val userId = currentUser?.uuid
        // With no user, userId stays null and the region falls back to the current core region.
        val region = currentUser?.region ?: Region.Provider.getCurrentCoreRegion()

        return ExperimentApi.getVariation(this, userId = userId, region = region)
    }
