/*
 * Converts tracked items, foods, recipes and meals from list responses into SearchFood rows
 * wrapped in SearchResults. Each public create-with method loops over the hits in order and maps
 * each one through a per-type builder. The tracked-item path derives page, offset and page count
 * from the pagination data. The food, recipe and meal paths attach a limit only when paginatedList
 * is true. Builders fill fields the source type lacks with null, and recipes and meals use a fixed
 * portion size of 1.0.
 */
package com.belvarex.food.common

import android.content.Context

import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.PaginatedListResponse
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood
import com.belvarex.search.util.GenericSearchPaginationData

class SearchFoodsFactory {
    fun createWithTrackedItems(
        items: ListResponse<TrackedItem>,
        paginationData: GenericSearchPaginationData,
        query: String?
    ): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(items.hits.size)
        for (obj in items.hits) {
            searchFoods.add(createWithTrackedItem(obj))
        }
        // Offset and memberOffset come only from Offset pagination and page only from Page
        // pagination; the other variant reports 0 for them.
        val hasOffset = paginationData is GenericSearchPaginationData.Offset
        // nbPages is a ceiling division guarded for zero hits: 45 hits at 20 per page gives (45 +
        // 19) / 20 = 3 pages, and 0 hits gives 0.
        return SearchResults(
            hits = searchFoods,
            page = (if (paginationData is GenericSearchPaginationData.Page) paginationData.page else 0).toLong(),
            offset = if (hasOffset) paginationData.offset else 0,
            nbHits = (items.totalHits).toLong(),
            nbPages = (if (items.totalHits == 0) 0 else (items.totalHits + paginationData.hitsPerPage - 1) / paginationData.hitsPerPage).toLong(),
            query = query,
            hitsPerPage = paginationData.hitsPerPage,
            memberOffset = if (hasOffset) paginationData.memberOffset else 0
        )
    }

    /**
     * Public, so single tracked items can be mapped too. Quantity passes through Float, so
     * portionSize keeps only float precision. A null image list becomes an empty one,
     * portionDisplayName is always null, and serves is null whenever pointsInfo, subItems or
     * servingSize is null.
     */
    fun createWithTrackedItem(item: TrackedItem): SearchFood {
        return SearchFood(
            _id = item.id,
            versionId = item.versionId,
            sourceType = item.sourceType,
            _displayName = item.displayName,
            _ingredientName = item.ingredientName,
            _servingDesc = item.servingDesc,
            portionSize = item.quantity.toFloat().toDouble(),
            points = item.points,
            pointsPrecise = item.pointsPrecise,
            isFavorite = item.isFavorite,
            portionId = item.portionId,
            portionName = item.portionName,
            portionDisplayName = null,
            sourceId = item.sourceId,
            images = DiscoverRecipesImage.fromList(item.images ?: listOf()),
            vegetableServings = item.vegetableServings,
            validationIssues = item.validationIssues,
            isZPF = item.isZPF,
            glpServings = item.produce,
            proteinGrams = item.protein,
            serves = item.pointsInfo?.subItems?.servingSize?.toString()
        )
    }

    /**
     * When paginatedList is true the response must be a PaginatedListResponse, or the cast throws
     * ClassCastException; false or null yields results holding only the hits.
     */
    fun createWithFoods(foods: ListResponse<Food>, context: Context?, paginatedList: Boolean?): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(foods.hits.size)
        for (obj in foods.hits) {
            searchFoods.add(createWithFood(obj, context))
        }
        return if (paginatedList == true) SearchResults(
            hits = searchFoods,
            limit = (foods as PaginatedListResponse<*>).limit
        ) else SearchResults(searchFoods)
    }

    /**
     * The context is forced non-null, so a null context throws NullPointerException here. Portion
     * fields come from the food's default portion, with portionName and portionDisplayName both
     * set from its display name.
     */
    private fun createWithFood(food: Food, context: Context?): SearchFood {
        val defaultPortion = food.defaultPortion
        return SearchFood(
            _id = food.id,
            versionId = food.versionId,
            sourceType = food.sourceType,
            _displayName = food.displayName,
            _ingredientName = food.ingredientName,
            _servingDesc = defaultPortion.displayServingDesc(context!!),
            portionSize = defaultPortion.size?.toDouble(),
            points = food.points,
            pointsPrecise = food.pointsPrecise,
            isFavorite = food.isFavorite,
            portionId = defaultPortion.id,
            portionName = defaultPortion.displayName(context),
            portionDisplayName = defaultPortion.displayName(context),
            sourceId = null,
            images = null,
            vegetableServings = food.vegetableServings,
            validationIssues = food.validationIssues,
            isZPF = food.isZPF,
            glpServings = food.glpServings,
            proteinGrams = food.proteinGrams,
            aiImportedRecipeInfo = food.aiImportedRecipeInfo
        )
    }

    /**
     * Same shape as createWithFoods, including the cast rule when paginatedList is true, but needs
     * no context.
     */
    fun createWithRecipes(recipes: ListResponse<Recipe>, paginatedList: Boolean?): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(recipes.hits.size)
        for (obj in recipes.hits) {
            searchFoods.add(createWithRecipe(obj))
        }
        return if (paginatedList == true) SearchResults(
            hits = searchFoods,
            limit = (recipes as PaginatedListResponse<*>).limit
        ) else SearchResults(searchFoods)
    }

    /**
     * Recipes carry no portion or ingredient data, so portionSize is fixed at 1.0 and serves holds
     * the recipe's serving size as text.
     */
    private fun createWithRecipe(recipe: Recipe): SearchFood {
        return SearchFood(
            _id = recipe.id,
            versionId = recipe.versionId,
            sourceType = recipe.sourceType,
            _displayName = recipe.displayName,
            _ingredientName = null,
            _servingDesc = recipe.servingDesc,
            portionSize = 1.0,
            points = recipe.points,
            pointsPrecise = recipe.pointsPrecise,
            isFavorite = recipe.isFavorite,
            portionId = null,
            portionName = null,
            portionDisplayName = null,
            sourceId = null,
            images = null,
            vegetableServings = recipe.vegetableServings,
            validationIssues = recipe.validationIssues,
            isZPF = recipe.isZPF,
            glpServings = recipe.glpServings,
            proteinGrams = recipe.proteinGrams,
            serves = recipe.servingSize.toString(),
            aiImportedRecipeInfo = recipe.aiImportedRecipeInfo
        )
    }

    /**
     * Same paging and cast rule as the food and recipe variants.
     */
    fun createWithMeals(meals: ListResponse<Meal>, paginatedList: Boolean?): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(meals.hits.size)
        for (hit in meals.hits) {
            searchFoods.add(createWithMeal(hit))
        }
        return if (paginatedList == true) SearchResults(
            hits = searchFoods,
            limit = (meals as PaginatedListResponse<*>).limit
        ) else SearchResults(searchFoods)
    }

    /**
     * Mirrors createWithRecipe, except that serves is not passed.
     */
    private fun createWithMeal(meal: Meal): SearchFood {
        return SearchFood(
            _id = meal.id,
            versionId = meal.versionId,
            sourceType = meal.sourceType,
            _displayName = meal.displayName,
            _ingredientName = null,
            _servingDesc = meal.servingDesc,
            portionSize = 1.0,
            points = meal.points,
            pointsPrecise = meal.pointsPrecise,
            isFavorite = meal.isFavorite,
            portionId = null,
            portionName = null,
            portionDisplayName = null,
            sourceId = null,
            images = null,
            vegetableServings = meal.vegetableServings,
            validationIssues = meal.validationIssues,
            isZPF = meal.isZPF,
            glpServings = meal.glpServings,
            proteinGrams = meal.proteinGrams,
            aiImportedRecipeInfo = meal.aiImportedRecipeInfo
        )
    }
}
