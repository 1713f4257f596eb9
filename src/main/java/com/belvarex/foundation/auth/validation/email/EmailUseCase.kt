/*
 * Wraps the email check and email change endpoints for coroutine callers. Each request sends the
 * current core region's locale, formatted with toString("-"), as the market value.
 */
package com.belvarex.foundation.auth.validation.email

import com.belvarex.foundation.auth.validation.email.model.CheckEmailModel
import com.belvarex.foundation.auth.validation.email.model.CheckEmailResponse
import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion
import kotlin.coroutines.cancellation.CancellationException

class EmailUseCase(private val emailValidationApi: EmailValidationApi,
                   private val updateEmailApi: UpdateUserEmailApi,
                   private val regionProvider: Region.Provider) {

    suspend fun validateEmail(email: String): CheckEmailResponse {
        return try {
            emailValidationApi.checkEmailAsync(CheckEmailModel(email), regionProvider.getCurrentCoreRegion().locale.toString("-"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other throwable becomes the single ValidateEmailException, so callers never see
            // the underlying cause.
            throw ValidateEmailException
        }
    }

    /**
     * Unlike validateEmail, this method lets failures reach the caller unchanged.
     */
    suspend fun changeEmail(newEmail: String, uuid: String): UpdateProfileResponse {
       return updateEmailApi.changeEmail(uuid, regionProvider.getCurrentCoreRegion().locale.toString("-"), UpdateEmailBody(newEmail))
    }
}
