/*
 * What to Eat tab contract: one call yields workshop events, the other the tab's content.
 */
package com.belvarex.explore.domain.tabs.wte

import com.belvarex.explore.domain.model.wte.WhatToEatTab
import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent

interface WhatToEatTabUseCase {

    suspend fun loadWorkshops(): List<VirtualWorkshopEvent>

    suspend fun fetchTabData(): WhatToEatTab
}
