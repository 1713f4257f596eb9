/*
 * Wraps the activation API so callers pass two plain strings and get back the server's decoded
 * result.
 */
package com.belvarex.growth.monthlypass.activation.domain

import com.belvarex.growth.monthlypass.activation.data.MonthlyPassActivationApi
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusBody
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult

class MonthlyPassActivationUsecase(
    private val monthlyPassActivationApi: MonthlyPassActivationApi
) {
    /**
     * monthlyPass maps to monthlyPassId and registration to regNumberId; any exception from the
     * API call reaches the caller.
     */
    suspend fun activate(monthlyPass: String, registration: String): ActivationStatusResult =
        monthlyPassActivationApi.getActivationStatus(ActivationStatusBody(monthlyPass, registration))
}
