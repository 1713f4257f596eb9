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
    /**
     * Converts tracked items into one search result, copying paging fields from whichever
     * pagination variant was used.
     */
    fun createWithTrackedItems(
        items: ListResponse<TrackedItem>,
        paginationData: GenericSearchPaginationData,
        query: String?
    ): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(items.hits.size)
        for (obj in items.hits) {
            searchFoods.add(createWithTrackedItem(obj))
        }
        // Offset and page are exclusive: an Offset request reports current_page 0, a Page request
        // reports offset and member_offset 0.
        val hasOffset = paginationData is GenericSearchPaginationData.Offset
        return SearchResults(
            contents = searchFoods,
            current_page = if (paginationData is GenericSearchPaginationData.Page) paginationData.page else 0,
            offset = if (hasOffset) (paginationData as GenericSearchPaginationData.Offset).offset else 0,
            total_results = items.totalHits,
            total_pages = if (items.totalHits == 0) 0 else ((items.totalHits + 1) / paginationData.hitsPerPage) + 1,
            query = query,
            limit = paginationData.hitsPerPage,
            member_offset = if (hasOffset) (paginationData as GenericSearchPaginationData.Offset).memberOffset else 0
        )
    }

    /**
     * Portion display name, portion points and engine version are always null here; calories comes
     * from the serving size of the points sub-items and is null if any step is missing.
     */
    fun createWithTrackedItem(item: TrackedItem): SearchFood {
        return SearchFood(
            id = item.id,
            version_id = item.versionId,
            source_type = item.sourceType,
            engine_version_id = null,
            display_name = item.displayName,
            ingredient_name = item.ingredientName,
            serving_description = item.servingDesc,
            serving_size = item.quantity.toFloat().toDouble(),
            point_value = item.points,
            points_precise = item.pointsPrecise,
            favorite = item.isFavorite,
            portion_id = item.portionId,
            portion_name = item.portionName,
            portion_display_name = null,
            portion_points = null,
            source_id = item.sourceId,
            images = DiscoverRecipesImage.fromList(item.images ?: listOf()),
            meal_container_item_type = null,
            program_validation = null,
            member_points = null,
            vegetable_portions = item.vegetableServings,
            validation_issues = item.validationIssues,
            is_zpf = item.isZPF,
            is_zpf_standard = item.isZPF,
            glp_value = item.produce,
            protein_grams = item.protein,
            calories = item.pointsInfo?.subItems?.servingSize?.toString()
        )
    }

    /**
     * When paginatedList is true, foods must be a PaginatedListResponse or the cast throws; null
     * or false returns a plain result with no page limit.
     */
    fun createWithFoods(foods: ListResponse<Food>, context: Context?, paginatedList: Boolean?): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(foods.hits.size)
        for (obj in foods.hits) {
            searchFoods.add(createWithFood(obj, context))
        }
        return if (paginatedList == true) SearchResults(
            contents = searchFoods,
            page_limit = (foods as PaginatedListResponse<*>).limit
        ) else SearchResults(searchFoods)
    }

    /**
     * Context must be non-null here, since the serving description asserts it; portion fields all
     * come from the food's default portion.
     */
    private fun createWithFood(food: Food, context: Context?): SearchFood {
        val defaultPortion = food.getDefaultPortion()
        return SearchFood(
            id = food.id,
            version_id = food.versionId,
            source_type = food.sourceType,
            engine_version_id = null,
            display_name = food.displayName,
            ingredient_name = food.ingredientName,
            serving_description = defaultPortion.displayServingDesc(context!!),
            serving_size = defaultPortion.size?.toDouble(),
            point_value = food.points,
            points_precise = food.pointsPrecise,
            favorite = food.isFavorite,
            portion_id = defaultPortion.id,
            portion_name = defaultPortion.displayName(context),
            portion_display_name = defaultPortion.displayName(context),
            portion_points = null,
            source_id = null,
            images = null,
            meal_container_item_type = null,
            program_validation = null,
            member_points = null,
            vegetable_portions = food.vegetableServings,
            validation_issues = food.validationIssues,
            is_zpf = food.isZPF,
            is_zpf_standard = food.isZPF,
            glp_value = food.glpServings,
            protein_grams = food.proteinGrams,
            ai_imported_recipe_info = food.aiImportedRecipeInfo
        )
    }

    /**
     * When paginatedList is true, recipes must be a PaginatedListResponse or the cast throws.
     */
    fun createWithRecipes(recipes: ListResponse<Recipe>, paginatedList: Boolean?): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(recipes.hits.size)
        for (obj in recipes.hits) {
            searchFoods.add(createWithRecipe(obj))
        }
        return if (paginatedList == true) SearchResults(
            contents = searchFoods,
            page_limit = (recipes as PaginatedListResponse<*>).limit
        ) else SearchResults(searchFoods)
    }

    /**
     * Recipes carry no portions, so serving size is fixed at 1.0 and calories holds the recipe's
     * serving size as text.
     */
    private fun createWithRecipe(recipe: Recipe): SearchFood {
        return SearchFood(
            id = recipe.id,
            version_id = recipe.versionId,
            source_type = recipe.sourceType,
            engine_version_id = null,
            display_name = recipe.displayName,
            ingredient_name = null,
            serving_description = recipe.servingDesc,
            serving_size = 1.0,
            point_value = recipe.points,
            points_precise = recipe.pointsPrecise,
            favorite = recipe.isFavorite,
            portion_id = null,
            portion_name = null,
            portion_display_name = null,
            portion_points = null,
            source_id = null,
            images = null,
            meal_container_item_type = null,
            program_validation = null,
            member_points = null,
            vegetable_portions = recipe.vegetableServings,
            validation_issues = recipe.validationIssues,
            is_zpf = recipe.isZPF,
            is_zpf_standard = recipe.isZPF,
            glp_value = recipe.glpServings,
            protein_grams = recipe.proteinGrams,
            calories = recipe.servingSize.toString(),
            ai_imported_recipe_info = recipe.aiImportedRecipeInfo
        )
    }

    /**
     * When paginatedList is true, meals must be a PaginatedListResponse or the cast throws.
     */
    fun createWithMeals(meals: ListResponse<Meal>, paginatedList: Boolean?): SearchResults<SearchFood> {
        val searchFoods = ArrayList<SearchFood>(meals.hits.size)
        for (hit in meals.hits) {
            searchFoods.add(createWithMeal(hit))
        }
        return if (paginatedList == true) SearchResults(
            contents = searchFoods,
            page_limit = (meals as PaginatedListResponse<*>).limit
        ) else SearchResults(searchFoods)
    }

    /**
     * Meals carry no portions, so serving size is fixed at 1.0 and portion fields stay null.
     */
    private fun createWithMeal(meal: Meal): SearchFood {
        return SearchFood(
            id = meal.id,
            version_id = meal.versionId,
            source_type = meal.sourceType,
            engine_version_id = null,
            display_name = meal.displayName,
            ingredient_name = null,
            serving_description = meal.servingDesc,
            serving_size = 1.0,
            point_value = meal.points,
            points_precise = meal.pointsPrecise,
            favorite = meal.isFavorite,
            portion_id = null,
            portion_name = null,
            portion_display_name = null,
            portion_points = null,
            source_id = null,
            images = null,
            meal_container_item_type = null,
            program_validation = null,
            member_points = null,
            vegetable_portions = meal.vegetableServings,
            validation_issues = meal.validationIssues,
            is_zpf = meal.isZPF,
            is_zpf_standard = meal.isZPF,
            glp_value = meal.glpServings,
            protein_grams = meal.proteinGrams,
            ai_imported_recipe_info = meal.aiImportedRecipeInfo
        )
    }
}
