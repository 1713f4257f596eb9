/*
 * Presents one meal's details and turns each user Action into a State update. handleAction sends
 * every Action to a handler, and most handlers run the use case in a coroutine whose result
 * execute's reducer stores in one State field. Handlers that build a fresh State() clear every
 * other field, so the screen sees one outcome at a time. Handlers that use copy keep the existing
 * fields. The favorite-menu flags live in a separate StateFlow, apart from the Mavericks State.
 */
package com.belvarex.food.details.meal.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.isToday
import com.belvarex.food.details.common.DetailsHeaderUiModelMapper
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper
import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.FavMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.data.AnalyticsDetailsRepository
import com.belvarex.food.details.meal.domain.MealDetailsUseCase
import com.belvarex.food.details.meal.domain.MealItemDetails
import com.belvarex.food.details.meal.presentation.model.NotesMealUiModel
import com.belvarex.food.details.meal.presentation.model.NotesMealUiModelMapper
import com.belvarex.food.details.meal.presentation.model.TrackMealUiModel
import com.belvarex.food.details.meal.presentation.model.TrackMealUiModelMapper
import com.belvarex.food.meals.model.MealItem
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime

class MealDetailsViewModel(
    private val useCase: MealDetailsUseCase,
    private val analyticsDetailsRepository: AnalyticsDetailsRepository,
    private val detailsHeaderUiModelMapper: DetailsHeaderUiModelMapper,
    private val trackMealUiModelMapper: TrackMealUiModelMapper,
    private val notesMealUiModelMapper: NotesMealUiModelMapper,
    private val detailsHeaderVeggiesUiModelMapper: DetailsHeaderVeggiesUiModelMapper
) : BaseViewModel<Action, State>(State()) {

    private val _favMenuUiModel = MutableStateFlow(FavMenuUiModel(true, false))

    /**
     * Read from the use case on every access, so it is never cached here.
     */
    val ingredientsCount: Int
        get() = useCase.getIngredientsCount()

    /**
     * Exposed read-only; callers change it only through updateFavMenu.
     */
    val favMenuUiModel: StateFlow<FavMenuUiModel>
        get() = _favMenuUiModel

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleDataLoad(action)
            is Action.LoadAndTrack -> handleLoadAndTrack(action)
            is Action.AddIngredient -> handleAddIngredient(action)
            is Action.SelectDate -> handleSelectDate(action)
            is Action.RemoveMealItem -> handleRemoveMealItem(action)
            is Action.SelectMealTime -> handleSelectMealItem(action)
            is Action.SelectMealTimeTod -> handleSelectMealTime(action)
            // Object actions carry no data, so they are matched by equality instead of by type.
            Action.AddToPlan -> handleAddToPlan()
            Action.Delete -> handleDelete()
            Action.DeleteMemberMeal -> handleDeleteMemberMeal()
            Action.Edit -> handleEdit()
            Action.ToggleFavorite -> handleToggleFavorite()
            Action.Track -> handleTrack()
            Action.Update -> handleUpdate()
            Action.ResetAction -> handleResetState()
        }
    }

    /**
     * Uses copy, so the deletion's async result is added without clearing the other State fields.
     */
    private fun handleDeleteMemberMeal() {
        suspend { useCase.deleteMemberMeal() }.execute { copy(deletedMemberMeal = it) }
    }

    /**
     * The load result is thrown away; only the track result is stored, under tracked, via copy.
     * Load must finish first so the use case holds the loaded item before track() runs.
     */
    private fun handleLoadAndTrack(action: Action.LoadAndTrack) {
        suspend { load(action.arguments);track() }.execute { copy(tracked = it) }
    }

    private fun handleDataLoad(action: Action.Load) {
        // Builds a fresh State, so a reload clears earlier outcomes such as tracked or deleted.
        suspend { load(action.arguments) }.execute { State(load = it) }
    }

    /**
     * Loads the item once, then builds every UI model from that same MealItemDetails, so all
     * models describe one snapshot.
     */
    private suspend fun load(arguments: Arguments): DataLoad {
        val mealItemDetails = useCase.load(arguments)
        val headerUiModel: DetailsHeaderUiModel = detailsHeaderUiModelMapper(mealItemDetails)
        val trackUiModel: TrackMealUiModel = trackMealUiModelMapper(mealItemDetails)
        val menuUiModel = DetailsMenuUiModel(mealItemDetails.item.isFavorite, true)
        val notesMealUiModel: NotesMealUiModel = notesMealUiModelMapper(mealItemDetails.item)

        val listIngredients = mealItemDetails.item.items
        // A missing note becomes an empty string, so DataLoad never holds a null note.
        val itemNote = mealItemDetails.item.note ?: ""
        val isActive = mealItemDetails.item.isActive
        val missingInfoUiModel =
            MissingInfoUiModel(mealItemDetails.isMissingInfo, mealItemDetails.programPlan)
        // The veggies header model is passed on to DataLoad.
        val veggiesUiModel = detailsHeaderVeggiesUiModelMapper(mealItemDetails)

        return DataLoad(
            headerUiModel,
            trackUiModel,
            menuUiModel,
            listIngredients,
            notesMealUiModel,
            veggiesUiModel,
            itemNote,
            isActive,
            missingInfoUiModel
        )
    }

    private fun handleAddIngredient(action: Action.AddIngredient) {
        suspend { addIngredient(action.prepNote) }.execute { State(addedIngredient = it) }
    }

    /**
     * The tracking state is set before the suspend call, so the UI shows progress right away. The
     * `!!` throws when ingredientType is null, and execute then reports the failure.
     */
    private suspend fun addIngredient(prepNote: String): AddedIngredient {
        setTrackingState()
        val MealItemDetail = useCase.addIngredient(prepNote)
        return AddedIngredient(MealItemDetail.ingredientType!!)
    }

    private fun handleRemoveMealItem(action: Action.RemoveMealItem) {
        // The reducer returns this unchanged, because removeMealItem sets the state itself on
        // success or on error.
        suspend { removeMealItem(action.mealItem) }.execute { this }
    }

    private suspend fun removeMealItem(mealItem: MealItem) {
        try {
            val mealItemDetails = useCase.removeMealItem(mealItem)
            val headerUiModel = detailsHeaderUiModelMapper(mealItemDetails)
            detailsHeaderVeggiesUiModelMapper(mealItemDetails)
            val deletedMealItem = DeletedMealItem(headerUiModel, null, mealItem)

            // A fresh State, so only deletedMealItem is set; the second DeletedMealItem field is
            // always null here.
            setState { State(deletedMealItem = Success(deletedMealItem)) }
        } catch (exception: Throwable) {
            setDeleteMealItemErrorState()
        }
    }

    private fun handleDelete() {
        suspend { delete() }.execute { State(deleted = it) }
    }

    /**
     * Before the tracked state is built, the item's quantity is replaced with the details'
     * servingSize. For example, an item with quantity 3 and servingSize 1 is reported with
     * quantity 1.
     */
    private suspend fun delete(): Deleted {
        val mealItemDetails = useCase.delete()
        val detailsWithServingSize = mealItemDetails.copy(
            item = mealItemDetails.item.copy(
                quantity = mealItemDetails.servingSize
            )
        )
        // false marks this result as not an update.
        val trackedState = createTrackedState(detailsWithServingSize, false)
        return Deleted(trackedState)
    }

    private fun handleUpdate() {
        // Runs synchronously before the coroutine starts, so tracking is shown first and the
        // tracked result then replaces it.
        setTrackingState()
        suspend { update() }.execute { State(tracked = it) }
    }

    private suspend fun update(): Tracked {
        val mealItemDetails = useCase.update()
        val trackedState = createTrackedState(mealItemDetails, true)
        return trackedState
    }

    private fun handleTrack() {
        setTrackingState()
        suspend { track() }.execute { State(tracked = it) }
    }

    private suspend fun track(): Tracked {
        val mealItemDetails = useCase.track()
        return createTrackedState(mealItemDetails, false)
    }

    private fun setTrackingState() {
        setState { State(tracking = Success(Tracking)) }
    }

    private fun handleSelectDate(action: Action.SelectDate) {
        // setDate returns a pair whose two parts are stored in SelectedDate in order.
        val dateData = useCase.setDate(action.year, action.month, action.day)
        setState {
            copy(
                selectedDate = Success(
                    SelectedDate(
                        dateData.first,
                        dateData.second
                    )
                )
            )
        }
    }

    /**
     * Takes a TimeOfDay directly and uses copy, so the other State fields are kept. The button-id
     * variant below replaces the whole State instead.
     */
    private fun handleSelectMealTime(action: Action.SelectMealTimeTod) {
        useCase.setTimeOfDay(action.timeOfDay)
        setState { copy(selectedMealTimeNew = Success(SelectedMealTimeNew(action.timeOfDay))) }
    }

    private fun handleSelectMealItem(action: Action.SelectMealTime) {
        // A button id is mapped to a TimeOfDay before it is stored in the use case. The state
        // keeps the raw id.
        useCase.setTimeOfDay(TimeOfDay.getTimeOfDay(action.timeOfDayButtonId))
        setState { State(selectedMealTime = Success(SelectedMealTime(action.timeOfDayButtonId))) }
    }

    private fun handleEdit() {
        val editInfo = useCase.getEditInfo()
        setState { State(edit = Success(Edit(editInfo))) }
    }

    private fun handleAddToPlan() {
        setAddingToPlanState()
        // The block returns the AddedToPlan object once the call finishes, so a success carries no
        // payload.
        suspend {
            useCase.addItemToPlan();AddedToPlan
        }.execute { State(addedToPlan = it) }
    }

    private fun setAddingToPlanState() {
        setState { State(addingToPlan = Success(AddingToPlan)) }
    }

    private fun handleToggleFavorite() {
        // The state is left as it is, because toggleFavorite sets the toggling, result and error
        // states itself.
        suspend { toggleFavorite() }.execute { this }
    }

    fun updateFavMenu(block: (FavMenuUiModel) -> FavMenuUiModel) {
        // MutableStateFlow.update applies the block atomically and may call it more than once
        // under contention, so block must be a pure function.
        _favMenuUiModel.update(block)
    }

    /**
     * First shows the toggling state, then toggles, then logs analytics, then publishes the new
     * favorite value.
     */
    private suspend fun toggleFavorite() {
        try {
            setTogglingFavoriteState()
            val toggledFavorite = useCase.toggleFavorite()

            trackToggleFavoriteAction()

            setState { State(toggledFavorite = Success(ToggledFavorite(toggledFavorite))) }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            // The error state carries the current favorite flag, or null when it cannot be read.
            setToggleFavoriteErrorState(isFavorite())
        }
    }

    private fun trackToggleFavoriteAction() {
        // Reads the flag after the toggle, so the new value is logged. If the read throws, nothing
        // is logged.
        val isFavorite = isFavorite() ?: return
        analyticsDetailsRepository.trackFavoriteAction(
            isFavorite,
            2
        )
    }

    /**
     * Turns any failure from the use case into null, so callers can treat "unknown" apart from
     * true or false.
     */
    private fun isFavorite(): Boolean? {
        return try {
            useCase.isFavorite()
        } catch (e: Throwable) {
            null
        }
    }

    private fun setTogglingFavoriteState() {
        val isFavorite = isFavorite()
        setState {
            State(
                togglingFavorite = Success(TogglingFavorite(isFavorite == false))
            )
        }
    }

    private fun setToggleFavoriteErrorState(addedToFavorite: Boolean?) {
        setState {
            State(toggleFavoriteError = Success(ToggleFavoriteError(addedToFavorite)))
        }
    }

    private fun setDeleteMealItemErrorState() {
        setState {
            State(deleteMealItemError = Success(DeleteMealItemError))
        }
    }

    private fun handleResetState() {
        // A fresh default State clears every pending outcome.
        setState { State() }
    }

    private fun createTrackedState(
        mealItemDetails: MealItemDetails,
        isUpdated: Boolean
    ): Tracked {
        // trackedDate is parsed by Joda's DateTime.parse and converted to a java.util.Date. A
        // string that does not parse throws, and the failure surfaces through the calling execute.
        val viewedDate = DateTime.parse(mealItemDetails.item.trackedDate).toDate()
        val recipeName = mealItemDetails.item.name
        val points = mealItemDetails.mealPoints
        val item = mealItemDetails.item
        val time: TimeOfDay? = mealItemDetails.item.timeOfDay
        // Picks the label resource. For example, an item tracked today gets R.string.today, and an
        // item tracked yesterday gets R.string.my_day.
        val onToday = if (viewedDate.isToday()) R.string.today else R.string.my_day
        return Tracked(
            item, recipeName, points, null, viewedDate, time, onToday,
            isUpdated
        )
    }

    /**
     * Mavericks calls create to build the ViewModel. Each call gets a new meal-details
     * subcomponent from the application component, and every dependency is taken from that
     * subcomponent.
     */
    companion object : MavericksViewModelFactory<MealDetailsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): MealDetailsViewModel {
            val activity = viewModelContext.activity
            val applicationComponent = FoodSingleton.getComponent(activity)
            val mealDetailsComponent = applicationComponent.plusMealDetailsComponent()
            val useCase = mealDetailsComponent.mealDetailsUseCase()
            val analyticsRepo = mealDetailsComponent.analyticsDetailsRepository()
            val detailsHeaderUiModelMapper = mealDetailsComponent.detailsHeaderUiModelMapper()
            val trackMealUiModelMapper = mealDetailsComponent.trackMealUiModelMapper()
            val notesMealUiModelMapper = mealDetailsComponent.notesMealUiModelMapper()
            val detailsHeaderVeggiesUiModelMapper =
                mealDetailsComponent.detailsHeaderVeggiesUiModelMapper()
            return MealDetailsViewModel(
                useCase, analyticsRepo, detailsHeaderUiModelMapper, trackMealUiModelMapper,
                notesMealUiModelMapper, detailsHeaderVeggiesUiModelMapper
            )
        }
    }
}
