/*
 * Describes the body for acknowledging a purchase: three required strings plus four optional ids
 * that default to null.
 */
package com.belvarex.signup.common.model

import com.squareup.moshi.JsonClass

/**
 * The annotation pairs this class with PurchaseAckModelJsonAdapter, which reads and writes these
 * seven fields.
 */
@JsonClass(generateAdapter = true)
data class PurchaseAckModel(val purchaseToken: String,
                            val subscriptionId: String,
                            val timezone: String,
                            val skuId: String? = null,
                            val bgId: String? = null,
                            val uuid: String? = null,
                            val externalProductId: String? = null)
