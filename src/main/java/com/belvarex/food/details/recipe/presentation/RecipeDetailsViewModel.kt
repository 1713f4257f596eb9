/*
 * Drives the recipe details screen. Actions from the UI arrive at handleAction and go to handlers
 * that call RecipeDetailsUseCase, turn the RecipeItemDetails it returns into UI models, and push
 * them into the Mavericks State through named reducer updates. Loading, tracking, ingredient
 * changes, deleting, favoriting and list additions run as suspend blocks through execute, each
 * with its own reducer. Servings, meal time, date, edit and share call the use case directly and
 * set state at once. The favourite menu flag lives outside State in its own StateFlow.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.domain.IsWteGlpProvider
import com.belvarex.food.common.util.isToday
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.details.common.DetailsHeaderUiModelMapper
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper
import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.FavMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.data.AnalyticsDetailsRepository
import com.belvarex.food.details.recipe.domain.RecipeDetailsUseCase
import com.belvarex.food.details.recipe.domain.RecipeItemDetails
import com.belvarex.food.details.recipe.presentation.model.DescriptionUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.DetailsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.IngredientsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.InstructionsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.NoteUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.ServingsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.ShareUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.TrackFoodUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.toNutritionItem
import com.belvarex.mavericks.BaseViewModel

import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import org.joda.time.DateTime

/**
 * Receives one mapper per screen section so that each section model is built from the same
 * RecipeItemDetails value; all dependencies come from the companion factory below.
 */
