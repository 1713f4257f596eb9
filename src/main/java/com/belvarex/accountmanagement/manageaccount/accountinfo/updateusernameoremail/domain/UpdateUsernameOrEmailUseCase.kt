/*
 * Contract for checking and changing the signed-in user's email or username, and for reading that
 * user. The suspend members reach remote services, while checkUsername and getUser run
 * synchronously, and failures reach callers as thrown exceptions.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.validation.email.model.CheckEmailResponse
import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse

interface UpdateUsernameOrEmailUseCase {
  suspend fun validateEmail(email: String): CheckEmailResponse
  suspend fun changeEmail(newEmail: String): UpdateProfileResponse
  fun checkUsername(username: String)
  suspend fun changeUsername(newUsername: String): UpdateProfileResponse
  fun getUser(): User?
}
