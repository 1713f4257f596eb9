/*
 * Reads health flags from the user flow's current value and builds avatar and name data for
 * display. It pairs the community profile with the account user. The community profile comes from
 * the manager's stored copy when one is reported, and otherwise from the remote request.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.data

import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.UserData
import kotlinx.coroutines.rx2.await

class UserDataUseCase(private val communityUserManager: CommunityUserManager, private val userManager: UserManager) {
    fun hasDiabetes(): Boolean = userManager.userFlow.value.hasDiabetes

    fun isMenopausal(): Boolean = userManager.userFlow.value.isMenopausal

    suspend fun getUserAvatarUrl(): String {
        return with(getCommunityUser()) {
            // When there is no community user, the result is an empty string rather than null.
            this?.avatarURL ?: ""
        }
    }

    suspend fun getUserData(): UserData {
        // The pair's first is the community user, which may be null. Its second is the account
        // user, awaited from the Rx source.
        return with(getCommunityUser() to userManager.getUser().await()) {
            UserData(
                second.firstName,
                first?.avatarURL
            )
        }
    }

    private suspend fun getCommunityUser(): CommunityUser? {
        return if (communityUserManager.containsCommunityUser()) {
            communityUserManager.getCommunityUser()
        } else {
            communityUserManager.getRemoteCommunityUser()
        }
    }
}
