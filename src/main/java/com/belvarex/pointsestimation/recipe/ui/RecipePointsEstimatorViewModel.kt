/*
 * Backs a screen that imports a recipe from a URL. It validates the URL, fetches or polls the
 * repository for an estimation response, builds an editable RecipePointsEstimatorUiModel from it,
 * and saves the edited result. State lives in private MutableStateFlows, each exposed read-only.
 * Every edit goes through a `?.copy` on the current model, so setters and ingredient changes do
 * nothing until createUiModel has run. createUiModel also takes the snapshot that saveRecipe
 * compares against to decide isEdited, and ingredient changes recompute points through
 * updateModel.
 */
package com.belvarex.pointsestimation.recipe.ui

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.pointsestimation.recipe.data.RecipeEstimationResponse
import com.belvarex.pointsestimation.recipe.data.RecipeIngredient
import com.belvarex.pointsestimation.recipe.data.RecipeResponseRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A null response gives a loading model with empty text, zero points and empty lists. Points are
 * rounded to the nearest Int, so 7.5f becomes 8 and 7.4f becomes 7. Notes, description and
 * servingSize always start empty whatever the response holds.
 */
private fun uiModelFromResponse(
    response: RecipeEstimationResponse?,
    getStringRes: (Int) -> String,
) = RecipePointsEstimatorUiModel(
    isLoading = response == null,
    name = response?.recipeName ?: "",
    url = response?.rawUrl ?: "",
    points = Math.round(response?.points ?: 0f),
    prepTime = response?.prepTime?.toString() ?: "",
    cookTime = response?.cookTime?.toString() ?: "",
    serves = response?.servingSize ?: "",
    notes = "",
    description = "",
    ingredients = response?.recipeIngredients?.map(RecipeIngredient::toIngredient)
        ?: emptyList(),
    instructions = response?.recipeInstructions().orEmpty(),
    foodItemUiModel = foodItemUiModelFromResponse(response),
    servingsUiModel = servingsUiModelFromResponse(response, getStringRes),
    servingSize = "",
)

/**
 * The id is the same constant for every response, versionId is null and isSaved is false. Points
 * are rounded the same way as in uiModelFromResponse, so both models show the same value.
 */
private fun foodItemUiModelFromResponse(response: RecipeEstimationResponse?): FoodItemUiModel {
    return FoodItemUiModel(
        id = "review-recipe-creator",
        versionId = null,
        sourceType = FoodSourceType.WWFOOD,
        points = Math.round(response?.points ?: 0f),
        displayName = response?.recipeName ?: "",
        isSaved = false,
        servingsStringRes = R.string.glp1_servings,
        servingsDesc = response?.servingSize ?: "",
    )
}

/**
 * Servings always start at 1, so pointsPerServing is the unrounded response total. The label is "1
 * " followed by the plural servings string that getStringRes resolves.
 */
private fun servingsUiModelFromResponse(response: RecipeEstimationResponse?, getStringRes: (Int) -> String): ServingsUiModel {
    return ServingsUiModel(
        servings = 1f,
        pointsPerServing = response?.points ?: 0f,
        servingDesc = "1 ${getStringRes(R.string.servingsplural)}"
    )
}

/**
 * The ingredient sum is summed as Double and stored unrounded as pointsPerServing, while points is
 * that sum times the current servings, rounded. For example, 2.4 (precise), 3 (rounded only) and
 * an ingredient with neither add up to 5.4; with 1 serving, points is 5. Servings itself is left
 * unchanged.
 */
fun RecipePointsEstimatorUiModel.updateModel(ingredients: List<Ingredient>): RecipePointsEstimatorUiModel {
    // Prefer the precise points value, falling back to the rounded one
    val newPoints = ingredients.sumOf { ingredientItem ->
        ingredientItem.pointsPrecise?.toDouble() ?: ingredientItem.points?.toDouble() ?: 0.0
    }.toFloat()
    return this.copy(
        points = Math.round(newPoints * servingsUiModel.servings),
        servingsUiModel = this.servingsUiModel.copy(pointsPerServing = newPoints),
        ingredients = ingredients
    )
}

/**
 * The constructor is internal, so screens obtain instances through Factory.
 */
