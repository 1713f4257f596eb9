/*
 * Menopause tab contract: one call yields workshop events, the other the tab's content.
 */
package com.belvarex.explore.domain.tabs.menopause

import com.belvarex.explore.domain.model.menopausetab.MenopauseTab
import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent

interface MenopauseTabUseCase {

    suspend fun loadMenopauseWorkshops(): List<VirtualWorkshopEvent>

    suspend fun fetchMenopauseTabData(): MenopauseTab
}
