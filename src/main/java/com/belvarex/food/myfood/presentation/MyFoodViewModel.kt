/*
 * Drives the My Foods screen's three tabs of member foods, recipes and meals. Actions come in
 * through handleAction. Each one fetches the first page from MemberFoodsUseCase, appends a further
 * page, or filters an already loaded list by a search query. Results reach State through Mavericks
 * execute or setState reducers, and each list keeps its own Async value. Page counters, the shared
 * searchJob, nextPage and shouldLoadMore live in the view model rather than in State, and an
 * initial load resets them. isGlpFlow separately mirrors whether the current user has the GLP flag
 * enabled.
 */
package com.belvarex.food.myfood.presentation

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.myfood.analytics.MyFoodAnalytics
import com.belvarex.food.myfood.domain.MemberFoodsUseCase
import com.belvarex.food.myfoods.di.MyFoodsSubComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.search.model.SearchFood
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.e

class MyFoodViewModel(
  private val memberFoodsUseCase: MemberFoodsUseCase,
  private val analytics: MyFoodAnalytics,
  private val userManager: UserManager
) : BaseViewModel<Action, State>(State()) {

  /**
   * Only search filtering (through updatePageCount) and resetPagination move _nextPage. The three
   * per-tab counters below are advanced by load-more and zeroed by resetPagination.
   */
  private var _nextPage = 0
  private var recipePageCount = 0
  private var mealPageCount = 0
  private var foodPageCount = 0
  /**
   * All three filter paths share searchJob, so starting a filter on any tab cancels a filter still
   * running on another tab.
   */
  private var searchJob: Job? = null
  private var debounceJob: Job? = null

  val nextPage: Int
    get() = _nextPage

  val shouldLoadMore: Boolean
    get() = _shouldLoadMore


  /**
   * The initial value comes from a blocking read of the current user, so collectors see the right
   * flag before userFlow emits. A null user counts as false. WhileSubscribed stops collecting
   * userFlow while nothing observes.
   */
  val isGlpFlow: StateFlow<Boolean> = userManager.userFlow
    .map { user -> user?.isGlpEnabled() == true }
    .stateIn(
      viewModelScope,
      SharingStarted.WhileSubscribed(),
      userManager.getUserBlocking()?.isGlpEnabled() ?: false
    )

  /**
   * Starts true, but resetPagination sets it to false, and only updatePageCount can turn it back
   * on.
   */
  private var _shouldLoadMore = true

  // Logs the failure and falls back to [default] when this result failed.
  private fun <T> Result<T>.onFailureDefault(itemType: String, default: T): T {
    // Logs only when the result holds an exception, naming the item type, such as foods, in the
    // message.
    when (val error = this.exceptionOrNull()) {
      null -> {}
      else -> {
        Timber.tagged("E2E_FOOD_TRACKING")
          .e { "Failed to load all member $itemType :${error.message} ${error.stackTraceToString()}" }
      }
    }

    // A failed load-more turns into default, which is emptyList() in every caller, so the caller
    // appends nothing instead of throwing.
    return if (this.isFailure) default else this.getOrThrow()
  }

  private fun getTimeOfDay(context: Context): TimeOfDay = TimeOfDay.getMealTime(context = context)

  /**
   * The safe calls make this a no-op for jobs that were never started.
   */
  fun cancelSearchJobs() {
    debounceJob?.cancel()
    searchJob?.cancel()
  }

  /**
   * Runs at the start of each initial load, so after a fresh load the next load-more asks for page
   * 1, offset 11.
   */
  fun resetPagination() {
    _nextPage = 0
    _shouldLoadMore = false
    foodPageCount = 0
    recipePageCount = 0
    mealPageCount = 0
  }

  /**
   * Builds the view model from the activity's graphs: the use case from the food subcomponent,
   * analytics bound to the My Foods screen name, and the app-wide UserManager.
   */
  companion object : MavericksViewModelFactory<MyFoodViewModel, State> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: State
    ): MyFoodViewModel {
      val component: MyFoodsSubComponent =
        FoodSingleton.getComponent(viewModelContext.activity).myFoodsSubComponent()
      return MyFoodViewModel(
        component.memberFoodsUseCase(),
        MyFoodAnalytics(
          viewModelContext.activity.getAppComponent().analytics(),
          screenName = ScreenName(TrackingFlowAnalyticsConstants.MyFoods.SCREEN_NAME)
        ),
          viewModelContext.activity.getAppComponent().userManager()
      )
    }
  }

  /**
   * Single entry point for UI actions. Each branch forwards the action's fields to a private
   * handler or applies a reducer directly.
   */
  override fun handleAction(action: Action) {
    when (action) {
      is Action.LoadMemberFoods -> handleLoadMemberFoods(
        action.context,
        action.page,
        action.query,
        action.forceNetwork,
        action.foodList
      )

      is Action.LoadMoreMemberFoods -> getMoreMemberFoods(action.context)
      is Action.LoadMemberRecipes -> handleLoadMemberRecipes(
        action.page,
        action.query,
        action.forceNetwork,
        action.recipeList
      )

      is Action.LoadMoreMemberRecipes -> getMoreMemberRecipes()
      is Action.LoadMemberMeals -> handleLoadMemberMeals(
        action.page,
        action.query,
        action.forceNetwork,
        action.mealList
      )

      is Action.LoadMoreMemberMeals -> getMoreMemberMeals()
      is Action.OnSearchQueryChanged -> handleOnSearchQueryChanged(action.searchQuery)
      is Action.FilterMemberRecipes -> handleMemberRecipeFiltering(
        action.recipeList,
        action.page,
        action.searchQuery
      )

      is Action.FilterMemberFoods -> handleMemberFoodFiltering(
        action.foodList,
        action.page,
        action.searchQuery
      )

      is Action.FilterMemberMeals -> handleMemberMealFiltering(
        action.mealList,
        action.page,
        action.searchQuery
      )

      is Action.SelectedTab -> handleTabSelection(action.selectedTab)
      is Action.ClearSearchQuery -> setState(ClearSearchQueryReducer)
    }
  }

  private fun handleTabSelection(selectedTab: Int) {
    setState(TabSelectionReducer(selectedTab))
  }

  private fun handleOnSearchQueryChanged(searchQuery: String) {
    setState(SearchQueryReducer(searchQuery))
  }

  /**
   * Only the foods tab records the meal time, because only it receives a Context. forceNetwork
   * only decides whether the loading reducer runs first. A null or empty query always refetches
   * the first page, while any other query filters the passed foodList locally with no network
   * call.
   */
  private fun handleLoadMemberFoods(
    context: Context,
    page: Int,
    query: String?,
    forceNetwork: Boolean,
    foodList: List<FoodItemUiModel>?
  ) {
    val timeOfDay = getTimeOfDay(context)
    setState(SelectedMealTimeReducer(timeOfDay))
    if (forceNetwork) setState(MemberFoodsLoadingReducer)
    if (query.isNullOrEmpty()) {
      getMemberFoodsInitialLoad(context)
    } else {
      handleMemberFoodFiltering(foodList, page, query)
    }
  }

  /**
   * Matches displayName as a case-insensitive substring: the query "salad" keeps "Chicken Salad"
   * and drops "Soup". A null list filters to empty and logs a no-results event. retainValue keeps
   * the previous filtered list while the new one is Loading or if it fails.
   */
  private fun handleMemberFoodFiltering(
    memberFoods: List<FoodItemUiModel>?,
    page: Int,
    searchQuery: String
  ) {
    searchJob?.cancel()
    searchJob = suspend {
      analytics.searchStarted(searchQuery, page)
      val searchResults = memberFoods.orEmpty()
        .filter { it.displayName.lowercase().contains(searchQuery.lowercase()) }
      if (searchResults.isEmpty()) {
        analytics.noSearchResultsShown()
      } else {
        analytics.searchResultsShown()
      }
      // Shifts pagination. With 12 matches, shouldLoadMore becomes true and nextPage goes from 0
      // to 1. With 9 matches it becomes false and nextPage stays.
      updatePageCount(searchResults)
      State.MemberFoods(searchResults)
    }.execute(retainValue = State::filteredMemberFoods) { results ->
      copy(filteredMemberFoods = results)
    }
  }

  /**
   * Same branching as the foods handler, minus the meal-time update.
   */
  private fun handleLoadMemberRecipes(
    page: Int,
    query: String?,
    forceNetwork: Boolean,
    recipeList: List<FoodItemUiModel>?
  ) {
    if (forceNetwork) setState(MemberRecipesLoadingReducer)
    if (query.isNullOrEmpty()) getMemberRecipesInitialLoad() else handleMemberRecipeFiltering(
      recipeList,
      page,
      query
    )
  }

  /**
   * Same filtering and pagination update as for foods, but the result goes into
   * filteredMemberRecipes.
   */
  private fun handleMemberRecipeFiltering(
    memberRecipes: List<FoodItemUiModel>?,
    page: Int,
    searchQuery: String
  ) {
    searchJob?.cancel()
    searchJob = suspend {
      analytics.searchStarted(searchQuery, page)
      val searchResults = memberRecipes.orEmpty()
        .filter { it.displayName.lowercase().contains(searchQuery.lowercase()) }
      if (searchResults.isEmpty()) {
        analytics.noSearchResultsShown()
      } else {
        analytics.searchResultsShown()
      }
      updatePageCount(searchResults)
      State.MemberRecipes(searchResults)
    }.execute(retainValue = State::filteredMemberRecipes) { results ->
      copy(filteredMemberRecipes = results)
    }
  }

  /**
   * Same filtering and pagination update as for foods, but the result goes into
   * filteredMemberMeals.
   */
  private fun handleMemberMealFiltering(
    memberMeals: List<FoodItemUiModel>?,
    page: Int,
    searchQuery: String
  ) {
    searchJob?.cancel()
    searchJob = suspend {
      analytics.searchStarted(searchQuery, page)
      val searchResults = memberMeals.orEmpty()
        .filter { it.displayName.lowercase().contains(searchQuery.lowercase()) }
      if (searchResults.isEmpty()) {
        analytics.noSearchResultsShown()
      } else {
        analytics.searchResultsShown()
      }
      updatePageCount(searchResults)
      State.MemberMeals(searchResults)
    }.execute(retainValue = State::filteredMemberMeals) { results ->
      copy(filteredMemberMeals = results)
    }
  }

  /**
   * Requests offset 0 and stores the page's items together with the limit the response reports.
   * retainValue keeps the old list shown while Loading or after a failure.
   */
  private fun getMemberFoodsInitialLoad(context: Context) {
    resetPagination()
    suspend {
      val stream = memberFoodsUseCase.getAllMemberFoods(context, 0, true)
      State.MemberFoods(searchToFoodItems(stream.hits.orEmpty()), stream.limit)
    }.execute(retainValue = State::memberFoods) { results -> copy(memberFoods = results) }
  }

  private fun getMoreMemberFoods(context: Context) {
    // Incremented before the request, so the first load-more asks for offset 1*10+1 = 11 and the
    // second for 21. A failed request still advances the counter, so that page is not retried.
    foodPageCount++
    withState { state ->
      viewModelScope.launch {
        val stream = runCatching {
          memberFoodsUseCase.getAllMemberFoods(
            context,
            getOffset(foodPageCount, 10),
            true
          )
        }
        val newItems = stream.map { searchToFoodItems(it.hits.orEmpty()) }
          .onFailureDefault("foods", emptyList())
        // Appends to the list current when the reducer runs, so overlapping load-more calls keep
        // each other's appended items.
        // On failure the limit becomes null while the existing items are kept and still published
        // as Success.
        setState {
          val foodItemList = memberFoods()?.foods.orEmpty() + newItems
          val paginatedStream = State.MemberFoods(foodItemList, stream.getOrNull()?.limit)
          copy(memberFoods = Success(paginatedStream))
        }
      }
    }
  }

  /**
   * Mirrors the foods initial load without a Context, resetting all shared pagination state first.
   */
  private fun getMemberRecipesInitialLoad() {
    resetPagination()
    suspend {
      val stream = memberFoodsUseCase.getAllMemberRecipes(0, true)
      State.MemberRecipes(searchToFoodItems(stream.hits.orEmpty()), stream.limit)
    }.execute(retainValue = State::memberRecipes) { results -> copy(memberRecipes = results) }
  }

  private fun getMoreMemberRecipes() {
    // Same flow as getMoreMemberFoods. The counter goes up first, the offset comes from it, and a
    // failure is logged as recipes and becomes an empty append.
    recipePageCount++
    withState { state ->
      viewModelScope.launch {
        val stream = runCatching {
          memberFoodsUseCase.getAllMemberRecipes(
            getOffset(recipePageCount, 10),
            true
          )
        }
        val newItems = stream.map { searchToFoodItems(it.hits.orEmpty()) }
          .onFailureDefault("recipes", emptyList())
        setState {
          val foodItemList = memberRecipes()?.recipes.orEmpty() + newItems
          val paginatedStream = State.MemberRecipes(foodItemList, stream.getOrNull()?.limit)
          copy(memberRecipes = Success(paginatedStream))
        }
      }
    }
  }

  private fun handleLoadMemberMeals(
    page: Int,
    query: String?,
    forceNetwork: Boolean,
    mealList: List<FoodItemUiModel>?
  ) {
    if (forceNetwork) setState(MemberMealsLoadingReducer)
    if (query.isNullOrEmpty()) getMemberMealsInitialLoad() else handleMemberMealFiltering(
      mealList,
      page,
      query
    )
  }

  /**
   * Mirrors the foods initial load for meals, again resetting all shared pagination state.
   */
  private fun getMemberMealsInitialLoad() {
    resetPagination()
    suspend {
      val stream = memberFoodsUseCase.getAllMemberMeals(0, true)
      State.MemberMeals(searchToFoodItems(stream.hits.orEmpty()), stream.limit)
    }.execute(retainValue = State::memberMeals) { results -> copy(memberMeals = results) }
  }

  private fun getMoreMemberMeals() {
    // Same flow as getMoreMemberFoods. A failure is logged as meals and appends nothing, but the
    // meal counter has already advanced.
    mealPageCount++
    withState { state ->
      viewModelScope.launch {
        val stream = runCatching {
          memberFoodsUseCase.getAllMemberMeals(
            getOffset(mealPageCount, 10),
            true
          )
        }
        val newItems = stream.map { searchToFoodItems(it.hits.orEmpty()) }
          .onFailureDefault("meals", emptyList())
        setState {
          val foodItemList = memberMeals()?.meals.orEmpty() + newItems
          val paginatedStream = State.MemberMeals(foodItemList, stream.getOrNull()?.limit)
          copy(memberMeals = Success(paginatedStream))
        }
      }
    }
  }

  // Offsets are 1-based.
  private fun getOffset(pageCount: Int, limit: Int): Int = (pageCount * limit) + 1

  private fun shouldLoadAdditionalItems(itemCount: Int, limit: Int) =
    limit.takeIf { it == 0 }?.let { false } ?: (itemCount % limit == 0)

  private fun updatePageCount(searchResults: List<FoodItemUiModel>) {
    _shouldLoadMore = getMoreItemsAvailable(searchResults).also {
      if (it) _nextPage++
    }
  }

  /**
   * True once a filter yields at least MEMBER_FOOD_PAGE_OFFSET items: 10 matches count as more
   * available, and 9 do not.
   */
  private fun getMoreItemsAvailable(searchResults: List<FoodItemUiModel>): Boolean =
    searchResults.size >= MEMBER_FOOD_PAGE_OFFSET

  /**
   * Maps each search hit one-to-one in order. An empty hit list gives an empty page.
   */
  private fun searchToFoodItems(searchFoods: List<SearchFood>): List<FoodItemUiModel> =
    searchFoods.map { searchFood: SearchFood ->
      FoodItemUiModelMapper.toFoodItemUiModel(searchFood)
    }
}

/**
 * Threshold for getMoreItemsAvailable. It equals the page size of 10 written into the load-more
 * offset calls.
 */
private const val MEMBER_FOOD_PAGE_OFFSET: Int = 10
