/*
 * Defines the request that sends an activation body and emits one status result as an RxJava
 * Single.
 */
package com.belvarex.growth.monthlypass.activation.domain

import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusBody
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult

import io.reactivex.Single

interface ActivateMonthlyPassRepository {
    fun activate(body: ActivationStatusBody): Single<ActivationStatusResult>
}
