/*
 * Drives the global tracking screen through Mavericks: it loads recent foods for a mealtime into
 * State and tracks a chosen item through the use case matching its kind. It also passes user, date
 * and pillar status flows straight through from injected dependencies. UI actions arrive in
 * handleAction, and each is routed to one private method. That method either sets state directly
 * or runs a suspend block with execute, whose reducer returns the next State. Tracking, quick add
 * and meal time detail read the current date at call time, so they follow whichever date is
 * selected when they run.
 */
package com.belvarex.tracking.global.ui.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.datetime.DateRepository
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.e2etrackingflow.details.meal.domain.MealDetailsUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeDetailsUseCase
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.di.TrackingFlowComponent
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase
import com.belvarex.e2etrackingflow.domain.recentfoods.RecentFoodsUseCase
import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddUseCase
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.getDefaultTimeOfDay
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.di.GlobalTrackingComponentProvider
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingStatus
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

class GlobalTrackingViewModel(
  private val userManager: UserManager,
  private val globalTrackingDataManager: GlobalTrackingDataManager,
  private val dateRepository: DateRepository,
  private val foodDetailsUseCase: FoodDetailsUseCase,
  private val mealDetailsUseCase: MealDetailsUseCase,
  private val mealTimeDetailUseCase: GetMealTimeDetailUseCase,
  private val programPlanUseCase: ProgramPlanUseCase,
  private val quickAddUseCase: QuickAddUseCase,
  private val recentFoodsUseCase: RecentFoodsUseCase,
  private val recipeDetailsUseCase: RecipeDetailsUseCase,
) : BaseViewModel<Action, State>(State()) {

  init {
    // Runs at construction, so the first recent-foods request starts before any action arrives.
    loadRecent(getDefaultTimeOfDay())
  }

  /**
   * Reads the user flow's current value on each access, so callers get a snapshot rather than
   * updates.
   */
  val hasGlp: Boolean
    get() = userManager.userFlow.value.hasGlp

  val selectedDate: StateFlow<LocalDate>
    get() = dateRepository.currentDate

  val trackingStatusFlow: StateFlow<Map<TrackingPillar.Type, TrackingStatus>>
    get() = globalTrackingDataManager.trackingStatusFlow

  override fun handleAction(action: Action) {
    when (action) {
      is Action.SetTrackState -> trackItemState(action.trackState)
      is Action.LoadRecent -> loadRecent(action.mealTime)
      is Action.TrackQuickItem -> trackItem(action.uiModel, action.timeOfDay)
      is Action.HandleConnectivity -> handleConnectivity(action.isConnected)
      Action.LoadPillarsData -> loadPillarsData()
    }
  }

  private fun loadPillarsData() {
    // The refresh result is not copied into State; the UI sees it through trackingStatusFlow,
    // which comes from the same data manager.
    viewModelScope.launch {
      val user = userManager.userFlow.value
      globalTrackingDataManager.refreshGlobalTrackingData(user.uuid, dateRepository.currentDate.value)
    }
  }

  private fun loadRecent(mealtime: TimeOfDay) {
    // Loading is raised before execute starts. Execute's Loading emission falls into the else
    // branch and leaves state unchanged, so isLoading stays true until Success or Fail.
    setState { copy(isLoading = true) }
    suspend { recentFoodsUseCase.getRecentFoodsByMealtime(mealtime) }.execute {
      val copy = when (it) {
        is Success -> this.copy(
          recentFoods = toFoodItems(it().items),
          isServerError = false,
          isConnectionError = false,
          isLoading = false,
        )
        is Fail -> this.copy(isServerError = true, isConnectionError = false, isLoading = false)
        else -> this.copy()
      }
      // This separate setState runs on every emission, including Loading and Fail, so
      // selectedMealtime changes even when the load fails.
      setState { this.copy(selectedMealtime = mealtime) }
      copy
    }
  }

  /**
   * Tracking and the meal time fetch run in one block. An exception from either yields Fail, which
   * leaves itemTracked unchanged, while Success sets it to true.
   */
  private fun trackItem(foodItem: FoodItemUiModel, timeOfDay: TimeOfDay) {
    suspend {
      track(foodItem, timeOfDay)
      // The fetched FoodLogDetail is discarded; completing without throwing is what marks the item
      // as tracked.
      getMealTimeDetail(timeOfDay)
    }.execute {
      when (it) {
        is Success -> {
          this.copy(itemTracked = true)
        }
        else -> this
      }
    }
  }

  private fun handleConnectivity(hasConnection: Boolean) {
    setState {
      copy(isConnectionError = !hasConnection)
    }
  }

  /**
   * Lets the UI reset itemTracked after reacting to a successful track.
   */
  private fun trackItemState(trackState: Boolean) {
    setState {
      copy(itemTracked = trackState)
    }
  }

  /**
   * Checks run in order and the first match wins. Each detail use case must load the item's
   * arguments before track is called on it.
   */
  private suspend fun track(foodItem: FoodItemUiModel, timeOfDay: TimeOfDay) {
    when {
      foodItem.isFood() -> {
        foodDetailsUseCase.load(foodItem.toArguments())
        foodDetailsUseCase.track()
      }

      foodItem.isRecipe() -> {
        recipeDetailsUseCase.load(foodItem.toArguments())
        recipeDetailsUseCase.track()
      }

      foodItem.isMeal() -> {
        mealDetailsUseCase.load(foodItem.toArguments())
        mealDetailsUseCase.track()
      }

      foodItem.isQuickAdd() -> {
        // Points become a string here and are parsed back to Int in trackQuickAddItem.
        trackQuickAddItem(foodItem.displayName, foodItem.points.toString(), timeOfDay)
      }
    }
  }

  private suspend fun trackQuickAddItem(name: String, points: String, mealTime: TimeOfDay) {
    // toInt throws on text that is not a whole number, and in trackItem that throw becomes Fail.
    val request = QuickAddRequest(name, points.toInt(), mealTime)
    quickAddUseCase.track(dateRepository.currentDate.value.toString(), request)
  }

  private suspend fun getMealTimeDetail(timeOfDay: TimeOfDay): FoodLogDetail {
    // The program plan is fetched fresh on every call and sent as a string, along with the date
    // string and the TimeOfDay enum name.
    val programPlan = programPlanUseCase.programPlan().toStringProgramPlan()
    return mealTimeDetailUseCase.getMealTimeDetail(
      dateRepository.currentDate.value.toString(),
      timeOfDay.name,
      programPlan,
    )
  }

  private fun toFoodItems(trackableItems: List<TrackableItem>) =
    trackableItems.map { trackableItem ->
      FoodItemUiModelMapper.toFoodItemUiModel(trackableItem)
    }

  companion object : MavericksViewModelFactory<GlobalTrackingViewModel, State> {

    override fun create(viewModelContext: ViewModelContext, state: State): GlobalTrackingViewModel {
      // Use cases come from the tracking flow component, while the user manager and data manager
      // come from the global tracking component. DateRepository is passed directly as an object.
      val trackingFlowComponent: TrackingFlowComponent = TrackingFlowSingleton.getComponent(viewModelContext.activity)
      val globalTrackingComponent =
        GlobalTrackingComponentProvider.globalTrackingComponent(viewModelContext.activity())

      return GlobalTrackingViewModel(
        globalTrackingComponent.userManager(),
        globalTrackingComponent.globalTrackingDataManager(),
        DateRepository,
        trackingFlowComponent.foodDetailsUseCase(),
        trackingFlowComponent.mealDetailsUseCase(),
        trackingFlowComponent.mealTimeDetailUseCase(),
        trackingFlowComponent.programPlanUseCase(),
        trackingFlowComponent.quickAddUseCase(),
        trackingFlowComponent.recentFoodsUseCase(),
        trackingFlowComponent.recipeDetailsUseCase(),
      )
    }
  }
}
