/*
 * A Moshi adapter wraps the delegate for ListResponse<TrackedItem>. It first reads the whole body
 * as a plain value to collect each hit's images by position. It then lets the delegate parse the
 * response and assigns those images to the parsed hits in order. An images value may be a JSON
 * array or a single object, and each shape has its own adapter.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.belvarex.food.browse.model.DiscoverRecipesImageJsonAdapter
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.foods.model.RecipeImageJsonAdapter

class TrackedItemAdapter {
    private val moshi: Moshi = Moshi.Builder().build()
    private val recipeImageJsonAdapter: RecipeImageJsonAdapter = RecipeImageJsonAdapter(moshi)
    private val discoverRecipesImageAdapter: DiscoverRecipesImageJsonAdapter = DiscoverRecipesImageJsonAdapter(moshi)

    // The raw hits are read ahead so each item's images can be parsed from either a list or a single object.
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<ListResponse<TrackedItem>>
    ): ListResponse<TrackedItem>? {
        // peekJson leaves the real reader unmoved, so the delegate still parses from the start.
        val jsonValue = jsonReader.peekJson().readJsonValue()
        // The map key is the hit's position. If the top level isn't an object or "hits" isn't a
        // list, the map is empty.
        val images = (((jsonValue as? Map<*, *>)
            ?.get("hits") as? List<*>)
                ?.mapIndexed { index, any -> index to mapImages((any as Map<*, *>).get("images")) }
                ?.toMap()) ?: emptyMap()
        val trackedItemListResponse = delegate.fromJson(jsonReader)
        trackedItemListResponse?.hits?.let { trackedItemList ->
            trackedItemList.forEachIndexed { i, trackedItem ->
                trackedItem.images = images[i]
            }
        }
        return trackedItemListResponse
    }

    private fun mapImages(imageJsonValue: Any?): List<RecipeImage>{
        return try {
            when(imageJsonValue){
                is List<*> -> {
                    val list = mutableListOf<RecipeImage>()
                    imageJsonValue.forEach {
                        // Array elements that parse to null are dropped.
                        recipeImageJsonAdapter.fromJsonValue(it)?.let { image -> list.add(image)}
                    }
                    list
                }
                is Map<*, *> -> {
                    discoverRecipesImageAdapter.fromJsonValue(imageJsonValue)?.toList() ?: emptyList()
                }
                else -> {
                    // A null or scalar images value yields no images.
                    return emptyList()
                }
            }
        } catch (e: Exception) {
            // A failure here empties only this hit's images instead of failing the whole response.
            emptyList()
        }
    }
}
