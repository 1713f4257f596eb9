/*
 * Holds the order id returned inside an acknowledgement response.
 */
package com.belvarex.signup.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseAcknowledgeData(val googleOrderId: String)
