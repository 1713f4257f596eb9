/*
 * Data-layer repository that hands the activation body straight to the Retrofit API and returns
 * its Single unchanged, with no caching, mapping or error handling.
 */
package com.belvarex.growth.monthlypass.setup.data

import com.belvarex.growth.monthlypass.setup.domain.SetupMonthlyPassRepository
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult

import io.reactivex.Single

class SetupMonthlyPassRepositoryImpl(private val api: SetupMonthlyPassApi) : SetupMonthlyPassRepository {

  override fun setup(body: ActivationBody): Single<ActivationResult> {
    return api.setup(body)
  }
}
