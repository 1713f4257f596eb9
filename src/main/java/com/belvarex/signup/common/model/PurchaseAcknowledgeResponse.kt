/*
 * Models an acknowledgement reply: the step, status and message texts plus the nested order data,
 * all required.
 */
package com.belvarex.signup.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseAcknowledgeResponse(
        val lastStep: String,
        val status: String,
        val message: String,
        val data: PurchaseAcknowledgeData)
