/*
 * Models the plan list parsed from a JSON string, exposing each entry's productId in list order.
 */
package com.belvarex.signup.planselection.domain

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PlanModel(
    val data: List<Data>
) {

    internal val productIds: List<String>
        get() {
            return data.map { it.productId }
        }

    @JsonClass(generateAdapter = true)
    data class Data(
        val productId: String,
        val externalProductId: String? = null,
        val bgId: String? = null,
        val skuId: String? = null,
    )
}

/**
 * Lenient parsing; the JSON literal null yields null, while malformed JSON or a missing productId
 * throws.
 */
fun parseProductString(productString: String): PlanModel? {
    return Moshi.Builder().build().adapter(PlanModel::class.java).lenient().fromJson(productString)
}
