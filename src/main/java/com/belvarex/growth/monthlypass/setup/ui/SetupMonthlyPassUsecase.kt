/*
 * Contract the setup presenter uses: a synchronous field check that returns null when valid, and
 * the activation request.
 */
package com.belvarex.growth.monthlypass.setup.ui

import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult
import com.belvarex.growth.monthlypass.setup.domain.model.FieldValidationError

import io.reactivex.Single

interface SetupMonthlyPassUsecase {

  fun validateFields(username: String, password: String): FieldValidationError?

  fun setup(username: String, password: String, uuid: String): Single<ActivationResult>
}
