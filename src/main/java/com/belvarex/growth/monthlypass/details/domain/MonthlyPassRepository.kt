/*
 * Declares suspend operations to load the monthly pass in two ways, load franchise details and
 * send the clinic opt-in choice.
 */
package com.belvarex.growth.monthlypass.details.domain

import com.belvarex.growth.monthlypass.details.domain.model.FranchiseInfoResponse
import com.belvarex.growth.monthlypass.details.domain.model.MonthlyPassResponse

interface MonthlyPassRepository {
    suspend fun getMonthlyPass(): MonthlyPassResponse
    suspend fun getFranchiseInfo(): FranchiseInfoResponse
    suspend fun postClinicTermsAndConditions(optedIn: Boolean)
    suspend fun forceMonthlyPassFromNetwork(): MonthlyPassResponse
}
