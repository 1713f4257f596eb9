/*
 * Declares a Retrofit POST to the enroll endpoint that sends an EnrollmentRequest body and emits
 * the resulting Enrollment as an RxJava 1 Observable.
 */
package com.belvarex.growth.signup.order.review.api

import com.belvarex.growth.signup.order.review.model.Enrollment
import com.belvarex.growth.signup.order.review.model.EnrollmentRequest

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface EnrollmentApi {

    @POST("/signup/v1/member/enroll")
    fun enroll(@Body enrollmentRequest: EnrollmentRequest): Observable<Enrollment>
}
