/*
 * Declares the single suspend call that supplies the activity hub space data.
 */
package com.belvarex.activityhub.data

import com.belvarex.activityhub.data.model.SpaceResponse

interface ActivityHubRepository {
    suspend fun getActivityHubSpace(): SpaceResponse
}
