/*
 * Serves the menopause tab by passing tab content straight through from MenopauseTabRepo and by
 * loading menopause workshops from VirtualWorkshopRepository, then rewriting their join links by
 * the current user's premium status. The user manager supplies both locale and status, each with a
 * fallback when no user is present.
 */
package com.belvarex.explore.domain.tabs.menopause

import com.belvarex.explore.domain.model.menopausetab.MenopauseTab
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.locale.toString
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository
import com.belvarex.workshopfinder.repository.VirtualWorkshopType

class MenopauseTabUseCaseImpl(
    private val menopauseTabRepo: MenopauseTabRepo,
    private val virtualWorkshopRepo: VirtualWorkshopRepository,
    private val userManager: UserManager,
) : MenopauseTabUseCase {

    override suspend fun loadMenopauseWorkshops(): List<VirtualWorkshopEvent> {
        // Any environment other than PROD gets the non-production switch page.
        val url =
            if (Env.Provider.getCurrentEnv() == Env.PROD) "https://cmx.vendor.example/switch"
            else "https://cmx.qat2.vendor.example/switch"

        // The signed-in user's region locale wins; with no user or region, the app's current
        // region is used.
        val userRegion = userManager.getUserBlocking()?.region?.locale ?: Region.Provider.getCurrentRegion().locale
        val language = userRegion.toString("-")
        // No user counts as non-premium, so only events with openToAll true keep their own
        // joinUrl.
        val isPremiumUser = userManager.getUserBlocking()?.isPremiumUser ?: false

        return virtualWorkshopRepo.getVirtualWorkshops(
            VirtualWorkshopType.Menopause,
            8,
            language
        ).map { event ->
            // Non-premium users are sent to the switch page for workshops not open to all
            event.copy(
                joinUrl =
                    if (!isPremiumUser && !event.openToAll) url
                    else event.joinUrl
            )
        }
    }

    /**
     * Plain delegation, so any exception from the repo reaches the caller.
     */
    override suspend fun fetchMenopauseTabData(): MenopauseTab {
        return menopauseTabRepo.fetchMenopauseTabData()
    }
}
