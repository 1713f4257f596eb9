/*
 * Fulfils the activation repository by forwarding each request to the activation-status API.
 */
package com.belvarex.growth.monthlypass.activation.data

import com.belvarex.growth.monthlypass.activation.domain.ActivateMonthlyPassRepository
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusBody
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult
import io.reactivex.Single

internal class ActivateMonthlyPassRepositoryImpl constructor(
    private val api: ActivateMonthlyPassApi
) : ActivateMonthlyPassRepository {

    /**
     * The API's own Single is returned, so network and parse errors reach the caller unchanged.
     */
    override fun activate(body: ActivationStatusBody): Single<ActivationStatusResult> =
        api.getActivationStatus(body)
}
