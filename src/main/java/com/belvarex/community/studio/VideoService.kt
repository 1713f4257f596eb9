/*
 * Retrofit endpoint that fetches one video by its numeric id, returning an Rx Observable of
 * VideoResponse.
 */
package com.belvarex.community.studio

import com.belvarex.foundation.video.model.VideoResponse

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Observable

interface VideoService {
    @GET("/api/v1/videos/{videoId}?version=4")
    fun getVideo(
        @Path("videoId") videoId: Long
    ): Observable<VideoResponse>
}
