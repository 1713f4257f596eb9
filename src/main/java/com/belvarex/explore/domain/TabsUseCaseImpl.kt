/*
 * Loads explore data from the repository and removes the menopause tab unless the current user's
 * health settings mark menopause.
 */
package com.belvarex.explore.domain

import com.belvarex.explore.domain.model.ExploreData
import com.belvarex.explore.domain.model.Tab
import com.belvarex.foundation.auth.user.UserManager

class TabsUseCaseImpl(
    private val repo: ExploreRepository,
    private val userManager: UserManager,
) : TabsUseCase {

    override suspend fun loadExploreData(): ExploreData? {
        // A null fetch stays null; otherwise only the tabs are replaced.
        return repo.fetchExploreData()?.let { exploreData ->
            exploreData.copy(tabs = filterTabs(exploreData))
        }
    }

    fun filterTabs(exploreData: ExploreData?): List<Tab> {
        val hasMenopause =
            userManager.getUserBlocking()?.additionalFields?.settings?.health?.hasMenopause
        // A missing user or any null field along the chain counts as false.
        val userHasMenopause = hasMenopause ?: false
        val tabs = exploreData?.tabs ?: emptyList()
        return tabs.filter {
            // With the flag false, a tab whose slug is explore-menopause is dropped and every
            // other tab stays.
            !(!userHasMenopause && (it?.slug == "explore-menopause"))
        }
    }
}
