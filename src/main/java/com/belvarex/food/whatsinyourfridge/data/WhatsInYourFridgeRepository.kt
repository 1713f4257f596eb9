/*
 * Contract for fetching ranked recipes by included and excluded tags within a points range, the
 * starting tag list, and recommended tags.
 */
package com.belvarex.food.whatsinyourfridge.data

import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import io.reactivex.Single

interface WhatsInYourFridgeRepository {
    fun getRecipesRanker(tags: List<String>, minPoints: Int, maxPoints: Int, excludeTags: List<String>): Single<RecipeRankerResponse>
    fun getInitialTags(): Single<List<String>>
    fun getRecommendTags(tags: List<String>): Single<List<String>>
}
