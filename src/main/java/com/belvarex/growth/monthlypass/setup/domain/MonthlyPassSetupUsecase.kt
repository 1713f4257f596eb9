/*
 * Checks monthly pass credentials locally and forwards activation requests to the setup API.
 * validateFields returns null when both checks pass, or turns the thrown exception into a
 * FieldValidationError. setup passes straight through to the suspend network call, so its
 * exceptions reach the caller unchanged.
 */
package com.belvarex.growth.monthlypass.setup.domain

import com.belvarex.foundation.auth.validation.InvalidPasswordException
import com.belvarex.foundation.auth.validation.InvalidUsernameException
import com.belvarex.foundation.auth.validation.PasswordContainsUsernameException
import com.belvarex.foundation.auth.validation.ValidationHelper
import com.belvarex.growth.monthlypass.setup.data.MonthlyPassSetupApi
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult
import com.belvarex.growth.monthlypass.setup.domain.model.FieldValidationError
import javax.inject.Inject

class MonthlyPassSetupUsecase @Inject constructor(
    private val monthlyPassSetupApi: MonthlyPassSetupApi
) {

    fun validateFields(username: String, password: String): FieldValidationError? = try {
        ValidationHelper.checkUsername(username)
        // The username is checked first, so an invalid username is reported even when the password
        // is also invalid.
        ValidationHelper.checkPassword(password, username, null, null, null)
        null
    } catch (throwable: Throwable) {
        // Any throwable outside the three known validation types collapses to
        // FieldValidationError.Error.
        when (throwable) {
            is InvalidUsernameException -> FieldValidationError.InvalidUsername(throwable.message)
            is InvalidPasswordException -> FieldValidationError.InvalidPassword(throwable.message)
            is PasswordContainsUsernameException -> FieldValidationError.PasswordContainsUsername
            else -> FieldValidationError.Error
        }
    }

    suspend fun setup(activationBody: ActivationBody): ActivationResult = monthlyPassSetupApi.setup(activationBody)

}
