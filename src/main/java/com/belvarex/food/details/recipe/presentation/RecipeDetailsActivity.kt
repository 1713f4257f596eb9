/*
 * Shows one recipe's details and lets the user track or update it, delete it, favorite it, share
 * it, edit it, plan it, add it to a grocery list, or add it as a meal or recipe ingredient.
 * onCreate reads an Arguments parcel from the intent and dispatches Action.Load to
 * RecipeDetailsViewModel. Each state change calls invalidate, which passes every Async field of
 * the state to its own render method, and user input goes back to the view model as Action
 * dispatches. The arguments field, the lazily found views and the two list adapters are shared by
 * all render paths. Outcomes leave the screen through setResult codes or by starting builder
 * activities, and the companion object builds and launches the intent.
 */
package com.belvarex.food.details.recipe.presentation

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.analytics.retainedAnalyticsSession
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.e2etrackingflow.featureflags.GroceryListFeature
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.hasGlp
import com.belvarex.food.getStringResId
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.builder.meal.BDSMealBuilderActivity
import com.belvarex.food.builder.meal.MealBuilderActivity
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.dialog.showDeleteConfirmationDialog
import com.belvarex.food.common.dialog.ServingsPickerDialog
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.HasIngredientType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.toTrackedItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.HtmlUtil
import com.belvarex.food.details.DetailsBaseActivity
import com.belvarex.food.details.common.DetailsActionsBarView
import com.belvarex.food.details.common.DetailsHeaderView
import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.common.isAnyRecipePortionsObsolete
import com.belvarex.food.details.domain.ShareDetailsHelper
import com.belvarex.food.details.domain.ShareDetailsUseCase
import com.belvarex.food.details.domain.getDetailTitle
import com.belvarex.food.details.recipe.presentation.model.DescriptionUiModel
import com.belvarex.food.details.recipe.presentation.model.DetailsUiModel
import com.belvarex.food.details.recipe.presentation.model.IngredientsUiModel
import com.belvarex.food.details.recipe.presentation.model.InstructionsUiModel
import com.belvarex.food.details.recipe.presentation.model.NoteUiModel
import com.belvarex.food.details.recipe.presentation.model.ServingsUiModel
import com.belvarex.food.details.recipe.presentation.model.ShareUiModel
import com.belvarex.food.details.recipe.presentation.model.TrackFoodUiModel
import com.belvarex.food.details.showSavedFoodSnackbar
import com.belvarex.food.foodlog.experiment.ExperimentSimplifiedFoodLog
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.recipes.RecipeDetailIngredientRecyclerAdapter
import com.belvarex.food.recipes.RecipeDetailInstructionRecyclerAdapter
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.food.recipes.model.Instruction
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.food.veggies.VeggieTrackingAnalytics
import com.belvarex.food.widget.BannerView
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.experiment.currentVariation
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.deleteAlertDialog
import com.belvarex.functional.unwrap
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

/**
 * Mavericks view: Load, Track, Update, Delete and the other actions go to the view model, and the
 * screen is redrawn from its state in invalidate.
 */
class RecipeDetailsActivity : DetailsBaseActivity(), HasAnalytics, MavericksView {

    /**
     * Log tag for Timber, taken from the class's simple name.
     */
    private val tag = RecipeDetailsActivity::class.java.simpleName

    /**
     * Activity-scoped Mavericks view model; its state is the only input that invalidate renders
     * from.
     */
    internal val viewModel: RecipeDetailsViewModel by viewModel()

    /**
     * Set in onCreate and replaced in consumeUpdateResult; the lazy analytics session, detailGruid
     * and screenViewParams read it, so none of them may be touched before onCreate assigns it.
     */
    private lateinit var arguments: Arguments

    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    @Inject
    lateinit var veggieTrackingAnalytics: VeggieTrackingAnalytics

    @Inject
    lateinit var consolidatedTrackingFlowManager: ConsolidatedTrackingFlowManager

    @Inject
    lateinit var algoliaSearchClickAnalyticsHelper: AlgoliaSearchClickAnalyticsHelper

    /**
     * The view lookups are lazy, so the first access must come after setContentView in onCreate.
     */
    private val headerView by lazy { findViewById<DetailsHeaderView>(R.id.header_view) }
    private val detailsActionsBar by lazy { findViewById<DetailsActionsBarView>(R.id.details_actions_bar) }
    private val servingsText by lazy { findViewById<TextView>(R.id.servings_text) }
    private val mealTimeSelectionGroup by lazy { findViewById<RadioGroup>(R.id.meal_selection_group) }
    private val dateText by lazy { findViewById<TextView>(R.id.date_text) }

    private val trackButton by lazy { findViewById<Button>(R.id.track_button) }
    private val removeButton by lazy { findViewById<Button>(R.id.remove_button) }
    private val addToGroceryListTextButton by lazy { findViewById<ComposeView>(R.id.add_to_grocery_list) }

    private val addToPlanButton by lazy { findViewById<Button>(R.id.add_to_plan_button) }

    private val descriptionLayout by lazy { findViewById<LinearLayout>(R.id.description_layout) }
    private val descriptionText by lazy { findViewById<TextView>(R.id.recipe_description) }

    private val prepTimeLayout by lazy { findViewById<LinearLayout>(R.id.prep_time_layout) }
    private val prepTimeText by lazy { findViewById<TextView>(R.id.recipe_prep_time) }
    private val cookTimeLayout by lazy { findViewById<LinearLayout>(R.id.cook_time_layout) }
    private val cookTimeText by lazy { findViewById<TextView>(R.id.recipe_cook_time) }
    private val servesLayout by lazy { findViewById<LinearLayout>(R.id.serves_layout) }
    private val servesText by lazy { findViewById<TextView>(R.id.servings) }
    private val difficultyLevelLayout by lazy { findViewById<LinearLayout>(R.id.difficulty_layout) }
    private val difficultyLevelText by lazy { findViewById<TextView>(R.id.difficulty_level_text) }

    private val ingredientsRecyclerView by lazy { findViewById<RecyclerView>(R.id.recipeingred) }
    /**
     * Created on the first showIngredients call and reused afterwards.
     */
    private var ingredientsAdapter: RecipeDetailIngredientRecyclerAdapter? = null

    private val instructionLayout by lazy { findViewById<LinearLayout>(R.id.instruction_layout) }
    private val instructionsRecyclerView by lazy { findViewById<RecyclerView>(R.id.recipeinstr) }
    /**
     * Created on the first showInstructions call that has at least one non-blank step.
     */
    private var instructionsAdapter: RecipeDetailInstructionRecyclerAdapter? = null

