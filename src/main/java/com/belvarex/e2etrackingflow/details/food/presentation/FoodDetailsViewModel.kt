/*
 * A Mavericks view model for a food details screen. handleAction routes each Action to a handler
 * that either changes State at once through setState, or runs a suspend block through execute,
 * whose reducer folds the Loading, Success or Fail result into one State field. FoodDetailsUseCase
 * keeps the current food details and selection (servings, date, meal time) between calls, so Load
 * has to run before the servings, date, track and update handlers read from it. Each load or
 * servings change is turned into a DataLoad by the same set of UI mappers. isGlpFlow publishes the
 * user's GLP flag apart from State.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModelMapper
import com.belvarex.e2etrackingflow.details.common.util.isToday
import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.domain.FoodTrackerUseCase
import com.belvarex.e2etrackingflow.domain.RemoveTrackedFoodUseCase
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper
import com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.networking.Region
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.joda.time.DateTime
import java.util.Locale

/**
 * Dependencies arrive through the companion factory below, and the view model starts from a
 * default State.
 */
class FoodDetailsViewModel(
    private val useCase: FoodDetailsUseCase,
    private val userManager: UserManager,
    private val headerUiModelMapper: DetailsHeaderUiModelMapper,
    private val trackFoodUiModelMapper: TrackFoodUiModelMapper,
    private val servingsUiModelMapper: ServingsUiModelMapper,
    private val nutritionUiModelMapper: NutritionUiModelMapper,
    private val foodTrackerUseCase: FoodTrackerUseCase,
    private val removeTrackedFoodUseCase: RemoveTrackedFoodUseCase,
    private val currentRegion: Region,
    private val bdsGlp1FoodInfoListUiModelMapper: BDSGlp1FoodInfoListUiModelMapper
) : BaseViewModel<Action, State>(
    state = State()
) {

    /**
     * The when is exhaustive over Action, so adding an Action subtype requires a branch here, even
     * if it is a no-op like the four ignored ones.
     */
    override fun handleAction(action: Action) {
        when (action) {
            Action.ResetAction -> handleResetState()
            is Action.Load -> handleLoad(action.arguments)
            Action.Track -> handleTrack()
            Action.Update -> handleUpdate()
            is Action.SelectMealTime -> selectMealTime(action.timeOfDay)
            is Action.SelectDate -> handleSelectDate(action)
            is Action.SelectServings -> handleSelectServings(action.servings, action.portion)
            // These actions are intentionally ignored.
            Action.Edit -> Unit
            Action.Delete -> Unit
            Action.RemoveIngredient -> Unit
            Action.AddToPlan -> Unit
            Action.ToggleFavorite -> handleToggleFavorite()
            Action.DeleteMemberFood -> handleDeleteMemberFood()
            is Action.TrackYesterdayFoods -> handleTrackYesterdayFoods(action.date, action.items)
            is Action.RemoveTrackedItem -> handleRemoveTrackedYesterdayItems(action.foodItem.toTrackableItem())
            is Action.UpdatePortionAndPointCoinText -> updatePortionAndPointCoinText(action.portionText, action.pointsCoinText)
            is Action.UpdateTrackButtonEnabled -> updateTrackButtonEnabled(action.servings)
        }
    }

    /**
     * Only Success changes state, setting removeTrackedItem to the removed item's id, or an empty
     * string when the id is null. Loading and Fail return this, so the screen sees no progress or
     * error for removals. A null trackedDate is passed to the use case as an empty string.
     */
    private fun handleRemoveTrackedYesterdayItems(trackedItem: TrackedItem) {
        suspend {
            removeTrackedFoodUseCase.removeTrackedFood(trackedItem, trackedItem.trackedDate ?: "")
        }.execute(reducer = {
            if (it is Success)
                copy(removeTrackedItem = Success(RemovedTrackedItem(trackedItem.id ?: "")))
            else
                this
        })
    }

    /**
     * On Success the whole State is replaced by a new one holding only trackedYesterday and the
     * track snack bar, so load, selections and favorite flags fall back to their defaults. Loading
     * and Fail leave state as it was.
     */
    private fun handleTrackYesterdayFoods(date: String, items: List<TrackedItem>) {
        suspend { foodTrackerUseCase.trackFoodsList(date, items) }.execute(
            reducer = {
                if (it is Success)
                    State(
                        trackedYesterday = it,
                        snackBar = Success(SnackBarState.TrackSnackbar)
                    )
                else
                    this
            }
        )
    }


    /**
     * Runs synchronously: the new DataLoad is wrapped straight in Success, and protein and produce
     * are copied out of its GLP-1 info list as floats so they sit beside load in State.
     */
    private fun handleSelectServings(servings: Float, portion: Portion) {
        val newDataLoad = selectServing(portion, servings)

        setState {
            copy(
                load = Success(newDataLoad),
                protein = newDataLoad.bdsGlp1FoodInfoListUiModel.protein.value.toFloat(),
                produce = newDataLoad.bdsGlp1FoodInfoListUiModel.produce.value.toFloat(),
            )
        }
    }

    /**
     * useCase.setServings changes the servings held by the use case and returns the recalculated
     * details. The mapping matches load() field for field, so a change to one DataLoad mapping
     * should be made in both.
     */
    private fun selectServing(portion: Portion, servings: Float): DataLoad {
        val details = useCase.setServings(portion, servings)
        return DataLoad(
            headerUiModel = headerUiModelMapper(details),
            trackFoodUiModel = trackFoodUiModelMapper.invoke(details),
            servingsUiModel = servingsUiModelMapper.invoke(details),
            nutritionUiModel = nutritionUiModelMapper.invoke(details, currentRegion),
            isFavorite = details.item.isFavorite,
            menuUiModel = DetailsMenuUiModel(details.item.isFavorite, details.isEditable),
            bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper.invoke(details),
        )
    }

    /**
     * Replaces every field with its default, dropping any results that are loaded, tracked or in
     * flight.
     */
    private fun handleResetState() {
        setState {
            State()
        }
    }

    /**
     * execute sets load to Loading, then to Success with the mapped DataLoad, or to Fail if the
     * use case throws.
     */
    private fun handleLoad(arguments: Arguments) {
        suspend {
            load(arguments)
        }.execute(reducer = { copy(load = it) })
    }

    /**
     * Invalid data makes the method return with no state change and no error shown. tracking is
     * set before the suspend block starts, so the screen reacts before tracked moves to Loading
     * and then to its result.
     */
    private fun handleTrack() {
        if (!useCase.isDataValid()) {
            return
        }

        setTrackingState()
        suspend {
            track()
        }.execute(reducer = { copy(tracked = it) })
    }

    /**
     * Same flow as handleTrack, but it calls useCase.update, and the Tracked result is marked
     * isUpdated = true.
     */
    private fun handleUpdate() {
        if (!useCase.isDataValid()) {
            return
        }

        setTrackingState()
        suspend {
            update()
        }.execute(reducer = { copy(tracked = it) })
    }

    /**
     * tracking is only ever set to Success(Tracking) here. Only a reset or a full State
     * replacement clears it.
     */
    private fun setTrackingState() = setState { copy(tracking = Success(Tracking)) }

    private suspend fun track(): Tracked {
        val details = useCase.track()
        return createTrackedState(details, false)
    }

    private suspend fun update(): Tracked {
        val details = useCase.update()
        return createTrackedState(details, true)
    }

    /**
     * deletedMemberFood goes through Loading to Success or Fail with whatever the use case
     * returns.
     */
    private fun handleDeleteMemberFood() {
        suspend {
            useCase.deleteMemberFood()
        }.execute(reducer = { copy(deletedMemberFood = it) })
    }

    /**
     * Suspend version of selectServing. useCase.load fetches details for the arguments and stores
     * them for later servings, date and tracking calls.
     */
    private suspend fun load(arguments: Arguments): DataLoad {
        val details = useCase.load(arguments)
        return DataLoad(
            headerUiModel = headerUiModelMapper(details),
            trackFoodUiModel = trackFoodUiModelMapper.invoke(details),
            servingsUiModel = servingsUiModelMapper.invoke(details),
            nutritionUiModel = nutritionUiModelMapper.invoke(details, currentRegion),
            isFavorite = details.item.isFavorite,
            menuUiModel = DetailsMenuUiModel(details.item.isFavorite, details.isEditable),
            bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper.invoke(details),
        )
    }

    /**
     * The date change is applied synchronously and always reported as Success.
     */
    private fun handleSelectDate(action: Action.SelectDate) {
        val date = selectDate(action.year, action.month, action.day)
        setState { copy(selectedDate = Success(date)) }
    }

    /**
     * The use case returns a pair, and its first and second values become SelectedDate's first and
     * second constructor arguments in that order.
     */
    private fun selectDate(year: Int, month: Int, day: Int): SelectedDate {
        val pair = useCase.setDate(year, month, day)
        return SelectedDate(pair.first, pair.second)
    }

    /**
     * The use case is updated first, so a track or update started after this uses the chosen meal
     * time.
     */
    private fun selectMealTime(timeOfDay: TimeOfDay) {
        useCase.setTimeOfDay(timeOfDay)
        setState { copy(selectedMealTime = Success(SelectedMealTime(timeOfDay))) }
    }

    /**
     * The reducer returns this, so execute's own Loading, Success and Fail results are discarded.
     */
    private fun handleToggleFavorite() {
        suspend {
            toggleFavorite()
        }.execute(reducer = { this })
    }

    private suspend fun toggleFavorite() {
        // runCatching also catches failures from the state setters, and any failure but
        // cancellation becomes a ToggleFavoriteError carrying the current favorite flag, or null if
        // that cannot be read.
        // The outer execute reducer returns this, so all visible state comes from these explicit
        // setState calls.
        runCatching {
            setTogglingFavoriteState()
            val addedFavorite = useCase.toggleFavorite()
            setState { copy(toggledFavorite = Success(ToggledFavorite(addedFavorite))) }
        }.onFailure {
            if (it is CancellationException) throw it
            setToggleFavoriteErrorState(isFavorite())
        }
    }

    /**
     * togglingFavorite is true when the item is currently not a favorite, meaning the toggle is
     * adding it. For example, isFavorite() false gives true, and true gives false. If the flag
     * cannot be read (null), it reports false.
     */
    private fun setTogglingFavoriteState() {
        val favorite = isFavorite()
        setState { copy(togglingFavorite = Success(TogglingFavorite(favorite != null && !favorite))) }
    }

    /**
     * Any exception from the use case becomes null instead of propagating.
     */
    private fun isFavorite(): Boolean? = runCatching { useCase.isFavorite() }.getOrNull()

    private fun setToggleFavoriteErrorState(addedToFavorite: Boolean?) {
        setState { copy(toggleFavoriteError = Success(ToggleFavoriteError(addedToFavorite))) }
    }

    /**
     * trackedDate is parsed with Joda DateTime.parse. Points are pointsPerServing times
     * servingSize, with a null servingSize counted as 0, rounded by PointUtil.WWMathRound using
     * the default locale. For example, 3.5 points per serving times 2 servings gives 7.0 before
     * rounding. The label is today's string when the parsed date is today, otherwise my_day.
     */
    private fun createTrackedState(itemDetails: FoodItemDetails, isUpdated: Boolean): Tracked {
        val trackedDate = DateTime.parse(itemDetails.item.trackedDate).toDate()

        return Tracked(
            foodItem = itemDetails.item,
            name = itemDetails.item.name,
            points = PointUtil.WWMathRound(
                Locale.getDefault(),
                (itemDetails.selectedPortion.pointsPerServing * (itemDetails.servingSize ?: 0F)).toDouble()
            ),
            servingsText = itemDetails.selectedPortion.displayName,
            trackedDate = trackedDate,
            timeOfDay = itemDetails.item.timeOfDay,
            trackedStringRes = if (trackedDate.isToday()) R.string.today else R.string.my_day,
            isUpdated = isUpdated
        )
    }

    /**
     * Null texts are stored as empty strings, so these State fields never hold null.
     */
    private fun updatePortionAndPointCoinText(portionText: String?, pointsCoinText: String?) {
        setState {
            copy(pointsCoinText = pointsCoinText.orEmpty(), portionText = portionText.orEmpty())
        }
    }

    /**
     * Enabled when serving is not exactly 0f and tracking is not in flight. A null serving counts
     * as enabled, because null != 0f. For example, 1.5f with tracked Success gives true, while 0f
     * or tracked Loading gives false.
     */
    fun updateTrackButtonEnabled(serving: Float?) {
        setState {
            copy(trackButtonEnabled = serving != 0f && tracked !is Loading)
        }
    }

    /**
     * Builds the view model from the tracking-flow component tied to the activity, while
     * userManager comes from the app component. Arguments are positional, so their order must
     * match the constructor.
     */
    companion object : MavericksViewModelFactory<FoodDetailsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): FoodDetailsViewModel {
            val component = TrackingFlowSingleton.getComponent(viewModelContext.activity)

            return FoodDetailsViewModel(
                component.foodDetailsUseCase(),
                getAppComponent(viewModelContext.activity).userManager(),
                component.headerUiModelMapper(),
                component.trackFoodUiModelMapper(),
                component.servingsUiModelMapper(),
                component.nutritionUiModelMapper(),
                component.foodTrackerUseCase(),
                component.removeTrackedFoodUseCase(),
                component.currentRegion(),
                component.bdsGlp1FoodInfoListUiModelMapper()
            )
        }
    }
    /**
     * The initial value is read synchronously with getUserBlocking, and a null user gives false.
     * WhileSubscribed keeps the user flow collected only while something observes isGlpFlow.
     */
    val isGlpFlow: StateFlow<Boolean> = userManager.userFlow
        .map { user -> user.isGlpEnabled() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = userManager.getUserBlocking()?.isGlpEnabled() == true
        )
}
