/*
 * Drives the food tracking and search screen. Every UI Action comes in through handleAction and
 * goes to one handler, which either applies a named reducer with setState or wraps suspend
 * use-case work in execute, whose Loading, Success and Fail values the reducers fold into State.
 * Typed searches wait 200 ms before CombinedSearchRequest runs, and the page counters it reads and
 * writes are shared through internal members. Tracking and removal paths call the detail, quick
 * add and removal use cases, then reload recents and the tracked-yesterday summary for the
 * selected meal time. State is copied to StateRepository on save, close, snackbar reset and
 * onCleared, and read back at construction and on RefreshState.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.toKotlinLocalDate
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.analytics.FoodSearchAnalytics
import com.belvarex.e2etrackingflow.data.AddedFoodsRepository
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.details.common.util.toLocalDateString
import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.e2etrackingflow.details.meal.domain.MealDetailsUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeDetailsUseCase
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.domain.FoodDeleteItemTrackedUseCase
import com.belvarex.e2etrackingflow.domain.FoodSearchTab
import com.belvarex.e2etrackingflow.domain.FoodTrackerUseCase
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase
import com.belvarex.e2etrackingflow.domain.RemoveTrackedFoodUseCase
import com.belvarex.e2etrackingflow.domain.recentfoods.RecentFoodsUseCase
import com.belvarex.e2etrackingflow.domain.search.SearchFoodsUseCase
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddUseCase
import com.belvarex.e2etrackingflow.utils.toYearMonthDay
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.SearchFood
import com.belvarex.search.model.SegmentedSearchResult
import java.util.Date
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Dependencies marked internal are read by the reducers, fetchers and request objects built here
 * and handed this view model; private ones are used only by the handlers below.
 */
