/*
 * Retrofit interface that POSTs a PurchaseAckModel to the activate endpoint with a market query
 * parameter. It suspends until the PurchaseAcknowledgeResponse body is decoded.
 */
package com.belvarex.signup.common.api

import com.belvarex.signup.common.model.PurchaseAckModel
import com.belvarex.signup.common.model.PurchaseAcknowledgeResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AckPurchaseApi {

    @POST("/iap2/android/v2/activate")
    suspend fun acknowledgePurchase(
        @Body purchaseAckModel: PurchaseAckModel,
        @Query("market") market: String
    ): PurchaseAcknowledgeResponse
}
