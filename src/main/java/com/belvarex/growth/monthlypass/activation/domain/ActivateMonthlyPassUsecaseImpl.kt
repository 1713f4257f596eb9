/*
 * Packs the entered pass and registration strings into an activation body and hands it to the
 * repository. The repository's Single is returned unchanged, with no validation or threading added
 * here.
 */
package com.belvarex.growth.monthlypass.activation.domain

import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusBody
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult
import com.belvarex.growth.monthlypass.activation.ui.ActivateMonthlyPassUsecase

import io.reactivex.Single

class ActivateMonthlyPassUsecaseImpl(
    private val repository: ActivateMonthlyPassRepository
) : ActivateMonthlyPassUsecase {

    override fun activate(monthlyPass: String, registration: String): Single<ActivationStatusResult> {
        return repository.activate(ActivationStatusBody(monthlyPass, registration))
    }
}
