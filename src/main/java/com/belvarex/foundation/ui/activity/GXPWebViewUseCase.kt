package com.belvarex.foundation.ui.activity

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.isNewUser
import com.belvarex.foundation.manager.TempPreferencesManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable

/**
 * The user lookups and updates behind [GXPWebViewActivity].
 */
class GXPWebViewUseCase(
    @Suppress("UNUSED_PARAMETER") tempPreferencesManager: TempPreferencesManager,
    private val userManager: UserManager
) {

    /**
     * Null when no user is stored.
     */
    fun isNewUser(): Boolean? = userManager.getUserBlocking()?.isNewUser

    /**
     * Sends the personal assessment flag to the server, then keeps it on the stored user. Completes
     * on the main thread.
     */
    fun updatePersonalAssessmentStatus(completed: Boolean): Completable = rxCompletable {
        val user = userManager.getUser().await()
        val settings = user.additionalSettings.copy(hasCompletedPersonalAssessmentV2 = completed)
        userManager.updateAdditionalSettings(settings)
        userManager.updateUser(user.copy(additionalSettings = settings))
    }.observeOn(AndroidSchedulers.mainThread())
}
