/*
 * Backs the My Day food screen with Mavericks State plus separate StateFlows. Actions from the
 * screen arrive through handleAction, which does one of three things: it launches a suspend block
 * whose result execute folds into State (day summary, rollover card, food streaks), it edits State
 * directly, or it routes to a deep link. The loading, error and macros-config flags, and the
 * selected and remaining nutrition card types, live in StateFlows outside State. The card lists
 * come from two flows over the user that start collecting as soon as the view model exists. Each
 * summary load first refreshes the card selections, then fetches the summary, stores its program
 * plan and builds the food UI model.
 */
package com.belvarex.myday.refresh.presentation

import android.app.Activity
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.isSameDay
import com.belvarex.foundation_util.isToday
import com.belvarex.foundation.util.routeToScreen
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.R
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.domain.MyDayUseCase
import com.belvarex.myday.foodlog.domain.RolloverCard
import com.belvarex.myday.foodlog.domain.RolloverCardUseCase
import com.belvarex.myday.foodstreaks.domain.CheckFoodStreaksUseCase
import com.belvarex.myday.foodstreaks.domain.UpdateFoodStreaksUseCase
import com.belvarex.myday.foodstreaks.domain.model.LastTrackedStreak
import com.belvarex.myday.foodstreaks.ui.toFoodStreaksUiModel
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.myday.plugin.NutritionCardType
import com.belvarex.myday.refresh.uimodel.MyDayFoodUIModel
import com.belvarex.myday.refresh.uimodel.RolloverPointsUiModel
import com.belvarex.myday.refresh.uimodel.UpdateValidTrackerDateChange
import com.belvarex.myday.streaks.model.StreakPopUpUiModel
import com.belvarex.myday.streaks.model.toStreakPopUpModel
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.networking.Region
import com.belvarex.program.experiments.AddingMacrosV2Experiment
import com.belvarex.wwchat.common.data.model.SendbirdSessionResponse
import com.belvarex.wwchat.common.data.model.UpdateGroupResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Screen view model whose collaborators all arrive through the constructor; the companion's create
 * passes them positionally in this same order.
 */