class RecipeDetailsViewModel(
    private val useCase: RecipeDetailsUseCase,
    private val analyticsDetailsRepository: AnalyticsDetailsRepository,
    private val detailsHeaderUiModelMapper: DetailsHeaderUiModelMapper,
    private val trackFoodUiModelMapper: TrackFoodUiModelMapper,
    private val servingsUiModelMapper: ServingsUiModelMapper,
    private val detailsUiModelMapper: DetailsUiModelMapper,
    private val descriptionUiModelMapper: DescriptionUiModelMapper,
    private val ingredientsUiModelMapper: IngredientsUiModelMapper,
    private val instructionsUiModelMapper: InstructionsUiModelMapper,
    private val noteUiModelMapper: NoteUiModelMapper,
    private val shareUiModelMapper: ShareUiModelMapper,
    private val detailsHeaderVeggiesUiModelMapper: DetailsHeaderVeggiesUiModelMapper,
    private val isGlpProvider: IsWteGlpProvider
) :
    BaseViewModel<Action, State>(State()) {

    /**
     * Starts as FavMenuUiModel(true, false) and is held apart from the Mavericks State, so changes
     * to it do not pass through handleAction or any reducer.
     */
    private val _favMenuUiModel = MutableStateFlow(value = FavMenuUiModel(true, false))
    val favMenuUiModel: StateFlow<FavMenuUiModel>
        get() = _favMenuUiModel

    /**
     * MutableStateFlow.update applies the change with compare-and-set and retries on contention,
     * so block may run more than once and should not have side effects.
     */
    fun updateFavMenu(block: (FavMenuUiModel) -> FavMenuUiModel) {
        _favMenuUiModel.update(block)
    }

    /**
     * Object actions carry no data and map straight to no-argument handlers; data actions pass
     * themselves so the handler can read their fields.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleDataLoad(action)
            is Action.LoadAndTrack -> handleLoadAndTrack(action)
            is Action.AddIngredient -> handleAddIngredient(action)
            is Action.SelectDate -> handleSelectDate(action)
            is Action.SelectMealTime -> handleSelectMealTime(action)
            is Action.SelectServings -> handleSelectServing(action)
            Action.AddToPlan -> handleAddToPlan()
            Action.Delete -> handleDelete()
            Action.DeleteMemberRecipe -> handleDeleteMemberRecipe()
            Action.Edit -> handleEdit()
            Action.RemoveIngredient -> handleRemoveIngredient()
            Action.Share -> handleShare()
            Action.ToggleFavorite -> handleToggleFavorite()
            Action.Track -> handleTrack()
            Action.Update -> handleUpdate()
            Action.ResetAction -> handleResetState()
            is Action.AddRecipeToGroceryList -> handleAddToGroceryList(action)
            is Action.ResetAddedToGroceryListAction -> resetAddedToAGroceryListSnackBar()
        }
    }

    /**
     * Load and track run one after the other in one coroutine, so tracking starts only after
     * loading succeeds. The block's result is the Tracked value from track(); load's DataLoad is
     * not part of what reaches HandleLoadAndTrackUpdate.
     */
    private fun handleLoadAndTrack(action: Action.LoadAndTrack) {
        suspend {
            load(action.arguments)
            track()
        }.execute(reducer = HandleLoadAndTrackUpdate)
    }

    private fun handleDataLoad(action: Action.Load) {
        suspend {
            load(action.arguments)
        }.execute(reducer = HandleDataLoadUpdate)
    }

    /**
     * Calls the use case once and feeds the same details to every mapper, so all sections of the
     * screen describe one snapshot. The menu model takes the favourite flag and editability
     * straight from the details, and the nutrition item depends on whether the GLP provider
     * reports true.
     */
    private suspend fun load(arguments: Arguments): DataLoad = useCase.load(arguments)
        .let {
            DataLoad(
                headerUiModel = detailsHeaderUiModelMapper(it),
                trackFoodUiModel = trackFoodUiModelMapper(it),
                servingsUiModel = servingsUiModelMapper(it),
                menuUiModel = DetailsMenuUiModel(it.item.isFavorite, it.isEditable),
                detailsUiModel = detailsUiModelMapper(it),
                descriptionUiModel = descriptionUiModelMapper(it),
                ingredientsUiModel = ingredientsUiModelMapper(it),
                instructionsUiModel = instructionsUiModelMapper(it),
                noteUiModel = noteUiModelMapper(it),
                shareUiModel = shareUiModelMapper(it),
                veggiesUiModel = detailsHeaderVeggiesUiModelMapper(it),
                missingInfoUiModel = MissingInfoUiModel(
                    it.isMissingInfo,
                    it.programPlan
                ),
                nutritionItem = it.item.toNutritionItem(isGlpProvider.isGlp())
            )
        }

    private fun handleToggleFavorite() {
        suspend {
            toggleFavorite()
        }.execute(reducer = HandleToggleFavoriteUpdate)
    }

    private suspend fun toggleFavorite() {
        // The toggling state is set before the use case call, so the UI shows progress while it
        // runs. Any exception other than cancellation, including one from analytics or the
        // reducer, ends in the error state instead of escaping the coroutine.
        runCatching {
            setTogglingFavoriteState()
            val isFavorite = useCase.toggleFavorite()
            trackToggleFavoriteAction()
            setState(ToggledFavoriteState(isFavorite))
        }.onFailure {
            if (it is CancellationException) throw it
            // The favourite flag is read again after the failure, so the error state carries
            // whatever the use case reports now, or null if that read also fails.
            val addedToFavorite = isFavorite()
            setToggleFavoriteErrorState(addedToFavorite)
        }
    }

    /**
     * Runs after the toggle, so it reports the new favourite value; when isFavorite() yields null,
     * no analytics event is sent.
     */
    private fun trackToggleFavoriteAction() {
        isFavorite()?.let { isFavorite ->
            analyticsDetailsRepository.trackFavoriteAction(isFavorite, 3)
        }
    }

    /**
     * Any exception from the use case becomes null, so callers get a Boolean? and must handle an
     * unknown favourite status.
     */
    private fun isFavorite() = runCatching { useCase.isFavorite() }.getOrNull()

    private fun setTogglingFavoriteState() {
        val addedToFavorite = isFavorite()
        setState(SetTogglingFavoriteState(addedToFavorite))
    }

    private fun setToggleFavoriteErrorState(addedToFavorite: Boolean?) {
        setState(SetToggleFavoriteErrorState(addedToFavorite))
    }

    /**
     * Runs synchronously. Only the header, servings and veggies models are rebuilt from the
     * details the use case returns; the other sections keep their loaded values.
     */
    private fun handleSelectServing(action: Action.SelectServings) {
        useCase.setServings(action.servings).let {
            SelectedServings(
                headerUiModel = detailsHeaderUiModelMapper(it),
                servingsUiModel = servingsUiModelMapper(it),
                veggiesUiModel = detailsHeaderVeggiesUiModelMapper(it)
            )
        }.let { setState(HandleSelectServingUpdate(it)) }
    }

    private fun handleSelectMealTime(action: Action.SelectMealTime) {
        useCase.setTimeOfDay(action.timeOfDay)
        setState(HandleSelectMealTimeUpdate(action))
    }

    private fun handleSelectDate(action: Action.SelectDate) {
        // The use case returns a pair that is destructured into the new date and the previous one,
        // so the reducer can tell what changed.
        val (newDate, previousDate) = useCase.setDate(action.year, action.month, action.day)
        setState(HandleSelectDateUpdate(newDate, previousDate))
    }

    private fun setTrackingState() {
        setState(SetTrackingState)
    }

    /**
     * The tracking state is set before the coroutine is launched, so progress shows before the use
     * case call begins.
     */
    private fun handleTrack() {
        setTrackingState()
        suspend {
            track()
        }.execute(reducer = HandleTrackUpdate)
    }

    private suspend fun track(): Tracked =
        useCase.track().let {
            createTrackedState(it, isUpdated = false)
        }

    private fun handleAddIngredient(action: Action.AddIngredient) {
        suspend {
            addIngredient(action.prepNote)
        }.execute(reducer = HandleAddIngredientUpdate)
    }

    /**
     * Unlike handleTrack, the tracking state is set inside the suspend block. A null prepNote is
     * sent as an empty string, and the returned details must have an ingredientType, or the
     * non-null assertion throws inside the block.
     */
    private suspend fun addIngredient(prepNote: String?): AddedIngredient {
        setTrackingState()
        val recipeDetails = useCase.addIngredient(prepNote.orEmpty())
        return AddedIngredient(recipeDetails.ingredientType!!)
    }

    private fun handleRemoveIngredient() {
        suspend {
            removeIngredient()
        }.execute(reducer = HandleRemoveIngredientUpdate)
    }

    /**
     * Shows the tracking state first, then wraps whatever the use case returns in
     * RemovedIngredient for the reducer.
     */
    private suspend fun removeIngredient(): RemovedIngredient {
        setTrackingState()
        return useCase.removeIngredient().let { RemovedIngredient(it) }
    }

    private fun handleUpdate() {
        suspend {
            update()
        }.execute(reducer = HandleUpdateUpdate)
    }

    /**
     * Shares createTrackedState with track() but passes isUpdated = true, which is how the reducer
     * can tell an update from a first track.
     */
    private suspend fun update(): Tracked {
        setTrackingState()
        return useCase.update().let { createTrackedState(it, true) }
    }

    private fun handleDeleteMemberRecipe() {
        suspend {
            useCase.deleteMemberRecipe()
        }.execute(reducer = HandleDeleteMemberRecipeUpdate)
    }

    private fun handleDelete() {
        suspend {
            delete()
        }.execute(reducer = HandleDeleteUpdate)
    }

    /**
     * The result is built with isUpdated = false and wrapped in Deleted, so HandleDeleteUpdate
     * gets the deleted item's name, points, date and meal time.
     */
    private suspend fun delete(): Deleted {
        val recipeDetails = useCase.delete()
        // The tracked item carries the serving size of the deleted details
        return recipeDetails.copy(
            item = recipeDetails.item.copy(
                quantity = recipeDetails.servingSize
            )
        ).let { Deleted(createTrackedState(it, false)) }
    }

    /**
     * The adding state is set before launch. The use case result is discarded and the AddedToPlan
     * object becomes the block's result.
     */
    private fun handleAddToPlan() {
        setAddingToPlanState()
        suspend {
            useCase.addToPlan()
            AddedToPlan
        }.execute(reducer = HandleAddToPlanUpdate)
    }

    /**
     * Only the completion signal AddedToGroceryList is returned. The snackbar it triggers is
     * cleared later by ResetAddedToGroceryListAction.
     */
    private fun handleAddToGroceryList(action: Action.AddRecipeToGroceryList) {
        suspend {
            useCase.addRecipeToGroceryList(action.recipe, action.recipeId)
            AddedToGroceryList
        }.execute(reducer = HandleAddToGroceryListUpdate)
    }

    private fun resetAddedToAGroceryListSnackBar() {
        setState(ResetAddedToAGroceryListSnackBarUpdate)
    }

    private fun setAddingToPlanState() {
        setState(SetAddingToPlanStateUpdate)
    }

    /**
     * Synchronous: the edit info from the use case goes straight into HandleEditUpdate.
     */
    private fun handleEdit() {
        useCase.getEditInfo().let {
            setState(HandleEditUpdate(it))
        }
    }

    private fun handleShare() {
        // If emailing fails, the error state is set first. HandleShareUpdate is then applied in both
        // the success and the failure case.
        runCatching {
            useCase.emailRecipe()
        }.onFailure {
            setState(HandleShareErrorUpdate(it))
        }
        setState(HandleShareUpdate)
    }

    private fun handleResetState() {
        setState(HandleResetStateUpdate)
    }

    /**
     * Builds the Tracked model shared by track, update and delete. Points are rounded by
     * PointUtil.WWMathRound with the device's default locale. servingsText is always null here,
     * and the label resource is R.string.today when the tracked date falls on the current day,
     * otherwise R.string.my_day.
     */
    private fun createTrackedState(itemDetails: RecipeItemDetails, isUpdated: Boolean): Tracked {
        // Joda parses the stored date string and converts it to java.util.Date. A string Joda
        // cannot parse throws IllegalArgumentException, which fails whichever block called this.
        val trackedDate = DateTime.parse(itemDetails.item.trackedDate).toDate()
        return Tracked(
            recipeItem = itemDetails.item,
            name = itemDetails.item.name,
            points = PointUtil.WWMathRound(
                Locale.getDefault(),
                itemDetails.recipePoints.toDouble()
            ),
            servingsText = null,
            trackedDate = trackedDate,
            timeOfDay = itemDetails.item.timeOfDay,
            trackedStringRes = if (trackedDate.isToday()) R.string.today else R.string.my_day,
            isUpdated = isUpdated
        )
    }

    /**
     * Mavericks uses this factory to build the view model; state is the initial state Mavericks
     * supplies and is not read here.
     */
    companion object : MavericksViewModelFactory<RecipeDetailsViewModel, State> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): RecipeDetailsViewModel {
            // A new recipe details subcomponent is created from the activity's food component on
            // each create call, and every dependency below except the GLP provider comes from it.
            val component = FoodSingleton.getComponent(viewModelContext.activity)
                .plusRecipeDetailsComponent()
            // The GLP provider is built directly with the application context rather than taken
            // from the component, so it is not tied to the activity's lifetime.
            return RecipeDetailsViewModel(
                useCase = component.recipeDetailsUseCase(),
                analyticsDetailsRepository = component.analyticsDetailsRepository(),
                detailsHeaderUiModelMapper = component.detailsHeaderUiModelMapper(),
                trackFoodUiModelMapper = component.trackFoodUiModelMapper(),
                servingsUiModelMapper = component.servingUiModelMapper(),
                detailsUiModelMapper = component.detailsUiModelMapper(),
                descriptionUiModelMapper = component.descriptionUiModelMapper(),
                ingredientsUiModelMapper = component.ingredientsUiModelMapper(),
                instructionsUiModelMapper = component.instructionsUiModelMapper(),
                noteUiModelMapper = component.noteUiModelMapper(),
                shareUiModelMapper = component.shareUiModelMapper(),
                detailsHeaderVeggiesUiModelMapper = component.detailsHeaderVeggiesUiModelMapper(),
                isGlpProvider = IsWteGlpProvider(context = viewModelContext.activity.application)
            )
        }
    }
}
