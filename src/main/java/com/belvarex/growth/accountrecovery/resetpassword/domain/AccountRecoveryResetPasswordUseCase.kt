/*
 * Handles the password-reset step of account recovery. Both update methods build the same request
 * from uuid, token and new password. updatePassword sends it through the older recovery API and
 * passes the market itself, while updatePasswordCode goes through the codes repository, which adds
 * its own headers and market. Each method maps any failure through its own error model and
 * rethrows the result, so the two paths can raise different exception types. validateNewPassword
 * runs locally and calls neither the API nor the repository.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain

import com.belvarex.foundation.auth.validation.ValidationHelper
import com.belvarex.foundation.auth.validation.getValidatedRules
import com.belvarex.growth.accountrecovery.repository.AccountRecoveryCodesRepository
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.CodeUpdatePasswordResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordCodesErrorModel
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordErrorModel
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordRequest
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordResponse
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApi
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion

class AccountRecoveryResetPasswordUseCase(
    private val regionProvider: Region.Provider,
    private val accountRecoveryApi: AccountRecoveryApi,
    private val recoveryCodesRepository: AccountRecoveryCodesRepository,
) {
    suspend fun updatePassword(
        uuid: String,
        newPassword: String,
        token: String,
    ): UpdatePasswordResponse = try {
        val request = UpdatePasswordRequest(
            uuid = uuid,
            token = token,
            password = newPassword,
        )
        accountRecoveryApi.updatePassword(
            updatePasswordRequest = request,
            market = regionProvider.getCurrentCoreRegion().locale.toString("-"),
        )
    } catch (throwable: Throwable) {
        // Any Throwable from building the request or from the call is replaced by what the error
        // model maps it to, so callers never receive the raw exception.
        throw UpdatePasswordErrorModel.getException(throwable)
    }

    suspend fun updatePasswordCode(
        uuid: String,
        newPassword: String,
        token: String,
    ): CodeUpdatePasswordResponse = try {
        val request = UpdatePasswordRequest(
            uuid = uuid,
            token = token,
            password = newPassword,
        )
        recoveryCodesRepository.updatePassword(request)
    } catch (throwable: Throwable) {
        // Uses the codes-specific error model, so failures here are mapped differently from
        // updatePassword.
        throw UpdatePasswordCodesErrorModel.getException(throwable)
    }

    /**
     * Runs synchronously. It checks the password against the helper's rules, using the username,
     * first name and last name, and returns the map that getValidatedRules builds from that
     * result.
     */
    fun validateNewPassword(
        password: String,
        username: String,
        firstName: String,
        lastName: String,
    ): Map<String, Boolean> =
        getValidatedRules(ValidationHelper.checkPasswordRules(
                password = password,
                username = username,
                firstName = firstName,
                lastName = lastName,
            ))
}
