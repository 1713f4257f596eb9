package com.belvarex.growth.signup.order.review.api

import com.belvarex.growth.signup.order.review.model.PaymentAddress
import com.belvarex.growth.signup.order.review.model.Tax

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import rx.Observable

/**
 * The tax of a plan (by its program id) for a billing address.
 */
interface TaxApi {

    @POST("/signup/v1/tax/{programId}")
    fun getTax(@Path("programId") programId: Int, @Body paymentAddress: PaymentAddress): Observable<Tax>
}
