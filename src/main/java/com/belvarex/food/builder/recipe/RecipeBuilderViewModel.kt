/*
 * Backs a recipe builder screen: it holds the recipe being built as an immutable Recipe that each
 * edit replaces with a copy, and publishes screen state through StateFlows plus a Compose snapshot
 * list. loadModel fills the recipe from a saved Bundle or with blank defaults, and anything that
 * reads recipe must run after that or after initState. The working ingredient list lives in
 * tempIngredients on a ModelManagerFoods and in the RecipeIngredients helpers; update recomputes
 * each ingredient's points and then asks the points service for the recipe total.
 * createOrUpdateRecipe sends the finished recipe and reports the outcome through
 * createOrUpdateState.
 */
package com.belvarex.food.builder.recipe

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.food.FoodConstants
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.data.TempIngredientsRepository
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.requests.BuilderRequestFactory
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.points.model.RecipePointsRequest
import com.belvarex.food.points.service.PointsService
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation_data.Points
import com.belvarex.myday.common.main.ProgramPlanUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class RecipeBuilderViewModel(
    val modelManagerFoods: ModelManagerFoods,
    private val pointsService: PointsService,
    private val programPlanUseCase: ProgramPlanUseCase,
    val tempIngredientsRepository: TempIngredientsRepository
) : ViewModel() {

    /**
     * Reading this before loadModel or initState has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recipe: Recipe

    var isEditOrCustomize = false

    private val _loadRecipeState = MutableStateFlow<LoadRecipeState>(LoadRecipeState.Idle)
    val loadRecipeState = _loadRecipeState.asStateFlow()

    private val _createOrUpdateState =
        MutableStateFlow<CreateOrUpdateRecipeState>(CreateOrUpdateRecipeState.Idle)
    internal val createOrUpdateState = _createOrUpdateState.asStateFlow()

    private val disposables = CompositeDisposable()

    private val _pointsState = MutableStateFlow<Points?>(null)
    val pointsState = _pointsState.asStateFlow()

    private val _isShowProgressBar = MutableStateFlow(false)
    val isShowProgressBar = _isShowProgressBar.asStateFlow()

    private val _showErrorToastState = MutableStateFlow(false)
    private val showErrorToastState = _showErrorToastState.asStateFlow()

    private val _showErrorNamePlaceHolder = MutableStateFlow(false)
    val showErrorNamePlaceHolder = _showErrorNamePlaceHolder.asStateFlow()

    private val _isBlend = MutableStateFlow(false)
    val isBlend = _isBlend.asStateFlow()

    private val _ingredientListState = MutableStateFlow<List<Ingredient>>(emptyList())
    val ingredientsListState = _ingredientListState.asStateFlow()

    /**
     * Starts with one blank step whose sequenceId is 1, so the instruction editor has a row before
     * any steps are set; updateInstructionModels replaces the whole list.
     */
    private val _instructionsState = mutableStateListOf(Instruction(instruction = "", sequenceId = 1))
    val instructionsState get() = _instructionsState


    fun loadModel(stateBundle: Bundle?) {
        viewModelScope.launch {
            // Runs first so recipe is always assigned. A non-null bundle without either recipe key
            // therefore still yields the blank default recipe.
            initState()

            _loadRecipeState.value = LoadRecipeState.Loading
            try {
                stateBundle?.let {
                    // A bundle carrying parceledFoodItem sets this flag to true below, even when
                    // the stored flag is false.
                    isEditOrCustomize = it.getBoolean("isEditOrCustomize", false)
                    if (it.containsKey("parceledFoodItem")) {
                        isEditOrCustomize = true
                        val parcelableExtra = it.getParcelable<ParcelableFoodItem>("parceledFoodItem") as ParcelableFoodItem
                        // The !! throws when the manager has no matching recipe; the catch below
                        // turns that into LoadRecipeState.Error.
                        recipe = modelManagerFoods.getRecipe(parcelableExtra)!!.copy()
                        tempIngredientsRepository.loadTempIngredients(recipe.ingredients.toMutableList())
                    } else if (it.containsKey("localRecipe")) {
                        recipe = it.getParcelable<Recipe>("localRecipe")!!
                        // A missing ingredient list is loaded as an empty list rather than
                        // failing.
                        val ingredients = it.getParcelableArrayList<com.belvarex.food.recipes.model.Ingredient>("localRecipeIngredients") ?: emptyList()
                        tempIngredientsRepository.loadTempIngredients(ingredients.toMutableList())
                    }

                } ?: kotlin.run {
                    initState()
                }

                // Emits whichever recipe was assigned above: the loaded one or the default from
                // initState.
                _loadRecipeState.value = LoadRecipeState.Success(recipe)
            } catch (throwable: Throwable) {
                _loadRecipeState.value = LoadRecipeState.Error(throwable)
            }
        }
    }

    fun initState() {
        // Blank member recipe: no steps or ingredients, easy difficulty, one serving, zero cook
        // time and zero points.
        recipe =
            Recipe(
                instructions = ArrayList(),
                ingredients = ArrayList(),
                difficultyLevel = Difficulty.EASY,
                isBlended = false,
                _cookTime = 0,
                _servingSize = 1,
                sourceType = FoodSourceType.MEMBERRECIPE,
                isActive = true,
                points = 0,
                pointsPrecise = 0f,
                description = ""
            )
    }

    fun createOrUpdateRecipe(isEditingMemberRecipe: Boolean, context: Context) {
        viewModelScope.launch {
            _createOrUpdateState.value = CreateOrUpdateRecipeState.Loading
            try {
                // When the working ingredients hold no zero-point food, the recipe is sent as not
                // blended, whatever updateIsBlend last set.
                if (!RecipeIngredients.hasZeroPointFood(context))
                    recipe = recipe.copy(isBlended = false)

                val recipeRequest = BuilderRequestFactory().createRecipeBuilderRequest(recipe, RecipeIngredients.get(context))
                val observable = if (isEditingMemberRecipe) {
                    // An edit needs the recipe's id; a null id throws here and is reported as an
                    // Error state.
                    modelManagerFoods.updateMemberRecipe(recipe.id!!, recipeRequest)
                } else {
                    modelManagerFoods.createMemberRecipe(recipeRequest)
                }
                // blockingFirst waits for the first emitted recipe, so it runs on the IO
                // dispatcher to keep the main thread free. An error from the observable is thrown
                // here and caught below.
                val updatedRecipe = withContext(Dispatchers.IO) {
                    observable.blockingFirst()
                }
                _createOrUpdateState.value = CreateOrUpdateRecipeState.Success(updatedRecipe!!)
            } catch (throwable: Throwable) {
                _createOrUpdateState.value = CreateOrUpdateRecipeState.Error(throwable)
            }
        }
    }

    fun isEditingMemberRecipe(userId: String?): Boolean {
        return if (userId == null) false else {
            // A null user id is never treated as an owner, so that case returns false without
            // checking the recipe.
            recipe.isOwnedBy(userId)
        }
    }

    fun clearTempIngredients(context: Context) {
        RecipeIngredients.clear(context)
    }

    fun removeInactiveIngredients(context: Context) {
        RecipeIngredients.removeInActiveIngredients(context)
    }

    fun removeIngredient(ingredient: com.belvarex.food.recipes.model.Ingredient, context: Context) {
        // Works on tempIngredients of the component's ModelManagerFoods, not on the manager passed
        // to the constructor.
        val component = FoodSingleton.getComponent(context = context)
        val manager = component.modelManagerFoods
        manager.tempIngredients.remove(ingredient)
    }

    fun removeIngredientById(itemId: String, context: Context) {
        val component = FoodSingleton.getComponent(context = context)
        val manager = component.modelManagerFoods
        // Only the first ingredient with this itemId is removed; no match changes nothing.
        val model = manager.tempIngredients.firstOrNull { it.itemId == itemId }
        model?.let { manager.tempIngredients.remove(it) }
    }

    fun update(context: Context) {
        // Ingredient points are computed first; both steps read recipe.isBlended as it stands when
        // update is called.
        updateIngredients(context)
        updatePoints(context)
    }

    fun showErrorNamePlaceHolder(isShow: Boolean) {
        _showErrorNamePlaceHolder.value = isShow
    }

    fun setProgressBar(enabled: Boolean) {
        _isShowProgressBar.value = enabled
    }

    /**
     * Replaces the whole list, then rebuilds recipe.instructions from it. Each step keeps its id,
     * text and sequenceId, so recipe and UI list stay in step.
     */
    fun updateInstructionModels(instructionModels: List<Instruction>) {
        _instructionsState.clear()
        _instructionsState.addAll(instructionModels)

        val directions: MutableList<com.belvarex.food.recipes.model.Instruction> = ArrayList()
        for (model in _instructionsState) {
            directions.add(com.belvarex.food.recipes.model.Instruction(model.id, model.instruction, model.sequenceId))
        }
        recipe = recipe.copy(instructions = directions)
    }

    fun updateIsBlend(isBlend: Boolean) {
        _isBlend.value = isBlend
        // Keeps the published flag and recipe.isBlended equal; createOrUpdateRecipe may still
        // reset the recipe flag to false.
        recipe = recipe.copy(isBlended = _isBlend.value)
    }

    private fun updateIngredients(context: Context) {
        // Each ingredient is copied with points recomputed for the current recipe; the list is
        // then published as a whole.
        val buildRecipeIngredients = RecipeIngredients.getBuildRecipeIngredients(context)
        val list = buildRecipeIngredients.map {
            it.copy(points = getSmartPoints(it, context))
        }
        _ingredientListState.value = list
    }

    /**
     * Returns the ingredient's stored points when the recipe is blended, when it has no portion
     * id, or when its portion has no size. Otherwise it scales precise points by quantity:
     * pointsPrecise 4 on a portion of size 2 gives 2 per unit, and quantity 3 gives 6 before
     * rounding by PointUtil.WWMathRound. A sized portion with no precise points returns null.
     */
    private fun getSmartPoints(modelIngredient: Ingredient, context: Context): Int? {
        if (recipe.isBlended)
            return modelIngredient.points
        val portionId = modelIngredient.portionId ?: return modelIngredient.points
        val defaultPortion = modelIngredient.food?.getDefaultPortionWithId(portionId)
        if (defaultPortion?.size != null) {
            val portionSize = defaultPortion.size?.toFloat()
            val pointsPrecise = defaultPortion.pointsPrecise
            return if (pointsPrecise == null) null else {
                val pointsPerServing = pointsPrecise / portionSize!!
                PointUtil.WWMathRound(context, (pointsPerServing * modelIngredient.quantity).toDouble())
            }
        }
        return modelIngredient.points
    }

    fun selectIngredient(modelIngredient: com.belvarex.food.recipes.model.Ingredient) {
        val tempIngredients = modelManagerFoods.tempIngredients
        val it = tempIngredients.listIterator()
        while (it.hasNext()) {
            // Ingredients are matched by food id, so selecting one already present replaces it in
            // place and keeps its position; otherwise it is appended. A stored ingredient with a
            // null food is skipped.
            if (it.next().food?.let { food -> food.id == modelIngredient.food?.id } == true) {
                it.set(modelIngredient)
                return
            }
        }
        tempIngredients.add(modelIngredient)
    }

    private fun updatePoints(context: Context) {
        // The program plan is read on every call and sent with the request as a string.
        val programPlan = programPlanUseCase.programPlan()
        val ingredients = FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients
        // An empty ingredient list publishes zero points without calling the service.
        if (ingredients.size > 0) {
            val request = RecipePointsRequest(recipe.servingSize, recipe.isBlended, ingredients)
            val jsonRequest: String = Moshi.Builder()
                .build()
                .adapter(RecipePointsRequest::class.java)
                .toJson(request)
            // The ingredients, serving size and blend flag are serialized with Moshi into a JSON
            // request body.
            val body = jsonRequest.toRequestBody(FoodConstants.MEDIA_TYPE_JSON)
            // Kept in disposables so the request is cancelled in onCleared. The result is
            // delivered on the main thread before the state flows are updated.
            disposables.add(
                pointsService.getPointsRecipe(body, programPlan.toStringProgramPlan())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (roundedPoints, _, precisePoints, error) ->
                        val pointsString = roundedPoints.toDoubleOrNull()
                        // Only the rounded value is used. A string that does not parse as a number
                        // publishes null rather than an error.
                        _pointsState.value = pointsString?.let { Points(pointsString) }
                    }, {
                        // On failure the points are cleared and the error toast flag is set.
                        _pointsState.value = null
                        _showErrorToastState.value = true
                    })
            )
        } else {
            _pointsState.value = Points(0)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears any points request still running so it cannot write state after the ViewModel is
        // gone.
        disposables.clear()
    }

    companion object {
    }

}