class MyDayMoleFoodViewModel(
    private val myDayUseCase: MyDayUseCase,
    private val myDaySummaryUseCase: MyDaySummaryUseCase,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val trackerDateManager: TrackerDateManager,
    private val trackFoodsInterceptor: TrackFoodsInterceptor,
    private val userManager: UserManager,
    private val userPreferencesManager: UserPreferencesManager,
    private val rolloverCardUseCase: RolloverCardUseCase,
    private val updateFoodStreaksUseCase: UpdateFoodStreaksUseCase,
    private val checkFoodStreaksUseCase: CheckFoodStreaksUseCase
) : BaseViewModel<MyDayMoleFoodViewModel.Action, MyDayMoleFoodViewModel.State>(State()) {

    /**
     * Internal visibility lets other code in the module read this list; Australia appears both
     * here and in energyRegions.
     */
    internal val sodiumRegions = listOf(
        Region.UNITED_STATES,
        Region.CANADA,
        Region.CANADA_FRENCH,
        Region.AUSTRALIA
    )

    internal val energyRegions = listOf(
        Region.AUSTRALIA,
        Region.NEW_ZEALAND
    )

    /**
     * True only while setSelectedNutritionCardTypes is running; its finally block always sets it
     * back to false.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Starts false and changes only through setIsShowingMacrosConfig.
     */
    private val _isShowingMacrosConfig = MutableStateFlow(false)
    val isShowingMacrosConfig: StateFlow<Boolean> = _isShowingMacrosConfig.asStateFlow()

    /**
     * Starts true and changes only when a caller uses setIsInitial.
     */
    private val _isInitial = MutableStateFlow(true)
    val isInitial: StateFlow<Boolean> = _isInitial.asStateFlow()

    // Card types stored on the user; null until the user has saved a selection
    private val preferredNutrientSelections: StateFlow<List<NutritionCardType>?> = PreferredNutritionCardsFlow(userManager.userFlow)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Card types offered for the user's region
    private val allNutritionCardTypes: StateFlow<List<NutritionCardType>> = AvailableNutritionCardsFlow(userManager.userFlow, this)
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = emptyList())

    /**
     * Holds the last exception caught in setSelectedNutritionCardTypes until clearError sets it
     * back to null.
     */
    private val _error = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = _error.asStateFlow()

    /**
     * Written by loadUserNutrientSelections on every summary load and by
     * setSelectedNutritionCardTypes after a successful remote save.
     */
    private val _selectedNutritionCardTypes = MutableStateFlow<List<NutritionCardType>>(emptyList())
    val selectedNutritionCardTypes: StateFlow<List<NutritionCardType>> = _selectedNutritionCardTypes.asStateFlow()

    /**
     * All regional card types minus the selected ones; loadUserNutrientSelections leaves it
     * unchanged when the macros experiment is off.
     */
    private val _availableNutritionCardTypes = MutableStateFlow<List<NutritionCardType>>(emptyList())
    val availableNutritionCardTypes: StateFlow<List<NutritionCardType>> = _availableNutritionCardTypes.asStateFlow()

    /**
     * Saves the chosen cards on the remote user as their ids, in the given order, and only then
     * updates the local lists. For example, if all types are [A, B, C] and [A] is chosen, selected
     * becomes [A] and available becomes [B, C].
     */
    suspend fun setSelectedNutritionCardTypes(
        nutritionCardTypes: List<NutritionCardType>
    ) {
        // If updateRemoteUser throws, the two emits below are skipped, so the local lists keep
        // their previous values and the exception goes to error instead.
        try {
            _isLoading.emit(true)
            // Copies the user's current value and replaces only preferredNutrients, so every other
            // field is sent back unchanged.
            val user = userManager.userFlow.value.copy(
                preferredNutrients = nutritionCardTypes.map { it.id }
            )
            userManager.updateRemoteUser(user)
            _selectedNutritionCardTypes.emit(nutritionCardTypes)
            _availableNutritionCardTypes.emit(
                allNutritionCardTypes.value.minus(nutritionCardTypes.toSet())
            )
        } catch (e: Exception) {
            Timber.e(e, "Error setting selected nutrition card types: $nutritionCardTypes")
            _error.emit(e)
        } finally {
            // Runs on both success and failure, so the loading flag cannot stay true after this
            // call returns or throws.
            _isLoading.emit(false)
        }
    }

    fun setIsInitial(isInit: Boolean) {
        _isInitial.value = isInit
    }

    fun setIsShowingMacrosConfig(isShowing: Boolean) {
        _isShowingMacrosConfig.value = isShowing
    }

    /**
     * Resets to null, the starting value, so observers of error see no pending failure.
     */
    fun clearError() {
        _error.value = null
    }

    /** The streak widget was shown: its value is cleared so it is not offered again. */
    fun setStreakWidgetShown() {
        // Success(null) instead of Uninitialized keeps the widget in a loaded state that carries
        // no model.
        setState { copy(streakWidget = Success(null)) }
    }

    /** A points dashboard action changes the day's points, so the summary is reloaded from the network. */
    fun onPointsDashboardActionClick(actionId: String) {
        Timber.d("Points dashboard action $actionId")
        // pullToRefresh is false because this reload comes from a button, not a pull gesture.
        loadMyDaySummary(forceNetwork = true, pullToRefresh = false)
    }

    /** Opens the details sheet of a tracked item (the fragment shows it for the selected item). */
    fun showDetailsForTrackedItem(trackedItem: TrackedItem) {
        dispatch(Action.ShowMealLogBottomSheet(show = true, trackedItem = trackedItem))
    }

    fun onSmartLogIntroTrackingShown() {
        // The flag is written under this key here and is never read anywhere in this class.
        userPreferencesManager.putBoolean(PREF_SMART_LOG_INTRO_SHOWN, true)
    }

    /** Routes to the tree's food search for the meal, as My Day's tracking buttons do. */
    private fun openFoodSearch(activity: Activity, mealType: TimeOfDay) {
        // The query gets timeOfDay set to the meal's toString(), and routeToScreen is then called
        // from a coroutine launched on viewModelScope.
        val searchUri = Uri.parse(activity.getString(R.string.deeplink_searchtracking))
            .buildUpon()
            .appendQueryParameter("timeOfDay", mealType.toString())
            .build()
        viewModelScope.launch { activity.routeToScreen(searchUri) }
    }

    /**
     * Works like openFoodSearch, with the same timeOfDay parameter, but builds on the recipe
     * recommendations deep link.
     */
    private fun openMealRecommendations(activity: Activity, mealType: TimeOfDay) {
        val recommendationsUri = Uri.parse(activity.getString(R.string.deeplink_recipe_recommendations))
            .buildUpon()
            .appendQueryParameter("timeOfDay", mealType.toString())
            .build()
        viewModelScope.launch { activity.routeToScreen(recommendationsUri) }
    }
    /**
     * Runs the summary pipeline as one execute call; the same path serves screen loads, pull to
     * refresh, point-dashboard actions and smart-log undo.
     */
    private fun loadMyDaySummary(forceNetwork: Boolean, pullToRefresh: Boolean) {
        suspend {
            // Runs before the network call so the card lists are refreshed on every load. It reads
            // the flows' current values, which are still emptyList or null if the user flow has
            // not emitted yet.
            loadUserNutrientSelections()
            val myDaySummary = myDaySummaryUseCase.getMyDaySummary(forceNetwork = forceNetwork, pullToRefresh = pullToRefresh)
            // The program plan is stored before the UI model is built, so it is set even if a
            // later step in this block throws.
            programPlanUseCase.setProgramPlan(myDaySummary.pointsDetails.programPlan())
            // Null when the interceptor holds no streak information, which leaves the UI model
            // without a streak pop-up.
            val streakModel = trackFoodsInterceptor.streakInformation?.toStreakPopUpModel()
            // Whether the snackbar shows depends on the tracker date and on the daily activity
            // points in the fetched summary.
            val isDisplayDailyActivitySnackbar = myDayUseCase.shouldShowActivitySnackBar(trackerDateManager.getTrackerDate(),myDaySummary.pointsDetails.dailyActivityPointsEarned)
            Pair(myDaySummary, MyDayFoodUIModel(streakPopUpUiModel = streakModel, showActivitySnackBar = isDisplayDailyActivitySnackbar, dailyRolloverPointsEarned = myDaySummary.pointsDetails.dailyRolloverPointsEarned, weeklyPointsRemaining = myDaySummary.pointsDetails.weeklyActivityPointsRemaining))
        }.execute {
            // it() is null while loading and on failure here, so the previous summary and UI model
            // stay in State rather than being cleared; the failure itself is not stored.
            copy(
                myDaySummary = it()?.first ?: myDaySummary,
                myDaySummaryUiModel = it()?.second ?: myDaySummaryUiModel
            )
        }
    }

    /**
     * With the experiment off, every regional type is selected and the available list is left
     * alone. With it on, the user's saved types are used, or all types if none were saved. For
     * example, all [A, B, C] with saved [B] gives selected [B] and available [A, C]; nothing saved
     * gives selected [A, B, C] and available empty.
     */
    private suspend fun loadUserNutrientSelections(){
        val nutrientCardTypes = allNutritionCardTypes.value
        if(!AddingMacrosV2Experiment.isShowingMacros()){
            _selectedNutritionCardTypes.emit(nutrientCardTypes)
            return
        }
        val selectedNutrientTypes = preferredNutrientSelections.value ?: nutrientCardTypes
        _selectedNutritionCardTypes.emit(selectedNutrientTypes)
        _availableNutritionCardTypes.emit(nutrientCardTypes.minus(selectedNutrientTypes.toSet()))
    }

    /**
     * Unlike the summary load, the Async is stored as is, so observers see Loading, Fail and
     * Success for the rollover card.
     */
    private fun loadRolloverPoints(rolloverPoints: Int?, weeklyPointsRemaining: Int) {
        suspend {
            val rolloverCard =
                rolloverCardUseCase.loadRolloverCard(rolloverPoints = rolloverPoints)
            // The when covers both RolloverCard cases, LoadedCard and NoCard, and its value
            // becomes the result of the block.
            when (rolloverCard) {
                is RolloverCard.LoadedCard -> {
                    RolloverPointsUiModel(
                        rolloverPoints = rolloverCard.points,
                        weeklyPointsRemaining = weeklyPointsRemaining,
                        dateWasUpdated = rolloverCard.dateUpdated,
                        hasRolloverPointsOnCurrentDate = hasRolloverPointsOnCurrentDate()
                    )
                }
                is RolloverCard.NoCard -> {
                    // NoCard yields a model built entirely from RolloverPointsUiModel's defaults.
                    RolloverPointsUiModel()
                }
            }
        }.execute {
            copy(rolloverPointsUiModel = it)
        }
    }

    /**
     * True only when no rollover dialog has been recorded for today and the tracker date counts as
     * the first rollover period. For example, if the preference already holds today's LocalDate
     * string, the result is false whatever the dates are.
     */
    private fun hasRolloverPointsOnCurrentDate(): Boolean {
        // A null user makes the elvis below give true, so the first-period condition holds.
        val user = userManager.getUserBlocking()
        // True when the first rollover date is the tracker date's day, or when the tracker date is
        // today; a missing first rollover date also counts as true.
        val isFirstRolloverPeriod = user?.firstRolloverDate?.let {
            it.toDate().isSameDay(trackerDateManager.getTrackerDate()) ||
                trackerDateManager.getTrackerDate().isToday()
        } ?: true

        // Compares the stored string to today's ISO date from Joda LocalDate; this class reads the
        // key but never writes it.
        val hasDialogBeenDisplayed =
            userPreferencesManager.getString("last_rollover_date_pref_key", "").equals(LocalDate.now()
                .toString())

        return !hasDialogBeenDisplayed && isFirstRolloverPeriod
    }

    /**
     * Asks the use case for the current streak state and maps it to the dialog model; the full
     * Async goes into State.
     */
    private fun handleFoodStreaksDialogCheck(){
        suspend {
            checkFoodStreaksUseCase().toFoodStreaksUiModel()
        }.execute {
            copy(foodStreaksUiModel = it)
        }
    }

    /**
     * Records the streak that was shown, then sets the model to None so the dialog is not offered
     * again from this State.
     */
    private fun handleFoodStreaksDialogDisplayed(streak: LastTrackedStreak){
        suspend {
            updateFoodStreaksUseCase(streak)
            FoodStreaksUiModel.None
        }.execute {
            copy(foodStreaksUiModel = it)
        }
    }

    override fun handleAction(action: Action) {
        // Each action is either an execute-based load, a direct setState, a deep-link route or a
        // preference write; AddItem routes only when isMealLogAllowed is true.
        when (action) {
            is Action.LoadMyDaySummary -> {
                loadMyDaySummary(action.forceNetwork, action.pullToRefresh)
            }
            is Action.LoadRollover -> loadRolloverPoints(
                action.rolloverPoints,
                action.weeklyPointsRemaining
            )
            is Action.CheckFoodTrackingStreaks -> handleFoodStreaksDialogCheck()
            is Action.FoodTrackingStreaksDisplayed -> handleFoodStreaksDialogDisplayed(action.streak)
            is Action.ShowMealLogBottomSheet -> setState {
                // Both fields are replaced together, so hiding the sheet with a null item also
                // clears the selected item.
                copy(showMealLogBottomSheet = action.show, selectedTrackedItem = action.trackedItem)
            }
            is Action.ReloadEditedRecipe -> setState { copy(editedRecipe = action.recipe) }
            is Action.UpdateCachedRecipe -> setState { copy(editedRecipe = action.recipe) }
            // Undoing a smart log changes the day's log, so it is reloaded from the network.
            is Action.SelectUndoSmartLog -> loadMyDaySummary(forceNetwork = true, pullToRefresh = false)
            is Action.SelectSmartLogCta -> openFoodSearch(action.activity, action.mealType)
            is Action.OpenMealRecommendationsScreen -> openMealRecommendations(action.activity, action.mealType)
            is Action.LoadMealSummaries -> loadMyDaySummary(forceNetwork = false, pullToRefresh = false)
            is Action.AddItem -> if (action.isMealLogAllowed) openFoodSearch(action.activity, action.mealType)
            is Action.MarkPlansGlp1RecirculationBannerAsSeen ->
                userPreferencesManager.putBoolean(PREF_PLANS_GLP1_RECIRCULATION_BANNER_SEEN, true)
        }
    }

    /**
     * The commands the screen dispatches; handleAction has one branch for each subclass.
     */
    sealed class Action {
        data class LoadMyDaySummary(val forceNetwork: Boolean, val pullToRefresh: Boolean) : Action()
        data class LoadRollover(val rolloverPoints: Int?, val weeklyPointsRemaining: Int) : Action()
        data object CheckFoodTrackingStreaks : Action()
        data class FoodTrackingStreaksDisplayed(val streak: LastTrackedStreak) : Action()

        data class ReloadEditedRecipe(val recipe: Recipe) : Action()

        data class ShowMealLogBottomSheet(val show: Boolean, val trackedItem: TrackedItem?) : Action()

        data class UpdateCachedRecipe(val recipe: Recipe?) : Action()

        data class SelectUndoSmartLog(val activity: Activity) : Action()
        data class SelectSmartLogCta(val actionType: String, val mealType: TimeOfDay, val activity: Activity) : Action()
        data class OpenMealRecommendationsScreen(val activity: Activity, val mealType: TimeOfDay) : Action()
        data object LoadMealSummaries : Action()
        data class AddItem(val activity: Activity, val mealType: TimeOfDay, val isMealLogAllowed: Boolean) : Action()
        data object MarkPlansGlp1RecirculationBannerAsSeen : Action()
    }

    /**
     * Mavericks calls create to build the view model. The dependencies come from the My Day
     * component of the hosting activity, and the state argument is not passed on because the view
     * model always starts from State().
     */
    companion object : MavericksViewModelFactory<MyDayMoleFoodViewModel, State> {
        /**
         * Preference keys written by onSmartLogIntroTrackingShown and by the
         * MarkPlansGlp1RecirculationBannerAsSeen action.
         */
        private const val PREF_SMART_LOG_INTRO_SHOWN = "smart_log_intro_tracking_shown"
        private const val PREF_PLANS_GLP1_RECIRCULATION_BANNER_SEEN = "plans_glp1_recirculation_banner_seen"

        override fun create(viewModelContext: ViewModelContext, state: State): MyDayMoleFoodViewModel {
            val deps = MyDaySingleton.getMyDayComponent(viewModelContext.activity)
            return MyDayMoleFoodViewModel(
                deps.myDayUseCase(),
                deps.myDaySummaryUseCase(),
                deps.programPlanUseCase(),
                deps.trackerDateManager(),
                deps.trackFoodsInterceptor(),
                deps.userManager(),
                deps.userPreferencesManager(),
                deps.rolloverCardUseCase(),
                deps.updateFoodStreaksUseCase(),
                deps.checkFoodStreaksUseCase(),
            )
        }
    }

    /**
     * This class sets myDaySummary and myDaySummaryUiModel from summary loads, the rollover and
     * streak models from their loads, and the bottom-sheet, recipe and streak-widget fields from
     * actions.
     */
    data class State(val loadedMyDayCardTemplates: Async<Any> = Uninitialized, // TODO Create a data state type when updating this class
                     val myDaySummary: MyDaySummary? = null,
                     val myDaySummaryUiModel: MyDayFoodUIModel? = null,
                     val updateValidTrackerDateChange: UpdateValidTrackerDateChange? = null,
                     val sendbirdSession: Async<SendbirdSessionResponse> = Uninitialized,
                     val updateGroupChatResponse: Async<UpdateGroupResponse> = Uninitialized,
                     val rolloverPointsUiModel: Async<RolloverPointsUiModel> = Uninitialized,
                     val foodStreaksUiModel: Async<FoodStreaksUiModel> = Uninitialized,
                     val showMealLogBottomSheet: Boolean = false,
                     val selectedTrackedItem: TrackedItem? = null,
                     val editedRecipe: Recipe? = null,
                     val streakWidget: Async<StreakPopUpUiModel?> = Uninitialized
    ) : MavericksState
}
