package com.belvarex.onboarding.compose.domain

import android.content.Context

/**
 * Supplies the name shown on the profile intro screen.
 */
interface ProfileIntroUseCase {

    /**
     * get the user's first name
     */
    suspend fun getUserName(context: Context): String?
}
