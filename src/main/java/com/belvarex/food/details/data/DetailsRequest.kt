/*
 * Identifies a food details item by id, source type and version.
 */
package com.belvarex.food.details.data

import com.belvarex.food.common.FoodSourceType

data class DetailsRequest(val id: String,
                          val type: FoodSourceType,
                          val version: String) {

    /**
     * The copy is not cacheable, so load goes straight to the network.
     */
    fun latestVersion(): DetailsRequest = this.copy(version = "")
    fun isCacheable(): Boolean = version.isNotEmpty()

    companion object
}
