/*
 * Keeps the editable state of one recipe that is being viewed, edited and logged, and hands
 * loading, tracking, favoriting, popular-ingredient lookup, recipe saving and grocery-list calls
 * to the injected use cases and repository. load must run first, because it sets the lateinit
 * details that every other method reads and replaces. Each edit builds a new RecipeItemDetails by
 * copy, and most edits pass it through updateDetails so that servingsInfo follows the current
 * pointsPrecise and servingSize. A baseline ingredient list lets track and update decide whether
 * to save a new recipe before they write the tracked entry.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.domain.ingredients.AddRecipeIngredientUseCase
import com.belvarex.e2etrackingflow.domain.search.GetPopularRecipeIngredientsUseCase
import com.belvarex.e2etrackingflow.utils.UserDateUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.details.domain.FavoriteDetailsUseCase
import com.belvarex.food.details.domain.TrackDetailsUseCase
import com.belvarex.food.details.food.domain.ServingsInfo
import com.belvarex.food.grocerylist.data.GroceryListRepository
import com.belvarex.food.grocerylist.data.model.GroceryList
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import java.util.Date

class RecipeDetailsUseCase(
    private val loadUseCase: RecipeLoadDetailsUseCase,
    private val trackUseCase: TrackDetailsUseCase<Recipe>,
    private val favoriteUseCase: FavoriteDetailsUseCase<Recipe>,
    private val getPopularRecipeIngredientsUseCase: GetPopularRecipeIngredientsUseCase,
    private val addRecipeIngredientUseCase: AddRecipeIngredientUseCase,
    private val userManager: UserManager,
    private val groceryListRepository: GroceryListRepository,
    private val globalTrackingDataManager: GlobalTrackingDataManager
) {
    /**
     * Reading this before load has assigned it throws UninitializedPropertyAccessException.
     */
    internal lateinit var details: RecipeItemDetails
    /**
     * Baseline for isIngredientsListChanged. Only load and updateRecipeItemDetailsContent reset
     * it, so edits from addIngredient, removeIngredient and updateEditedRecipe count as changes
     * until then.
     */
    private var ingredientListCopy = emptyList<Ingredient>()

    suspend fun load(arguments: Arguments): RecipeItemDetails {
        loadUseCase.load(arguments).apply {
            details = updateDetails(this)
            ingredientListCopy = details.item.ingredients.toList()
        }
        // The stored copy is returned, with the servingsInfo that updateDetails just added.
        return details
    }

    fun updateRecipeItemDetailsContent(recipe: Recipe): Recipe {
        // The recipe's time of day and tracked date are kept from the current details, so new
        // content does not move the entry. Plain let is used, so a null trackedDate is carried
        // over as null.
        val editedRecipe = details.item.trackedDate.let { trackedDate ->
            recipe.copy(
                timeOfDay = details.item.timeOfDay,
                trackedDate = trackedDate
            )
        }
        details = updateDetails(details.copy(item = editedRecipe))
        // Rebasing on the incoming ingredients makes this content count as unchanged for track and
        // update.
        ingredientListCopy = recipe.ingredients
        return details.item
    }

    private fun isIngredientsListChanged(): Boolean {
        return !areListsEqual(details.item.ingredients, ingredientListCopy)
    }

    private fun <T> areListsEqual(list1: List<T>, list2: List<T>): Boolean {
        // This comparison ignores order and duplicate counts: [a, a, b] equals [a, b]. It relies
        // on the elements' equals.
        return list1.containsAll(list2) && list2.containsAll(list1)
    }

    suspend fun track(): RecipeItemDetails {
        // The Add action is reported before anything is saved, so it is sent even if a later call
        // throws.
        globalTrackingDataManager.updateTrackedStatus(
            pillar = TrackingPillar.Type.FOOD,
            action = TrackingAction.Add()
        )

        // A changed ingredient list is first saved as a new recipe, so the tracked entry points at
        // that recipe and not the loaded one.
        if (isIngredientsListChanged()) {
            val added = addRecipeIngredientUseCase.createRecipe(details.item)
            details = details.copy(item = added)
        }
        val id = trackUseCase.track(details = details)
        // The value returned by track is stored in trackedDate, which later update and delete
        // calls carry in details.
        details = details.copy(item = details.item.copy(trackedDate = id))
        return details
    }

    suspend fun update(): RecipeItemDetails {
        val id = if (!isIngredientsListChanged()) {
            trackUseCase.update(details)
        } else {
            // Ingredients changed: save a new recipe and replace the tracked entry with it
            val added = addRecipeIngredientUseCase.createRecipe(details.item)
            // The old entry is deleted while details still holds the old item. Swapping first
            // would target the newly created recipe instead.
            trackUseCase.delete(details)
            details = details.copy(item = added)
            trackUseCase.track(details = details)
        }
        details = details.copy(item = details.item.copy(trackedDate = id))
        return details
    }

    suspend fun delete(): RecipeItemDetails {
        // details is returned unchanged, so the caller keeps the data of the deleted entry.
        trackUseCase.delete(details)
        return details
    }

    suspend fun deleteMemberRecipe() {
        trackUseCase.deleteMemberItem(details)
    }

    fun setServings(servings: Float, servingDesc: String): RecipeItemDetails {
        // updateDetails recomputes servingsInfo.servings from the new servingSize.
        details = updateDetails(
            details.copy(
                item = details.item.copy(servingDesc = servingDesc),
                servingSize = servings
            )
        )
        return details
    }

    fun setTimeOfDay(timeOfDay: TimeOfDay) {
        // updateDetails is skipped here because time of day does not feed servingsInfo.
        details = details.copy(item = details.item.copy(timeOfDay = timeOfDay))
    }

    fun setDate(year: Int, month: Int, day: Int): Pair<Date, Date> {
        val (date, formattedDate) = trackUseCase.getFormattedDate(year = year, month = month, day = day)
        // The formatted value goes into the item's trackedDate, and the Date goes into
        // trackerDate.
        details = details.copy(
            item = details.item.copy(trackedDate = formattedDate),
            trackerDate = date
        )
        // The second value is the earliest calendar date that UserDateUtil allows for the current
        // user.
        return Pair(first = date, second = UserDateUtil.getMinCalendarDate(userManager))
    }

    fun isFavorite(): Boolean {
        return favoriteUseCase.isFavorite(details = details)
    }

    suspend fun getPopularIngredients(pageLimit: Long): List<FoodItemUiModel> =
        getPopularRecipeIngredientsUseCase.getPopularIngredients(limit = pageLimit)

    fun addIngredient(ingredient: FoodItemUiModel): RecipeItemDetails {
        val updatedItem = addOrUpdateIngredient(ingredient.toIngredient())
        details = updateDetails(details.copy(item = updatedItem))
        return details
    }

    fun updateEditedRecipe(
        recipe: Recipe
    ): RecipeItemDetails {
        val updatedItem = with(details.item) {
            copy(
                displayName = recipe.displayName,
                ingredients = recipe.ingredients,
                description = recipe.description,
                instructions = recipe.instructions,
                note = recipe.note,
                _preparationTime = recipe._preparationTime,
                _cookTime = recipe._cookTime,
                _servingSize = recipe._servingSize
            )
        }
        details = updateDetails(details.copy(item = updatedItem))
        return details
    }

    private fun addOrUpdateIngredient(ingredient: Ingredient): Recipe {
        return details.item.let { recipe ->
            val existingIngredients = recipe.ingredients

            // An ingredient matching on itemId, itemVersionId and portionId is merged into the
            // existing entry instead of being added twice. For example, an existing quantity of 1
            // with 2 points plus an added 0.5 with 1 point becomes a quantity of 1.5 with 3
            // points.
            val updatedIngredients = existingIngredients.map { existingIngredient ->
                if (isSameIngredient(existingIngredient, ingredient)) {
                    updateIngredient(existingIngredient, ingredient)
                } else {
                    existingIngredient
                }
            }.toMutableList()
            // The ingredient is appended only when nothing matched.
            if (existingIngredients.none { isSameIngredient(it, ingredient) }) {
                updatedIngredients.add(ingredient)
            }

            // Totals grow by the incoming ingredient alone, not by the merged one. Points are
            // divided per serving, while protein and GLP servings are added whole.
            recipe.copy(
                ingredients = updatedIngredients,
                points = calculateNewPoints(recipe, ingredient),
                pointsPrecise = calculateNewPointsPrecise(recipe, ingredient),
                proteinGrams = calculateNewProteinGrams(recipe, ingredient),
                glpServings = calculateNewGlpServings(recipe, ingredient)
            )
        }
    }

    private fun isSameIngredient(ingredient1: Ingredient, ingredient2: Ingredient): Boolean {
        return ingredient1.itemId == ingredient2.itemId &&
            ingredient1.itemVersionId == ingredient2.itemVersionId &&
            ingredient1.portionId == ingredient2.portionId
    }

    private fun updateIngredient(existingIngredient: Ingredient, newIngredient: Ingredient): Ingredient {
        val newQuantity = existingIngredient.quantity + newIngredient.quantity
        val newPoints = (existingIngredient.points ?: 0) + (newIngredient.points ?: 0)
        // The merged entry keeps the new ingredient's other fields. pointsPrecise is set from the
        // integer sum, so fractional precise values are lost.
        return newIngredient.copy(
            quantity = newQuantity,
            food = newIngredient.food?.copy(
                servingDesc = FractionUtil.getDisplayString(newQuantity) + " " + existingIngredient.food?.
                getDefaultPortionWithId(existingIngredient.portionId)?.displayName
            ),
            points = newPoints,
            pointsPrecise = newPoints.toFloat()
        )
    }

    private fun calculateNewPoints(recipe: Recipe, ingredient: Ingredient): Int {
        val ingredientPoints = ingredient.points ?: 0
        // Example: recipe points 10, ingredient points 7 and servingSize 4 give 7/4 = 1.75, which
        // truncates to 1, for a total of 11.
        return (recipe.points ?: 0) + (ingredientPoints.toFloat() / recipe.servingSize).toInt()
    }

    private fun calculateNewPointsPrecise(recipe: Recipe, ingredient: Ingredient): Float {
        // This falls back from pointsPrecise to points and then to 0.
        val ingredientPoints = ingredient.pointsPrecise ?: ingredient.points?.toFloat() ?: 0.0f
        return (recipe.pointsPrecise ?: 0.0f) + (ingredientPoints.toFloat() / recipe.servingSize)
    }

    private fun calculateNewGlpServings(recipe: Recipe, ingredient: Ingredient): Float {
        val ingredientGlp = ingredient.food?.getDefaultPortionGlp1Serving(portionId = ingredient.portionId) ?: 0.0f
        return (recipe.glpServings ?: 0.0f) + ingredientGlp
    }

    private fun calculateNewProteinGrams(recipe: Recipe, ingredient: Ingredient): Float {
        val ingredientProtein = ingredient.food?.getDefaultPortionProtein(portionId = ingredient.portionId) ?: 0.0f
        return (recipe.proteinGrams ?: 0.0f) + ingredientProtein
    }

    fun removeIngredient(ingredient: FoodItemUiModel): RecipeItemDetails {
        val ingredientToRemove = ingredient.toIngredient()
        // The totals below subtract the values of the UI model passed in, not those of the stored
        // ingredient that gets removed.
        val updatedItem = details.item.let {
            // Matches on item and portion, so only the ingredient passed in is dropped, in line with
            // the totals subtracted below. The version is left out: the ingredient details screen
            // hands back the loaded food's version, not the one stored in the recipe.
            val remainingIngredients = it.ingredients.filterNot { currentIngredient ->
                currentIngredient.itemId == ingredientToRemove.itemId &&
                    currentIngredient.portionId == ingredientToRemove.portionId
            }
            // Protein and GLP servings are clamped at zero, while points are not clamped.
            it.copy(
                ingredients = remainingIngredients,
                points = updateDeletePoints(details.item, ingredientToRemove),
                pointsPrecise = updateDeletePointsPrecise(details.item, ingredientToRemove),
                proteinGrams = updateDeleteProteinGrams(details.item, ingredientToRemove)
                    .coerceAtLeast(0.0f),
                glpServings = updateDeleteGlpServings(details.item, ingredientToRemove)
                    .coerceAtLeast(0.0f),
            )
        }
        details = updateDetails(details.copy(item = updatedItem))
        return details
    }

    private fun updateDeletePoints(recipe: Recipe, ingredient: Ingredient): Int {
        // This mirrors calculateNewPoints: 11 minus truncated 7/4 = 1 gives back 10.
        return (recipe.points ?: 0) - ((ingredient.points?.toFloat() ?: 0.0f) / recipe.servingSize).toInt()
    }

    private fun updateDeletePointsPrecise(recipe: Recipe, ingredient: Ingredient): Float {
        // Unlike points, no truncation occurs: 7 precise points over 4 servings subtract 1.75.
        return (recipe.pointsPrecise ?: 0.0f) - ((ingredient.pointsPrecise ?: ingredient.points?.toFloat() ?: 0.0f) / recipe.servingSize)
    }

    private fun updateDeleteProteinGrams(recipe: Recipe, ingredient: Ingredient): Float {
        return (recipe.proteinGrams ?: 0.0f) -
            (ingredient.food?.getDefaultPortionProtein(portionId = ingredient.portionId) ?: 0.0f)
    }

    private fun updateDeleteGlpServings(recipe: Recipe, ingredient: Ingredient): Float {
        return (recipe.glpServings ?: 0.0f) -
            (ingredient.food?.getDefaultPortionGlp1Serving(portionId = ingredient.portionId) ?: 0.0f)
    }

    suspend fun toggleFavorite(): Boolean {
        // An empty id means the recipe is no longer a favorite, and it is stored as null. The
        // result is true when the recipe is now a favorite.
        val tempId: String = favoriteUseCase.toggleFavorite(details)
        details = details.updateFavorite(tempId.ifEmpty { null })
        return tempId.isNotEmpty()
    }

    /**
     * A null servingSize passes this check, because null is not equal to 0.0f.
     */
    fun isDataValid(): Boolean = details.servingSize != 0.0f

    suspend fun addRecipeToGroceryList(
        recipe: GroceryListRecipe,
        recipeId: String
    ): GroceryList = groceryListRepository.addRecipeToGroceryList(recipe, recipeId)

    /**
     * Missing values default to 1.0, so servingsInfo is always filled.
     */
    private fun updateDetails(itemDetails: RecipeItemDetails) = itemDetails.copy(
        servingsInfo = ServingsInfo(
            pointsPerServing = itemDetails.item.pointsPrecise ?: 1.0f,
            servings = itemDetails.servingSize ?: 1.0f
        )
    )

    /**
     * The returned item carries every edit applied since load.
     */
    fun getRecipeDetailsItem(): Recipe {
        return details.item
    }
}
