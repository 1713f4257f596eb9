/*
 * Wraps MonthlyPassRepository so that each public suspend function forwards to one repository
 * call, and a force flag picks which of the two monthly pass loads runs.
 */
package com.belvarex.growth.monthlypass.details.domain

import com.belvarex.growth.monthlypass.details.domain.model.FranchiseInfoResponse
import com.belvarex.growth.monthlypass.details.domain.model.MonthlyPassResponse

class MonthlyPassUsecase(private val repository: MonthlyPassRepository) {

    /**
     * When force is true this calls forceMonthlyPassFromNetwork; when it is false it calls the
     * repository's plain getMonthlyPass through the private overload.
     */
    suspend fun getMonthlyPass(force: Boolean): MonthlyPassResponse = if (force) {
        forceMonthlyPassFromNetwork()
    } else {
        getMonthlyPass()
    }

    private suspend fun getMonthlyPass() = repository.getMonthlyPass()
    private suspend fun forceMonthlyPassFromNetwork() = repository.forceMonthlyPassFromNetwork()

    suspend fun getFranchise(): FranchiseInfoResponse = repository.getFranchiseInfo()

    suspend fun updateTermsAndConditions(optedIn: Boolean) {
        repository.postClinicTermsAndConditions(optedIn)
    }
}
