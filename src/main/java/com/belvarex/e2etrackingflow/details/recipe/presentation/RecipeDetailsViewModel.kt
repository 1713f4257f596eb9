/*
 * Drives a recipe details screen as a Mavericks view model, turning each incoming Action into
 * state changes on State. Recipe data comes from RecipeDetailsUseCase and is mapped into a
 * DataLoad held in State.load; most editing, serving and ingredient handlers do nothing until that
 * load holds a value, so Action.Load has to finish first. Slow work runs as suspend blocks through
 * execute, and reducer objects fold each Async result into State; quicker changes go through
 * setState or withState directly. Ingredient search is fed by QueryObserver, and the shared page
 * counter decides whether a search replaces the current results or appends to them.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.data.models.SourceType
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.IngredientsUiModelMapper
import com.belvarex.e2etrackingflow.details.common.QueryObserver
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DescriptionUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DetailsUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.InstructionsUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.NoteUiModelMapper
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.CreateRecipeUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeDetailsUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeServingsUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeTrackFoodUiModel
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.domain.search.SearchFoodsUseCase
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.details.domain.ShareDetailsUseCase
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper
import com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.grocerylist.data.model.GroceryList
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_util.isToday
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.search.model.SearchFood

import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

import org.joda.time.DateTime

/**
 * Gets its collaborators through the constructor, and the companion factory supplies them. The
 * internal ones can be read elsewhere in the module, for example by the reducer and block objects
 * that receive this view model.
 */
