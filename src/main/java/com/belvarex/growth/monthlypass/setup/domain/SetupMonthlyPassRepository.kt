/*
 * Domain contract for sending an activation request; the data layer implements it over the network
 * API.
 */
package com.belvarex.growth.monthlypass.setup.domain

import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult

import io.reactivex.Single

interface SetupMonthlyPassRepository {

    fun setup(body: ActivationBody): Single<ActivationResult>
}
