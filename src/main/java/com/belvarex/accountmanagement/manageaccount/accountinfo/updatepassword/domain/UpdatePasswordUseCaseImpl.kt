/*
 * Checks a candidate password against rules built from the current user's username and names, and
 * sends a password update for that user's subscription. The user is fetched again by a blocking
 * lookup on every read, and both operations throw InvalidUserException when there is no user.
 * After the server confirms an update, the stored device credentials are replaced with the same
 * username and the new password. HTTP failures are mapped to domain exceptions using the message
 * in the error body.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain

import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.AccessDeniedException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.InvalidUserException
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.validation.ValidationHelper
import com.belvarex.foundation.auth.validation.email.model.UpdateProfileErrorResponse
import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse
import com.belvarex.foundation.auth.validation.getValidatedRules
import com.belvarex.locale.toString
import retrofit2.HttpException

internal class UpdatePasswordUseCaseImpl(
    private val userManager: UserManager,
    private val updatePasswordApi: UpdatePasswordApi,
    private val authFacade: AuthFacade,
) : UpdatePasswordUseCase {
    /**
     * This is a custom getter, so each read calls getUserBlocking again, and updatePassword reads
     * it several times.
     */
    private val user: User? get() = userManager.getUserBlocking()

    override fun validatePassword(password: String): Map<String, Boolean> =
        user
            ?.let {
                getValidatedRules(
                    ValidationHelper.checkPasswordRules(
                        password = password,
                        username = it.username,
                        firstName = it.firstName,
                        lastName = it.lastName,
                    ),
                )
            } ?: throw InvalidUserException

    override suspend fun updatePassword(password: String): UpdateProfileResponse {
        // Do not call the api if the user is null.
        user ?: throw InvalidUserException
        return runCatching {
            // The market is the region's locale formatted by the locale toString extension with
            // "-" as the separator, or empty when the region or locale is absent.
            val uuid: String = user?.uuid.toString()
            val market = user?.region?.locale?.toString("-").orEmpty()
            val passwordBody = UpdatePasswordBody(password)
            val response = updatePasswordApi.updatePassword(uuid, market, passwordBody)
            // Credentials are replaced only when the server reports updated. If nothing is stored,
            // or the stored username is null, the response is returned and storage is left alone.
            if (response.updated) {
                val (storedUsername) = userManager.getStoredUserCredentials() ?: return@runCatching response
                val username = storedUsername ?: return@runCatching response

                // Clear stored credentials
                userManager.clearStoredUserCredentials()

                // Store new password on device, new username is same as before
                userManager.storeUserCredentials(
                    userName = username,
                    password = password,
                )
            }

            response
        }.getOrElse {
            // Every failure is rethrown, including a storage error after a successful response.
            // Only an HttpException is first mapped through handleError.
            throw if (it is HttpException) it.handleError() else it
        }
    }

    /*
        Maps the error message of an HttpException to a domain exception.
     */
    private fun Throwable.handleError(): Throwable {
        if (this !is HttpException) return this

        // An absent or blank error body becomes null before parsing.
        val errorResponseBody = response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }
        val message = UpdateProfileErrorResponse.jsonFactory.fromJsonOrNull(errorResponseBody)?.message

        // Matching is done by substring on the message. A message that contains neither phrase, or
        // no message at all, becomes a plain Throwable that carries that message.
        return when {
            message?.contains("Access denied") == true -> AccessDeniedException
            message?.contains("The provided new password was found in the password history for the user") == true -> RedundantPasswordException
            else -> Throwable(message)
        }
    }
}
