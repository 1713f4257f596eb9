/*
 * Retrofit call that fetches the member profile as a Single.
 */
package com.belvarex.food.settings.data

import com.belvarex.food.settings.data.model.MemberProfile
import io.reactivex.Single
import retrofit2.http.GET

interface ProfileService {

    @GET("/api/v2/cmx/members/~/")
    fun getMemberProfile(): Single<MemberProfile>
}
