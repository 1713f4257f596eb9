package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain

import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse

/*
    @returns Map of all password-rules, key = rule name, value = fulfilled or not
 */
interface UpdatePasswordUseCase {
    /**
     * Sends the new password and returns the server's update result.
     */
    suspend fun updatePassword(password: String): UpdateProfileResponse

    /**
     * Keys are rule names and values say whether the password meets each rule.
     */
    fun validatePassword(password: String): Map<String, Boolean>
}