class RecipeDetailsViewModel(
    internal val useCase: RecipeDetailsUseCase,
    private val trackFoodUiModelMapper: RecipeTrackFoodUiModel,
    internal val recipeServingsUiModelMapper: RecipeServingsUiModel,
    internal val ingredientsUiModelMapper: IngredientsUiModelMapper,
    private val nutritionUiModelMapper: NutritionUiModelMapper,
    private val instructionsUiModelMapper: InstructionsUiModelMapper,
    private val descriptionUiModelMapper: DescriptionUiModelMapper,
    private val noteUiModelMapper: NoteUiModelMapper,
    private val detailsUiModelMapper: DetailsUiModelMapper,
    private val detailsHeaderUiModelMapper: DetailsHeaderUiModelMapper,
    private val foodDetailsUseCase: FoodDetailsUseCase,
    private val servingsUiModelMapper: ServingsUiModelMapper,
    internal val createRecipeUseCase: CreateRecipeUseCase,
    private val queryObserver: QueryObserver,
    private val shareDetailsUseCase: ShareDetailsUseCase,
    private val searchFoodsUseCase: SearchFoodsUseCase,
    private val userManager: UserManager,
    internal val bdsGlp1FoodInfoListUiModelMapper: BDSGlp1FoodInfoListUiModelMapper,
) : BaseViewModel<Action, State>(
    State()
) {

    /**
     * Search page for ingredients, starting at 0. At 0 the next search replaces the results, and
     * above 0 it appends to them. It is reset on every query change and by resetSearchResults, and
     * it only grows in loadMoreIngredients.
     */
    private var page: Int = 0

    /**
     * True when the current user has GLP enabled; false when there is no user.
     */
    val isGlpFlow: StateFlow<Boolean>

    init {
        // WhileSubscribed collects userFlow only while something observes isGlpFlow. The initial
        // value comes from a blocking user read, so a user who is already signed in is reflected
        // before the first emission.
        isGlpFlow = userManager.userFlow
            .map { user -> user?.isGlpEnabled() ?: false }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = userManager.getUserBlocking()?.isGlpEnabled() ?: false,
            )

        // Started during construction so that every later change to the query triggers a fetch
        // with no separate subscribe call.
        handleIngredientSearchResults()
    }

    /**
     * Sends each action to its handler. Action.Edit and any action not listed fall through without
     * changing state.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load ->
                handleDataLoad(action)
            is Action.AddIngredient ->
                handleAddIngredient(action.ingredient, action.serving, action.portion, action.note)
            is Action.AddIngredientQuick ->
                action.foodItemUiModel?.let(::handleAddIngredientQuick)
            is Action.SelectDate ->
                handleSelectDate(action)
            is Action.SelectMealTime ->
                handleSelectMealTime(action)
            is Action.SelectServings ->
                handleSelectServing(action)
            is Action.UpdateSelectedIngredient ->
                updateSelectedIngredient(action.foodItemUiModel)
            is Action.UpdateSearchQuery ->
                updateSearchQuery(action.query)
            is Action.SearchIngredients ->
                handleSearchIngredients(action.query)
            is Action.LoadMoreIngredients ->
                loadMoreIngredients(action.query)
            is Action.LoadScannedItem ->
                handleLoadScannedItem(action.arguments)
            is Action.SwipeToRemoveIngredient ->
                handleSwipeToRemoveIngredient(action.ingredient)
            // Object actions are matched by equality, and data-carrying actions are matched with
            // is.
            Action.ResetSearchResults ->
                resetSearchResults()
            Action.Delete ->
                handleDelete()
            Action.Edit -> {}
            is Action.RemoveIngredient ->
                handleRemoveIngredient()
            Action.ToggleFavorite ->
                handleToggleFavorite()
            Action.Track ->
                handleTrack()
            Action.Update ->
                handleUpdate()
            Action.ResetAction ->
                handleResetState()
            Action.DeleteMemberRecipe ->
                handleDeleteMemberRecipe()
            is Action.UpdateIngredientServing ->
                handleUpdateIngredientServing(action.ingredient, action.serving, action.portion, action.note)
            Action.LoadMorePopularIngredients -> handleLoadMorePopularIngredients()
            Action.GetPopularIngredients -> getPopularIngredients()
            is Action.EditMode -> handleEditMode(action.isInEditMode)
            is Action.UpdateEditedRecipe -> handleUpdateEditedRecipe(action)
            is Action.OnInstructionAdded -> handleAddInstruction(action.instructions)
            is Action.OnInstructionsChange -> handleOnInstructionsChange(action.instructions)
            is Action.SavedEditedRecipe -> handleSaveEditedRecipe(action.isMemberRecipe, action.recipeId, action.createNew)
            is Action.OnDisplayNameTextChange -> handleOnDisplayNameChange(action.displayName)
            is Action.UpdatePrepTime -> handleUpdatePrepTime(action.prepTime)
            is Action.UpdateCookTime -> handleUpdateCookTime(action.cookTime)
            is Action.UpdateServesAmount -> handleUpdateServesAmount(action.servesAmount)
            is Action.UpdateRecipeDescription -> handleUpdateRecipeDescription(action.description)
            is Action.UpdateRecipeNotes -> handleUpdateRecipeNotes(action.notes)
            is Action.ShareRecipe -> handleShareRecipeIntent(action.trackableItem)
            is Action.ClearSharedRecipe -> setState { copy(sharedRecipeIntent = null) }
            is Action.AddRecipeToGroceryList -> handleAddToGroceryList(action.recipe, action.recipeId)

            is Action.UpdateTrackButtonEnabled -> updateTrackButtonEnabled(action.servings)
            else -> Unit
        }
    }

    /**
     * Builds the share intent synchronously and stores it in state; Action.ClearSharedRecipe sets
     * it back to null.
     */
    private fun handleShareRecipeIntent(trackableItem: TrackableItem) {
        val intent = shareDetailsUseCase.createShareUrlIntent(trackableItem)
        setState(
            ShareRecipeIntentReducer(intent)
        )
    }

    private fun handleAddToGroceryList(
        recipe: GroceryListRecipe,
        recipeId: String
    ) {
        // Gives true when the returned grocery list contains at least one recipe. A thrown
        // exception reaches the reducer as Fail through execute.
        suspend {
            val recipeResponse: GroceryList =
                useCase.addRecipeToGroceryList(recipe, recipeId)
            recipeResponse.recipes.isNotEmpty()
        }.execute(reducer = setAddToGroceryListResult)
    }

    /**
     * Only runs while shouldContinueRecipeEditing is true and the load holds a value. Otherwise
     * the call returns without starting any work.
     */
    private fun handleSaveEditedRecipe(isMemberRecipe: Boolean, recipeId: String, createNew: Boolean) {
        withState { state ->
            if (state.shouldContinueRecipeEditing.not()) return@withState

            state.load()?.let { dataLoad ->
                suspend {
                    SaveEditedRecipeBlock(state, dataLoad, recipeId, createNew, this@RecipeDetailsViewModel)()
                }.execute(reducer = SaveEditedRecipeResultReducer(this@RecipeDetailsViewModel, recipeId))
            }
        }
    }

    private fun handleUpdateEditedRecipe(action: Action.UpdateEditedRecipe) {
        // Executed like a plain load, so a failed load ends in load's Fail rather than an uncaught
        // error.
        suspend {
            val dataLoad = load(action.arguments)

            // The details are reloaded first, and then the edited recipe is applied through the
            // use case.
            val details = useCase.updateEditedRecipe(recipe = action.editedRecipe)
            // On Success the lambda below invokes this EditedRecipeUpdate on the current state.
            // Before that, load shows Loading, and on failure load takes a Fail carrying the same
            // error.
            EditedRecipeUpdate(dataLoad, details, this@RecipeDetailsViewModel)
        }.execute { update -> update()?.invoke(this) ?: copy(load = if (update is Fail) Fail(update.error) else Loading()) }
    }

    /**
     * Removes the ingredient passed in by the swipe, not state.selectedIngredient. It needs a
     * loaded value, or nothing is removed.
     */
    private fun handleSwipeToRemoveIngredient(ingredient: FoodItemUiModel) {
        withState { state ->
            state.load()?.let { dataLoad ->
                val removeRecipeDetails = useCase.removeIngredient(ingredient)
                setState(SwipeToRemoveIngredientUpdate(dataLoad, this@RecipeDetailsViewModel, removeRecipeDetails))
            }
        }
    }

    /**
     * Removes state.selectedIngredient. Nothing happens when no ingredient is selected or when
     * nothing is loaded.
     */
    private fun handleRemoveIngredient() {
        withState { state ->
            state.load()?.let { dataLoad ->
                state.selectedIngredient?.let { ingredient ->
                    val removeRecipeDetails = useCase.removeIngredient(ingredient)
                    setState(RemoveIngredientReducer(dataLoad, this@RecipeDetailsViewModel, removeRecipeDetails))
                }
            }
        }
    }

    /**
     * Starts fetching the ingredient's details and waits on that job. It then adds the ingredient
     * using the serving count and portion from the fetched servings model. If no job is returned,
     * or the state afterwards lacks a selection or a servingsUiModel, nothing is added.
     */
    private fun handleAddIngredientQuick(ingredient: FoodItemUiModel) {
        val ingredientItem = updateSelectedIngredient(ingredient)

        ingredientItem?.let { job ->
            viewModelScope.launch {
                job.join()
                // Called after join, and withState runs after state updates already queued, so it
                // sees what the fetch's reducer wrote.
                withState { state ->
                    state.selectedIngredient?.let { foodItem ->
                        state.ingredientLoad()?.servingsUiModel?.let { servingsUiModel ->
                            handleAddIngredient(foodItem, servingsUiModel.servings, servingsUiModel.selectedPortion, foodItem.note)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null note is passed on as an empty string. addIngredientUpdate returns the block that
     * withState runs against the current state.
     */
    internal fun handleAddIngredient(ingredient: FoodItemUiModel, serving: Float, portion: Portion, note: String?) {
        withState(
            addIngredientUpdate(portion, serving, ingredient, note.orEmpty(), this)
        )
    }

    /**
     * The reducer also runs while the call is Loading and when it fails. In those cases
     * originalRecipeContent becomes an empty Recipe(). Edit mode is switched off in every case.
     */
    private fun handleDataLoad(action: Action.Load) {
        suspend {
            load(action.arguments)
        }.execute { dataLoad ->
            copy(
                originalRecipeContent = if (dataLoad is Success) useCase.getRecipeDetailsItem() else Recipe(),
                load = dataLoad,
                isInEditMode = false
            )
        }
    }

    /**
     * Rebuilds the ingredient for the new serving. The nutrient amounts scale linearly: with
     * proteinPerServing 10 and serving 1.5, protein becomes 15. quantity and size are both set to
     * the serving count, and displayName becomes the serving's display string, a space, and the
     * portion name.
     */
    private fun handleUpdateIngredientServing(ingredient: FoodItemUiModel, serving: Float, portion: Portion, note: String?) {
        val portId = portion.id
        val points = calculatePoints(portion.pointsPerServing, serving)
        val servingSizeString = FractionUtil.getDisplayString(serving) + " " + portion.displayName
        val protein = Protein(portion.proteinPerServing() * serving)
        val produce = Produce(portion.glp1ServingsPerServing() * serving)
        val updatedIngredient = ingredient.copy(
            points = points,
            displayName = servingSizeString,
            portionId = portId,
            note = note,
            quantity = serving,
            size = serving,
            protein = protein,
            produce = produce
        )
        // The old entry is removed before the updated one is added, so the recipe holds one entry
        // for the ingredient. Both calls run even when nothing is loaded; in that case only the
        // state update below is skipped.
        useCase.removeIngredient(ingredient)
        val addRecipeDetails = useCase.addIngredient(updatedIngredient)
        withState { state ->
            state.load()?.let { dataLoad ->
                setState(IngredientServingUpdate(dataLoad, this@RecipeDetailsViewModel, addRecipeDetails))
            }
        }
    }

    /**
     * Fetches the details once and builds every UI model from that same object. arguments.quantity
     * is passed only to the servings and GLP1 mappers. A DataLoad failure propagates to whichever
     * execute called this.
     */
    private suspend fun load(arguments: Arguments): DataLoad {
        val details = useCase.load(arguments)
        val trackFoodUiModel = trackFoodUiModelMapper(details)
        val servingsUiModel = recipeServingsUiModelMapper(details, arguments.quantity)
        val ingredientsUiModel = ingredientsUiModelMapper(details)
        val instructionUiModel = instructionsUiModelMapper(details)
        val noteUiModel = noteUiModelMapper(details)
        val detailsMenuUiModel = DetailsMenuUiModel(details.item.isFavorite, details.isEditable)
        val descriptionUiModel = descriptionUiModelMapper(details)
        val detailsUiModel = detailsUiModelMapper(details)
        val detailsHeaderUiModel = detailsHeaderUiModelMapper(details)
        // toInt drops any fraction, so 7.9 points becomes 7.
        val recipePoints = details.recipePoints.toInt()
        val isFavorite = details.item.isFavorite
        // A missing versionId is stored as an empty string.
        val versionId = details.item.versionId ?: ""
        val dailyProteinAmount = details.item.proteinGrams
        val glpServings = details.item.glpServings
        val bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper(details, arguments.quantity)
        // DataLoad is built from positional arguments, so this order has to match its constructor.
        return DataLoad(
            trackFoodUiModel,
            servingsUiModel,
            instructionUiModel,
            descriptionUiModel,
            noteUiModel,
            detailsUiModel,
            isFavorite,
            ingredientsUiModel,
            detailsMenuUiModel,
            detailsHeaderUiModel,
            recipePoints,
            versionId,
            dailyProteinAmount,
            glpServings,
            bdsGlp1FoodInfoListUiModel
        )
    }

    /**
     * The block's own result is ignored here, because toggleFavorite writes its progress and
     * outcome to state itself.
     */
    private fun handleToggleFavorite() {
        suspend {
            toggleFavorite()
        }.execute(reducer = ToggleFavoriteExecuteReducer)
    }

    /**
     * First marks the toggle as in progress, using the current favorite flag. It then toggles and
     * stores the new value. On failure it records an error state with a freshly read flag, which
     * is null if that read also throws.
     */
    private suspend fun toggleFavorite() {
        try {
            setTogglingFavoriteState()
            val addedToFavorite = useCase.toggleFavorite()
            setState(ToggleFavoriteReducer(addedToFavorite))
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine still stops instead of being reported as a
            // toggle error.
            if (t is CancellationException) throw t
            setToggleFavoriteErrorState(isFavorite())
        }
    }

    /**
     * Any throwable from the use case turns into null rather than propagating.
     */
    private fun isFavorite(): Boolean? = try {
        useCase.isFavorite()
    } catch (t: Throwable) {
        null
    }

    private fun setTogglingFavoriteState() {
        val isFavorite = isFavorite()
        setState(TogglingFavoriteUpdate(isFavorite))
    }

    private fun setToggleFavoriteErrorState(addedToFavorite: Boolean?) {
        setState(ToggleFavoriteErrorUpdate(addedToFavorite))
    }

    /**
     * The use case stores the new servings and returns updated details. The servings and GLP1
     * models are rebuilt from those details. Nothing changes when nothing is loaded.
     */
    private fun handleSelectServing(action: Action.SelectServings) {
        withState { state ->
            state.load()?.let { dataLoad ->
                val recipeDetails = useCase.setServings(action.servings, action.servingDesc)
                val servingsUiModel = recipeServingsUiModelMapper(recipeDetails)
                val bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper(recipeDetails)

                setState(SelectServingReducer(dataLoad, servingsUiModel, bdsGlp1FoodInfoListUiModel))
            }
        }
    }

    /**
     * The use case is updated before the state, so later track or update calls use the chosen time
     * of day.
     */
    private fun handleSelectMealTime(action: Action.SelectMealTime) {
        useCase.setTimeOfDay(action.timeOfDay)
        setState(SelectMealTimeReducer(action))
    }

    private fun handleSelectDate(action: Action.SelectDate) {
        // setDate returns a destructurable pair, and both parts go to the reducer unchanged.
        val (newDate, date) = useCase.setDate(action.year, action.month, action.day)
        setState(SelectDateReducer(newDate, date))
    }

    private fun setTrackingState() {
        setState(TrackingStateUpdate)
    }

    /**
     * When the use case reports invalid data, nothing is tracked and no state changes. Otherwise
     * the tracking state is set synchronously, before the async track call starts.
     */
    private fun handleTrack() {
        if (!useCase.isDataValid()) {
            return
        }

        setTrackingState()
        suspend {
            track()
        }.execute(reducer = TrackExecuteReducer)
    }

    private suspend fun track(): Tracked {
        val trackedDetails = useCase.track()
        return createTrackedState(trackedDetails, false)
    }

    /**
     * Uses the same validity guard as handleTrack. Here, though, the tracking state is set inside
     * the suspend block, so it happens once the coroutine runs.
     */
    private fun handleUpdate() {
        if (!useCase.isDataValid()) {
            return
        }
        suspend {
            val tracked = update()
            tracked
        }.execute(reducer = UpdateExecuteReducer)
    }

    /**
     * isUpdated is true here, while track and delete pass false.
     */
    private suspend fun update(): Tracked {
        setTrackingState()
        return createTrackedState(useCase.update(), true)
    }

    private fun handleDelete() {
        suspend {
            delete()
        }.execute(reducer = setDeleteResult)
    }

    /**
     * Replaces the item's serving size with details.servingSize as an Int before building the
     * tracked state. A fraction is dropped, and null stays null.
     */
    private suspend fun delete(): Deleted {
        val details = useCase.delete()

        return Deleted(
            createTrackedState(
                details.copy(
                    item = details.item
                        .copy(_servingSize = details.servingSize?.toInt())
                ),
                false
            )
        )
    }

    private fun handleDeleteMemberRecipe() {
        suspend {
            useCase.deleteMemberRecipe()
        }.execute(reducer = setDeleteMemberRecipeResult)
    }

    /**
     * For a non-null ingredient, this launches the details fetch and returns its Job so callers
     * can wait on it. For null, it clears the selection and returns null.
     */
    private fun updateSelectedIngredient(ingredient: FoodItemUiModel?): Job? {
        ingredient?.let {
            val fetchIngredientDetails = suspend {
                val arguments = ingredient.toArguments()
                val details = foodDetailsUseCase.load(arguments)
                val servingsUIModel = servingsUiModelMapper(details)
                // The version falls back from the fetched details to the ingredient's own version,
                // and then to an empty string.
                val versionId = details.item.versionId ?: ingredient.versionId ?: ""
                val bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper(details)
                val nutritionUiModel = nutritionUiModelMapper(details)
                IngredientDataLoad(servingsUIModel, versionId, bdsGlp1FoodInfoListUiModel, nutritionUiModel)
            }
            return fetchIngredientDetails.execute(
                reducer = FetchIngredientDetailsReducer(ingredient)
            )
        }

        setState(ClearSelectedIngredientReducer)

        return null
    }

    private fun handleSearchIngredients(query: String) {
        updateSearchQuery(query)
    }

    /**
     * Passing the query to the observer is what triggers the fetch through
     * handleIngredientSearchResults. The state only stores the text.
     */
    private fun updateSearchQuery(query: String) {
        queryObserver.updateQuery(query)
        setState(SearchQueryReducer(query))
    }

    /**
     * The page advances only when the current results hold at least 12 items. For example, 12
     * results at page 0 moves to page 1, and the fetch appends page 1. With 5 results the page
     * stays where it is and the current page is fetched again.
     */
    private fun loadMoreIngredients(query: String) {
        withState {
            val canLoadMore = getMoreItemsAvailable((it.searchResults() ?: emptyList()))

            if (canLoadMore) {
                page++
            }

            fetchIngredients(query)
        }
    }

    /**
     * Each emitted query resets paging to 0, so a new query replaces earlier results instead of
     * appending to them.
     */
    private fun handleIngredientSearchResults() {
       queryObserver.collect { updatedText ->
           page = 0
           fetchIngredients(updatedText)
       }
    }

    /**
     * An empty query shows popular ingredients instead of search results.
     */
    private fun fetchIngredients(updatedText: String) {
        if (updatedText.isEmpty()) {
            getPopularIngredients()
        } else {
            searchIngredients(updatedText)
        }
    }

    /**
     * Searches WW and member foods in the Constructor index. retainValue keeps the previous
     * searchResults visible while a request is Loading and after a Fail.
     */
    internal fun searchIngredients(updatedText: String) {
        suspend {
            // Page 0 (or below) returns only the first page, which replaces whatever was shown.
            if (page <= 0) {
                val searchFood = searchFoodsUseCase.getSearchResultsWithSegmentedSearchPersonalization(
                    query = updatedText,
                    page = 0,
                    searchIndex = "Constructor",
                    sourceTypes = listOf(
                        SourceType.WWFood.value,
                        SourceType.MemberFood.value
                    )
                )
                searchToFoodItems(searchFood.foodAndMeals)
            } else {
                val searchFood = searchFoodsUseCase.getSearchResultsWithSegmentedSearchPersonalization(
                    query = updatedText,
                    page = page,
                    searchIndex = "Constructor",
                    sourceTypes = listOf(
                        SourceType.WWFood.value,
                        SourceType.MemberFood.value
                    )
                )
                val newFoodItemUiModelList = searchToFoodItems(searchFood.foodAndMeals)

                // Later pages are appended to the results in the latest state, read through
                // awaitState so that appends arriving in sequence build on each other.
                val prevState = awaitState()
                (prevState.searchResults() ?: emptyList<FoodItemUiModel>()) + newFoodItemUiModelList
            }
        }.execute(retainValue = State::searchResults) { searchResults ->
            copy(searchResults = searchResults)
        }
    }

    /**
     * Converts each search hit into an ingredient row with the shared mapper, keeping the order.
     */
    private fun searchToFoodItems(searchFoods: List<SearchFood>): List<FoodItemUiModel> {
        return searchFoods.map { FoodItemUiModelMapper.toFoodItemUiModel(it) }
    }

    /**
     * Always asks for 20 items and does not use page. retainValue keeps the old list shown during
     * a reload.
     */
    private fun getPopularIngredients() {
        suspend {
            useCase.getPopularIngredients(20L)
        }.execute(retainValue = State::popularIngredients) { popularIngredients ->
            copy(popularIngredients = popularIngredients)
        }
    }

    /**
     * The reducer gets this view model so it can start further loads itself.
     */
    private fun handleLoadMorePopularIngredients() {
        withState(
            LoadMorePopularIngredientsReducer(this)
        )
    }

    private fun handleEditMode(isInEditMode: Boolean) {
        setState(editModeUpdate(isInEditMode))
    }

    /**
     * Resets page along with the state, so the next search starts from the first page.
     */
    private fun resetSearchResults() {
        page = 0
        setState(ResetSearchResultsUpdate)
    }

    private fun handleResetState() {
        setState(ResetStateReducer)
    }

    /**
     * Joda DateTime.parse reads trackedDate, and a string it cannot parse throws into the caller's
     * execute as Fail. Points are rounded with PointUtil using the default locale. The label is
     * today for a date that is today and my_day otherwise, and servingsText is always null.
     */
    private fun createTrackedState(itemDetails: RecipeItemDetails, isUpdated: Boolean): Tracked {
        val date = DateTime.parse(itemDetails.item.trackedDate).toDate()
        val recipeItem = itemDetails.item
        val serviceDesc = itemDetails.item.name
        val points = PointUtil.WWMathRound(Locale.getDefault(), itemDetails.recipePoints.toDouble())
        val timeOfDay = itemDetails.item.timeOfDay
        val string = if (date.isToday()) R.string.today else R.string.my_day
        return Tracked(recipeItem = recipeItem, name = serviceDesc, points = points, servingsText = null, trackedDate = date, timeOfDay = timeOfDay, trackedStringRes = string, isUpdated = isUpdated)
    }

    /**
     * Appends a blank instruction whose sequenceId is the list size plus one. For example, with 3
     * existing instructions the new one gets 4, which continues 1-based numbering.
     */
    private fun handleAddInstruction(instructions: List<Instruction>) {
        val updatedInstructions = instructions.toMutableList()

        val instruction = Instruction(
            instruction = "",
            sequenceId = updatedInstructions.size + 1
        )

        updatedInstructions.add(instruction)

        updateInstructionsState(updatedInstructions)
    }

    private fun handleOnInstructionsChange(instructions: List<Instruction>) {
        updateInstructionsState(instructions)
    }

    /**
     * Both the add path and the edit path end here, so InstructionsReducer is the only place
     * instruction lists enter state.
     */
    private fun updateInstructionsState(instructions: List<Instruction>) {
        setState(InstructionsReducer(instructions))
    }

    private fun handleOnDisplayNameChange(displayName: String) {
        setState(DisplayNameChangeReducer(displayName))
    }

    /**
     * Loads food details for the scanned arguments, and LoadScannedItemReducer applies each Async
     * step.
     */
    private fun handleLoadScannedItem(arguments: Arguments) {
        suspend {
            foodDetailsUseCase.load(arguments)
        }.execute(reducer = LoadScannedItemReducer)
    }

    /**
     * Edits the loaded DataLoad and wraps it as Success again. Text that is not an integer stores
     * 0: "15" gives 15, while "" or "1.5" gives 0. State stays unchanged when nothing is loaded.
     */
    private fun handleUpdatePrepTime(prepTime: String) {
        setState {
            val dataLoad = load() ?: return@setState this

            copy(load = Success(dataLoad.copy(detailsUiModel = dataLoad.detailsUiModel.copy(preparationTime = prepTime.toIntOrZero()))))
        }
    }

    /**
     * Follows the same rules as handleUpdatePrepTime, but for cookTime.
     */
    private fun handleUpdateCookTime(cookTime: String) {
        setState {
            val dataLoad = load() ?: return@setState this

            copy(load = Success(dataLoad.copy(detailsUiModel = dataLoad.detailsUiModel.copy(cookTime = cookTime.toIntOrZero()))))
        }
    }

    /**
     * Follows the same rules as handleUpdatePrepTime, but for servesSize.
     */
    private fun handleUpdateServesAmount(servesAmount: String) {
        setState {
            val dataLoad = load() ?: return@setState this

            copy(load = Success(dataLoad.copy(detailsUiModel = dataLoad.detailsUiModel.copy(servesSize = servesAmount.toIntOrZero()))))
        }
    }

    private fun handleUpdateRecipeDescription(description: String) {
        setState(RecipeDescriptionUpdate(description))
    }

    private fun handleUpdateRecipeNotes(notes: String) {
        setState(RecipeNotesUpdate(notes))
    }

    /**
     * Public, and it can also be reached through Action.UpdateTrackButtonEnabled. A null serving
     * is passed to the reducer as is.
     */
    fun updateTrackButtonEnabled(serving: Float?) {
        setState(TrackButtonEnabledReducer(serving))
    }

    /**
     * With 12 or more current results, loadMoreIngredients moves on to the next page.
     */
    private fun getMoreItemsAvailable(items: List<FoodItemUiModel>): Boolean {
        return items.size >= 12
    }

    private fun String.toIntOrZero(): Int = toIntOrNull() ?: 0

    /**
     * These internal wrappers let module code that holds this view model, such as the reducer and
     * block objects, call setState and execute.
     */
    internal fun setStateOf(reducer: State.() -> State) = setState(reducer)
    internal fun <T> (suspend () -> T).executeOf(retainValue: KProperty1<State, Async<T>>?, reducer: State.(Async<T>) -> State) =
        execute(retainValue = retainValue, reducer = reducer)

    /**
     * Mavericks calls create to build the view model. Most dependencies come from the
     * tracking-flow component for the activity, and the UserManager comes from the app component.
     * The arguments are positional, so their order must follow the constructor; the QueryObserver
     * slot is filled by getRecipeTextFieldWatcher.
     */
    companion object : MavericksViewModelFactory<RecipeDetailsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): RecipeDetailsViewModel {
            val component = TrackingFlowSingleton.getComponent(viewModelContext.activity)
            val recipeDetailsUseCase = component.recipeDetailsUseCase()
            return RecipeDetailsViewModel(
                recipeDetailsUseCase,
                component.recipeTrackUiModelMapper(),
                component.recipeServingUiModelMapper(),
                component.ingredientsUiModelMapper(),
                component.nutritionUiModelMapper(),
                component.instructionsUiModelMapper(),
                component.descriptionUiModelMapper(),
                component.noteUiModelMapper(),
                component.detailsUiModelMapper(),
                component.detailsHeaderUiModelMapper(),
                component.foodDetailsUseCase(),
                component.servingsUiModelMapper(),
                component.createRecipeUseCase(),
                component.getRecipeTextFieldWatcher(),
                component.shareDetailsUseCase(),
                component.searchFoodsUseCase(),
                getAppComponent(viewModelContext.activity).userManager(),
                component.bdsGlp1FoodInfoListUiModelMapper(),
            )
        }
    }
}
