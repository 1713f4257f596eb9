/*
 * Declares Retrofit GET calls that fetch a feature list either for one user or globally, keyed by
 * app name, version and region; each call emits one WhisperTalkResponse.
 */
package com.belvarex.foundation.whisper

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface WhisperTalkApi {
    @Headers("Content-Type: application/json")
    @GET("/whisper/v1/users/{uuid}/features/apps/{appName}/versions/{appVersion}/locales/{region}")
    fun getFeaturesByUuid(@Path("uuid") uuid: String,
                          @Path("appName") appName: String,
                          @Path("appVersion") appVersion: String,
                          @Path("region") region: String): Single<WhisperTalkResponse>

    /**
     * The global path has no user segment and places the three values unlabeled, in fixed URL
     * order.
     */
    @Headers("Content-Type: application/json")
    @GET("/whisper/global/features/{appName}/{appVersion}/{region}")
    fun getFeatures(@Path("appName") appName: String,
                    @Path("appVersion") appVersion: String,
                    @Path("region") region: String): Single<WhisperTalkResponse>
}
