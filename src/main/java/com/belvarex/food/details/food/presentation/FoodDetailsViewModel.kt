/*
 * A Mavericks view model for a food details screen. It turns each Action into calls on
 * FoodDetailsUseCase, runs the returned FoodItemDetails through the UI model mappers, and stores
 * the results in State fields as Async values. Suspending work goes through execute, which moves
 * the target field through Loading to Success or Fail. Synchronous selections (date, meal time,
 * servings, edit) set Success directly. The favorite menu lives in a separate StateFlow outside
 * State. Tracking-related handlers first post a Tracking state, so the screen can react before the
 * result arrives.
 */
package com.belvarex.food.details.food.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.domain.IsWteGlpProvider
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.isToday
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.details.common.DetailsHeaderUiModelMapper
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper
import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.FavMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.data.AnalyticsDetailsRepository
import com.belvarex.food.details.food.domain.FoodDetailsUseCase
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.domain.toNutritionItem
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper
import com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper
import com.belvarex.food.foods.model.Portion
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.networking.Region
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import java.util.Locale

/**
 * Every dependency is supplied by the companion factory, and the view model always starts from a
 * default State().
 */
class FoodDetailsViewModel(
    private val useCase: FoodDetailsUseCase,
    private val analyticsDetailsRepository: AnalyticsDetailsRepository,
    private val detailsHeaderUiModelMapper: DetailsHeaderUiModelMapper,
    private val trackFoodUiModelMapper: TrackFoodUiModelMapper,
    private val servingsUiModelMapper: ServingsUiModelMapper,
    private val nutritionUiModelMapper: NutritionUiModelMapper,
    private val detailsHeaderVeggiesUiModelMapper: DetailsHeaderVeggiesUiModelMapper,
    private val currentRegion: Region,
    private val isGlpProvider: IsWteGlpProvider
) : BaseViewModel<Action, State>(State()) {
    /**
     * Starts enabled and not saved. It changes only through updateFavMenu, and a reset of State
     * leaves it as it is.
     */
    private val _favMenuUiModel = MutableStateFlow(
        FavMenuUiModel(
            isEnabled = true,
            isSaved = false,
        ),
    )

    /**
     * MutableStateFlow.update may run block more than once if another update races with it, so
     * block should only compute a new value.
     */
    fun updateFavMenu(block: (FavMenuUiModel) -> FavMenuUiModel) = _favMenuUiModel.update(block)
    val favMenuUiModel: StateFlow<FavMenuUiModel> = _favMenuUiModel

    /**
     * Actions that carry data pass it to their handler. The others act on whatever item the use
     * case currently holds.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoad(action)
            is Action.LoadAndTrack -> handleLoadAndTrack(action)
            is Action.AddIngredient -> handleAddIngredient(action)
            is Action.SelectDate -> handleSelectDate(action)
            is Action.SelectMealTime -> handleSelectMealTime(action)
            is Action.SelectServings -> handleSelectServing(action)
            is Action.AddToPlan -> handleAddToPlan()
            is Action.Delete -> handleDelete()
            is Action.DeleteMemberFood -> handleDeleteMemberFood()
            is Action.Edit -> handleEdit()
            is Action.RemoveIngredient -> handleRemoveIngredient()
            is Action.ToggleFavorite -> handleToggleFavorite()
            is Action.Track -> handleTrack()
            is Action.Update -> handleUpdate()
            is Action.ResetAction -> handleResetState()
        }
    }

    private fun handleAddIngredient(action: Action.AddIngredient) {
        // execute sets addedIngredient to Loading, then to Success(AddedIngredient), or to Fail
        // with the thrown error.
        suspend { addIngredient(action.prepNote) }.execute {
            copy(addedIngredient = it)
        }
    }

    private fun handleUpdate() {
        // This runs synchronously before the coroutine starts, so tracking is already
        // Success(Tracking) while tracked is still Loading.
        setTrackingState()
        suspend { update() }.execute {
            copy(tracked = it)
        }
    }

    private fun handleTrack() {
        setTrackingState()
        suspend { track() }.execute {
            copy(tracked = it)
        }
    }

    private fun handleToggleFavorite() {
        suspend { toggleFavorite() }.execute {
            // The reducer keeps State unchanged: toggleFavorite reports its outcome through
            // toggledFavorite or toggleFavoriteError itself.
            this
        }
    }

    private fun handleRemoveIngredient() {
        suspend { removeIngredient() }.execute {
            copy(removedIngredient = it)
        }
    }

    private fun handleEdit() {
        // Computed outside execute, so an exception from getEditInfo escapes handleAction instead
        // of becoming a Fail.
        val edit = edit()
        setState {
            copy(edit = Success(edit))
        }
    }

    private fun handleDeleteMemberFood() {
        suspend { useCase.deleteMemberFood() }.execute {
            copy(deletedMemberFood = it)
        }
    }

    private fun handleDelete() {
        suspend { delete() }.execute {
            copy(deleted = it)
        }
    }

    private fun handleAddToPlan() {
        suspend { addToPlan() }.execute {
            copy(addedToPlan = it)
        }
    }

    private fun handleSelectServing(action: Action.SelectServings) {
        // Runs synchronously, so a failure in setServings or a mapper is thrown to the caller
        // rather than stored as Fail.
        val selectedServings = selectServing(action.portion, action.servings)
        setState {
            copy(selectedServings = Success(selectedServings))
        }
    }

    private fun handleSelectMealTime(action: Action.SelectMealTime) {
        val selectedMealTime = selectMealTime(action.timeOfDay)
        setState {
            copy(selectedMealTime = Success(selectedMealTime))
        }
    }

    private fun handleSelectDate(action: Action.SelectDate) {
        val selectedDate = selectDate(action.year, action.month, action.day)
        setState {
            copy(selectedDate = Success(selectedDate))
        }
    }

    private fun handleLoadAndTrack(action: Action.LoadAndTrack) {
        // Load and track run in order in one coroutine. The DataLoad is discarded and the load
        // field is never set. A load failure skips track and leaves tracked as Fail. Unlike
        // handleTrack, no Tracking state is posted first.
        suspend {
            load(action.arguments)
            track()
        }.execute {
            copy(tracked = it)
        }
    }

    private fun handleLoad(action: Action.Load) {
        suspend { load(action.arguments) }.execute {
            copy(load = it)
        }
    }

    /**
     * Fetches the details once and feeds that same snapshot to every mapper, so all parts of
     * DataLoad agree on portion and servings.
     */
    private suspend fun load(arguments: Arguments): DataLoad {
        val itemDetails = useCase.load(arguments)
        val header = detailsHeaderUiModelMapper(itemDetails)
        val track = trackFoodUiModelMapper.invoke(itemDetails)
        val servings = servingsUiModelMapper.invoke(itemDetails)
        val nutrition = nutritionUiModelMapper.invoke(itemDetails, currentRegion)
        // The nutrition item takes the GLP flag as read at load time; a later change of that flag
        // shows only after another load or servings change.
        val nutritionItem = itemDetails.item.toNutritionItem(
            isGlpProvider.isGlp(),
            itemDetails.portion,
            itemDetails.servingsInfo.servings,
        )
        val menu = DetailsMenuUiModel(
            isFavored = itemDetails.item.isFavorite,
            isEditable = itemDetails.isEditable,
        )
        // The veggies header model is passed on to DataLoad.
        val veggies = detailsHeaderVeggiesUiModelMapper(itemDetails)
        val missing = MissingInfoUiModel(
            isMissingInfo = itemDetails.isMissingInfo,
            programPlan = itemDetails.programPlan,
        )

        // The argument in seventh position is the veggies header model.
        return DataLoad(
            header,
            track,
            servings,
            nutrition,
            nutritionItem,
            menu,
            veggies,
            missing,
        )
    }

    private suspend fun addIngredient(prepNote: String?): AddedIngredient {
        // Posts Tracking even though the result lands in addedIngredient.
        setTrackingState()
        // A null prepNote is sent as an empty string. A null ingredientType throws a
        // NullPointerException at the !!, which execute records as Fail.
        return useCase.addIngredient(prepNote.orEmpty())
            .ingredientType
            .let { AddedIngredient(it!!) }
    }

    private fun selectDate(year: Int, month: Int, day: Int) =
        useCase.setDate(year, month, day).let {
            // Both halves of the pair from setDate are asserted non-null. Since there is no
            // execute, a null throws out of handleSelectDate.
            SelectedDate(it.first!!, it.second!!)
        }

    private fun selectMealTime(timeOfDay: TimeOfDay): SelectedMealTime {
        // The meal time is stored in the use case; the returned model only echoes the input.
        useCase.setTimeOfDay(timeOfDay)
        return SelectedMealTime(timeOfDay)
    }

    private fun selectServing(portion: Portion, servings: Float): SelectedServings {
        // Repeats load's mapping for the new portion and servings, but without the track, menu and
        // missing-info models.
        val itemDetails = useCase.setServings(portion, servings)
        val header = detailsHeaderUiModelMapper(itemDetails)
        val serving = servingsUiModelMapper.invoke(itemDetails)
        val nutrition = nutritionUiModelMapper.invoke(itemDetails, currentRegion)
        val veggies = detailsHeaderVeggiesUiModelMapper(itemDetails)
        val item = itemDetails.item.toNutritionItem(
            isGlpProvider.isGlp(),
            itemDetails.portion,
            itemDetails.servingsInfo.servings,
        )

        // The fifth argument is the veggies header model.
        return SelectedServings(header, serving, nutrition, item, veggies)
    }

    /**
     * Returns the AddedToPlan object only after addToPlan completes; an exception from addToPlan
     * becomes Fail in addedToPlan.
     */
    private suspend fun addToPlan() = AddedToPlan.also {
        useCase.addToPlan()
    }

    private suspend fun delete(): Deleted = Deleted(
        useCase.delete().let {
            createTrackedState(
                it.copy(
                    it.item.copy(
                        trackedDate = it.item.trackedDate,
                        quantity = it.servingSize,
                    ),
                ),
                false,
            )
        },
    )

    /**
     * Destructures three components in order; swapping their order in getEditInfo's result would
     * silently misassign them.
     */
    private fun edit() = useCase.getEditInfo().let { (food, portion, type) ->
        Edit(food, portion, type)
    }

    private suspend fun removeIngredient() = RemovedIngredient(useCase.removeIngredient())

    private fun setTogglingFavoriteState() {
        // null == false is false, so the flag is true only when the item is known not to be a
        // favorite, i.e. it is about to be added. An unknown status counts as removing.
        val togglingFavFav = isFavorite() == false
        setState { copy(togglingFavorite = Success(TogglingFavorite(togglingFavFav))) }
    }

    /**
     * Any exception from useCase.isFavorite becomes null, which the callers treat as unknown.
     */
    private fun isFavorite() = runCatching { useCase.isFavorite() }.getOrNull()

    private fun setToggleFavoriteErrorState(isFavorite: Boolean?) =
        setState { copy(toggleFavoriteError = Success(ToggleFavoriteError(isFavorite))) }

    /**
     * The toggling state is set before the call so the screen can react at once; any failure but
     * cancellation, including one from analytics, is caught here and turned into a state, so execute
     * in handleToggleFavorite always completes with Success.
     */
    private suspend fun toggleFavorite() {
        try {
            setTogglingFavoriteState()
            val isFavorite = useCase.toggleFavorite()
            trackToggleFavoriteAction()
            setState { copy(toggledFavorite = Success(ToggledFavorite(isFavorite))) }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            // The favorite status is re-read after the failure and may be null if that read fails
            // too.
            setToggleFavoriteErrorState(isFavorite())
        }
    }

    private fun trackToggleFavoriteAction() {
        // Reads the status after the toggle, so analytics receives the new value with a count of
        // 1. Nothing is sent when the status is unknown.
        isFavorite()?.let { isFavorite ->
            analyticsDetailsRepository.trackFavoriteAction(
                isFavorite,
                1,
            )
        }
    }

    private fun setTrackingState() = setState { copy(tracking = Success(Tracking)) }

    private suspend fun track() = useCase.track().let {
        // A plain track is never marked as updated; only update passes true.
        createTrackedState(
            it,
            false,
        )
    }

    private suspend fun update() = useCase.update().let {
        createTrackedState(it, true)
    }

    private fun handleResetState() {
        // Replaces every State field with its default, including load, so the screen loses its
        // loaded data.
        setState { State() }
    }
    private fun createTrackedState(
        itemDetails: FoodItemDetails,
        isUpdated: Boolean,
    ): Tracked {
        // Joda parses the tracked date string. A null or malformed value throws here and fails the
        // enclosing execute.
        val trackedDate = DateTime.parse(itemDetails.item.trackedDate).toDate()
        return Tracked(
            foodItem = itemDetails.item,
            name = itemDetails.item.name,
            points = PointUtil.WWMathRound(
                Locale.getDefault(),
                (itemDetails.selectedPortion.pointsPerServing *
                    (itemDetails.servingSize ?: 0.0f)).toDouble(),
            ),
            servingsText = itemDetails.selectedPortion.displayName,
            trackedDate = trackedDate,
            timeOfDay = itemDetails.item.timeOfDay,
            trackedStringRes = if (trackedDate.isToday()) {
                // Shown when the tracked date falls on the current day; any other date uses
                // my_day.
                R.string.today
            } else {
                R.string.my_day
            },
            isUpdated = isUpdated,
        )
    }

    /**
     * Mavericks calls create to build the view model; the passed state is not used.
     */
    companion object : MavericksViewModelFactory<FoodDetailsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): FoodDetailsViewModel {
            // The food details subcomponent comes from the activity's component, and each call
            // builds a new one.
            val podComponent = FoodSingleton.getComponent(viewModelContext.activity)
            val foodDetailsComponent = podComponent.plusFoodDetailsComponent()

            return FoodDetailsViewModel(
                useCase = foodDetailsComponent.foodDetailsUseCase(),
                analyticsDetailsRepository = foodDetailsComponent.analyticsDetailsRepository(),
                detailsHeaderUiModelMapper = foodDetailsComponent.detailsHeaderUiModelMapper(),
                trackFoodUiModelMapper = foodDetailsComponent.trackFoodUiModelMapper(),
                servingsUiModelMapper = foodDetailsComponent.servingsUiModelMapper(),
                nutritionUiModelMapper = foodDetailsComponent.nutritionUiModelMapper(),
                detailsHeaderVeggiesUiModelMapper = foodDetailsComponent.detailsHeaderVeggiesUiModelMapper(),
                currentRegion = foodDetailsComponent.currentRegion(),
                isGlpProvider = IsWteGlpProvider(context = viewModelContext.activity.application),
            )
        }
    }
}
