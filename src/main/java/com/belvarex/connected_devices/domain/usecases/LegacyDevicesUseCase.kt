/*
 * Fetches legacy devices from the repository and keeps a user-preference flag that decides whether
 * the reauth banner still shows.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.models.LegacyDevices
import com.belvarex.foundation.auth.manager.UserPreferencesManager

class LegacyDevicesUseCase(
    private val providerSyncRepository: ProviderSyncRepository,
    private val userPreferencesManager: UserPreferencesManager
) {
    suspend operator fun invoke(): LegacyDevices = providerSyncRepository.fetchLegacyDevices()

    fun markBannerAsDismissed() = userPreferencesManager.putBooleanSync(SHOW_HTS_BANNER_KEY, false)

    /**
     * This defaults to true when nothing is stored, so the banner shows until
     * markBannerAsDismissed writes false under the same key.
     */
    fun shouldShowReauthBanner() = userPreferencesManager.getBoolean(SHOW_HTS_BANNER_KEY, true)

    companion object {
        const val SHOW_HTS_BANNER_KEY = "show_hts_reauth_banner"
    }
}
