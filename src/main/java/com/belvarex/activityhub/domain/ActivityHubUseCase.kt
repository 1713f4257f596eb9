/*
 * Contract for loading the activity hub's list of spaces, suspending while it loads.
 */
package com.belvarex.activityhub.domain

import com.belvarex.activityhub.data.model.BaseSpace

interface ActivityHubUseCase {
    suspend fun getActivityHubSpace(): List<BaseSpace>
}
