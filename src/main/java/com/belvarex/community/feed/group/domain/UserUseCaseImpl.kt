/*
 * Loads the community user remotely, then refreshes stored video upload limits from the settings
 * client. A user load failure reaches the caller; a settings failure is only logged, and the user
 * still returns.
 */
package com.belvarex.community.feed.group.domain

import com.belvarex.community.common.settings.network.SettingClient
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser

import java.util.concurrent.CancellationException

import timber.log.Timber

class UserUseCaseImpl(
    private val connectSettingsPreferences: ConnectSettingsPreferences,
    private val communityUserManager: CommunityUserManager,
    private val settingClient: SettingClient
) : UserUseCase {

    override suspend fun getUser(): CommunityUser {
        return communityUserManager.getRemoteCommunityUser().also {
            try {
                settingClient.getVideoSettings().run {
                    // Null settings fields leave the stored values untouched; each present value
                    // is converted to Long.
                    this.maxDuration?.let { connectSettingsPreferences.setUgcMaxVideoLength(it.toLong()) }
                    this.pingInterval?.let { connectSettingsPreferences.setUgcEncodingStatusInterval(it.toLong()) }
                }
            } catch (ex: CancellationException) {
                // Rethrown so coroutine cancellation is not swallowed by the Throwable catch
                // below.
                throw ex
            } catch (e: Throwable) {
                Timber.tagged("UserUseCaseImpl").e(e) { "error retrieving video settings." }
            }
        }
    }
}