    private val notesLayout by lazy { findViewById<LinearLayout>(R.id.notes_layout) }
    private val notesText by lazy { findViewById<TextView>(R.id.notes) }

    private val textHeader by lazy { findViewById<TextView>(R.id.text_header) }
    private val prepRow by lazy { findViewById<LinearLayout>(R.id.prep_row) }
    private val preparationNote by lazy { findViewById<EditText>(R.id.preparation_note) }
    private val timeOfDayDetails by lazy { findViewById<LinearLayout>(R.id.timeofday_details) }

    private lateinit var shareDetailsUseCase: ShareDetailsUseCase

    /**
     * The bundle lambda reads the lateinit arguments, so this session must not be read before
     * onCreate assigns them.
     */
    private val analyticsSearchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>?
            by retainedAnalyticsSession(AnalyticsSession.Type.Search::class) { arguments.analyticsSessionBundle }

    override val analytics by lazy { application.appComponent.analytics() }

    /**
     * Cached on first read, so a later replacement of arguments in consumeUpdateResult does not
     * change it.
     */
    override val detailGruid by lazy {
        arguments.gruid
    }

    override val screenName: ScreenName = ScreenName("RecipeDetails")

    /**
     * Lazy, so the grocery-list feature check runs once per activity instance.
     */
    private val isGroceryListExperimentEnabled by lazy {
        requireActivity().let { GroceryListFeature.displayAddToGroceryListButton(it) }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through `$InternalALPlugin`.wrap before the superclass
        // receives it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the share use case are set up before super.onCreate, so the @Inject fields
        // are filled before any base-class setup runs.
        FoodSingleton.getComponent(this).inject(this)
        shareDetailsUseCase = ShareDetailsUseCase(
                `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.deeplink_details),
                application.appComponent.envProvider(),
                application.appComponent.regionProvider())

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe_details)

        // Each state emission posts an invalidate, which is the single path from view model state
        // to views.
        viewModel.onEach { postInvalidate() }

        // The intent must carry Arguments under one of the two keys that readArguments checks;
        // otherwise the non-null assertion throws here.
        arguments = readArguments()!!
        // For an untracked item that returns to consolidated tracking, the flow manager's time of
        // day replaces the one passed in, and this happens before Load so the load already uses
        // it.
        if (!arguments.isTracked && shouldGoBackToConsolidatedTracking()) {
            arguments = arguments.copy(timeOfDay = consolidatedTrackingFlowManager.timeOfDay)
        }

        // Load is dispatched before setupViews. Rendering only happens when invalidate runs, by
        // then the layout from setContentView is already in place.
        viewModel.dispatch(Action.Load(arguments))
        setupViews()

        val id = arguments.id ?: arguments.trackedItem?.id
        algoliaSearchClickAnalyticsHelper.logClickAction(id, arguments.clickAnalytics)

        // Applied from the raw arguments now and again from the loaded TrackFoodUiModel in
        // showTrackFood, so the later call decides the final labels.
        handleIngredientType(arguments)
    }

    override fun onStop() {
        super.onStop()
        // Clears the click-analytics helper on every stop, after logClickAction ran in onCreate.
        algoliaSearchClickAnalyticsHelper.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        `$InternalALPlugin`.getMenuInflater(this).inflate(R.menu.menu_item_details, menu)
        val favMenuItem = menu.findItem(R.id.menu_favorite)
        // A new collector is launched each time the menu is created, and it pushes favorite state
        // into this menu item.
        observeFavorite(favMenuItem)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_favorite -> {
                // The menu item is disabled before the toggle request; renderToggledFavorite or
                // renderFavoriteError turns it back on.
                viewModel.updateFavMenu { it.copy(isEnabled = false) }
                viewModel.dispatch(Action.ToggleFavorite)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1501 is the request code that openRecipeBuilder and renderEdit pass to the builder, so
        // only a successful builder edit reloads the screen.
        if (requestCode == 1501 && resultCode == RESULT_OK) {
            data?.extras?.let { bundle -> consumeUpdateResult(bundle) }
        }
    }

    /**
     * Every render method runs on every invalidate, so any Async that stays Success is re-rendered
     * each time any other state field changes. The order matters: renderLoaded first applies
     * servings, meal time and date from the load, and then renderSelectedServings,
     * renderSelectedMealTime and renderSelectedDate overwrite them with the user's choices.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.isLoading) renderLoading()
        // A load error shows an alert that finishes the activity when dismissed.
        if (state.isError) renderLoadError()

        state.load.let(::renderLoaded)
        state.togglingFavorite.let(::renderTogglingFavorite)
        state.toggledFavorite.let(::renderToggledFavorite)
        state.toggleFavoriteError.let(::renderFavoriteError)
        state.addingToPlan.let(::renderAddingToPlan)
        state.addedToPlan.let(::renderAddedToPlan)
        state.addedToGroceryList.let(::renderAddedToGroceryListSnackbar)
        state.selectedServings.let(::renderSelectedServings)
        state.edit.let(::renderEdit)
        state.selectedMealTime.let(::renderSelectedMealTime)
        state.selectedDate.let(::renderSelectedDate)
        state.tracking.let(::renderTracking)
        state.tracked.let(::renderTracked)
        state.deleted.let(::renderDeleted)
        // The same deleted Async feeds two handlers: renderDeleted acts on Success and
        // handleDeleteErrorState acts on Fail.
        state.deleted.let(::handleDeleteErrorState)
        state.addedIngredient.let(::renderAddedIngredient)
        state.removedIngredient.let(::renderRemovedIngredient)
        state.share.let(::renderShare)
        state.shareError.let(::renderShareError)
        // Runs after renderLoaded, so a non-null updated nutrition item replaces the one drawn
        // from the load.
        state.getUpdatedNutritionItem().let(::showNutritionInfo)
    }

    /**
     * Sends the load's menu model through FavMenuFavoredUpdater, the same update that
     * setUpDetailsActionsBarView already makes.
     */
    private fun updateMenuItems(menuUiModel: DetailsMenuUiModel) {
        viewModel.updateFavMenu(FavMenuFavoredUpdater(menuUiModel))
    }

    /**
     * Sets the default title and click listeners. The track and remove listeners set here can
     * later be replaced by showTrackedFood, showAddIngredient, showDeleteFood and
     * setupDeleteButtonForIngredient, and whichever runs last wins.
     */
    private fun setupViews() {
        val hasGlp = hasGlp()
        title = ""
        // Nested scrolling is turned off on both lists.
        ingredientsRecyclerView.isNestedScrollingEnabled = false
        instructionsRecyclerView.isNestedScrollingEnabled = false

        // With GLP the points coin in the header is hidden.
        if (hasGlp) {
            headerView.setPointsCoinVisible(false)
        }

        // The custom divider drawable is applied only if it resolves; otherwise the decoration
        // keeps its default drawable. Only the ingredients list gets the divider.
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL).also { dividerItemDecoration ->
            ContextCompat.getDrawable(this, R.drawable.list_divider)?.let { dividerItemDecoration.setDrawable(it) }
            ingredientsRecyclerView.addItemDecoration(dividerItemDecoration)
        }
        trackButton.setOnClickListener { viewModel.dispatch(Action.Track) }

        removeButton.setOnClickListener {
            // Default remove action: Delete is dispatched only from the confirmation dialog's
            // third callback; the first two callbacks do nothing.
            showDeleteConfirmationDialog({}, {}, { viewModel.dispatch(Action.Delete) })
        }
    }

    /**
     * Wires share, edit and edit-enabled state from the loaded models. Because renderLoaded runs
     * on every invalidate, these listeners are set again on each pass.
     */
    private fun setUpDetailsActionsBarView(menuUiModel: DetailsMenuUiModel, shareUiModel: ShareUiModel) {
        detailsActionsBar.apply {
            setShareVisible(shareUiModel.visible)
            setOnShareClickListener {
                // The share link is built from the recipe held in the share model, and the chooser
                // wraps the helper's intent without a title.
                val shareUrlIntent = shareDetailsUseCase.createShareUrlIntent(shareUiModel.recipe)
                val shareDetailsHelper = ShareDetailsHelper()
                startActivity(Intent.createChooser(shareDetailsHelper.createShareDetailsIntent(shareUrlIntent, resources), null))
                shareDetailsHelper.sendAnalyticsInfo(application.appComponent.analytics(), shareUiModel.recipe)
            }

            setOnEditClickListener {
                // ResetAction is dispatched before opening the builder, which clears earlier
                // action state in the view model.
                viewModel.dispatch(Action.ResetAction)
                openRecipeBuilder(shareUiModel.recipe)
            }

            setEditEnabled(menuUiModel.isEditable)
        }

        viewModel.updateFavMenu(FavMenuFavoredUpdater(menuUiModel))
    }

    /**
     * Chooses the BDS or the legacy builder by feature flag. Both use request code 1501, so
     * onActivityResult reloads when the builder returns RESULT_OK.
     */
    private fun openRecipeBuilder(recipe: Recipe) {
        if (isEnabled(FoodFeature.RECIPE_CREATION_BDS)) {
            BDSRecipeBuilderActivity.startWithRecipe(this, recipe, 1501)
        } else {
            RecipeBuilderActivity.startWithRecipe(this, recipe, 1501)
        }
    }

    private fun renderLoading() {
        showProgressDialogWithMessage(R.string.loading)
    }

    /**
     * Only Success renders anything; loading and error are handled by the isLoading and isError
     * checks in invalidate.
     */
    private fun renderLoaded(load: Async<DataLoad>) = when (load) {
        is Success -> {
           // The unwrapped DataLoad shadows the Async parameter for the rest of this branch.
           val load = load.invoke()
            dismissProgressDialogWithMessage()

            // The steps run in order: showIngredients sets trackButton.isEnabled from obsolete
            // portions, then showMissingInfo sets it again from missing info, so missing info
            // decides the final state.
            headerView.setHeader(load.headerUiModel)
            headerView.updateNonStarchyVeggiesPoints(load.veggiesUiModel)

            showTrackFood(load.trackFoodUiModel)

            showDeleteFood(load.trackFoodUiModel)
            showAddToPlan(load.trackFoodUiModel)
            showAddToGroceryList(load.shareUiModel.recipe)
            showServings(load.servingsUiModel)
            setUpDetailsActionsBarView(load.menuUiModel, load.shareUiModel)
            showRecipeDetails(load.detailsUiModel)
            showDescription(load.descriptionUiModel)
            showIngredients(load.ingredientsUiModel)
            showInstructions(load.instructionsUiModel)
            showNote(load.noteUiModel)
            showNutritionInfo(load.nutritionItem)
            updateMenuItems(load.menuUiModel)
            showMissingInfo(load.missingInfoUiModel)

            // Replaces the empty title that setupViews set with one derived from the current
            // arguments.
            title = arguments.getDetailTitle(resources)

            Unit
        }
        else -> Unit
    }

    /**
     * Draws only when GLP is present and an item exists; otherwise the ComposeView keeps whatever
     * content it had before.
     */
    private fun showNutritionInfo(nutritionItem: Item?) {
        if (hasGlp() && nutritionItem != null) {
            detailsActionsBar.findViewById<ComposeView>(R.id.protein_veggies).setContent {
                NutritionItemRow(nutritionItem).invoke()
            }
        }
    }

    /**
     * The banner is visible only when info is missing. Tapping it dispatches Edit, and the track
     * and add-to-plan buttons are disabled while info is missing.
     */
    private fun showMissingInfo(uiModel: MissingInfoUiModel) {
        findViewById<BannerView>(R.id.missingIngredientInfoBanner).apply {
            visibility = if (uiModel.isMissingInfo) View.VISIBLE else View.GONE
            setBannerText(uiModel.recipeMessage)
            setOnClickListener { viewModel.dispatch(Action.Edit) }
        }

        trackButton.isEnabled = !uiModel.isMissingInfo
        addToPlanButton.isEnabled = !uiModel.isMissingInfo
    }

    /**
     * Hides each row whose value is zero. For example, preparationTime 15 shows the row and
     * formats the minutes plural with 15 as both the quantity and the format argument.
     */
    private fun showRecipeDetails(detailsUiModel: DetailsUiModel) = with(detailsUiModel) {
        prepTimeLayout.visibility = if (preparationTime == 0) View.GONE else View.VISIBLE
        prepTimeText.text = `$InternalALPlugin`.getQuantityStringNoDefaultValue(resources, R.plurals.minutes, preparationTime, preparationTime)

        cookTimeLayout.visibility = if (cookTime == 0) View.GONE else View.VISIBLE
        cookTimeText.text = `$InternalALPlugin`.getQuantityStringNoDefaultValue(resources, R.plurals.minutes, cookTime, cookTime)

        servesLayout.visibility = if (servesSize == 0) View.GONE else View.VISIBLE
        servesText.text = servesSize.toString()

        // A null difficulty level hides its row; otherwise the row shows the level's string
        // resource.
        difficultyLevel?.let {
            difficultyLevelLayout.visibility = View.VISIBLE
            `$InternalALPlugin`.setText(difficultyLevelText, it.resId)
        } ?: run {
            difficultyLevelLayout.visibility = View.GONE
        }
    }

    /**
     * Used for both load failures and non-NPE delete failures. The screen closes when the alert is
     * dismissed.
     */
    private fun renderLoadError() {
        dismissProgressDialogWithMessage()
        val message = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.serverErrorMessage)
        alert(message = message, onDismiss = { _, _ -> finish() })
    }

    /**
     * While a toggle is in flight the favorite menu item stays disabled.
     */
    private fun renderTogglingFavorite(toggling: Async<TogglingFavorite>) = when (toggling) {
        is Success -> viewModel.updateFavMenu { it.copy(isEnabled = false) }
        else -> Unit
    }

    private fun renderToggledFavorite(toggled: Async<ToggledFavorite>) = when (toggled) {
        is Success -> {
            // The saved flag comes from addedFavorite and the item is re-enabled. Analytics
            // records whether the item was added or removed, and the saved snackbar shows only
            // when it was added.
            viewModel.updateFavMenu { it.copy(isSaved = toggled.invoke().addedFavorite, isEnabled = true) }
            analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory(
                    FoodAnalyticsUtil.getAnalyticsVariable(toggled.invoke().addedFavorite, FoodAnalyticsUtil.getFavoriteAction(3)),
                    params = FoodAnalyticsUtil.getTrackableFavorite(3, toggled.invoke().addedFavorite)))
            if (toggled.invoke().addedFavorite) {
                showSavedFoodSnackbar(this)
            }
            Unit
        }
        else -> Unit
    }

    /**
     * A failed toggle only re-enables the menu item; the saved flag is left as it was.
     */
    private fun renderFavoriteError(error: Async<ToggleFavoriteError>) = when (error) {
        is Success -> viewModel.updateFavMenu { it.copy(isEnabled = true) }
        else -> Unit
    }

    /**
     * Opens the builder with the recipe from the Edit result, using the same flag choice and
     * request code as openRecipeBuilder.
     */
    private fun renderEdit(edit: Async<Edit>) = when (edit) {
        is Success -> {
            if (isEnabled(FoodFeature.RECIPE_CREATION_BDS)) {
                BDSRecipeBuilderActivity.startWithRecipe(this, edit.invoke().recipe, 1501)
            } else {
                RecipeBuilderActivity.startWithRecipe(this, edit.invoke().recipe, 1501)
            }
        }
        else -> Unit
    }

    private fun renderSelectedServings(selected: Async<SelectedServings>) = when (selected) {
        is Success -> with(selected.invoke()) {
            headerView.updatePointsCoin(headerUiModel)
            headerView.updateNonStarchyVeggiesPoints(veggiesUiModel)
            showServings(servingsUiModel)
        }
        else -> Unit
    }

    private fun renderSelectedMealTime(selected: Async<SelectedMealTime>) = when (selected) {
        is Success -> { selectTimeOfDay(selected.invoke().timeOfDay) }
        else -> Unit
    }

    /**
     * Maps each TimeOfDay to its radio button id. RadioGroup.check does nothing when that id is
     * already checked, so the SelectMealTime dispatch from the listener and this re-render settle
     * instead of repeating.
     */
    private fun selectTimeOfDay(timeOfDay: TimeOfDay) =
        mealTimeSelectionGroup.check(when (timeOfDay) {
            TimeOfDay.MORNING -> R.id.morning
            TimeOfDay.MIDDAY -> R.id.midday
            TimeOfDay.EVENING -> R.id.evening
            TimeOfDay.ANYTIME -> R.id.anytime
            // UNKNOWN maps to 0, which is none of the four button ids.
            TimeOfDay.UNKNOWN -> 0
        })

    private fun renderSelectedDate(selected: Async<SelectedDate>) = when (selected) {
        is Success -> showDate(selected.invoke().date, selected.invoke().minTrackingDate)
        else -> Unit
    }

    /**
     * The button is disabled for the length of the request, so it cannot dispatch again;
     * renderTracked turns it back on.
     */
    private fun renderTracking(tracking: Async<Tracking>) = when (tracking) {
        is Success -> {
            showProgressDialogWithMessage(R.string.tracking)
            trackButton.isEnabled = false
        }
        else -> Unit
    }

    /**
     * After a successful track it logs search and click analytics and then takes one of two exits.
     * The consolidated-tracking path stores the just-tracked item (skipped in the simplified food
     * log variant), the time of day and the date in the shared managers. The other path returns a
     * result intent to the caller and finishes.
     */
    private fun renderTracked(tracked: Async<Tracked>) = when (tracked) {
        is Success -> {
            val successTracked = tracked.invoke()
            dismissProgressDialogWithMessage()
            trackButton.isEnabled = true
            algoliaSearchClickAnalyticsHelper.logTrackAction(
                    successTracked.recipeItem.id,
                    arguments.clickAnalytics)

            // isUpdated selects the update or the tracked analytics event, unless the origin path
            // chooses a more specific event first.
            fireTrackAction(tracked.invoke().isUpdated)

            arguments.analyticsSessionTypeSearchEventAction?.let {
                analyticsSearchSession?.track(it)
            }

            // Sent back to the caller as SHOW_MEAL_PLANING_SNACKBAR.
            val fromWeeklyPlan = FoodOmnitureConstants.PathTakenToTrack.WEEKLY_PLAN == arguments.originPath
            if (shouldGoBackToConsolidatedTracking()) {
                if (!isSimplifiedFoodLogExperimentEnabled) {
                    consolidatedTrackingFlowManager.setJustTrackedItem(
                            ConsolidatedTrackingFlowManager.JustTrackedItem(
                                    name = successTracked.name ?: "",
                                    points = successTracked.points.toString(),
                                    servings = servingsText.text.toString(),
                                    sourceType = successTracked.recipeItem.sourceType,
                                    vegetableServings = successTracked.recipeItem.vegetableServings)
                    )
                }
                successTracked.timeOfDay?.let { consolidatedTrackingFlowManager.setTrackingTimeOfDay(it) }
                trackerDateManager.putTrackerDate(successTracked.trackedDate)
                TODO("RecipeDetailsTrackingSuccess Not implemented")
            } else {
                // The base message formats tracked_to_date with the tracked-date string.
                var successMessage = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.tracked_to_date,
                        `$InternalALPlugin`.getStringNoDefaultValue(this, successTracked.trackedStringRes))
                // -1 marks "no time of day". When there is one, its string is prepended, so
                // time-of-day text "X" and message "Y" give "X Y".
                val trackedTimeOfDayRes = successTracked.timeOfDay?.getStringResId() ?: -1
                if (trackedTimeOfDayRes != -1) {
                    successMessage = "${`$InternalALPlugin`.getStringNoDefaultValue(this, trackedTimeOfDayRes)} $successMessage"
                }
                val returnIntent = Intent()
                        .putExtra("extraParcelableRecipe", successTracked.recipeItem.toTrackedItem())
                        .putExtra("KEY_TRACK_SUCCESS_MESSAGE", successMessage)
                        .putExtra("KEY_TRACK_SUCCESS_DATE", successTracked.trackedDate)
                        .putExtra("KEY_TRACK_SUCCESS_TIME", successTracked.timeOfDay)
                        .putExtra("SHOW_MEAL_PLANING_SNACKBAR", fromWeeklyPlan)
                // Result code 1003 carries the tracked item, message, date, time of day and
                // weekly-plan flag back to the caller.
                setResult(1003, returnIntent)
                finish()
            }

            Unit
        }
        else -> Unit
    }

    private fun renderDeleted(deleted: Async<Deleted>) = when (deleted) {
        is Success -> {
            // Returns the deleted item as a tracked item with a flag asking the caller to show a
            // delete snackbar, under result code 1391.
            val result = Intent().putExtra("show_delete_snackbar", true)
                    .putExtra("extraParcelableDeletedItem", deleted().deleted.recipeItem.toTrackedItem())
            setResult(1391, result)
            finish()
        }
        else -> Unit
    }

    /**
     * A NullPointerException failure is only logged before finishing, without an alert; any other
     * failure shows the load error alert, which finishes on dismiss.
     */
    private fun handleDeleteErrorState(deleted: Async<Deleted>) {
        if (deleted is Fail) {
            val error = deleted.error
            if (error is NullPointerException) {
                Timber.tagged(tag).e(error, "")
                finish()
            } else {
                renderLoadError()
            }
        }
    }

    /**
     * Steps whose text is null or blank are dropped before sorting. For example, ["Mix", "  ",
     * null] keeps only "Mix", and when nothing is left the whole section is hidden.
     */
    private fun showInstructions(instructions: InstructionsUiModel) {
        val sortedInstructions = instructions.instructions.filter { it.instruction?.trim()?.isNotEmpty() ?: false }
                .sortedWith(InstructionSequenceComparator())
        if (sortedInstructions.isNotEmpty()) {
            instructionLayout.visibility = View.VISIBLE
            // An existing adapter is cleared and reused; the first call creates one and attaches
            // it with a linear layout manager. The clear is needed because this runs on every
            // invalidate while the load stays Success, so without it the steps would be added
            // again each time.
            instructionsAdapter?.clear() ?: RecipeDetailInstructionRecyclerAdapter(this).also {
                instructionsAdapter = it
                instructionsRecyclerView.layoutManager = LinearLayoutManager(this)
                instructionsRecyclerView.adapter = it
            }

            instructionsAdapter?.addAll(sortedInstructions)
        } else {
            instructionLayout.visibility = View.GONE
        }
    }

    /**
     * Adding or removing an ingredient both end in finishIngredient with the type reported by the
     * view model.
     */
    private fun renderAddedIngredient(added: Async<AddedIngredient>) = when (added) {
        is Success -> finishIngredient(added.invoke().ingredientType)
        else -> Unit
    }

    private fun renderRemovedIngredient(removed: Async<RemovedIngredient>) = when (removed) {
        is Success -> finishIngredient(removed.invoke().ingredientType)
        else -> Unit
    }

    /**
     * Add-to-plan is disabled while the request runs.
     */
    private fun renderAddingToPlan(adding: Async<AddingToPlan>) = when (adding) {
        is Success -> addToPlanButton.isEnabled = false
        else -> Unit
    }

    /**
     * Queues a scoped snackbar whose action logs analytics and opens the edit-plan screen.
     */
    private fun renderAddedToPlan(added: Async<AddedToPlan>) = when (added) {
        is Success -> {
            analyticsScreen.track(AnalyticsEvent.Action("item_added_notif", "food"))
            PendingSnackbar(R.string.meal_planning_added_to_plan,
                    action = PendingMessageAction(R.string.meal_planning_view_plan) {
                        analyticsScreen.track(AnalyticsEvent.Action("view_plan_added_notif", "food"))
                        val context: Context = this@RecipeDetailsActivity
                        context.startActivity(EditPlanActivity.getIntent(context))
                    }).scope(this).queue()
        }
        else -> Unit
    }

    /**
     * The id falls back from arguments.id to the tracked item's id, and then to an empty string.
     */
    private fun renderAddedToGroceryListSnackbar(added: Async<AddedToGroceryList>) {
        val id = arguments.id ?: arguments.trackedItem?.id ?: ""
        if (added is Success) {
            PendingSnackbar(R.string.my_grocery_list_snackbar_recipe_added_subtitle,
                    action = PendingMessageAction(R.string.my_grocery_list_snackbar_success_cta) {
                        analyticsScreen.track(AnalyticsEvent.Action("recipe_added_snackbar_tap", "food"))
                        navigateToGroceryList(this@RecipeDetailsActivity)
                    }).scope(this).queue()
            analyticsScreen.track(AnalyticsEvent.Action("recipe_added_snackbar", "food"))
            analyticsScreen.track(AnalyticsEvent.Action("added_to_grocery_list", "food",
                    params = mapOf("recipe_id" to id)))
            // Without this reset, every later invalidate would still see the same Success and
            // queue another snackbar and more analytics events. The Fail branch below resets for
            // the same reason.
            viewModel.dispatch(Action.ResetAddedToGroceryListAction)
        }
        if (added is Fail) {
            PendingSnackbar(R.string.something_went_wrong,
                    action = PendingMessageAction(R.string.my_grocery_list_snackbar_view_recipes_cta) {
                        analyticsScreen.track(AnalyticsEvent.Action("recipe_added_snackbar_tap", "food"))
                        navigateToGroceryList(this@RecipeDetailsActivity)
                    }).scope(this).queue()
            analyticsScreen.track(AnalyticsEvent.Action("recipe_added_snackbar_error", "food"))
            viewModel.dispatch(Action.ResetAddedToGroceryListAction)
        }
    }

    /**
     * Returns to the builder that asked for the ingredient, picking the BDS or legacy class by its
     * own feature flag. CLEAR_TOP brings an existing builder instance forward and clears the
     * activities above it. This screen finishes for every type, including unsupported ones, which
     * are only logged.
     */
    private fun finishIngredient(ingredientType: IngredientType?) {
        when (ingredientType) {
            IngredientType.RECIPE_INGREDIENT -> {
                val intent = if (isEnabled(FoodFeature.RECIPE_CREATION_BDS)) {
                    Intent(this, BDSRecipeBuilderActivity::class.java)
                } else {
                    Intent(this, RecipeBuilderActivity::class.java)
                }
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            IngredientType.MEAL_INGREDIENT -> {
                // The meal builder check uses the FoodFeature from the e2etrackingflow package,
                // not the food.app FoodFeature that the recipe branch uses.
                val intent = if (isEnabled(com.belvarex.e2etrackingflow.feature.FoodFeature.MEAL_CREATION_BDS)) {
                    Intent(this, BDSMealBuilderActivity::class.java)
                } else {
                    Intent(this, MealBuilderActivity::class.java)
                }
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            else -> Timber.tagged(tag).e("Unsupported type")

        }
        finish()
    }

    private fun renderShare(share: Async<Share>) = when (share) {
        is Success -> Timber.tagged(tag).d("Successful email sent")
        else -> Unit
    }

    private fun renderShareError(error: Async<ShareError>) = when (error) {
        is Success -> Timber.tagged(tag).d(error.invoke().throwable, "emailRecipe")
        else -> Unit
    }

    /**
     * Picks one event in priority order: the veggies list origin, then the frequents origin, then
     * update versus new track. For example, an update that starts from frequents logs the
     * frequents event, not tracking:updaterecipe.
     */
    private fun fireTrackAction(isUpdate: Boolean) {
        val id = arguments.id ?: arguments.trackedItem?.id ?: ""
        val params = mapOf("tracking_foodid" to id)

        if (FoodOmnitureConstants.PathTakenToTrack.VEGGIES_LIST == arguments.originPath) {
            veggieTrackingAnalytics.trackVeggieItemTrack(params)
        } else if (FoodOmnitureConstants.PathTakenToTrack.FREQUENTS == arguments.originPath) {
            analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory("food:frequentFoods:tracked", params = params))
        } else if (isUpdate) {
            analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory("tracking:updaterecipe", params = params))
        } else {
            analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory("tracking:trackedrecipe", params = params))
        }
    }

    /**
     * A null or empty description hides the section; otherwise the text is rendered from HTML.
     */
    private fun showDescription(description: DescriptionUiModel) {
        if (description.description != null && description.description.isNotEmpty()) {
            descriptionLayout.visibility = View.VISIBLE
            descriptionText.text = HtmlUtil.fromHtml(description.description)
        } else descriptionLayout.visibility = View.GONE
    }

    /**
     * Sorts with IngredientSequenceComparator and refills the adapter on every call. isBlended and
     * hasGlp are fixed when the adapter is first built, and later calls only replace the items.
     */
    private fun showIngredients(recipeIngredients: IngredientsUiModel) {
        recipeIngredients.ingredients.sortedWith(IngredientSequenceComparator()).let { sortedIngredients ->
            ingredientsAdapter?.clear() ?: RecipeDetailIngredientRecyclerAdapter(
                this,
                recipeIngredients.isBlended,
                hasGlp()
            ).also {
                ingredientsAdapter = it
                ingredientsRecyclerView.layoutManager = LinearLayoutManager(this)
                ingredientsRecyclerView.adapter = it
            }

             ingredientsAdapter?.addAll(sortedIngredients)
            disableTrackButtonIfRequired(sortedIngredients)
        }
    }

    private fun disableTrackButtonIfRequired(ingredients: List<Ingredient>) {
        // The track button is disabled when any ingredient's recipe portions are reported
        // obsolete; showMissingInfo can change this again later in renderLoaded.
        trackButton.isEnabled = !ingredients.isAnyRecipePortionsObsolete()
    }

    private fun showNote(note: NoteUiModel) {
        if (note.note != null && note.note.isNotEmpty()) {
            notesLayout.visibility = View.VISIBLE
            notesText.text = note.note
        }
        else notesLayout.visibility = View.GONE
    }

    /**
     * The time of day is selected before the listener is attached, so on the first call the
     * initial check does not dispatch SelectMealTime.
     */
    private fun showTrackFood(trackFood: TrackFoodUiModel) {
        selectTimeOfDay(trackFood.timeOfDay)
        mealTimeSelectionGroup.setOnCheckedChangeListener { _, i ->
            val timeOfDay = TimeOfDay.getTimeOfDay(i)
            viewModel.dispatch(Action.SelectMealTime(timeOfDay))
        }

        // From frequents the loaded date is dispatched as a SelectDate. Calendar.MONTH is
        // zero-based, the same as the DatePickerDialog callback, so SelectDate gets one convention
        // from both sources. Only outside frequents can a tracked item switch the button to
        // Update.
        if (FoodOmnitureConstants.PathTakenToTrack.FREQUENTS == arguments.originPath) {
            val calendar = Calendar.getInstance().apply { time = trackFood.date }
            viewModel.dispatch(Action.SelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)))
        } else if (trackFood.isTracked) {
            showTrackedFood()
        }

        // Draws the loaded date; renderSelectedDate later overwrites it if a date was selected.
        showDate(trackFood.date, trackFood.minTrackingDate)

        // Repeats the ingredient handling with the loaded model, which can overwrite the Update
        // label and listener set just above.
        handleIngredientType(trackFood)
    }

    private fun showAddToGroceryList(recipe: Recipe) {
        // When the experiment is off the ComposeView is hidden and never given content.
        if(isGroceryListExperimentEnabled) {
            addToGroceryListTextButton.setContent {
                TextButton(
                    onClick = AddRecipeToGroceryListAction(this@RecipeDetailsActivity, recipe),
                    text = `$InternalALPlugin`.getStringCompose(R.string.my_grocery_list_add_to_grocery_list),
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing20.dimen)
                        .padding(top = Spacing16.dimen)
                )
            }
        } else {
            addToGroceryListTextButton.visibility = View.GONE
        }
    }

    /**
     * The ingredient layout is always applied, and the add-ingredient labels and listener only
     * when the item is an ingredient.
     */
    private fun handleIngredientType(ingredientType: HasIngredientType) {
        handleAddIngredient(ingredientType.isIngredient)
        if (ingredientType.isIngredient) {
            showAddIngredient(ingredientType.isAddRecipeIngredient)
        }
    }

    private fun handleAddIngredient(isIngredient: Boolean) {
        // Ingredient mode hides the time-of-day controls and shows the preparation note row; the
        // opposite holds for tracking. The note field is prefilled from arguments in both modes.
        timeOfDayDetails.visibility = if (isIngredient) View.GONE else View.VISIBLE
        prepRow.visibility = if (!isIngredient) View.GONE else View.VISIBLE
        preparationNote.setText(arguments.note)
    }

    private fun showAddIngredient(isAddRecipeIngredient: Boolean) {
        if (isAddRecipeIngredient) {
            `$InternalALPlugin`.setText(trackButton, R.string.add_recipe_ingredient)
            `$InternalALPlugin`.setText(textHeader, R.string.ingredient_uppercase)
        } else {
            `$InternalALPlugin`.setText(trackButton, R.string.photo_meal_add_to_photomeal)
            `$InternalALPlugin`.setText(textHeader, R.string.meal_item)
        }

        // The note is read from the field when the button is tapped, not when the listener is set.
        trackButton.setOnClickListener { viewModel.dispatch(Action.AddIngredient(preparationNote.text.toString())) }
    }

    /**
     * The first matching branch wins. Frequents hides the button. isSafeToDelete only relabels it
     * and keeps the confirmation listener from setupViews. Meal items go to
     * setupDeleteButtonForIngredient, tracked items delete without confirmation, and deletable
     * created items ask through deleteAlertDialog.
     */
    private fun showDeleteFood(trackFood: TrackFoodUiModel) {
        if (FoodOmnitureConstants.PathTakenToTrack.FREQUENTS == arguments.originPath) {
            removeButton.visibility = View.GONE
        } else if (trackFood.isSafeToDelete) {
            `$InternalALPlugin`.setText(removeButton, R.string.delete_item)
        } else if (trackFood.isAddMealItem) {
            setupDeleteButtonForIngredient()
        } else if (trackFood.isTracked)
            showDeleteTrackedFood()
        else if (trackFood.isDeletable)
            showDeleteCreatedFood()
        else
            removeButton.visibility = View.GONE
    }

    /**
     * Add-to-plan is shown only for an active item while that FoodFeature flag is off and the item
     * is not being added as a meal ingredient.
     */
    private fun showAddToPlan(trackFood: TrackFoodUiModel) {
        if (trackFood.isActive && !isEnabled(FoodFeature.FOOD_DETAIL_NON_TRACKING_ACTIONS_2023)) {
            if (IngredientType.MEAL_INGREDIENT != arguments.ingredientType) {
                addToPlanButton.setOnClickListener {
                    MealPlanningAnalytics.trackItemDetailsAddToPlan(analytics, "RecipeDetails")
                    viewModel.dispatch(Action.AddToPlan)
                }
                addToPlanButton.visibility = View.VISIBLE
            } else {
                addToPlanButton.visibility = View.GONE
            }
        } else {
            addToPlanButton.visibility = View.GONE
        }
    }

    private fun showDeleteTrackedFood() {
        `$InternalALPlugin`.setText(removeButton, R.string.labelremovetrackeritem)
        // A tracked item is removed as soon as the button is tapped, with no dialog.
        removeButton.setOnClickListener { viewModel.dispatch(Action.Delete) }
    }

    private fun showDeleteCreatedFood() {
        `$InternalALPlugin`.setText(removeButton, R.string.delete_item)
        removeButton.setOnClickListener {
            // Delete is dispatched from the positive callback of the alert.
            deleteAlertDialog { _, _ ->
                viewModel.dispatch(Action.Delete)
            }
        }
    }

    private fun showTrackedFood() {
        `$InternalALPlugin`.setText(trackButton, R.string.update)
        // Replaces the default Track listener with Update for an item that is already tracked.
        trackButton.setOnClickListener { viewModel.dispatch(Action.Update) }
    }

    private fun showServings(servings: ServingsUiModel) {
        // The label is the fraction display string for the servings followed by the plural
        // servings word.
        servingsText.text = "${FractionUtil.getDisplayString(servings.servings)} ${`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.servingsplural)}"
        servingsText.setOnClickListener {
            ServingsPickerDialog(this, ServingsSetListener(this),
                    R.string.servings).apply {
                // The picker opens with the current servings, points per serving and vegetable
                // servings, where a null vegetable value is passed as 0.0f.
                setRange(servings.servings, servings.pointsPerServing, servings.vegetableServings ?: 0.0f)
                show()
            }
        }
    }

    private fun showDate(selectedDate: Date, minTrackingDate: Date) {
        // The date is formatted with Joda using a pattern read from resources.
        dateText.text = DateTimeFormat.forPattern(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.weekday_month_day_format)).print(selectedDate.time)
        // The picker opens on the shown date. The chosen year, zero-based month and day are
        // dispatched as SelectDate, and the redraw comes through renderSelectedDate.
        dateText.setOnClickListener {
            val calendar = Calendar.getInstance().apply { time = selectedDate }
            DatePickerDialog(
                    ContextThemeWrapper(dateText.context, R.style.WWDialogCalendar),
                    { _, year, month, day ->
                        viewModel.dispatch(Action.SelectDate(year, month, day))
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Dates before minTrackingDate cannot be picked.
                datePicker.minDate = minTrackingDate.time
                show()
            }
        }
    }

    private fun setupDeleteButtonForIngredient() {
        // Compares ordinals, so a null originPath yields a null ordinal and hides the button. From
        // the meal builder, the track button becomes "update item" and the remove button
        // dispatches RemoveIngredient.
        if (arguments.originPath?.ordinal == FoodOmnitureConstants.PathTakenToTrack.MEAL_BUILDER.ordinal) {
            `$InternalALPlugin`.setText(trackButton, R.string.update_item)
            `$InternalALPlugin`.setText(removeButton, R.string.remove_meal_item)
            removeButton.setOnClickListener { viewModel.dispatch(Action.RemoveIngredient) }
        } else {
            removeButton.visibility = View.GONE
        }
    }

    /**
     * The key written by getIntent is checked first, then the alternative "arguments" key; null if
     * neither is present.
     */
    private fun readArguments(): Arguments? =
            intent.getParcelableExtra<Arguments>("recipe_detail_arguments_arg")
                    ?: intent.getParcelableExtra<Arguments>("arguments")

    private fun consumeUpdateResult(bundle: Bundle) {
        // Starts from the intent's arguments, not the current field, and overrides only id,
        // version and source type with the builder's result. The copy then becomes the new
        // arguments and is loaded again.
        readArguments()?.copy(
                id = bundle.getString("updatedId"),
                version = bundle.getString("updatedVersionId"),
                sourceType = bundle.getSerializable("updatedSourceType") as FoodSourceType)?.also {
            arguments = it
            viewModel.dispatch(Action.Load(it))
        }
    }

    private fun shouldGoBackToConsolidatedTracking(): Boolean {
        // Fixed in Arguments when the screen is launched; see the companion's startWith overloads.
        return arguments.goBackToConsolidatedTracking
    }

    private fun observeFavorite(favMenuItem: MenuItem) {
        // Collects in lifecycleScope, so the collector is cancelled with the activity.
        // collectLatest drops an update still in progress when a newer menu model arrives.
        lifecycleScope.launch {
            viewModel.favMenuUiModel.collectLatest(FavoriteMenuUpdate(favMenuItem, this@RecipeDetailsActivity))
        }
    }

    /**
     * A getter, so the experiment variation is read again each time it is used.
     */
    private val isSimplifiedFoodLogExperimentEnabled: Boolean
        get() = ExperimentSimplifiedFoodLog.SimplifiedFoodLog.currentVariation["show_simplified_log"].toBoolean()

    private fun navigateToGroceryList(context: Context) {
        lifecycleScope.launch {
            // Runs the grocery-list navigation inside the lifecycle coroutine and passes it that
            // coroutine's scope.
            NavigateToGroceryList(context)(this)
        }
    }

    /**
     * Reported with the screen view; uses the same id fallback as the grocery-list and track
     * analytics.
     */
    override val screenViewParams: Map<String, Any>
        get() = mapOf("recipe_id" to (arguments.id ?: arguments.trackedItem?.id ?: ""))

    companion object {
        // Puts the Arguments under the key that readArguments checks first; a null argument gives
        // an intent that fails the assertion in onCreate.
        fun getIntent(context: Context, detailsArguments: Arguments?): Intent = Intent(context, RecipeDetailsActivity::class.java)
                .putExtra("recipe_detail_arguments_arg", detailsArguments)

        // Request code 1500 launches with FLAG_ACTIVITY_FORWARD_RESULT, so the result goes to
        // whoever started the calling activity; any other code launches for result. Returns null
        // when no launch happens.
        fun startWith(context: Context, arguments: Arguments, requestCode: Int): Unit? =
            if (shouldForwardResult(requestCode)) startActivity(context, arguments) else startActivityForResult(context, arguments, requestCode)

        // Works only when the context unwraps to an Activity; otherwise nothing starts and the
        // result is null.
        private fun startActivityForResult(context: Context, arguments: Arguments, requestCode: Int): Unit? =
            context.unwrap(Activity::class.java)?.let {
                it.startActivityForResult(getIntent(context, arguments), requestCode)
            }

        // Overload that also takes vegetable servings and a caller-forced go-back flag; the flag
        // is ORed with the origin's own consolidated-tracking check.
        fun startWith(
                origin: Activity?,
                type: FoodSourceType?,
                id: String?,
                version: String?,
                qty: Float,
                note: String?,
                ingredientType: IngredientType?,
                recordDate: String?,
                originPath: FoodOmnitureConstants.PathTakenToTrack?,
                tabSelectedToTrack: FoodOmnitureConstants.TabSelectionType?,
                requestId: Int,
                vegetableServings: Float?,
                shouldGoBack: Boolean) {
            // A null origin counts as false for the utility check, so only shouldGoBack can set
            // the flag then.
            val goBackToConsolidatedTracking = (origin?.let {
                ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(it)
            } ?: false) || shouldGoBack
            // Arguments is built by position with three nulls in the middle slots, so a change to
            // Arguments' constructor order must be matched here and in the overload below.
            startWithArguments(requestId, origin, Arguments(
                    id, version, null, null, null, vegetableServings, qty, note, ingredientType,
                    originPath, tabSelectedToTrack, type, recordDate,
                    goBackToConsolidatedTracking = goBackToConsolidatedTracking
            ))
        }

        // Same as above but without the go-back override, and with vegetable servings fixed at
        // 0.0f.
        fun startWith(
                origin: Activity?,
                type: FoodSourceType?,
                id: String?,
                version: String?,
                qty: Float,
                note: String?,
                ingredientType: IngredientType?,
                recordDate: String?,
                originPath: FoodOmnitureConstants.PathTakenToTrack?,
                tabSelectedToTrack: FoodOmnitureConstants.TabSelectionType?,
                requestId: Int) {
            val goBackToConsolidatedTracking = origin?.let {
                ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(it)
            } ?: false
            startWithArguments(requestId, origin, Arguments(
                    id, version, null, null, null, 0.0f, qty, note, ingredientType,
                    originPath, tabSelectedToTrack, type, recordDate,
                    goBackToConsolidatedTracking = goBackToConsolidatedTracking
            ))
        }

        // Nothing happens without an origin. 1500 forwards the result, a positive id starts for
        // result, and zero or a negative id does a plain start.
        private fun startWithArguments(requestId: Int, origin: Activity?, arguments: Arguments) {
            origin?.let {
                val intent = getIntent(origin, arguments)
                if (requestId == 1500) {
                    startActivity(origin, arguments)
                } else if (requestId > 0) {
                    origin.startActivityForResult(intent, requestId)
                } else {
                    origin.startActivity(intent)
                }
            }
        }

        private fun startActivity(context: Context, arguments: Arguments) {
            // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_FORWARD_RESULT.
            // Android does not allow this flag on an activity that was itself started for a
            // result, which is why the forwarding path uses a plain startActivity.
            context.startActivity(getIntent(context, arguments).setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        }

        // Both launch paths send request code 1500 to the forwarding start.
        private fun shouldForwardResult(requestCode: Int) = requestCode == 1500
    }
}
