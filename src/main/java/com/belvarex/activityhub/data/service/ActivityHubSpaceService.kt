/*
 * Retrofit API with one suspending GET that returns the decoded activity hub space cards.
 */
package com.belvarex.activityhub.data.service

import com.belvarex.activityhub.data.model.SpaceResponse

import retrofit2.http.GET

interface ActivityHubSpaceService {
    @GET("/api/v1/space/projects/activity-hub")
    suspend fun getSpaceCards(): SpaceResponse
}
