/*
 * Holds a list of item id strings; Moshi serializes it through RemoveItemsJsonAdapter.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveItems(val ids: List<String>)