class TrackingViewModel(
  internal val searchFoodsUseCase: SearchFoodsUseCase,
  internal val recentFoodsUseCase: RecentFoodsUseCase,
  private val mealTimeDetailUseCase: GetMealTimeDetailUseCase,
  internal val trackerDateManager: TrackerDateManager,
  private val programPlanUseCase: ProgramPlanUseCase,
  private val foodDetailsUseCase: FoodDetailsUseCase,
  private val recipeDetailsUseCase: RecipeDetailsUseCase,
  private val mealDetailsUseCase: MealDetailsUseCase,
  private val quickAddUseCase: QuickAddUseCase,
  private val removeTrackedFoodUseCase: RemoveTrackedFoodUseCase,
  private val foodDeleteItemTrackedUseCase: FoodDeleteItemTrackedUseCase,
  private val userManager: UserManager,
  internal val foodTrackerUseCase: FoodTrackerUseCase,
  internal val foodSearchAnalytics: FoodSearchAnalytics,
  private val resourceProvider: ResourceProvider,
  private val addedFoodsRepository: AddedFoodsRepository,
  private val dateRepository: DateRepository,
) : BaseViewModel<Action, State>(State()) {
  /**
   * Page index that the next load-more request asks for. Within this class only resetPagination
   * writes it; computeAnalyticsState reports nextPage + 1 as totalPages.
   */
  internal var _nextPage = 0
  /**
   * Holds the pending delayed search. It is cancelled and replaced on every new query, so only the
   * last query typed within 200 ms reaches getCombinedSearchResults.
   */
  private var debounceJob: Job? = null
  /**
   * Not assigned in this class; cancelSearchJobs cancels whatever job the search request code
   * stored here.
   */
  internal var searchJob: Job? = null

  /**
   * If StateRepository holds a saved State, it replaces the default State() given to the base
   * class. Then collection of the user-selected date starts and runs for the life of
   * viewModelScope.
   */
  init {
    StateRepository.state?.let { savedState -> setState { savedState } }
    getUserSelectedDate()
  }

  /**
   * True only when a user exists and isGlpEnabled returns true. The initial value is read blocking
   * from userManager, so collectors do not see a default false before the first emission.
   * WhileSubscribed stops the upstream collection when nothing observes the flow.
   */
  val isGlpFlow =
    userManager.userFlow.map { it?.isGlpEnabled() == true }.stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(),
      initialValue = userManager.getUserBlocking()?.isGlpEnabled() ?: false,
    )

  val nextPage: Int
    get() = _nextPage

  /**
   * Whether another page may be requested. It starts true, and within this class only
   * resetPagination sets it back to true.
   */
  internal var _shouldLoadMore = true

  val shouldLoadMore: Boolean
    get() = _shouldLoadMore

  /**
   * Called when a new query starts, so the next request asks for page 0 with load-more enabled.
   */
  fun resetPagination() {
    _nextPage = 0
    _shouldLoadMore = true
  }

  /** For the search request piece ([CombinedSearchRequest]), outside the class. */
  internal fun setStateOf(reducer: State.() -> State) = setState(reducer)
  /**
   * Lets code outside the class use execute. A non-null retainValue keeps that property's previous
   * Success value while the new request is Loading or Fail.
   */
  internal fun <T> (suspend () -> T).executeOf(retainValue: KProperty1<State, Async<T>>?, reducer: State.(Async<T>) -> State) =
    execute(retainValue = retainValue, reducer = reducer)

  /**
   * The set that handlePlateIQAdd and handlePlateIQRemove change and that PlateIQClear empties.
   */
  fun getAddedFoodsFlow(): StateFlow<Set<FoodItemUiModel>> = addedFoodsRepository.addedFoodsFlow

  /**
   * Each Action maps to exactly one handler or reducer. Track and RemoveTrackedItem split on
   * isPlateIQFlow: in that flow only the added-foods repository and state change, and no tracking
   * or removal use case is called.
   */
  override fun handleAction(action: Action) {
    when (action) {
      is Action.LoadRecents -> getRecentFoodsList()
      is Action.LoadTrackedYesterday -> handleGetTrackedYesterday(action.timeOfDay)
      is Action.SearchFoods -> handleSearchFoods(action.query, action.page, action.resetList)
      is Action.ShowRecents -> handleShowRecents()
      is Action.UpdateTimeOfDay -> handleTimeOfDay(action.selectedTimeOfDay, action.selectedDate)
      is Action.ShowUndoSnackbar -> handleSnackbar(SnackBarState.UndoSnackbar, action.query)
      is Action.ShowTrackSnackbar -> handleSnackbar(SnackBarState.TrackSnackbar, action.query)
      is Action.ShowRetrySnackbar -> handleSnackbar(SnackBarState.RetrySnackbar, action.query)
      is Action.RemoveTrackedItem ->
        if (action.isPlateIQFlow) handlePlateIQRemove(action.foodItem)
        else handleRemoveTrackedItem(action.foodItem, action.mealTime)
      is Action.RemoveTrackedItemMyDay -> handleRemoveTrackedItemMyDay(action.foodItem)
      is Action.ResetRemovedTrackedItem -> handleResetRemovedTrackedItem()
      is Action.RemoveTrackedYesterdayItems -> handleRemoveTrackedYesterdayItems(action.ids)
      is Action.ResetSnackbar -> handleHideSnackbar()
      is Action.JustTrackedItem ->
        handleJustTrackedItem(action.justTrackedItem, action.trackedMealTime, action.isScannedFoodItem)
      is Action.JustTrackedYesterdayItems ->
        handleJustTrackedYesterdayItems(action.justTrackedYesterdayItems)
      is Action.Track ->
        if (action.isPlateIQFlow) handlePlateIQAdd(action.foodItem)
        else handleTrack(action.foodItem, action.isScannedFoodItem)
      is Action.TrackFoodsList ->
        handleTrackFoodList(action.date, action.timeOfDay, action.foodItems)
      is Action.TrackQuickAddItem ->
        handleTrackQuickAddItem(action.name, action.points, action.mealTime)
      is Action.LoadScannedItem -> handleLoadScannedItem(action.arguments)
      is Action.TrackYesterdayFoods -> handleTrackYesterdayFoods(action.date, action.items)
      is Action.ResetScannedItem -> resetScannedItem()
      is Action.UpdateFoodServing ->
        handleUpdateFoodServing(action.foodItem, action.foodServing)
      is Action.LoadMoreFoodsAndMeals -> handleLoadMoreFoodsAndMeals(action.query)
      is Action.LoadMoreRecipes -> handleLoadMoreRecipes(action.query)
      is Action.ResetQuickAddTrackedItem -> handleResetQuickAddTrackedItem()
      is Action.ResetJustTrackedItem -> handleResetJustTrackedItem()
      is Action.TabChanged -> handleTabChanged(action.selectedTabIndex)
      is Action.OnSameAsYesterdayItemsTracked -> handleOnSameAsYesterdayItemsTracked(action.items)
      is Action.ToggleFoodSearchContentVisibility -> setState(ToggleFoodSearchContentVisibilityReducer(action))
      is Action.ResetEvent -> setState(ClearSideEffectReducer)
      is Action.OnDoneClicked -> setState(OnBackPressedReducer)
      is Action.UpdateQueryText -> setState(UpdateQueryTextReducer(action))
      is Action.SaveState -> saveCurrentState()
      is Action.RefreshState -> refreshStateFromRepository()
      is Action.ClearState -> clearState()
      is Action.OnSuccessClose -> onSuccessClose()
      is Action.PlateIQAdd -> handlePlateIQAdd(action.foodItem)
      is Action.PlateIQClear -> {
        // Only the repository is emptied here; no reducer runs, so State keeps whatever the
        // PlateIQ reducers last wrote.
        addedFoodsRepository.clear()
      }
    }
  }

  /**
   * The reducer is applied, but the repository receives the snapshot exactly as withState read it,
   * before SaveCurrentStateReducer ran.
   */
  private fun saveCurrentState() {
    withState { currentState ->
      setState(SaveCurrentStateReducer(currentState))
      StateRepository.saveState(currentState)
    }
  }

  /**
   * A fresh default State is both applied and stored, so a later RefreshState or a new view
   * model's init restores defaults rather than the old screen.
   */
  private fun clearState() {
    withState {
      val newState = State()
      setState(ClearStateReducer(newState))
      StateRepository.saveState(newState)
    }
  }

  /**
   * The close reducer is queued before saveCurrentState. Pending setState reducers run before a
   * withState block reads state, so the stored snapshot already includes the close.
   */
  private fun onSuccessClose() {
    setState(SuccessCloseStateReducer())

    // store current state
    saveCurrentState()
  }

  /**
   * Does nothing when nothing has been saved yet.
   */
  private fun refreshStateFromRepository() {
    val savedState = StateRepository.state ?: return
    setState(RefreshStateReducer(savedState))
  }

  /**
   * Asks for the current nextPage with resetList false, so results are appended rather than
   * replaced, and with no debounce delay.
   */
  private fun handleLoadMoreFoodsAndMeals(query: String) {
    getCombinedSearchResults(
      query = query,
      page = nextPage,
      resetList = false,
      isLoadMore = true,
    )
  }

  /**
   * Sends the same combined request as handleLoadMoreFoodsAndMeals, with the same page and flags.
   */
  private fun handleLoadMoreRecipes(query: String) {
    getCombinedSearchResults(
      query = query,
      page = nextPage,
      resetList = false,
      isLoadMore = true,
    )
  }

  /**
   * Updates the shown serving text of one item in both the recent list and the active search list.
   */
  private fun handleUpdateFoodServing(
    foodItem: FoodItemUiModel,
    foodServing: String
  ) {
    withState { currentState ->
      val updatedRecentFoods = currentState.recentFoods.foodItems
      // A food item uses foodAndMealResults. Anything else, or a food when that list is null,
      // falls back to recipeResults. For example, a recipe item edits recipeResults, and a food
      // item with no food results also edits recipeResults.
      val searchFoodResults =
        currentState.foodAndMealResults()?.takeIf { foodItem.isFood() }
          ?: currentState.recipeResults()

      // Rebuilds each item with the base fields only; the serving changes for the matching id
      val updatedFoodResults = updatedRecentFoods.map { item ->
        FoodItemUiModel(
          item.id, item.versionId, item.sourceType, item.foodType, item.points, item.displayName, item.isSaved, null,
          foodServing.takeIf { item.id == foodItem.id } ?: item.servingsDesc,
          aiImportedRecipeInfo = item.aiImportedRecipeInfo,
        )
      }
      // Null when the chosen search list is null, and then the reducer receives null for the
      // search results.
      val updatedSearchResults = searchFoodResults?.map { item ->
        FoodItemUiModel(
          item.id, item.versionId, item.sourceType, item.foodType, item.points, item.displayName, item.isSaved, null,
          foodServing.takeIf { item.id == foodItem.id } ?: item.servingsDesc,
          aiImportedRecipeInfo = item.aiImportedRecipeInfo,
        )
      }

      // The reducer is built from the withState snapshot but applied to the latest state (this),
      // so fields it does not copy from currentState keep any updates made in between.
      setState {
        UpdateFoodServingStateReducer(
          foodItem,
          currentState,
          updatedFoodResults,
          updatedSearchResults,
          updatedRecentFoods,
        )(this)
      }
    }
  }

  /**
   * Finds the first of today's entries for this meal time whose displayName equals the item's. If
   * none matches, null is passed to removeTrackedFood. The tracked-yesterday summary is then
   * reloaded, because an empty meal can bring it back.
   */
  private suspend fun removeQuickAddTrackedItem(foodItem: FoodItemUiModel, mealTime: TimeOfDay) {
    val foodLogDetail = getMealTimeDetail(mealTime)
    val foodItemToRemove = foodLogDetail.trackedFoods.today.firstOrNull {
      foodItem.isQuickAdd() && foodItem.displayName == it.displayName
    }
    val currentDate = trackerDate
    removeTrackedFoodUseCase.removeTrackedFood(foodItemToRemove, currentDate.toLocalDateString())

    handleGetTrackedYesterday()
  }

  /**
   * Looks the item up by id among 30 days of recent foods and passes null if it is not there.
   * Afterwards both the yesterday summary and the recents list are reloaded.
   */
  private suspend fun removeTrackedItem(foodItem: FoodItemUiModel) {
    val foodItemToRemove =
      recentFoodsUseCase.getRecentFoods(numberOfDays = 30).items.firstOrNull { it.id == foodItem.id }

    removeTrackedFoodUseCase.removeTrackedFood(foodItemToRemove, trackerDate.toLocalDateString())
    handleGetTrackedYesterday()
    getRecentFoodsList()
  }

  /**
   * Uses the selected meal time from the snapshot and a null date, so updateDateAndTimeOfDay falls
   * back to trackerDate.
   */
  private fun handleTrack(foodItem: FoodItemUiModel, isScannedFoodItem: Boolean) {
    withState { currentState ->
      suspend {
        track(foodItem, currentState.updateTimeOfDay.selectedTimeOfDay, null)
      }.execute(reducer = TrackExecuteReducer(foodItem, isScannedFoodItem))
    }
  }

  /**
   * Tracks a batch for an explicit date and meal time. The list is kept as Success on both Success
   * and Fail, so the items stay in state alongside either the undo or the retry snackbar.
   */
  private fun handleTrackFoodList(
    date: Date,
    timeOfDay: TimeOfDay,
    foodItemList: List<FoodItemUiModel>,
  ) {
    suspend {
      TrackFoodListSuspend(foodItemList, this@TrackingViewModel, date, timeOfDay)()
    }.execute { asyncStatus ->
      when (asyncStatus) {
        is Success -> {
          // Only a successful batch moves the tracker date to date, so later trackerDate reads use
          // it.
          trackerDateManager.putTrackerDate(date)
          copy(
            justTrackedItemList = Success(foodItemList),
            snackBar = Success(SnackBarState.UndoSnackbar),
          )
        }
        is Fail -> copy(
          justTrackedItemList = Success(foodItemList),
          snackBar = Success(SnackBarState.RetrySnackbar),
        )
        is Loading -> copy(snackBar = Loading())
        else -> copy()
      }
    }
  }

  /**
   * After the quick add, the meal-time detail is fetched again, and that FoodLogDetail is the
   * Success value TrackQuickAddItemReducer receives.
   */
  private fun handleTrackQuickAddItem(
    name: String,
    points: String,
    mealTime: TimeOfDay,
  ) {
    suspend {
      trackQuickAddItem(name, points, mealTime)
      getMealTimeDetail(mealTime)
    }.execute(reducer = TrackQuickAddItemReducer(name))
  }

  /**
   * Always logged on the current trackerDate. points must parse as an Int; if it does not, toInt
   * throws inside execute, and the caller's reducer receives Fail.
   */
  private suspend fun trackQuickAddItem(
    name: String,
    points: String,
    mealTime: TimeOfDay,
  ) {
    val request = buildQuickAddRequest(name, points, mealTime)
    quickAddUseCase.track(
      trackerDate.toLocalDateString(),
      request,
    )
  }

  /**
   * Food, recipe and meal are checked in that order, and the first match wins. Each details use
   * case is loaded first, then given the date and meal time, then told to track. An item matching
   * none of the four types does nothing.
   */
  private suspend fun track(foodItem: FoodItemUiModel, timeOfDay: TimeOfDay, date: Date?) {
    when {
      foodItem.isFood() -> {
        foodDetailsUseCase.load(foodItem.toArguments())
        updateDateAndTimeOfDay(foodItem, timeOfDay, date)
        foodDetailsUseCase.track()
      }
      foodItem.isRecipe() -> {
        recipeDetailsUseCase.load(foodItem.toArguments())
        updateDateAndTimeOfDay(foodItem, timeOfDay, date)
        recipeDetailsUseCase.track()
      }
      foodItem.isMeal() -> {
        mealDetailsUseCase.load(foodItem.toArguments())
        updateDateAndTimeOfDay(foodItem, timeOfDay, date)
        mealDetailsUseCase.track()
      }
      // Quick adds bypass the details use cases; their points go through toString and are parsed
      // back with toInt in buildQuickAddRequest.
      foodItem.isQuickAdd() -> trackQuickAddItem(foodItem.displayName, foodItem.points.toString(), timeOfDay)
    }
  }

  /**
   * Records the summary the UI just tracked so the undo flow has it.
   */
  private fun handleJustTrackedYesterdayItems(
    justTrackedYesterdayItems: TrackedYesterdayUiModel,
  ) {
    setState(JustTrackedYesterdayItemsReducer(justTrackedYesterdayItems))
  }

  /**
   * Stores the tracked item, whether it came from a scan, and the meal time it went to.
   */
  private fun handleJustTrackedItem(
    justTrackedItem: FoodItemUiModel,
    trackedMealTime: TimeOfDay,
    isScannedFoodItem: Boolean,
  ) {
    setState(JustTrackedItemReducer(justTrackedItem, isScannedFoodItem, trackedMealTime))
  }

  /**
   * Only recent foods whose id is in ids are removed, and ids not found among 30 days of recents
   * are skipped. Example: ids [a, b] with recents [a, c] removes only a.
   */
  private fun handleRemoveTrackedYesterdayItems(ids: List<String>) {
    suspend {
      val recentFoods = recentFoodsUseCase.getRecentFoods(numberOfDays = 30).items
      val itemsToRemove = recentFoods.filter { ids.contains(it.id) }
      val currentDate = trackerDate

      removeTrackedFoodUseCase.removeTrackedFoods(itemsToRemove, currentDate.toLocalDateString())
      handleGetTrackedYesterday()
      getRecentFoodsList()
    }.execute(reducer = RemoveTrackedYesterdayItemsReducer)
  }

  /**
   * Quick adds have no id lookup here, so they are matched by display name within the meal; other
   * items are matched by id in recents.
   */
  private fun handleRemoveTrackedItem(foodItem: FoodItemUiModel, mealTime: TimeOfDay) {
    suspend {
      if (foodItem.isQuickAdd()) removeQuickAddTrackedItem(foodItem, mealTime)
      else removeTrackedItem(foodItem)
    }.execute(reducer = RemoveTrackedItemReducer)
  }

  /**
   * Deletes through the day-view use case on trackerDate, without the recents lookup or the
   * refresh calls of the other removal paths.
   */
  private fun handleRemoveTrackedItemMyDay(foodItem: FoodItemUiModel) {
    suspend {
      foodDeleteItemTrackedUseCase.deleteTrackedItem(trackerDate.toLocalDateString(), foodItem)
    }.execute(reducer = RemoveTrackedItemMyDayReducer)
  }

  private fun handleResetRemovedTrackedItem() {
    setState(ResetRemovedTrackedItemReducer)
  }

  /**
   * Nothing is tracked here; the items were already tracked elsewhere. Both refresh calls start
   * their own requests and return without waiting, so Success means the refreshes were started.
   * Only the Success model carries the item ids; the Fail model has none.
   */
  private fun handleOnSameAsYesterdayItemsTracked(items: List<TrackedItem>) {
    suspend {
      getRecentFoodsList()
      handleGetTrackedYesterday()
    }.execute { asyncStatus ->
      if (asyncStatus is Success) {
        val description = createTrackedFoodYesterday(items)
        val points = getPoints(items)
        val itemIds = items.mapNotNull { it.id }
        // Ids that are null are dropped. A null id and a null versionId mark this model as a
        // combined summary, not a single food.
        val foodItemUiModel = FoodItemUiModel(id = null, versionId = null, sourceType = null, points = points, displayName = description, isSaved = false, servingsStringRes = null, servingsDesc = "", ids = itemIds)
        copy(
          justTrackedYesterdayItems = Success(TrackedYesterdayUiModel(points, description, foodItemUiModel, items)),
          snackBar = Success(SnackBarState.UndoYesterdayTrackedSnackbar),
        )
      }
      else if (asyncStatus is Fail) {
        val description = createTrackedFoodYesterday(items)
        val points = getPoints(items)
        val foodItemUiModel = FoodItemUiModel(id = null, versionId = null, sourceType = null, points = points, displayName = description, isSaved = false, servingsStringRes = null, servingsDesc = "")
        copy(
          justTrackedYesterdayItems = Success(TrackedYesterdayUiModel(points, description, foodItemUiModel, items)),
          snackBar = Success(SnackBarState.RetrySnackbar),
        )
      } else {
        // Loading and Uninitialized leave state unchanged, so no snackbar is shown before the
        // result is known.
        this
      }
    }
  }

  /**
   * Unlike the handler above, this one awaits trackFoodsList, so a tracking error becomes Fail and
   * shows the retry snackbar. The two refreshes are only started.
   */
  private fun handleTrackYesterdayFoods(date: String, items: List<TrackedItem>) {
    suspend {
      foodTrackerUseCase.trackFoodsList(date, items)
      getRecentFoodsList()
      handleGetTrackedYesterday()
    }.execute { asyncStatus ->
      if (asyncStatus is Success) {
        val description = createTrackedFoodYesterday(items)
        val points = getPoints(items)
        val itemIds = items.mapNotNull { it.id }
        val foodItemUiModel = FoodItemUiModel(id = null, versionId = null, sourceType = null, points = points, displayName = description, isSaved = false, servingsStringRes = null, servingsDesc = "", ids = itemIds)
        copy(
          justTrackedYesterdayItems = Success(TrackedYesterdayUiModel(points, description, foodItemUiModel, items)),
          snackBar = Success(SnackBarState.UndoYesterdayTrackedSnackbar),
        )
      }
      else if (asyncStatus is Fail) {
        val description = createTrackedFoodYesterday(items)
        val points = getPoints(items)
        val foodItemUiModel = FoodItemUiModel(id = null, versionId = null, sourceType = null, points = points, displayName = description, isSaved = false, servingsStringRes = null, servingsDesc = "")
        copy(
          justTrackedYesterdayItems = Success(TrackedYesterdayUiModel(points, description, foodItemUiModel, items)),
          snackBar = Success(SnackBarState.RetrySnackbar),
        )
      } else {
        this
      }
    }
  }

  /**
   * Analytics fire only for a non-empty query and never for ResetSnackbar. The snackbar state is
   * applied in every case, query or not.
   */
  private fun handleSnackbar(snackBarState: SnackBarState, query: String) {
    if (query.isNotEmpty() && snackBarState != SnackBarState.ResetSnackbar) {
      when (snackBarState) {
        SnackBarState.RetrySnackbar -> {
          foodSearchAnalytics.trackFoodNotTrackedSnackbarAppeared()
        }
        SnackBarState.TrackSnackbar, SnackBarState.TrackYesterdayTrackedSnackbar -> {
          foodSearchAnalytics.trackUndoFoodTrackedSnackbarAppeared()
        }
        SnackBarState.UndoSnackbar, SnackBarState.UndoYesterdayTrackedSnackbar -> {
          foodSearchAnalytics.trackFoodTrackedSnackbarAppeared()
        }
        else -> {}
      }
    }
    setState(SnackbarStateReducer(snackBarState))
  }

  /**
   * Clearing the snackbar also resets trackedMealTime to UNKNOWN, so the next snackbar does not
   * reuse the old meal time.
   */
  private fun handleHideSnackbar() {
    setState {
      val newState = this.copy(
        trackedMealTime = TimeOfDay.UNKNOWN,
        snackBar = Success(SnackBarState.ResetSnackbar),
      )
      saveCurrentState()
      newState
    }
  }

  /**
   * Read from the manager on every access, never cached, so a putTrackerDate call is seen by the
   * next request.
   */
  internal val trackerDate: Date
    get() = trackerDateManager.getTrackerDate()

  /**
   * A yesterday summary is built only when nothing is tracked today for that meal time, and it
   * uses yesterday's items without quick adds or inactive entries. A Success with a null value
   * becomes Uninitialized. Example: one item today gives null and then Uninitialized; an empty
   * today with yesterday [quick add, active food] gives a summary of the one food.
   */
  private fun handleGetTrackedYesterday(timeOfDay: TimeOfDay? = null, ) {
    suspend {
      // When called without a meal time, the current selection is read after pending reducers, so
      // a just-applied time-of-day change is used.
      val selectedTimeOfDay = timeOfDay ?: awaitState().updateTimeOfDay.selectedTimeOfDay
      val mealStateDetails = getMealTimeDetail(selectedTimeOfDay)
      val todayItems = mealStateDetails.trackedFoods.today
      val yesterdayItems = filterOutQuickAddAndDeletedItems(mealStateDetails.trackedFoods.yesterday)
      if (todayItems.isEmpty()) makeTrackedYesterdayUiModel(yesterdayItems) else null
    }.execute { async -> GetTrackedYesterdayReducer(this, if (async is Success && async() == null) Uninitialized else @Suppress("UNCHECKED_CAST") (async as Async<TrackedYesterdayUiModel>)) }
  }

  /**
   * Fetches the program plan on every call and asks for the meal by its enum name on trackerDate.
   */
  private suspend fun getMealTimeDetail(timeOfDay: TimeOfDay): FoodLogDetail {
    val programPlan = programPlanUseCase.programPlan().toStringProgramPlan()
    return mealTimeDetailUseCase.getMealTimeDetail(trackerDate.toLocalDateString(), timeOfDay.name, programPlan)
  }

  /**
   * Returns null for an empty list. Produce and protein are summed as floats over all items, and
   * the serving text comes from a string resource, not from the items.
   */
  private fun makeTrackedYesterdayUiModel(trackedYesterdayItems: List<TrackedItem>): TrackedYesterdayUiModel? {
    return if (trackedYesterdayItems.isNotEmpty()) {
      val description = createTrackedFoodYesterday(trackedYesterdayItems)
      val points = getPoints(trackedYesterdayItems)
      var producePoints = 0f
      trackedYesterdayItems.forEach { producePoints += it.produce }
      var proteinPoints = 0f
      trackedYesterdayItems.forEach { proteinPoints += it.protein }
      val foodItemUiModel = FoodItemUiModel(id = null,
        versionId = null,
        sourceType = null,
        displayName = description,
        points = points,
        isSaved = false, servingsStringRes = null,
        servingsDesc = resourceProvider.getString(R.string.foodlog_yesterday_serving_desc),
        produce = Produce(producePoints),
        protein = Protein(proteinPoints)
      )
      return TrackedYesterdayUiModel(points, description, foodItemUiModel, trackedYesterdayItems)
    } else {
      null
    }
  }

  /**
   * Joins display texts with ", ". Example: [Eggs, Toast] gives "Eggs, Toast"; a single item gets
   * no separator.
   */
  private fun createTrackedFoodYesterday(items: List<TrackedItem>): String {
    val foodYesterdaySb = StringBuilder()
    for (i in items.indices) {
      foodYesterdaySb.append(items[i].displayText)
      if (i != items.size - 1) {
        foodYesterdaySb.append(", ")
      }
    }
    return foodYesterdaySb.toString()
  }

  /**
   * Meals count their mealPoints and every other item its points; each is cut to an Int, and null
   * values add nothing. Example: a food with 3 points, a meal with 4 mealPoints and an item with
   * null points sum to 7.
   */
  private fun getPoints(trackedItems: List<TrackedItem>): Int {
    var points = 0
    trackedItems.forEach {
      val pointValue = if (it.isMeal()) it.mealPoints?.toInt() else it.points?.toInt()
      if (pointValue != null) {
        points += pointValue
      }
    }
    return points
  }

  /**
   * Example: [quick add, active food, inactive food] keeps only the active food.
   */
  private fun filterOutQuickAddAndDeletedItems(items: List<TrackedItem>) =
    items.filter { !it.isQuickAdd() && it.isActive }

  /**
   * A null timeOfDay asks RecentFoodsFetcher for recents not tied to a meal time. The snapshot is
   * taken before the request starts.
   */
  private fun getRecentFoodsList(timeOfDay: TimeOfDay? = null) {
    withState { currentState ->
      suspend {
        RecentFoodsFetcher(timeOfDay, currentState, this@TrackingViewModel)()
      }.execute(reducer = RecentFoodsResultReducer(this@TrackingViewModel))
    }
  }

  /**
   * Maps one to one in the same order, so indexes line up with the source list.
   */
  internal fun toFoodItems(trackableItems: List<TrackableItem>): List<FoodItemUiModel> {
    return trackableItems.map { FoodItemUiModelMapper.toFoodItemUiModel(it) }
  }

  internal fun searchToFoodItems(searchFoods: List<SearchFood>): List<FoodItemUiModel> {
    return searchFoods.map { FoodItemUiModelMapper.toFoodItemUiModel(it) }
  }

  /**
   * The search reducer is applied immediately; the request itself waits for the debounce.
   */
  private fun handleSearchFoods(query: String, page: Int, resetList: Boolean) {
    setState(SearchFoodsStateReducer())
    getCombinedSearchResultsDebounced(query, page = page, resetList = resetList)
  }

  private fun handleShowRecents() {
    setState(ShowRecentsStateReducer())
  }

  /**
   * A non-null date is written to DateRepository, which the collector started in init receives.
   * The meal time is applied next, and recents reload for that meal time only when
   * RECENTS_MEALTIME_SPECIFIC is enabled.
   */
  private fun handleTimeOfDay(timeOfDay: TimeOfDay, selectedDate: Date?) {
    selectedDate?.toKotlinLocalDate()?.let {
      dateRepository.currentDate.value = it
    }

    setState(TimeOfDayStateReducer(selectedDate, this@TrackingViewModel, timeOfDay))
    if (isEnabled(FoodFeature.RECENTS_MEALTIME_SPECIFIC)) getRecentFoodsList(timeOfDay)
  }

  /**
   * Runs until viewModelScope is cancelled, handing every date DateRepository emits to
   * UserSelectedDateCollector.
   */
  private fun getUserSelectedDate() {
    viewModelScope.launch {
      dateRepository.currentDate.collect(UserSelectedDateCollector(this@TrackingViewModel))
    }
  }

  /**
   * A null date falls back to trackerDate. Quick adds match no branch and keep their date and meal
   * time unset here.
   */
  private fun updateDateAndTimeOfDay(foodItem: FoodItemUiModel, selectedTimeOfDay: TimeOfDay,
                                     selectedDate: Date?) {
    val date = selectedDate?.takeIf { it.isNotNull() } ?: trackerDate
    when {
      foodItem.isFood() -> {
        foodDetailsUseCase.setTimeOfDay(selectedTimeOfDay)
        date.toYearMonthDay { y, m, d -> foodDetailsUseCase.setDate(y, m, d) }
      }
      foodItem.isRecipe() -> {
        recipeDetailsUseCase.setTimeOfDay(selectedTimeOfDay)
        date.toYearMonthDay { y, m, d -> recipeDetailsUseCase.setDate(y, m, d) }
      }
      foodItem.isMeal() -> {
        mealDetailsUseCase.setTimeOfDay(selectedTimeOfDay)
        date.toYearMonthDay { y, m, d -> mealDetailsUseCase.setDate(y, m, d) }
      }
    }
  }

  /**
   * Loads the scanned item's details into foodDetailsUseCase; LoadScannedItemReducer folds the
   * loading result into State.
   */
  private fun handleLoadScannedItem(arguments: Arguments) {
    suspend {
      foodDetailsUseCase.load(arguments)
    }.execute(reducer = LoadScannedItemReducer)
  }

  private fun resetScannedItem() {
    setState(ResetScannedItemStateReducer())
  }

  /**
   * Only the last call within 200 ms runs. Example: queries at 0, 100 and 350 ms: the first is
   * cancelled at 100, the second runs at 300 and the third at 550.
   */
  private fun getCombinedSearchResultsDebounced(
    query: String,
    page: Int,
    resetList: Boolean,
  ) {
    debounceJob?.cancel(
      CancellationException(
        "TrackingViewModel: Canceling existing request",
      )
    )
    // Waits for typing to pause before searching
    debounceJob = viewModelScope.launch {
      delay(200)
      getCombinedSearchResults(query, page, resetList)
    }
  }

  /**
   * Stops both the pending debounce and any running request, then lets CancelSearchJobsReducer
   * clear the search state.
   */
  fun cancelSearchJobs() {
    debounceJob?.cancel()
    searchJob?.cancel()
    setState(CancelSearchJobsReducer)
  }

  /** When the search screen leaves composition: its pending and running searches stop. */
  fun disposeTrackingViewModel() {
    cancelSearchJobs()
  }

  /**
   * The request receives the snapshot read here, so it builds on the list and pagination state as
   * they were when withState ran.
   */
  private fun getCombinedSearchResults(query: String, page: Int, resetList: Boolean, isLoadMore: Boolean = false) {
    withState { currentState ->
      CombinedSearchRequest(this@TrackingViewModel, page, query, isLoadMore, resetList)(currentState)
    }
  }

  /**
   * awaitState returns the state after pending reducers, so a tab change applied just before
   * submit is the tab reported.
   */
  internal suspend fun trackSearchBarSubmitted(query: String, result: SegmentedSearchResult) {
    // Reads the selected tab once from the current state; counts and ids are
    // reported only for the tab that is selected, null for the other.
    val selectedTab = awaitState().selectedTab
    foodSearchAnalytics.trackSearchSubmitted(
      query = query,
      foodNumResults = result.foodAndMeals.size.takeIf { selectedTab == FoodSearchTab.FOODS },
      foodItemIds = result.foodAndMeals.mapNotNull { it._id }.toSet()
        .takeIf { selectedTab == FoodSearchTab.FOODS },
      recipeNumResults = result.recipes.size.takeIf { selectedTab == FoodSearchTab.RECIPES },
      recipeItemIds = result.recipes.mapNotNull { it._id }.toSet()
        .takeIf { selectedTab == FoodSearchTab.RECIPES },
    )
  }

  /**
   * Keeps the previous search session id when there is one, else takes the first searchId in the
   * result. A new session is flagged only when no previous id existed. Example: the first search
   * with searchId s1 gives session s1 with shouldCreateNewSession true; the next page keeps s1
   * with false. totalPages is nextPage + 1, so nextPage 2 reports 3.
   */
  internal fun computeAnalyticsState(state: State, result: SegmentedSearchResult, allFoodSearchItemsSize: Int, allRecipesItemsSize: Int): AnalyticsState {

    val previousAnalyticsState = state.analytics()
    val previousSearchSessionId = previousAnalyticsState?.searchSessionId
    val searchId = result.analytics.firstOrNull()?.searchId.orEmpty()
    val updatedSearchSessionId = previousSearchSessionId.takeIf { it.isNotNull() } ?: searchId

    return AnalyticsState(
      searchAnalytics = result.analytics,
      updatedSearchSessionId,
      foodAndMeals = SearchAnalyticsResult(result.foodAndMeals.size, totalPages = nextPage + 1, totalResults = allFoodSearchItemsSize ),
      recipes = SearchAnalyticsResult(result.recipes.size, totalPages = nextPage + 1, totalResults = allRecipesItemsSize ),
      shouldCreateNewSession = previousSearchSessionId.isNull(),
    )
  }

  private fun handleResetQuickAddTrackedItem() {
    setState(ResetQuickAddTrackedItemReducer)
  }

  private fun handleResetJustTrackedItem() {
    setState(ResetJustTrackedItemReducer)
  }

  /**
   * points.toInt() throws for text that is not a whole number.
   */
  private fun buildQuickAddRequest(name: String, points: String, mealTime: TimeOfDay) =
    QuickAddRequest(name = name, points = points.toInt(), timeOfDay = mealTime)

  /**
   * Example: 12 or more items give true, and 11 gives false.
   */
  internal fun getMoreItemsAvailable(items: List<SearchFood>) = items.size >= 12

  private fun handleTabChanged(selectedTabIndex: Int) {
    setState(TabChangedStateReducer(selectedTabIndex))
  }

  /**
   * Saves before super.onCleared, while the state store can still be read, so a new instance's
   * init can restore this screen.
   */
  override fun onCleared() {
    saveCurrentState()
    super.onCleared()
  }

  /**
   * The repository flow and State are updated together, so the added set and the screen stay in
   * step.
   */
  private fun handlePlateIQAdd(item: FoodItemUiModel) {
    addedFoodsRepository.insertAddedFood(item)
    setState(PlateIqAddReducer(item))
  }

  private fun handlePlateIQRemove(item: FoodItemUiModel) {
    addedFoodsRepository.removeAddedFood(item)
    setState(PlateIqRemoveReducer)
  }

  /**
   * Creates the view model from the activity's TrackingFlowSingleton component and the app
   * component's userManager. ResourceProvider and AddedFoodsRepository are created fresh for each
   * instance, while DateRepository is one shared object. The state argument is not used: the view
   * model starts from State(), and init may replace it with StateRepository's copy.
   */
  companion object : MavericksViewModelFactory<TrackingViewModel, State> {

    override fun create(viewModelContext: ViewModelContext, state: State): TrackingViewModel {
      val component =
        TrackingFlowSingleton.getComponent(context = viewModelContext.activity)
      return TrackingViewModel(
        searchFoodsUseCase = component.searchFoodsUseCase(),
        recentFoodsUseCase = component.recentFoodsUseCase(),
        mealTimeDetailUseCase = component.mealTimeDetailUseCase(),
        trackerDateManager = component.trackerDateManager(),
        programPlanUseCase = component.programPlanUseCase(),
        foodDetailsUseCase = component.foodDetailsUseCase(),
        recipeDetailsUseCase = component.recipeDetailsUseCase(),
        mealDetailsUseCase = component.mealDetailsUseCase(),
        removeTrackedFoodUseCase = component.removeTrackedFoodUseCase(),
        foodDeleteItemTrackedUseCase = component.foodDeleteItemTrackedUseCase(),
        userManager = viewModelContext.activity.appComponent.userManager(),
        quickAddUseCase = component.quickAddUseCase(),
        foodTrackerUseCase = component.foodTrackerUseCase(),
        foodSearchAnalytics = component.foodSearchAnalytics(),
        resourceProvider = ResourceProvider(viewModelContext.app()),
        addedFoodsRepository = AddedFoodsRepository(viewModelContext.app<BaseApplication>()),
        dateRepository = DateRepository,
      )
    }
  }
}
