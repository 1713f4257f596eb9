/*
 * Converts two source shapes, search results and card templates, into the same RecipeCardUiModel.
 * Missing strings become empty, missing numbers become zero, and points are rendered as text. Each
 * result also carries a SearchItem built from the same source, with nutrition values wrapped in
 * Produce, Protein, Points and Quantity.
 */
package com.belvarex.food.browse.common.presentation.recipecard

import android.net.Uri
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.Portion
import com.belvarex.glp1.nutrition.model.SearchItem
import com.belvarex.search.model.SearchFood
import com.belvarex.space.mydaysummary.mydaytemplate.model.RecipeCardTemplate
import com.belvarex.glp1.nutrition.model.FoodSourceType as NutritionFoodSourceType

/**
 * Holds no state, so its functions can be called in any order.
 */
object RecipeCardModelMapper {
    /**
     * The SearchItem's quantity comes from glpServings, while the card-level quantity is copied
     * from searchFood.quantity.
     */
    fun mapSearchFoodToUiModel(searchFood: SearchFood): RecipeCardUiModel {
        // Missing id, name, time, vegetable servings and points fall back to "", 0, 0f and 0. For
        // example, null points give the string "0" and Points(0). preparationTimeString stays
        // null.
        return RecipeCardUiModel(
            id = searchFood._id.orEmpty(),
            name = searchFood.name.orEmpty(),
            preparationTime = searchFood.preparationTime ?: 0,
            preparationTimeString = null,
            imageModel = RecipeImage.uri(searchFood.images?.SQUARE600).toString(),
            vegetableServings = searchFood.vegetableServings ?: 0f,
            points = (searchFood.points ?: 0).toString(),
            sourceType = searchFood.sourceType,
            versionId = searchFood.versionId,
            quantity = searchFood.quantity,
            entryId = searchFood.favoriteEntryId,
            isSaved = searchFood.isFavorite,
            item = SearchItem(
                id = Item.Id(searchFood._id ?: ""),
                name = searchFood.name ?: "",
                portionId = Portion.Id(searchFood.portionId ?: ""),
                // Match the food source type by enum name, falling back to WWFOOD
                sourceType = NutritionFoodSourceType.values().firstOrNull {
                    // Compares enum names across the two FoodSourceType types. A null sourceType,
                    // or a name with no match, falls to WWFOOD.
                    it.name == searchFood.sourceType?.name
                } ?: NutritionFoodSourceType.WWFOOD,
                versionId = searchFood.versionId ?: "",
                portionName = searchFood.portionName ?: "",
                produce = Produce(searchFood.glpServings),
                protein = Protein(searchFood.proteinGrams),
                points = Points(searchFood.points ?: 0),
                quantity = Quantity(searchFood.glpServings.toDouble()),
            ),
        )
    }

    /**
     * The card id is contentData.foodId but the SearchItem id is contentUUID. The source type is
     * fixed to WWRECIPE, portionName and versionId are empty, and a null glpServings gives
     * Produce(0) and Quantity(0.0). action is filled only on this path.
     */
    fun mapCardTemplateToUiModel(
        recipeCard: RecipeCardTemplate
    ): RecipeCardUiModel = RecipeCardUiModel(
        id = recipeCard.contentData.foodId.orEmpty(),
        name = recipeCard.contentData.title.orEmpty(),
        preparationTime = recipeCard.contentData.preparationTime ?: 0,
        preparationTimeString = null,
        imageModel = Uri.parse(recipeCard.contentData.image?.url ?: "").toString(),
        vegetableServings = recipeCard.contentData.vegetableServings ?: 0f,
        points = (recipeCard.contentData.points ?: 0).toString(),
        action = recipeCard.contentData.action,
        item = SearchItem(
            id = Item.Id(recipeCard.contentUUID ?: ""),
            name = recipeCard.contentData.title ?: "",
            portionId = Portion.Id(),
            sourceType = NutritionFoodSourceType.WWRECIPE,
            produce = Produce(recipeCard.contentData.glpServings ?: 0),
            protein = Protein(recipeCard.contentData.proteinGrams ?: 0),
            points = Points(recipeCard.contentData.points ?: 0),
            quantity = Quantity(recipeCard.contentData.glpServings?.toDouble() ?: 0.0),
            portionName = "",
            versionId = "",
        ),
        isSaved = recipeCard.contentData.isFavorite,
        entryId = recipeCard.contentData.entryId,
        sourceType = FoodSourceType.getType(recipeCard.contentData.sourceType),
        versionId = recipeCard.contentData.versionId
    )
}
