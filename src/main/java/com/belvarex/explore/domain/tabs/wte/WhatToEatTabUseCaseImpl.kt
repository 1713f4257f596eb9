/*
 * Serves the What to Eat tab by passing tab content through from WhatToEatTabRepo and by loading
 * WhatToEat workshops from VirtualWorkshopRepository, then rewriting their join links by premium
 * status. It mirrors the menopause use case step for step, so a change to one usually belongs in
 * both.
 */
package com.belvarex.explore.domain.tabs.wte

import com.belvarex.explore.domain.model.wte.WhatToEatTab
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.locale.toString
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository
import com.belvarex.workshopfinder.repository.VirtualWorkshopType

class WhatToEatTabUseCaseImpl(
    private val whatToEatTabRepo: WhatToEatTabRepo,
    private val virtualWorkshopRepo: VirtualWorkshopRepository,
    private val userManager: UserManager,
) : WhatToEatTabUseCase {

    override suspend fun loadWorkshops(): List<VirtualWorkshopEvent> {
        // Any environment other than PROD gets the non-production switch page.
        val url =
            if (Env.Provider.getCurrentEnv() == Env.PROD) "https://cmx.vendor.example/switch"
            else "https://cmx.qat2.vendor.example/switch"

        // The user's region locale is preferred; with no user or region, the app's current region
        // is used.
        val userRegion = userManager.getUserBlocking()?.region?.locale ?: Region.Provider.getCurrentRegion().locale
        val language = userRegion.toString("-")
        // Example: premium false and openToAll false gives url; premium true keeps joinUrl
        // whatever openToAll is.
        val isPremiumUser = userManager.getUserBlocking()?.isPremiumUser ?: false

        return virtualWorkshopRepo.getVirtualWorkshops(
            VirtualWorkshopType.WhatToEat,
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
    override suspend fun fetchTabData(): WhatToEatTab {
        return whatToEatTabRepo.fetchTabData()
    }
}
