/*
 * Drives a meal details screen as a Mavericks view model: every Action is sent by handleAction to
 * a handler that calls the use cases and writes the result into State, mostly through separate
 * reducer objects. The meal being edited is read from and changed through MealDetailsUseCase, and
 * each edit call returns the details that the matching reducer puts into state. Ingredient search
 * uses a query observer whose collector starts in init; it works with the mutable page counter
 * that loadMoreIngredients and resetSearchResults also change. Display name and note edits take
 * effect only once the load result holds a value, and the Track and Update results are turned into
 * a Tracked value for the view.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.SourceType
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.QueryObserver
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.NoteUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.e2etrackingflow.details.common.util.isToday
import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.e2etrackingflow.details.meal.domain.MealDetailsUseCase
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.domain.search.SearchFoodsUseCase
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.details.domain.ShareDetailsUseCase
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper
import com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The internal members and the setStateOf, executeOf and withStateOf wrappers let handler and
 * reducer classes outside this class reach the use case, the mappers and the protected Mavericks
 * state calls.
 */
class MealDetailsViewModel(
    internal val useCase: MealDetailsUseCase,
    private val userManager: UserManager,
    private val foodDetailsUseCase: FoodDetailsUseCase,
    private val queryObserver: QueryObserver,
    private val servingsUiModelMapper: ServingsUiModelMapper,
    private val searchFoodsUseCase: SearchFoodsUseCase,
    private val shareDetailsUseCase: ShareDetailsUseCase,
    internal val bdsGlp1FoodInfoListUiModelMapper: BDSGlp1FoodInfoListUiModelMapper,
    private val nutritionUiModelMapper: NutritionUiModelMapper,
    internal val detailsHeaderUiModelMapper: DetailsHeaderUiModelMapper,
) : BaseViewModel<Action, State>(State()) {

    /**
     * Zero-based page index for ingredient search. Each new query from the observer and
     * resetSearchResults set it back to 0, and loadMoreIngredients raises it only when the current
     * results look like a full page.
     */
    private var page = 0

    /**
     * True only when a user exists and isGlpEnabled returns true, so a null user gives false. The
     * initial value is read with a blocking call, so the first collector sees the current user
     * rather than a default. WhileSubscribed stops the upstream mapping while nothing collects.
     */
    val isGlpFlow: StateFlow<Boolean> = userManager.userFlow.map { it?.isGlpEnabled() == true }.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = userManager.getUserBlocking()?.isGlpEnabled() == true
    )

    override fun handleAction(action: Action) {
        when (action) {
            is Action.ToggleFavorite -> handleToggleFavorite()
            is Action.SelectMealTimeTod -> handleSelectMealTime(action)
            is Action.SelectDate -> handleSelectDate(action)
            is Action.Load -> handleDataLoad(action)
            is Action.DeleteMemberMeal -> handleDeleteMemberMeal()
            is Action.RemoveMealItem -> handleRemoveMealItem()
            is Action.Track -> handleTrack(action.isBDS)
            is Action.Save -> handleSave()
            is Action.Update -> handleUpdate(action.isBDS)
            is Action.ShareMeal -> handleShareMealIntent(action.trackableItem)
            is Action.UpdateSelectedMealItem -> updateSelectedMealItem(
                action.foodItemUiModel
            )

            is Action.SearchIngredients -> handleSearchIngredients(action.query)
            is Action.LoadMoreIngredients -> loadMoreIngredients(action.query)
            is Action.LoadScannedItem -> handleLoadScannedItem(action.arguments)
            is Action.OnItemClicked -> handleOnItemClicked(action.foodItemUiModel)
            is Action.AddIngredient -> handleAddIngredient(
                action.ingredient,
                action.serving,
                action.portion,
                action.note.orEmpty()
            )

            is Action.AddIngredientQuick -> handleAddIngredientQuick(action.foodItemUiModel)
            is Action.OnDisplayNameTextChange -> handleOnDisplayNameChange(action.displayName)
            is Action.UpdateIngredientServing -> handleUpdateMealItem(
                action.ingredient,
                action.serving,
                action.portion,
                action.note.orEmpty()
            )

            is Action.SwipeToRemoveIngredient -> handleSwipeToRemoveIngredient(action.ingredient)
            // These three actions are accepted here but change no state.
            Action.AddToPlan -> {}
            Action.Delete -> {}
            Action.Edit -> {}
            Action.GetPopularIngredients -> getPopularIngredients()
            is Action.LoadMorePopularIngredients -> handleLoadMorePopularIngredients()
            is Action.ResetEvent -> setState { copy(event = null) }
            is Action.ResetAction -> handleResetState()
            is Action.ResetSearchResults -> resetSearchResults()
            is Action.DismissInvalidIngredientDialog -> setState { copy(isInvalidIngredientDialogShowing = false) }
            is Action.ClearSharedMeal -> setState { copy(sharedMealIntent = null) }
            is Action.UpdateMealNotes -> handleUpdateMealNotes(action.notes)
        }
    }

    /**
     * Only stores the share intent in state; ClearSharedMeal sets it back to null once the screen
     * has used it.
     */
    private fun handleShareMealIntent(trackableItem: TrackableItem) {
        val shareIntent = shareDetailsUseCase.createShareUrlIntent(trackableItem)
        setState(MealDetailsViewModelShareMealIntent(shareIntent))
    }

    private fun handleOnDisplayNameChange(displayName: String) {
        // load.invoke() is null while nothing has been loaded, so a name change typed before the
        // meal has a value is dropped rather than sent to the use case.
        withState {
            it.load.invoke()?.let {
                val data = useCase.updateDisplayName(displayName)
                setState(MealDetailsViewModelDisplayNameChange(data, this@MealDetailsViewModel))
            }
        }
    }


    /**
     * Follows the same rule as the display name: a note is only passed on once the load result
     * holds a value.
     */
    private fun handleUpdateMealNotes(notes: String) {
        withState {
            it.load.invoke()?.let {
                val data = useCase.updateNote(notes)
                setState(handleUpdateMealNotesState(data))
            }
        }
    }

    /**
     * Rebuilds the ingredient for the chosen portion and amount. Protein and produce scale
     * linearly with the serving count, so 4 g of protein per serving at 1.5 servings gives 6.0.
     * Points come from calculatePoints with the portion's per-serving points.
     */
    private fun handleUpdateMealItem(
        mealItem: FoodItemUiModel,
        serving: Float,
        portion: Portion,
        note: String,
    ) {
        val updatedItem = mealItem.copy(
            points = calculatePoints(
                portion.pointsPerServing,
                serving
            ),
            servingsDesc = portion.displayName.orEmpty(),
            portionId = portion.id,
            note = note,
            quantity = serving,
            protein = Protein(
                (portion.proteinPerServing() * serving).toDouble()
            ),
            produce = Produce(
                portion.glp1ServingsPerServing() * serving
            )
        )
        // The old item is removed before the updated copy is added, so the meal holds one entry
        // for this ingredient instead of both the old and the new version.
        useCase.removeMealIngredient(mealItem)
        val mealDetails = useCase.addIngredient(updatedItem)
        setState(handleUpdateMealItemState(mealDetails))
    }

    private fun handleRemoveMealItem() {
        // Acts on the item stored as selectedMealItem; when nothing is selected, nothing is
        // removed.
        withState {
            it.selectedMealItem?.let { mealItem ->
                val data = useCase.removeMealIngredient(mealItem)
                setState(MealDetailsViewModelRemoveMealItem(data, this@MealDetailsViewModel))
            }
        }
    }

    /**
     * Unlike handleRemoveMealItem, this takes the ingredient straight from the swipe and does not
     * need a selection.
     */
    private fun handleSwipeToRemoveIngredient(ingredient: FoodItemUiModel) {
        val data = useCase.removeMealIngredient(ingredient)
        setState(MealDetailsViewModelSwipeToRemoveIngredient(data, this@MealDetailsViewModel))
    }

    private fun handleResetState() {
        setState(MealDetailsViewModelResetState)
    }

    /**
     * Starts loading the ingredient's details first, then waits on that job in a new coroutine
     * before adding. A null ingredient gives no job, so nothing is launched.
     */
    private fun handleAddIngredientQuick(ingredient: FoodItemUiModel?) {
        updateSelectedMealItem(ingredient)?.let { job ->
            viewModelScope.launch {
                awaitJoinThenAddQuick(job)
            }
        }
    }

    /**
     * Runs AddIngredientStateHandler against the current state with the chosen portion, serving
     * count and note.
     */
    internal fun handleAddIngredient(
        ingredient: FoodItemUiModel,
        serving: Float,
        portion: Portion,
        note: String,
    ) = withState(
            AddIngredientStateHandler(
                portion,
                serving,
                ingredient,
                note,
                this@MealDetailsViewModel
            )
        )

    /**
     * The whole Async, including Loading and Fail, is written into load, which the name and note
     * handlers check later.
     */
    private fun handleDataLoad(action: Action.Load) {
        suspend { load(action.arguments) }.execute { copy(load = it) }
    }

    internal fun noteMapping(item: MealItemDetails) = NoteUiModel(
        note = item.item.note
    )


    /**
     * Maps the use case result into DataLoad. The menu is always editable, and a null meal note
     * becomes an empty string.
     */
    private suspend fun load(arguments: Arguments): DataLoad {
        return with(useCase.load(arguments)) {
            DataLoad(
                DetailsMenuUiModel(isFavored = item.isFavorite, isEditable = true),
                mealItems = item.items,
                note = item.note.orEmpty(),
                points = item.points,
                bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper(item),
                detailsHeaderUiModel = detailsHeaderUiModelMapper(this),
                noteUiModel = noteMapping(this)
            )
        }
    }

    /**
     * A successful track becomes a Tracked value with isUpdated false. Any state that is not
     * Success, Fail or Loading resets tracked to Uninitialized.
     */
    private fun handleTrack(isBDS: Boolean) {
        trackLambda(isBDS).execute { state ->
            when (state) {
                is Success -> copy(tracked = createTrackedState(state(), false))
                is Fail -> copy(tracked = Fail(state.error))
                is Loading -> copy(tracked = Loading())
                else -> copy(tracked = Uninitialized)
            }
        }
    }

    private fun handleSave() {
        suspend { useCase.updateMeal() }.execute(reducer = MealDetailsViewModelSave)
    }

    /**
     * Mirrors handleTrack, but marks the result with isUpdated true so the view can tell an edit
     * apart from a new track.
     */
    private fun handleUpdate(isBDS: Boolean) {
        updateLambda(isBDS).execute { state ->
            when (state) {
                is Success -> copy(tracked = createTrackedState(state(), true))
                is Fail -> copy(tracked = Fail(state.error))
                is Loading -> copy(tracked = Loading())
                else -> copy(tracked = Uninitialized)
            }
        }
    }

    /**
     * DateTime.parse throws on a trackedDate it cannot read, which ends the Success branch of the
     * caller's reducer. The day label is the today string only when the parsed date falls on the
     * current day. The fourth Tracked argument is always null here.
     */
    private fun createTrackedState(mealItemDetails: MealItemDetails, isUpdated: Boolean): Async<Tracked> {
        val date = DateTime.parse(mealItemDetails.item.trackedDate).toDate()
        val mealItemName = mealItemDetails.item.name
        val mealPoints = mealItemDetails.getMealPoints()
        val meal = mealItemDetails.item
        val timeOfDay = mealItemDetails.item.timeOfDay
        val dayLabelResId = if (date.isToday()) R.string.today else R.string.my_day
        return Success(
            Tracked(
                meal,
                mealItemName,
                mealPoints,
                null,
                date,
                timeOfDay,
                dayLabelResId,
                isUpdated
            )
        )
    }

    /**
     * setDate returns a pair, destructured into the value and the label for the date the user
     * picked.
     */
    private fun handleSelectDate(action: Action.SelectDate) {
        val (str, dateLabel) = useCase.setDate(action.year, action.month, action.day)
        setState(
            MealDetailsViewModelSelectDate(
                str,
                dateLabel
            )
        )
    }

    /**
     * The use case is told the new time of day before state changes, so a later track or update
     * reads the same value the screen shows.
     */
    private fun handleSelectMealTime(action: Action.SelectMealTimeTod) {
        useCase.setTimeOfDay(action.timeOfDay)
        setState(MealDetailsViewModelSelectMealTime(action))
    }

    private fun handleDeleteMemberMeal() {
        suspend { useCase.deleteMemberMeal() }.execute(reducer = DeleteMemberMealReducer)
    }

    private fun handleToggleFavorite() {
        suspend { toggleFavorite() }.execute(reducer = MealDetailsViewModelToggleFavorite)
    }

    /**
     * Sets an in-progress state from the current favorite flag, then applies the flag returned by
     * the toggle. On failure it reads the flag again and sets the error state with it, which can
     * be null.
     */
    private suspend fun toggleFavorite() {
        try {
            setTogglingFavoriteState()
            val isFavorite = useCase.toggleFavorite()
            setState(toggledFavoriteState(isFavorite))
        } catch (ex: Throwable) {
            // Cancellation is rethrown so that cancelling the coroutine is not reported to the
            // user as a failed toggle.
            if (ex is CancellationException) throw ex
            setToggleFavoriteErrorState(isFavorite())
        }
    }

    private fun setTogglingFavoriteState() {
        val isFavorite = isFavorite()
        setState(togglingFavoriteState(isFavorite))
    }

    private fun setToggleFavoriteErrorState(addedToFavorite: Boolean?) {
        setState(toggleFavoriteErrorState(addedToFavorite))
    }

    /**
     * Returns null instead of throwing when the use case cannot report the flag, so the toggle
     * handlers always get some value to show.
     */
    private fun isFavorite() = try {
        useCase.isFavorite()
    } catch (ex: Throwable) {
        null
    }

    /**
     * Returns the Job from execute so a caller can wait for the details, or null when no item is
     * given. The versionId prefers the loaded details, then the item's own value, then an empty
     * string.
     */
    private fun updateSelectedMealItem(mealItem: FoodItemUiModel?): Job? = mealItem?.let {
        val fetchIngredientDetails = suspend {
            val foodItemDetails =
                foodDetailsUseCase.load(arguments = mealItem.toArguments())
            IngredientDataLoad(
                servingsUiModel = servingsUiModelMapper(foodItemDetails),
                versionId = foodItemDetails.item.versionId ?: it.versionId.orEmpty(),
                bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper(foodItemDetails),
                nutritionUiModel = nutritionUiModelMapper(foodItemDetails)
            )
        }
        fetchIngredientDetails.execute(reducer = IngredientLoadReducer(mealItem))
    }

    private fun handleSearchIngredients(query: String) {
        updateSearchQuery(query)
    }

    /**
     * The new query is pushed to the observer, whose collector from init resets page and fetches;
     * state gets the query text right away.
     */
    private fun updateSearchQuery(query: String) {
        queryObserver.updateQuery(query)
        setState(updateSearchQueryState(query))
    }

    /**
     * The page moves forward only when at least 12 results are present. With 12 results, page goes
     * from 0 to 1 and the next page is appended. With 7, page stays 0, so the first page is
     * fetched again and replaces the list.
     */
    private fun loadMoreIngredients(query: String) {
        withState {
            val items = it.searchResults.invoke().orEmpty()
            page = if (items.getMoreItemsAvailable()) page.inc() else page
            fetchIngredients(query)
        }
    }

    /**
     * Every query the observer emits starts over from page 0.
     */
    private fun handleIngredientSearchResults() {
        queryObserver.collect { updatedText ->
            page = 0
            fetchIngredients(updatedText)
        }
    }

    /**
     * An empty query shows the popular list instead of search results.
     */
    private fun fetchIngredients(updatedText: String) {
        if (updatedText.isEmpty()) getPopularIngredients()
        else
            searchIngredients(updatedText)
    }

    /**
     * page is read when the coroutine runs, not when this is called. Both branches search the same
     * two source types.
     */
    internal fun searchIngredients(updatedText: String) {
        suspend {
            val sourceTypeList = listOf(
                SourceType.WWFood.value,
                SourceType.MemberFood.value
            )

            // The first page replaces the results, later pages are appended to the current ones.
            if (page <= 0) {
                searchFoodsUseCase
                    .getSearchResultsWithSegmentedSearchPersonalization(
                        query = updatedText,
                        page = 0,
                        searchIndex = "Constructor",
                        sourceTypes = sourceTypeList,
                    ).foodAndMeals.map {
                        FoodItemUiModelMapper.toFoodItemUiModel(it)
                    }
            } else {
                val results = searchFoodsUseCase.getSearchResultsWithSegmentedSearchPersonalization(
                    query = updatedText,
                    page = page,
                    searchIndex = "Constructor",
                    sourceTypes = sourceTypeList,
                ).foodAndMeals.map { FoodItemUiModelMapper.toFoodItemUiModel(it) }

                // Appends to the results in state at the time the fetch finishes. retainValue
                // keeps the old list visible while loading or after a failure.
                awaitState().searchResults.invoke().orEmpty() + results
            }
        }.execute(retainValue = State::searchResults) { copy(searchResults = it) }
    }

    /**
     * Asks for 20 popular ingredients and keeps the previous list while a reload is in progress or
     * has failed.
     */
    private fun getPopularIngredients() {
        suspend { useCase.getPopularIngredients(20L) }
            .execute(retainValue = State::popularIngredients) { copy(popularIngredients = it) }
    }

    private fun handleLoadMorePopularIngredients() {
        withState(MealDetailsViewModelLoadMorePopularIngredients(this@MealDetailsViewModel))
    }

    /**
     * Resetting page here makes the next load-more start from the first page again.
     */
    private fun resetSearchResults() {
        page = 0
        setState(resetSearchResults)
    }

    /**
     * Loads a scanned item through the food details use case, not the meal one;
     * MealDetailsViewModelLoadScannedItem decides how the result enters state.
     */
    private fun handleLoadScannedItem(arguments: Arguments) {
        suspend { foodDetailsUseCase.load(arguments) }.execute(reducer = MealDetailsViewModelLoadScannedItem)
    }

    /**
     * Only food items can be opened as ingredients; any other item shows the invalid ingredient
     * dialog.
     */
    private fun handleOnItemClicked(foodItemUiModel: FoodItemUiModel) {
        if (foodItemUiModel.isFood())
            setState(MealDetailsViewModelItemClicked(foodItemUiModel))
        else {
            setState { copy(isInvalidIngredientDialogShowing = true) }
        }
    }

    /**
     * 12 results or more are treated as a full page, which means another page may exist.
     */
    private fun List<FoodItemUiModel>.getMoreItemsAvailable(): Boolean =
        size >= 12

    /**
     * Starts collecting queries as soon as the view model is created, so the first query typed on
     * the screen already triggers a search.
     */
    init {
        handleIngredientSearchResults()
    }

    internal fun setStateOf(reducer: State.() -> State) = setState(reducer)
    internal fun <T> (suspend () -> T).executeOf(reducer: State.(Async<T>) -> State) = execute(reducer = reducer)
    internal fun withStateOf(action: (State) -> Unit) = withState(action)

    /**
     * Builds the view model from the tracking flow component of the hosting activity. Only the
     * user manager comes from the app component.
     */
    companion object : MavericksViewModelFactory<MealDetailsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State,
        ): MealDetailsViewModel {
            val component = TrackingFlowSingleton.getComponent(viewModelContext.activity)
            return MealDetailsViewModel(
                useCase = component.mealDetailsUseCase(),
                foodDetailsUseCase = component.foodDetailsUseCase(),
                queryObserver = component.getMealTextFieldWatcher(),
                servingsUiModelMapper = component.servingsUiModelMapper(),
                searchFoodsUseCase = component.searchFoodsUseCase(),
                userManager = viewModelContext.activity.getAppComponent()
                    .userManager(),
                bdsGlp1FoodInfoListUiModelMapper = component.bdsGlp1FoodInfoListUiModelMapper(),
                nutritionUiModelMapper = component.nutritionUiModelMapper(),
                shareDetailsUseCase = component.shareDetailsUseCase(),
                detailsHeaderUiModelMapper = component.detailsHeaderUiModelMapper()
            )
        }
    }
}
