/*
 * Sets the privacy flag on the user read at construction, sends that user to the profile client,
 * and writes the returned user to the store.
 */
package com.belvarex.community.connect.posting.domain

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.store.CommunityUserStore
import io.reactivex.Completable

class SharePrivacyUseCase(private val userStore: CommunityUserStore,
                          private val profileClient: ProfileClient) {

    private var user: ConnectUser? = userStore.readUser()

    fun setUserPrivacy(isPrivate: Boolean): Completable {
        // This runs when the method is called, not on subscription. With no stored user, nothing
        // is set and null is passed on.
        user?.isPrivate = isPrivate
        return profileClient.updateUser(user)
                .flatMapCompletable { Completable.fromAction { userStore.writeUser(it) } }
    }

}
