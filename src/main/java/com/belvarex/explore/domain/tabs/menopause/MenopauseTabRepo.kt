/*
 * Suspending source from which the menopause tab's content is fetched.
 */
package com.belvarex.explore.domain.tabs.menopause

import com.belvarex.explore.domain.model.menopausetab.MenopauseTab

interface MenopauseTabRepo {

    suspend fun fetchMenopauseTabData(): MenopauseTab
}
