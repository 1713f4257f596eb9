/*
 * Use case that checks the username and password locally and turns the helper's thrown exceptions
 * into FieldValidationError values. It also builds the activation request, stamped with the
 * current time zone, and hands it to the repository. The presenter calls validateFields first and
 * calls setup only when it returns null.
 */
package com.belvarex.growth.monthlypass.setup.domain

import com.belvarex.growth.common.ValidationHelper
import com.belvarex.growth.common.getUTCTimeZoneAsString
import com.belvarex.growth.common.model.InvalidPasswordException
import com.belvarex.growth.common.model.InvalidUsernameException
import com.belvarex.growth.common.model.PasswordContainsUsernameException
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult
import com.belvarex.growth.monthlypass.setup.domain.model.FieldValidationError
import com.belvarex.growth.monthlypass.setup.ui.SetupMonthlyPassUsecase

import io.reactivex.Single
import org.joda.time.DateTime

class SetupMonthlyPassUsecaseImpl(private val repository: SetupMonthlyPassRepository) : SetupMonthlyPassUsecase {

    override fun validateFields(username: String, password: String): FieldValidationError? {
        return try {
            ValidationHelper.checkUsername(username)
            // The username is checked before the password, so when both are bad only the username
            // error is reported.
            ValidationHelper.checkPassword(password, username, null, null)
            null
        } catch (throwable: Throwable) {
            // Any throwable other than the three known exceptions also maps to null, which callers
            // read as valid input.
            when (throwable) {
                is InvalidUsernameException -> FieldValidationError.InvalidUsername(throwable.message)
                is InvalidPasswordException -> FieldValidationError.InvalidPassword(throwable.message)
                is PasswordContainsUsernameException -> FieldValidationError.PasswordContainsUsername
                else -> null
            }
        }
    }

    override fun setup(username: String, password: String, uuid: String): Single<ActivationResult> {
        return repository.setup(ActivationBody(username, password, uuid, DateTime.now().getUTCTimeZoneAsString()))
    }
}
