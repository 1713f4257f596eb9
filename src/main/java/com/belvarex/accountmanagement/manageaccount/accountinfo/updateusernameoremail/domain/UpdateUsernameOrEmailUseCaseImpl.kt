/*
 * Validates and applies email and username changes for the current user, turning server failures
 * into typed errors. Both change methods first load the user through UserManager and reject a
 * missing user or an unchanged value before any network call. The request then runs inside
 * runCatching: on a reported update the remote user is refreshed, and any failure, including one
 * from that refresh, passes through handleError. Email validation checks the address format
 * locally before asking the email service, and accepts only an AVAILABLE status.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain

import androidx.core.util.PatternsCompat
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api.UpdateUsernameApi
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api.UpdateUsernameBody
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.validation.InvalidEmailAddressException
import com.belvarex.foundation.auth.validation.UsernameNotAvailableException
import com.belvarex.foundation.auth.validation.ValidationHelper
import com.belvarex.foundation.auth.validation.email.EmailUseCase
import com.belvarex.foundation.auth.validation.email.model.CheckEmailResponse
import com.belvarex.foundation.auth.validation.email.model.CheckEmailStatus
import com.belvarex.foundation.auth.validation.email.model.UpdateProfileErrorResponse
import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse
import com.belvarex.locale.toString
import retrofit2.HttpException

class UpdateUsernameOrEmailUseCaseImpl(
    private val emailUseCase: EmailUseCase,
    private val usernameApi: UpdateUsernameApi,
    private val userManager: UserManager
) : UpdateUsernameOrEmailUseCase {

    override suspend fun validateEmail(email: String): CheckEmailResponse {
        // Malformed addresses are rejected locally, so the remote check only ever sees well-formed
        // ones.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            throw InvalidEmailAddressException()
        }
        val res = emailUseCase.validateEmail(email)

        // Every status other than AVAILABLE is collapsed into the single
        // EmailNotAvailableException.
        when (res.status) {
            CheckEmailStatus.AVAILABLE -> return res
            else -> throw EmailNotAvailableException
        }
    }

    override suspend fun changeEmail(newEmail: String): UpdateProfileResponse {
        val user = getUser() ?: throw InvalidUserException
        if (newEmail.isEmpty()) {
            throw EmptyEmailException
        } else if (newEmail == user.email.values.first()) {
            throw SameEmailException
        }
        return runCatching {
            emailUseCase.changeEmail(newEmail, user.uuid.toString()).also {
                // The cached user is refreshed only when the server reports an update, and a
                // failed refresh is also caught and mapped by handleError.
                if (it.updated) {
                    userManager.refreshRemoteUser()
                }
            }
        }.getOrElse {
            throw handleError(it)
        }
    }

    /**
     * Returns nothing, so a caller can only learn of a rejected username through an exception from
     * ValidationHelper.
     */
    override fun checkUsername(username: String) {
        ValidationHelper.checkUsername(username)
    }

    override suspend fun changeUsername(newUsername: String): UpdateProfileResponse {
        val user = getUser() ?: throw InvalidUserException
        // An unchanged username is reported as unavailable, the same error the server mapping
        // produces for a taken name.
        if (newUsername == user.username) {
            throw UsernameNotAvailableException()
        }
        return runCatching {
            // The request carries the user's UUID and the region locale formatted by toString("-")
            // as the market.
            usernameApi.changeUsername(
                uuid = user.uuid.toString(),
                market = user.region.locale.toString("-"),
                newUsername = UpdateUsernameBody(
                    username = newUsername
                )
            ).also {
                if (it.updated) {
                    userManager.refreshRemoteUser()
                }
            }
        }.getOrElse {
            throw handleError(it)
        }
    }

    /**
     * A null from UserManager is turned into InvalidUserException by both change methods.
     */
    override fun getUser(): User? {
        return userManager.getUserBlocking()
    }

    private fun handleError(e: Throwable): Throwable {
        // Only HTTP errors are translated; any other throwable is returned unchanged for the
        // caller to rethrow.
        if (e is HttpException) {
            // The error body is read into a string once, and a blank body is treated as null
            // before parsing.
            val strResponse = e.response()?.errorBody()?.string()?.ifBlank { null }
            val errorMsg = UpdateProfileErrorResponse.jsonFactory.fromJsonOrNull(strResponse)?.message
            // Messages are matched by substring in this order, so access denial wins over the
            // other cases. A message containing "username is not available" yields
            // UsernameNotAvailableException, and an unmatched or missing message gives a plain
            // Throwable carrying errorMsg, which may be null.
            return if (errorMsg?.contains("Access denied") == true) {
                AccessDeniedException
            } else if (errorMsg?.contains("Unable to change email address: New email must be different from old email.") == true) {
                SameEmailException
            } else if (errorMsg?.contains("username is not available") == true) {
                UsernameNotAvailableException()
            } else Throwable(errorMsg)
        } else
            return e
    }
}
