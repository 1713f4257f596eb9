/*
 * Reads the current user's profile and emits its personal email, or an empty string when no
 * personal entry exists.
 */
package com.belvarex.rewards.redemption.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Email

import io.reactivex.Single

class GetUserEmailUseCase(private val userManager: UserManager) {
    fun get(): Single<String> {
        return userManager.getUser().map { userProfile -> userProfile.email[Email.PERSONAL] ?: "" }
    }
}
