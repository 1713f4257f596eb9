/*
 * Validates a new contact phone number for the current user, submits it, and turns server errors
 * into typed exceptions. updateContactNumber checks for a user, an empty number and an unchanged
 * number before calling the API, then refreshes the remote user on success. validatePhoneNumber
 * only checks the format locally.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

import android.text.TextUtils
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.model.UpdatePhoneNumberError
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.InvalidUserException
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Phone
import com.belvarex.locale.toString
import retrofit2.HttpException

class UpdateContactNumberUseCaseImpl(
        private val api: UpdateContactNumberApi,
        private val userManager: UserManager
) : UpdateContactNumberUseCase {

    override suspend fun updateContactNumber(phone: String): String {
        val user = userManager.getUserBlocking() ?: throw InvalidUserException

        if (phone.isEmpty()) {
            throw EmptyPhoneNumberException
        }

        // Only the HOME entry is compared, so a match with another stored phone type still sends
        // the request.
        if (user.phone[Phone.HOME] == phone) {
            throw SamePhoneNumberException
        }

        try {
            val result = api.updateContactNumber(
                    uuid = user.uuid.toString(),
                    market = user.region.locale.toString("-"),
                    phoneBody = UpdatePhoneBody(phone)
            )
            // Reloads the user after a successful PUT so the stored home number reflects the
            // change.
            userManager.refreshRemoteUser()
            return result
        } catch (httpException: HttpException) {
            // A blank or missing error body becomes null before parsing.
            val errorBody = httpException.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }
            val updatePhoneNumberError = UpdatePhoneNumberError.jsonFactory.fromJsonOrNull(errorBody)
            val errorMessage = updatePhoneNumberError?.message

            if (errorMessage?.contains("Phone number must be all numbers and be between 7 and 15 characters long") == true) {
                throw InvalidPhoneNumberException
            }

            if (errorMessage?.contains("Request data model validation has failed") == true) {
                throw UpdateContactFailureException
            }

            // Any other message, including null, is rethrown as a plain Throwable.
            throw Throwable(errorMessage)
        }
    }

    override suspend fun validatePhoneNumber(phone: String) {
        if (phone.isEmpty()) throw EmptyPhoneNumberException

        // Only the first "+" is removed, wherever it sits: "+4412" passes, "4+4" passes and
        // "44++12" fails.
        if (!TextUtils.isDigitsOnly(phone.replaceFirst("+", "")))
            throw InvalidPhoneNumberException
    }
}
