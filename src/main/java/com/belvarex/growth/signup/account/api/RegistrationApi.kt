/*
 * Declares Retrofit endpoints to register a member and to check whether a username is free, each
 * returning an RxJava Observable.
 */
package com.belvarex.growth.signup.account.api

import com.belvarex.growth.signup.account.model.RegistrationResult
import com.belvarex.growth.signup.account.model.UserRegistrationInfo
import com.belvarex.growth.signup.account.model.UsernameStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface RegistrationApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not from the base
     * URL's path.
     */
    @POST("/signup/v2/member/register")
    fun registerUser(@Body userRegistrationInfo: UserRegistrationInfo): Observable<RegistrationResult>

    /**
     * Method to check status of username availability.
     */
    @GET("/signup/v2/util/checkusername/{username}")
    fun checkUsername(@Path("username") username: String): Observable<UsernameStatus>


}
