/*
 * Declares the entry point callers use to obtain the activity tab.
 */
package com.belvarex.explore.domain.tabs.activity

import com.belvarex.explore.domain.model.activitytab.ActivityTab

interface ActivityTabUseCase {

    suspend fun fetchTabData(): ActivityTab

}
