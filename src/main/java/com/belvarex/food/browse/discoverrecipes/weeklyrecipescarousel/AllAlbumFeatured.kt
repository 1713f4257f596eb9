/*
 * Holds one entry of the discover list: a view type that defaults to the DISCOVER_MY_FOOD value,
 * optional food collections, recipes, a featured block, a recommended-recipes card and a header
 * model, plus recipe card UI models that are never part of the JSON.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import com.squareup.moshi.JsonClass
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardWrapperUiModel
import com.belvarex.food.browse.discoverrecipes.DiscoverViewType
import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import com.belvarex.food.reciperecommendations.model.Featured
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate

@JsonClass(generateAdapter = true)
data class AllAlbumFeatured(
    val viewType: Int = DiscoverViewType.DISCOVER_MY_FOOD.viewType,
    val foods: List<DiscoverCollection>? = listOf(),
    val recipes: List<Recipes>? = listOf(),
    val featured: Featured? = null,
    val recommendedRecipes: MyDayCardTemplate? = null,
    val personalRecipesHeaderModel: PersonalRecipesHeaderModel? = null,
    @Transient val featuredRecipes: List<RecipeCardWrapperUiModel>? = null
)
