/*
 * Hands the main screen the community user and the unread notification count as RxJava Singles,
 * delegating to the user manager and the notifications repository.
 */
package com.belvarex.mobile.main.domain

import android.app.Application
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.mobile.main.data.NotificationsRepository
import io.reactivex.Single

class MainUseCase(
    private val context: Application,
    private val communityUserManager: CommunityUserManager,
    private val notificationsRepository: NotificationsRepository
) {

    fun loadUser(): Single<CommunityUser?> {
        // fromCallable defers the lookup until subscription and repeats it for each subscriber.
        return Single.fromCallable { communityUserManager.getCommunityUser() }
    }

    fun getNotificationsCount(): Single<Int> {
        return notificationsRepository.getNotificationsCount()
    }
}
