/*
 * Returns the first name of the user from the profile component's blocking user lookup, or null
 * when there is no user.
 */
package com.belvarex.onboarding.compose.domain

import android.content.Context
import com.belvarex.onboarding.di.ProfileComponent

class ProfileIntroUseCaseImpl : ProfileIntroUseCase {

    override suspend fun getUserName(context: Context): String? {
        return ProfileComponent.Module.getComponent(context).userManager().getUserBlocking()?.firstName
    }

}
