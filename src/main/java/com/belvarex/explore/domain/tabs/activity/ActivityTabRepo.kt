/*
 * Declares the data source that loads the activity tab's content.
 */
package com.belvarex.explore.domain.tabs.activity

import com.belvarex.explore.domain.model.activitytab.ActivityTab

interface ActivityTabRepo {

    suspend fun fetchTabData(): ActivityTab

}
