/*
 * Activation entry point that the presenter calls with the raw pass and registration text.
 */
package com.belvarex.growth.monthlypass.activation.ui

import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult

import io.reactivex.Single

interface ActivateMonthlyPassUsecase {
    fun activate(monthlyPass: String, registration: String): Single<ActivationStatusResult>
}
