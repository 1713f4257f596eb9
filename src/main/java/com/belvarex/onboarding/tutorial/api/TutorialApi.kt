/*
 * Declares Retrofit calls to list the member's Android tutorials as one TutorialCollection and to
 * update a single tutorial by id, each returned as a Deferred to await.
 */
package com.belvarex.onboarding.tutorial.api

import com.belvarex.tutorial.model.Tutorial
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface TutorialApi {
    @GET("/api/v3/onboarding/members/~/tutorials?platform=android")
    fun getAllTutorials(): Deferred<TutorialCollection>

    @PATCH("/api/v1/onboarding/members/~/tutorials/{tutorialId}/")
    fun patchSingleTutorial(
        @Path("tutorialId") tutorialId: Int,
        @Body tutorial: Tutorial
    ): Deferred<ResponseBody>
}
