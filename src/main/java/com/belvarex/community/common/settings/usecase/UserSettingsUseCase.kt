/*
 * Passes a user update straight to ProfileClient and returns its Single unchanged, adding no logic
 * of its own; a null user is forwarded as is.
 */
package com.belvarex.community.common.settings.usecase

import android.content.Context

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.profile.network.ProfileClient

import io.reactivex.Single

class UserSettingsUseCase constructor(private val profileClient: ProfileClient) {
    fun updateUser(user: ConnectUser?, context: Context): Single<ConnectUser> {
        return profileClient.updateUser(user, context)
    }
}
