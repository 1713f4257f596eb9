/*
 * Declares one Retrofit GET that returns the member profile as an RxJava Observable.
 */
package com.belvarex.growth.signup.account.api

import com.belvarex.growth.signup.payment.model.MemberProfile
import retrofit2.http.GET
import rx.Observable

interface SignupMemberApi {

    @GET("/signup/v1/member/profile")
    fun getMemberProfile(): Observable<MemberProfile>
}