class RecipePointsEstimatorViewModel internal constructor(
    private val recipeResponseRepository: RecipeResponseRepository
) : ViewModel() {

    /**
     * Set only by createUiModel. saveRecipe compares it with the current model using data-class
     * equality, so any field change, including to the ingredient or instruction lists, marks the
     * recipe as edited.
     */
    private var initialRecipeEstimationUiModel: RecipePointsEstimatorUiModel? = null

    private val _recipeEstimationResponse = MutableStateFlow<RecipeEstimationResponse?>(null)
    val recipeEstimationResponse = _recipeEstimationResponse.asStateFlow()

    private val _recipeEstimationUiModel = MutableStateFlow<RecipePointsEstimatorUiModel?>(null)
    val recipeEstimationUiModel = _recipeEstimationUiModel.asStateFlow()

    private val _recipeUrl = MutableStateFlow<String?>(null)
    val recipeUrl = _recipeUrl.asStateFlow()

    private val _isValidUrl = MutableStateFlow<Boolean?>(null)
    val isValidUrl = _isValidUrl.asStateFlow()

    /**
     * PollingState arguments are, in order, url, elapsed seconds, timeout seconds and polling
     * interval seconds. The idle value has a null url and all zeros.
     */
    private val _pollingState = MutableStateFlow(PollingState(null, 0, 0, 0))
    val pollingState = _pollingState.asStateFlow()

    private val _saveRecipeResponse = MutableStateFlow<FoodItemUiModel?>(null)
    val saveRecipeResponse = _saveRecipeResponse.asStateFlow()

    private val _timeOfDay = MutableStateFlow<String?>(null)
    val timeOfDay = _timeOfDay.asStateFlow()

    private val _hasError = MutableStateFlow(false)
    val hasError = _hasError.asStateFlow()

    /**
     * Read only by recipeSource and not exposed as a flow.
     */
    private val _webShare = MutableStateFlow(false)

    /**
     * Emits whatever the repository returns, replacing the previous response. Exceptions from the
     * repository are not caught here, so they reach the caller.
     */
    suspend fun getRecipeEstimation(websiteUrl: String) {
        Timber.tagged("RecipePointsEstimatorViewModel").d { "getRecipeEstimation() called for $websiteUrl" }
        _recipeEstimationResponse.emit(recipeResponseRepository.getRecipeEstimation(websiteUrl))
    }

    /**
     * If there is no response, sourceUrl and estimationId become empty strings. If there is no
     * model, nothing is saved and nothing is emitted. On success the saved result is emitted as a
     * FoodItemUiModel; any Exception is logged and sets hasError, which stays true until
     * resetErrorState.
     */
    suspend fun saveRecipe() {
        val imported =
            AIImportedRecipeInfo(
                sourceUrl = _recipeEstimationResponse.value?.normalizedUrl ?: "",
                estimationId = _recipeEstimationResponse.value?.estimationId ?: "",
                isAIParsed = true,
                isEdited = initialRecipeEstimationUiModel != _recipeEstimationUiModel.value
            )
        val recipe = _recipeEstimationUiModel.value?.toRecipe(imported)
        recipe?.let { recipe ->
            try {
                val response = recipeResponseRepository.saveImportedRecipe(recipe)
                _saveRecipeResponse.emit(FoodItemUiModelMapper.toFoodItemUiModel(response))
            } catch (e: Exception) {
                Timber.tagged("RecipePointsEstimatorViewModel").e(e) { "Error saving recipe" }
                _hasError.value = true
            }
        }
    }

    fun setRecipeUrl(recipeUrl: String?) {
        _recipeUrl.value = recipeUrl
    }

    fun setWebShare(webShare: Boolean) {
        _webShare.value = webShare
    }

    /**
     * Returns "web" only after setWebShare(true); otherwise it returns "app".
     */
    fun recipeSource(): String {
        return if (_webShare.value) "web" else "app"
    }

    /**
     * A null argument is matched as the text "null". matches() requires the whole string to fit
     * WEB_URL. The URL is stored whether it is valid or not.
     */
    fun validateUrl(recipeUrl: String?) {
        val matcher = PatternsCompat.WEB_URL.matcher(recipeUrl.toString())
        _isValidUrl.value = matcher.matches()
        setRecipeUrl(recipeUrl)
    }

    /**
     * Each call launches one coroutine that updates the polling state, waits one interval and then
     * fetches once. A URL that differs from the stored one restarts elapsed at 0; the same URL
     * adds the new interval. With an interval of 3, three calls for one URL give 0, 3 and 6. The
     * timeout is only stored, so stopping is up to the caller. A null url fetches with "".
     */
    fun pollForRecipeEstimation(newState: PollingState) {
        viewModelScope.launch {
            val currentState = _pollingState.value
            if (currentState.url != newState.url) {
                _pollingState.value =
                    PollingState(
                        newState.url,
                        0,
                        newState.timeoutSeconds,
                        newState.pollingIntervalSeconds
                    )
            } else {
                // copy keeps the stored pollingIntervalSeconds from when this URL was first seen,
                // while elapsed grows by the interval passed in this call.
                _pollingState.value =
                    _pollingState.value.copy(
                        url = newState.url,
                        elapsedTimeSeconds =
                            currentState.elapsedTimeSeconds + newState.pollingIntervalSeconds,
                        timeoutSeconds = newState.timeoutSeconds
                    )
            }
            // Converts seconds to milliseconds for delay: an interval of 3 becomes 3000.
            delay(newState.pollingIntervalSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
            getRecipeEstimation(newState.url ?: "")
        }
    }

    /**
     * Restores the idle value, so the next poll of any non-null URL starts again from 0 elapsed.
     */
    fun resetPollingState() {
        _pollingState.value = PollingState(null, 0, 0, 0)
    }

    /**
     * Calling this again replaces both the model and the baseline, which discards earlier edits
     * and the isEdited comparison. copy() is shallow, so the lists are shared, but the methods
     * here only ever replace lists and never mutate them.
     */
    fun createUiModel(
        response: RecipeEstimationResponse?,
        getStringRes: (resource: Int) -> String
    ) {
        uiModelFromResponse(response, getStringRes).let {
            _recipeEstimationUiModel.value = it
            initialRecipeEstimationUiModel = it.copy()
        }
    }

    /**
     * This setter and the ones below it leave the model null when no model exists yet.
     */
    fun setDescription(description: String) {
        _recipeEstimationUiModel.value =
            _recipeEstimationUiModel.value?.copy(
                description = description
            )
    }

    fun setName(name: String) {
        _recipeEstimationUiModel.value = _recipeEstimationUiModel.value?.copy(name = name)
    }

    fun setPrepTime(prepTime: String) {
        _recipeEstimationUiModel.value = _recipeEstimationUiModel.value?.copy(prepTime = prepTime)
    }

    fun setCookTime(cookTime: String) {
        _recipeEstimationUiModel.value = _recipeEstimationUiModel.value?.copy(cookTime = cookTime)
    }

    fun setServes(serves: String) {
        _recipeEstimationUiModel.value = _recipeEstimationUiModel.value?.copy(serves = serves)
    }

    fun setNotes(notes: String) {
        _recipeEstimationUiModel.value = recipeEstimationUiModel.value?.copy(notes = notes)
    }

    /**
     * Works from the list passed in, not from the model. The sequenceId is computed before the
     * add, so three existing instructions give the new blank instruction id 4.
     */
    fun addInstruction(instructions: List<Instruction>) {
        val updatedInstructions = instructions.toMutableList()
        updatedInstructions.add(
            Instruction(
                instruction = "",
                sequenceId = updatedInstructions.size + 1
            )
        )
        updateInstructionState(updatedInstructions)
    }

    fun updateInstructions(updatedInstructions: List<Instruction>) {
        updateInstructionState(updatedInstructions)
    }

    private fun updateInstructionState(updatedInstructions: List<Instruction>) {
        _recipeEstimationUiModel.value =
            _recipeEstimationUiModel.value?.copy(instructions = updatedInstructions)
    }

    /**
     * Appending goes through updateModel, so both points and pointsPerServing are recomputed from
     * the new list.
     */
    fun addIngredient(foodItemUiModel: FoodItemUiModel) {
        _recipeEstimationUiModel.value =
            _recipeEstimationUiModel.value?.let {
                val updatedIngredients = it.ingredients.toMutableList()
                updatedIngredients.add(foodItemUiModel.toIngredient())
                it.updateModel(updatedIngredients)
            }
    }

    /**
     * The ingredient must already be in the list; a match needs itemId equal to id and name equal
     * to displayName. Only the first match is removed, and points are then recomputed.
     */
    fun removeIngredient(ingredient: FoodItemUiModel) {
        _recipeEstimationUiModel.value =
            _recipeEstimationUiModel.value?.let { old ->
                val updatedIngredients = old.ingredients.toMutableList()
                val index =
                    old.ingredients.indexOfFirst {
                        it.itemId == ingredient.id && it.name == ingredient.displayName
                    }
                updatedIngredients.removeAt(index)
                old.updateModel(updatedIngredients)
            }
    }

    /**
     * Produce, protein and quantity scale linearly with serving: 10 protein per serving at 1.5
     * servings becomes Protein(15). servingsDesc is the fraction display of serving, then a space,
     * then the portion name.
     */
    fun updateIngredient(ingredient: FoodItemUiModel, serving: Float, portion: Portion, note: String?) {
        val updatedIngredient = ingredient.copy(
            portionId = portion.id,
            servingsDesc = FractionUtil.getDisplayString(serving) + " " + portion.displayName,
            note = note,
            points = calculatePoints(
                pointsPerSingleServing = portion.pointsPerServing,
                servings = serving,
            ),
            produce = Produce(portion.glp1ServingsPerServing() * serving),
            protein = Protein(portion.proteinPerServing() * serving),
            quantity = serving,
        )

        _recipeEstimationUiModel.value = _recipeEstimationUiModel.value?.let { old ->
            val updatedIngredients = old.ingredients.toMutableList()
            val index = old.ingredients.indexOfFirst {
                it.itemId == ingredient.id && it.name == ingredient.displayName
            }
            updatedIngredients.removeAt(index)
            // Reinserts at the same index so the ingredient order shown on screen is kept.
            updatedIngredients.add(index, updatedIngredient.toIngredient())
            old.updateModel(updatedIngredients)
        }
    }

    fun setTimeOfDay(timeOfDay: String?) {
        _timeOfDay.value = timeOfDay
    }

    /**
     * Clears the flag set when saveRecipe fails.
     */
    fun resetErrorState() {
        _hasError.value = false
    }

    /**
     * Builds the repository from the Application found under APPLICATION_KEY. The cast throws
     * ClassCastException if that Application is not a BaseApplication.
     */
    object Factory : ViewModelProvider.Factory by viewModelFactory({
        initializer {
            RecipePointsEstimatorViewModel(
                recipeResponseRepository =
                    RecipeResponseRepository(
                        app = get(APPLICATION_KEY) as BaseApplication
                    )
            )
        }
    })
}
