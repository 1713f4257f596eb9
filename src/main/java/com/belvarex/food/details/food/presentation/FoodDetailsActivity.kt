/*
 * Shows the details of one food item and lets the user pick servings, meal time and date, then
 * track, update, delete, favorite, add to a meal plan, or add or remove it as a meal or recipe
 * ingredient. onCreate reads Arguments from the launching Intent, dispatches Action.Load to
 * FoodDetailsViewModel and subscribes to state changes, so each change calls invalidate, which
 * passes every Async field of the state to its own render method. Render methods mostly react to
 * Success and turn results into view updates, newly started activities, or a result Intent
 * followed by finish. The favorite menu item is drawn separately, by a coroutine that collects
 * favMenuUiModel and is restarted each time the options menu is prepared. Injection has to happen
 * before anything reads the lateinit fields, and arguments has to be set before the view model
 * load or any analytics code reads it.
 */
package com.belvarex.food.details.food.presentation

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.retainedAnalyticsSession
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.builder.meal.BDSMealBuilderActivity
import com.belvarex.food.builder.meal.MealBuilderActivity
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.dialog.PortionPickerDialog
import com.belvarex.food.common.dialog.showDeleteConfirmationDialog
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.toTrackedItem
import com.belvarex.food.common.util.FieldsFiller
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PortionUtil
import com.belvarex.food.details.DetailsBaseActivity
import com.belvarex.food.details.showSavedFoodSnackbar
import com.belvarex.food.details.common.DetailsHeaderView
import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.domain.getDetailTitle
import com.belvarex.food.details.food.domain.FoodDetailsAnalyticsHelper
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModel
import com.belvarex.food.foodlog.experiment.ExperimentSimplifiedFoodLog
import com.belvarex.food.foods.FoodEditActivity
import com.belvarex.food.getStringResId
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.tracking.search.data.mapper.FoodMealTimeAnalyticsMapper
import com.belvarex.food.veggies.VeggieTrackingAnalytics
import com.belvarex.food.widget.BannerView
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.experiment.currentVariation
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.deleteAlertDialog
import com.belvarex.functional.isNotNull
import com.belvarex.functional.unwrap
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.getNetworkInfo
import com.belvarex.networking.Region
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import timber.log.error

/**
 * Open so subclasses can change what the Update button dispatches (updateAction) and react to the
 * updatedYesterday state (renderUpdateYesterday); every other step is private.
 */
open class FoodDetailsActivity : DetailsBaseActivity(), HasAnalytics, MavericksView {

    /**
     * Passed into FoodDetailsAnalyticsHelper in onCreate and disposed in every onStop; as lateinit
     * it throws if it is read before being assigned.
     */
    lateinit var algoliaSearchClickAnalyticsHelper: AlgoliaSearchClickAnalyticsHelper

    /**
     * Mavericks creates this view model lazily on first access, which here is the Load dispatch in
     * onCreate.
     */
    internal val viewModel: FoodDetailsViewModel by viewModel()

    /**
     * Supplies the meal time for untracked items in the consolidated flow, and receives the
     * just-tracked item and meal time after a successful track.
     */
    lateinit var consolidatedTrackingFlowManager: ConsolidatedTrackingFlowManager

    /**
     * Written only when tracking returns to the consolidated flow, which gives the date the
     * tracker should show.
     */
    lateinit var trackerDateManager: TrackerDateManager

    lateinit var veggieTrackingAnalytics: VeggieTrackingAnalytics

    /**
     * Tag used for Timber logs from the ingredient and delete error paths.
     */
    private val tag = FoodDetailsActivity::class.java.simpleName

    /**
     * Set once in onCreate and possibly replaced there by a copy with a different timeOfDay; many
     * render methods read originPath, ingredientType and note from it.
     */
    private lateinit var arguments: Arguments

    /**
     * All view lookups below are lazy and resolve on first access, so none of them may be touched
     * before setContentView in onCreate.
     */
    private val scrollView: NestedScrollView by lazy { findViewById(R.id.nestedScrollView) }
    private val headerView: DetailsHeaderView by lazy { findViewById(R.id.header_view) }
    private val servingsText: TextView by lazy { findViewById(R.id.servings_text) }
    private val mealTimeSelectionGroup: RadioGroup by lazy { findViewById(R.id.meal_selection_group) }
    private val dateText: TextView by lazy { findViewById(R.id.date_text) }
    private val trackButton: Button by lazy { findViewById(R.id.track_button) }
    private val removeButton: Button by lazy { findViewById(R.id.remove_button) }
    private val prepRow: LinearLayout by lazy { findViewById(R.id.prep_row) }
    private val preparationNote: EditText by lazy { findViewById(R.id.preparation_note) }
    private val addToPlanButton: Button by lazy { findViewById(R.id.add_to_plan_button) }
    private val textHeader: TextView by lazy { findViewById(R.id.text_header) }
    private val nutritionalDetailsLayout: LinearLayout by lazy { findViewById(R.id.nutritional_details_layout) }
    private val nutritionalDetailsIcon: ImageView by lazy { findViewById(R.id.nutritional_details_icon) }
    private val timeOfDayDetails: LinearLayout by lazy { findViewById(R.id.timeofday_details) }
    private val addedSugarRow: RelativeLayout by lazy { findViewById(R.id.added_sugar_row) }
    private val weightRow: RelativeLayout by lazy { findViewById(R.id.weightRow) }
    private val saltRow: RelativeLayout by lazy { findViewById(R.id.salt_row) }
    private val sodiumRow: RelativeLayout by lazy { findViewById(R.id.sodium_row) }
    private val nutrientContainer: LinearLayout by lazy { findViewById(R.id.nutrientContainer) }
    private val sodiumValueText: TextView by lazy { findViewById(R.id.sodiumValueText) }
    private val weightValueText: TextView by lazy { findViewById(R.id.weightValueText) }
    private val fatValueText: TextView by lazy { findViewById(R.id.fatValueText) }
    private val saturatedFatValueText: TextView by lazy { findViewById(R.id.saturatedFatValueText) }
    private val carbsValueText: TextView by lazy { findViewById(R.id.carbsValueText) }
    private val fiberValueText: TextView by lazy { findViewById(R.id.fiberValueText) }
    private val sugarValueText: TextView by lazy { findViewById(R.id.sugarValueText) }
    private val proteinValueText: TextView by lazy { findViewById(R.id.proteinValueText) }
    private val addedSugarValueText: TextView by lazy { findViewById(R.id.addedSugarValueText) }
    private val caloriesValueText: TextView by lazy { findViewById(R.id.caloriesValueText) }
    private val saltValueText: TextView by lazy { findViewById(R.id.salt_value_text) }
    private val percentAlcoholRow: RelativeLayout by lazy { findViewById(R.id.percent_alcohol_row) }
    private val percentAlcoholLabel: TextView by lazy { findViewById(R.id.percent_alcohol_label) }
    private val percentAlcoholText: TextView by lazy { findViewById(R.id.percent_alcohol_text) }

    /**
     * Read on the next onPrepareOptionsMenu; updateMenuItems changes it only after a menu has been
     * prepared once and editMenuItem exists.
     */
    private var isEditMenuItemVisible = false
    private var editMenuItem: MenuItem? = null
    /**
     * Holds the current favorite collector, so observeFavorite can cancel it before starting a
     * replacement.
     */
    private var favoriteJob: Job? = null

    /**
     * Maps the checked radio id to a TimeOfDay and sends it to the view model. selectTimeOfDay
     * detaches this listener while it checks a button from state, so programmatic checks don't
     * dispatch SelectMealTime back.
     */
    private val mealTimeSelectionChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            val timeOfDay = TimeOfDay.getTimeOfDay(checkedId)
            viewModel.dispatch(Action.SelectMealTime(timeOfDay))
        }

    /**
     * Nullable search session whose bundle comes from arguments; the lambda reads the lateinit
     * arguments, so it must not run before onCreate has assigned it, and track calls on the
     * session go through a safe call.
     */
    private val analyticsSearchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>? by retainedAnalyticsSession(
        AnalyticsSession.Type.Search::class
    ) {
        arguments.analyticsSessionBundle
    }

    companion object {
        /**
         * Stores arguments under the same key that onCreate tries first.
         */
        fun getIntent(context: Context, arguments: Arguments): Intent =
            Intent(context, FoodDetailsActivity::class.java).putExtra(
                "food_detail_arguments_arg",
                arguments
            )

        /**
         * Request code 1500 alone takes the forwarding path, which starts the screen with
         * FLAG_ACTIVITY_FORWARD_RESULT so its result goes to whoever started the calling activity.
         * Every other code starts it for a result from the calling Activity.
         */
        fun startWith(context: Context, arguments: Arguments, requestCode: Int) =
            if (shouldForwardResult(requestCode)) {
                startActivity(context, arguments)
            } else {
                startActivityForResult(context, arguments, requestCode)
            }

        fun startWith(context: Context, arguments: Arguments) = with(context) {
            startActivity(getIntent(this, arguments))
        }

        private fun startActivity(context: Context, arguments: Arguments) = with(context) {
            startActivity(
                getIntent(this, arguments)
                    .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            )
        }

        /**
         * Needs an Activity behind the context; if unwrap yields null, the safe call starts
         * nothing and the function returns null.
         */
        private fun startActivityForResult(
            context: Context, arguments: Arguments, requestCode: Int
        ) = context.unwrap(Activity::class.java)?.startActivityForResult(
            getIntent(context, arguments),
            requestCode
        )

        private fun shouldForwardResult(requestCode: Int) =
            requestCode == 1500
    }

    override val screenName: ScreenName = ScreenName("FoodDetails")

    /**
     * The food id falls back from arguments.id to the tracked item's id and then to an empty
     * string, so the map never holds a null.
     */
    override val screenViewParams: Map<String, Any>
        get() = mapOf("food_id" to (arguments.id ?: arguments.trackedItem?.id ?: ""))

    /**
     * Used only by the Update button set in showTrackedFood; subclasses override it to dispatch
     * another action for already tracked items.
     */
    protected open val updateAction: Action
        get() {
            return Action.Update
        }

    override val analytics: Analytics by lazy {
        getAppComponent().analytics()
    }

    private lateinit var analyticsHelper: FoodDetailsAnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit collaborators used later in
        // onCreate, such as the analytics helper and the flow manager, are populated first.
        FoodSingleton.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        // Tries the current extra key first and then the "arguments" key; if both are missing the
        // !! throws, and a Parcelable of another type fails the cast.
        arguments = intent.getParcelableExtra<Arguments>("food_detail_arguments_arg")
            ?: intent.getParcelableExtra<Parcelable>("arguments")!! as Arguments
        // For items not yet tracked that came from the consolidated flow, the flow manager's meal
        // time replaces the one passed in, so the screen preselects the flow's slot.
        if (!arguments.isTracked && shouldGoBackToConsolidatedTracking()) {
            arguments = arguments.copy(timeOfDay = consolidatedTrackingFlowManager.timeOfDay)
        }
        // Built after arguments is final so the helper sees the adjusted timeOfDay.
        analyticsHelper = FoodDetailsAnalyticsHelper(
            algoliaSearchClickAnalyticsHelper,
            analytics,
            screenName.value,
            veggieTrackingAnalytics,
            arguments
        )
        // Load is dispatched before the views get their default listeners; the loaded state then
        // overwrites those listeners through renderLoaded.
        viewModel.dispatch(Action.Load(arguments))
        setupViews()
        analyticsHelper.trackScreenEntered()
        // Every state emission schedules invalidate, which re-renders all state fields on each
        // pass.
        viewModel.onEach { postInvalidate() }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, not only when the screen finishes.
        algoliaSearchClickAnalyticsHelper.dispose()
    }

    //region Common actions
    private fun handleAddIngredient(ingredient: Boolean) {
        // Ingredient mode hides the nutrition toggle and meal-time section, shows the preparation
        // row and prefills the note from arguments; otherwise the reverse.
        nutritionalDetailsLayout.visibility = if (ingredient) View.GONE else View.VISIBLE
        timeOfDayDetails.visibility = if (ingredient) View.GONE else View.VISIBLE
        prepRow.visibility = if (ingredient) View.VISIBLE else View.GONE
        preparationNote.setText(arguments.note)
    }

    /**
     * Returns to the meal or recipe builder with FLAG_ACTIVITY_CLEAR_TOP, so an instance already
     * in the task is brought forward and the activities above it are cleared. A null or other
     * ingredient type only logs an error.
     */
    private fun finishIngredient(ingredientType: IngredientType?) {

        when (ingredientType) {
            IngredientType.MEAL_INGREDIENT -> {
                val mealBuilderClass = when {
                    // This flag comes from a different FoodFeature class than the imported one
                    // used for the recipe builder below.
                    isEnabled(com.belvarex.e2etrackingflow.feature.FoodFeature.MEAL_CREATION_BDS) -> {
                        BDSMealBuilderActivity::class.java
                    }

                    else -> MealBuilderActivity::class.java
                }

                Intent(this, mealBuilderClass)
                    .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                    .also { startActivity(it) }
            }

            IngredientType.RECIPE_INGREDIENT -> {
                val recipeBuilderIntent = when {
                    isEnabled(FoodFeature.RECIPE_CREATION_BDS) -> {
                        Intent(this, BDSRecipeBuilderActivity::class.java)
                    }

                    else -> Intent(this, RecipeBuilderActivity::class.java)
                }

                recipeBuilderIntent
                    .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                    .also { startActivity(it) }
            }

            else -> Timber.tagged(tag).error { "Unsupported type" }
        }
        // Finishes in every branch, including the unsupported-type branch that starts nothing.
        finish()
    }

    /**
     * Only a Fail in deleted matters here: a NullPointerException is logged and the screen closes
     * at once, and any other error shows the server error alert, whose button also finishes.
     */
    private fun handleDeleteErrorState(deleted: Async<Deleted>) {
        when (deleted) {
            is Fail -> {
                if (deleted.error is NullPointerException) {
                    Timber.tagged(tag).error(deleted.error) { "" }
                    finish()
                } else {
                    renderLoadError()
                }
            }
            else -> {}
        }
    }

    /**
     * The expanded state is read from the container's visibility; no separate flag is kept.
     */
    private fun isNutritionInformationExpanded() = nutrientContainer.visibility == View.VISIBLE

    private fun collapseNutritionInformation() {
        nutrientContainer.visibility = View.GONE
        nutritionalDetailsIcon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_chevron_down_rounded)
        )
    }

    private fun expandNutritionInformation() {
        nutrientContainer.visibility = View.VISIBLE
        nutritionalDetailsIcon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_chevron_up_rounded)
        )
        // Posted so the scroll runs after the next layout pass, when nutrientContainer.bottom
        // reflects the just-shown container instead of its old collapsed position.
        scrollView.post { scrollView.scrollTo(0, nutrientContainer.bottom) }
    }

    /**
     * Both the banner and its text button dispatch Edit. While information is missing, the track
     * and add-to-plan buttons are disabled; this runs after showTrackFood in renderLoaded, so this
     * enabled state is the one that stays.
     */
    private fun showMissingInfo(uiModel: MissingInfoUiModel) {
        // The !! throws if the layout has no missingInfoBanner.
        val messageView = findViewById<BannerView>(R.id.missingInfoBanner)!!
        messageView.visibility =
            if (uiModel.isMissingInfo) View.VISIBLE else View.GONE
        messageView.setBannerText(uiModel.mealMessage)
        messageView.setOnTextButtonClickListener {
            viewModel.dispatch(Action.Edit)
        }
        messageView.setOnClickListener {
            viewModel.dispatch(Action.Edit)
        }
        trackButton.isEnabled = !uiModel.isMissingInfo
        addToPlanButton.isEnabled = !uiModel.isMissingInfo

    }

    private fun showPercentAlcohol(uiModel: NutritionUiModel.LoadedNutritionUiModel) {
        if (isNotNull(uiModel.percentAlcohol)) {
            percentAlcoholRow.visibility = View.VISIBLE
            // "%%" formats to a literal percent sign, so a title T becomes "% T".
            percentAlcoholLabel.text = "%% %s".format(
                getString(R.string.calculator_alcohol_input_title)
            )
            percentAlcoholText.text = uiModel.percentAlcohol ?: ""
        } else {
            percentAlcoholRow.visibility = View.GONE
        }
    }

    /**
     * The order matters. showDeleteFood runs after showTrackFood, so for an ingredient opened from
     * a builder the update text from setupDeleteButtonForIngredientOrMeal replaces the
     * add-ingredient text. showMissingInfo runs after both, so it decides whether the buttons end
     * up enabled.
     */
    private fun renderLoaded(load: Async<DataLoad>) {
        when (load) {
            is Success -> {
                load()
                    .let {
                        // Closes the loading dialog opened by renderLoading.
                        dismissProgressDialogWithMessage()
                        headerView.setHeader(it.headerUiModel)
                        headerView.updateNonStarchyVeggiesPoints(it.veggiesUiModel)
                        showTrackFood(it.trackFoodUiModel)
                        showDeleteFood(it.trackFoodUiModel)
                        showAddToPlan(it.trackFoodUiModel)
                        showServings(it.servingsUiModel)
                        showNutrition(it.nutritionUiModel)
                        showNutritionItem(it.nutritionItem)
                        showMissingInfo(it.missingInfoUiModel)
                        updateMenuItems(it.menuUiModel)
                        // The title is built from arguments, not from the loaded data.
                        title = arguments.getDetailTitle(resources)
                    }
            }
            else -> {}
        }
    }

    private fun renderLoadError() {
        dismissProgressDialogWithMessage()
        // The alert's only button closes the screen.
        alert(null, getString(R.string.serverErrorMessage), { _, _ -> finish() })
    }

    private fun renderTogglingFavorite(togglingFavoriteAsync: Async<TogglingFavorite>) {
        when (togglingFavoriteAsync) {
            is Success -> {
                // Maps the in-progress toggle into the favorite menu model, which the collector
                // from observeFavorite then draws.
                viewModel.updateFavMenu(TogglingFavoriteMapper(togglingFavoriteAsync))
            }
            else -> {}
        }
    }

    private fun renderToggledFavorite(toggledFavoriteAsync: Async<ToggledFavorite>) {
        when (toggledFavoriteAsync) {
            is Success -> {
                // The menu model is updated first, then the analytics event is sent; the saved
                // snackbar appears only when a favorite was added, not when one was removed.
                viewModel.updateFavMenu(ToggledFavoriteMapper(toggledFavoriteAsync))
                analyticsHelper.trackToggledFavorite(
                    toggledFavoriteAsync().addedFavorite
                )
                if (toggledFavoriteAsync().addedFavorite) {
                    showSavedFoodSnackbar(this)
                }
            }
            else -> {}
        }
    }

    private fun renderFavoriteError(toggleFavoriteAsync: Async<ToggleFavoriteError>) {
        when (toggleFavoriteAsync) {
            is Success ->
                // On failure the saved flag is restored from the error's value and the item is
                // enabled again, so the user can retry.
                viewModel.updateFavMenu(FavoriteErrorMapper(toggleFavoriteAsync))
            else -> {}
        }
    }

    /**
     * No-op hook called on every invalidate with updatedYesterday; subclasses override it.
     */
    protected open fun renderUpdateYesterday(trackedItem: Async<Any>) {}

    private fun renderEdit(edit: Async<Edit>) {
        when (edit) {
            is Success -> {
                // ResetAction is dispatched before the editor starts. invalidate renders every
                // field on each state change, so a Success left in edit would start
                // FoodEditActivity again on the next change.
                viewModel.dispatch(Action.ResetAction)
                FoodEditActivity.startWith(
                    this,
                    edit().selectedPortion,
                    edit().food,
                    edit().ingredientType
                )
            }
            else -> {}
        }
    }

    /**
     * Picking new servings refreshes the header, nutrition item, veggie points, servings label and
     * nutrition values, but leaves the track, delete and plan buttons as they are.
     */
    private fun renderSelectedServings(selectedServingsAsync: Async<SelectedServings>) {
        when (selectedServingsAsync) {
            is Success -> {
                selectedServingsAsync().let {
                    headerView.setHeader(it.headerUiModel)
                    showNutritionItem(it.nutritionItem)
                    headerView.updateNonStarchyVeggiesPoints(it.veggiesUiModel)
                    showServings(it.servingsUiModel)
                    showNutrition(it.nutritionUiModel)
                }
            }
            else -> {}
        }
    }

    private fun renderSelectedMealTime(selectedMealTime: Async<SelectedMealTime>) {
        when (selectedMealTime) {
            is Success -> selectTimeOfDay(selectedMealTime().timeOfDay)
            else -> {}
        }
    }

    /**
     * TimeOfDay.UNKNOWN maps to 0 instead of one of the four radio ids.
     */
    private fun selectTimeOfDay(timeOfDay: TimeOfDay) {
        val id = when (timeOfDay) {
            TimeOfDay.MORNING -> R.id.morning
            TimeOfDay.MIDDAY -> R.id.midday
            TimeOfDay.EVENING -> R.id.evening
            TimeOfDay.ANYTIME -> R.id.anytime
            TimeOfDay.UNKNOWN -> 0
        }
        mealTimeSelectionGroup.also {
            // The listener is removed around check and then restored, so only user taps dispatch
            // SelectMealTime.
            it.setOnCheckedChangeListener(null)
            it.check(id)
            it.setOnCheckedChangeListener(mealTimeSelectionChangeListener)
        }
    }

    /**
     * Re-binds the date label and the picker's starting date to the newly selected date.
     */
    private fun renderSelectedDate(selectedDate: Async<SelectedDate>) {
        when (selectedDate) {
            is Success -> showDate(
                selectedDate().date, selectedDate().minTrackingDate
            )
            else -> {}
        }
    }

    private fun renderAddedIngredient(addedIngredient: Async<AddedIngredient>) {
        when (addedIngredient) {
            is Success -> {
                // After an ingredient is added, control goes back to the matching builder and this
                // screen finishes.
                finishIngredient(addedIngredient().ingredientType)
            }
            else -> {}
        }
    }

    private fun renderRemovedIngredient(removedIngredient: Async<RemovedIngredient>) {
        when (removedIngredient) {
            is Success -> finishIngredient(removedIngredient().ingredientType)
            else -> {}
        }
    }

    /**
     * Shows the tracking dialog and disables the track button so it can't be tapped again;
     * renderTracked re-enables it on success. invalidate calls this last, after renderTracked has
     * already dismissed the dialog in the same pass.
     */
    private fun renderTracking(tracking: Async<Tracking>) {
        when (tracking) {
            is Success -> {
                showProgressDialogWithMessage(R.string.tracking)
                trackButton.isEnabled = false
            }
            else -> {}
        }
    }

    private fun renderTracked(tracked: Async<Tracked>) {
        // Runs whatever the state of tracked, before the Success check.
        dismissProgressDialogWithMessage()
        when (tracked) {
            is Success -> {
                tracked().run {
                    trackButton.isEnabled = true
                    analyticsHelper.trackItemTracked(foodItem.id, this.isUpdated)
                    // The stored search action must be a Conversion, since the cast throws
                    // otherwise; a copy with the tracked meal time is sent to the search session
                    // when one exists.
                    arguments.analyticsSessionTypeSearchEventAction?.let {
                        (it as AnalyticsSession.Type.Search.Event.Action.Conversion)
                            .copy(mealTime = FoodMealTimeAnalyticsMapper(this.timeOfDay))
                            .run { analyticsSearchSession?.track(this) }
                    }
                    // Passed back in the result so the caller can offer the meal-plan snackbar
                    // when tracking began on the weekly plan.
                    val isWeeklyPlan = PathTakenToTrack.WEEKLY_PLAN == arguments.originPath

                    // The just-tracked summary is stored only while the simplified food log
                    // experiment is off, and its servings string is the label currently shown on
                    // screen, not a value from the result.
                    if (isSimplifiedFoodLogExperimentEnabled().not()) {
                        consolidatedTrackingFlowManager.setJustTrackedItem(
                            ConsolidatedTrackingFlowManager.JustTrackedItem(
                                this.name ?: "",
                                this.points.toString(),
                                servingsText.text.toString(),
                                this.foodItem.sourceType,
                                this.foodItem.vegetableServings
                            )
                        )
                    }

                    when {
                        shouldGoBackToConsolidatedTracking() -> {
                            // The tracked meal time and date are handed to the flow managers, so
                            // the consolidated tracking screen opens on the same slot and day.
                            timeOfDay?.let {
                                consolidatedTrackingFlowManager.setTrackingTimeOfDay(
                                    it
                                )
                            }
                            trackerDateManager.putTrackerDate(trackedDate)
                            TODO("Not implemented")
                        }

                        else -> {
                            val successMessage =
                                getString(R.string.tracked_to_date, getString(trackedStringRes))

                            // When the meal time has a string resource (not -1), its label is put
                            // in front of the success message, giving "<meal time> <success
                            // message>"; otherwise the success message is used alone.
                            val finalTrackingMessage = timeOfDay?.getStringResId()
                                ?.takeIf { it != -1 }
                                ?.let {
                                    getString(it) + " " + successMessage
                                } ?: successMessage

                            // The result carries the tracked item, the success text, the tracked
                            // date, the meal time and the weekly-plan flag, and is returned with
                            // result code 1003 before the screen closes.
                            val intentData = Intent()
                                .putExtra(
                                    "extraParcelableRecipe",
                                    foodItem.toTrackedItem()
                                )
                                .putExtra(
                                    "KEY_TRACK_SUCCESS_TIME",
                                    finalTrackingMessage
                                )
                                .putExtra(
                                    "KEY_TRACK_SUCCESS_DATE",
                                    this.trackedDate
                                )
                                .putExtra(
                                    "KEY_TRACK_SUCCESS_TIME",
                                    timeOfDay
                                ).putExtra("SHOW_MEAL_PLANING_SNACKBAR", isWeeklyPlan)

                            setResult(1003, intentData)
                            finish()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun renderDeleted(deletedAsync: Async<Deleted>) {
        when (deletedAsync) {
            is Success -> {
                // Returns result code 1390 with a flag asking the caller to show a delete snackbar
                // and the deleted item, then closes.
                Intent()
                    .putExtra("show_delete_snackbar", true)
                    .putExtra(
                        "extraParcelableDeletedItem", deletedAsync().deleted.foodItem.toTrackedItem()
                    ).also {
                        setResult(1390, it)
                    }
                finish()
            }
            else -> {}
        }
    }

    private fun renderAddedToPlan(addedToPlan: Async<AddedToPlan>) {
        when (addedToPlan) {
            is Success -> {
                analyticsHelper.trackAddedToPlan()
                // The snackbar is scoped to this activity, and its View Plan action logs a click
                // and opens the plan editor.
                PendingSnackbar(
                    R.string.meal_planning_added_to_plan,
                    action = PendingMessageAction(R.string.meal_planning_view_plan) {
                        analyticsHelper.trackClickedViewPlan()
                        startActivity(EditPlanActivity.getIntent(this))
                    }
                ).scope(this).queue()
            }
            else -> {}
        }
    }
    //endregion

    //region View update
    private fun showTrackFood(uiModel: TrackFoodUiModel) {
        // The meal time is selected first. For items opened from FREQUENTS, the loaded date is
        // split into year, zero-based month and day and dispatched as SelectDate, the same
        // convention the date picker uses; for example March 5 becomes (year, 2, 5). Otherwise,
        // tracked items switch the button to Update.
        selectTimeOfDay(uiModel.timeOfDay)
        if (PathTakenToTrack.FREQUENTS == arguments.originPath) {
            Calendar.getInstance().also {
                it.time = uiModel.date
                viewModel.dispatch(
                    Action.SelectDate(
                        it.get(Calendar.YEAR),
                        it.get(Calendar.MONTH),
                        it.get(Calendar.DAY_OF_MONTH)
                    )
                )
            }
        } else if (uiModel.isTracked) showTrackedFood()

        // The date label is bound here even when a SelectDate was just dispatched;
        // renderSelectedDate binds it again when that result arrives.
        showDate(uiModel.date, uiModel.minTrackingDate)
        handleAddIngredient(uiModel.isIngredient)

        // Ingredient mode replaces the track button's text and action with the add-ingredient
        // ones.
        if (uiModel.isIngredient) {
            showAddIngredient(uiModel.isAddRecipeIngredient)
        }
    }

    /**
     * The first matching branch wins: FREQUENTS hides the button. isSafeToDelete only changes the
     * text and keeps the confirmation listener from setupViews. Then come ingredient, tracked (no
     * confirmation) and deletable (alert dialog); anything else hides it. For example, a tracked
     * item that is also deletable gets the tracked branch. No branch makes the button visible
     * again once it is hidden.
     */
    private fun showDeleteFood(uiModel: TrackFoodUiModel) {
        if (PathTakenToTrack.FREQUENTS == arguments.originPath) {
            removeButton.visibility = View.GONE
        } else if (uiModel.isSafeToDelete) {
            removeButton.setText(R.string.delete_item)
        } else if (uiModel.isIngredient) {
            setupDeleteButtonForIngredientOrMeal()
        } else if (uiModel.isTracked) {
            showDeleteTrackedFood()
        } else if (uiModel.isDeletable) {
            showDeleteCreatedFood()
        } else {
            removeButton.visibility = View.GONE
        }
    }

    private fun showAddToPlan(uiModel: TrackFoodUiModel) {
        // The plan button needs an active item, the 2023 non-tracking-actions flag off, and the
        // item not opened as an ingredient.
        if (uiModel.isActive &&
            !isEnabled(FoodFeature.FOOD_DETAIL_NON_TRACKING_ACTIONS_2023) &&
            !uiModel.isIngredient
        ) {
            addToPlanButton.setOnClickListener {
                analyticsHelper.trackAddToPlan()
                viewModel.dispatch(Action.AddToPlan)
            }
            addToPlanButton.visibility = View.VISIBLE
        } else
            addToPlanButton.visibility = View.GONE
    }

    private fun showDeleteTrackedFood() {
        removeButton.setText(R.string.labelremovetrackeritem)
        // Tracked items are removed without a confirmation dialog.
        removeButton.setOnClickListener {
            viewModel.dispatch(Action.Delete)
        }
    }

    private fun showDeleteCreatedFood() {
        removeButton.setText(R.string.delete_item)
        removeButton.setOnClickListener {
            // Created foods ask for confirmation through deleteAlertDialog before Delete is
            // dispatched.
            deleteAlertDialog { _, _ -> viewModel.dispatch(Action.Delete) }
        }
    }

    private fun showTrackedFood() {
        trackButton.setText(R.string.update)

        // Replaces the Track listener from setupViews, so tapping dispatches updateAction instead
        // of Action.Track.
        trackButton.setOnClickListener {
            viewModel.dispatch(updateAction)
        }
    }

    private fun showOtherValues(filler: FieldsFiller, uiModel: NutritionUiModel.LoadedNutritionUiModel) {

        filler.fill(fatValueText, uiModel.fat)
        filler.fill(saturatedFatValueText, uiModel.saturatedFat)
        filler.fill(carbsValueText, uiModel.carbohydrates)
        filler.fill(fiberValueText, uiModel.fiber)
        filler.fill(sugarValueText, uiModel.sugar)
        filler.fill(proteinValueText, uiModel.protein)

        // Added sugar appears only under the calculator-fields flag; this method never hides the
        // row when the flag is off.
        if (isEnabled(FoodFeature.SODIUM_ADDEDSUGAR_CALCULATOR_FIELDS)) {
            addedSugarRow?.visibility = View.VISIBLE
            addedSugarValueText?.let { filler.fill(it, uiModel.addedSugar) }
        }
    }

    private fun showServings(servings: ServingsUiModel) {
        // The label is the display form of the serving count, a space, and the portion's display
        // name.
        val servingsValue = FractionUtil.getDisplayString(servings.servings) +
            " " + servings.selectedPortion.displayName(this)
        servingsText.text = servingsValue

        // The picker opens only when portions exist and one of them is active; otherwise the click
        // listener is removed so an earlier picker can't open on stale portions.
        if (servings.portions.isNotEmpty() && servings.hasActivePortion) {
            servingsText.setOnClickListener {
                PortionPickerDialog(
                    this,
                    { portion, servingSize -> viewModel.dispatch(Action.SelectServings(portion!!, servingSize)) },
                    R.string.servings
                ).apply {
                    setRanges(servings.portions, servings.selectedPortion, servings.servings)
                    show()
                }
            }
        } else {
            servingsText.setOnClickListener(null)
        }
    }
    //endregion

    private fun showNutrition(nutritionUiModel: NutritionUiModel) = when (nutritionUiModel) {
        // Without nutrition, only the nutrient container is hidden; the toggle row stays.
        NutritionUiModel.NoNutrition -> {
            nutrientContainer.visibility = View.GONE
        }
        is NutritionUiModel.LoadedNutritionUiModel -> {
            // nutritionUiModel is smart-cast here, so this calls the LoadedNutritionUiModel
            // overload below, not this method again.
            showNutrition(nutritionUiModel)
        }
    }

    private fun showNutritionItem(nutritionItem: Item?): Unit? {

        // A null item leaves the header's nutrition info unchanged and returns null.
        return nutritionItem?.run {
            headerView.updateNutritionInfo(this)
        }
    }

    private fun showNutrition(uiModel: NutritionUiModel.LoadedNutritionUiModel) {
        // Gram values are scaled by servingsCoefficient and formatted in the current region's
        // locale; the same filler is shared by weight, calories and macronutrients.
        val filler =
            FieldsFiller(
                unit = " " + getString(R.string.gramsAbbr),
                servingCoefficient = uiModel.servingsCoefficient,
                locale = application.getAppComponent().regionProvider().currentRegion.locale
            )

        showWeight(filler, uiModel.weight, uiModel.weightType)
        showCalories(filler, uiModel.calories)
        showOtherValues(filler, uiModel)
        showMicronutrients(uiModel, uiModel.servingsCoefficient)
        showSalt(uiModel)
        showPercentAlcohol(uiModel)
    }

    /**
     * Sodium is shown in milligrams, scaled by the same coefficient, when either the
     * calculator-fields flag is on or the region is in isMicronutrientsRegion.
     */
    private fun showMicronutrients(
        uiModel: NutritionUiModel.LoadedNutritionUiModel,
        servingsCoefficient: Float
    ) {
        if (isEnabled(FoodFeature.SODIUM_ADDEDSUGAR_CALCULATOR_FIELDS) || isMicronutrientsRegion()) {
            val filler =
                FieldsFiller(
                    " " + getString(R.string.milligramsAbbr),
                    servingsCoefficient,
                    locale = application.getAppComponent().regionProvider().currentRegion.locale
                )
            if (sodiumRow != null) {
                sodiumRow.visibility = View.VISIBLE
            }
            sodiumValueText?.let { filler.fill(it, uiModel.sodium) }
        }
    }

    private fun showSalt(
        uiModel: NutritionUiModel.LoadedNutritionUiModel,
    ) {
        // No serving coefficient is passed to this filler, unlike the gram and milligram ones.
        // isSaltRegion excludes the micronutrient regions, so only the calculator-fields flag can
        // show salt and sodium together.
        if (isSaltRegion()) {
            val filler =
                FieldsFiller(
                    " " + getString(R.string.gramsAbbr),
                    locale = application.getAppComponent().regionProvider().currentRegion.locale
                )
            if (saltRow != null) {
                saltRow.visibility = View.VISIBLE
            }
            saltValueText?.let { filler.fill(it, uiModel.salt) }
        }
    }

    private fun showWeight(
        filler: FieldsFiller,
        weight: Float?,
        weightType: String?
    ) {
        // A null weight hides the row; otherwise the value is filled with its weightType.
        if (weight != null) {
            weightRow.visibility = View.VISIBLE
            filler.fill(weightValueText, weight, weightType)
        } else {
            weightRow.visibility = View.GONE
        }
    }

    private fun showCalories(filler: FieldsFiller, calories: Float?) =
        calories?.let {
            filler.fillNoPostfix(
                caloriesValueText,
                PortionUtil.convertToKilojoulesIfNeeded(
                    cal = it,
                    locale = application.getAppComponent().regionProvider().currentRegion.locale
                )
            )
        } ?: filler.fill(caloriesValueText, null)

    private fun showDate(selectedDate: Date, minTrackingDate: Date) {
        dateText.run {
            // The label uses a Joda pattern from resources, applied to the date's milliseconds.
            text = DateTimeFormat.forPattern(getString(R.string.weekday_month_day_format))
                .print(selectedDate.time)
            setOnClickListener {
                val calendar = Calendar.getInstance()
                calendar.time = selectedDate
                // The picker starts on the date captured when this listener was bound. Its
                // callback month is zero-based, matching showTrackFood, and minDate blocks days
                // before minTrackingDate.
                DatePickerDialog(
                    ContextThemeWrapper(dateText.context, R.style.WWDialogCalendar),
                    { _, year, month, day -> viewModel.dispatch(Action.SelectDate(year, month, day)) },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                    .apply {
                        datePicker.minDate = minTrackingDate.time
                    }
                    .show()
            }
        }
    }

    private fun showAddIngredient(isAddRecipeIngredient: Boolean) {
        if (isAddRecipeIngredient) {
            trackButton.setText(R.string.add_recipe_ingredient)
            textHeader.setText(R.string.ingredient_uppercase)
        } else {
            trackButton.setText(R.string.photo_meal_add_to_photomeal)
            textHeader.setText(R.string.meal_item)
        }
        trackButton.setOnClickListener {
            // The note is read from the preparation field when the button is tapped, not when it
            // is bound.
            viewModel.dispatch(Action.AddIngredient(preparationNote.text.toString()))
        }
    }

    private fun setupViews() {
        setTitle("")
        // These are default listeners; renderLoaded later replaces them for tracked items,
        // ingredients and most delete cases.
        trackButton.setOnClickListener { viewModel.dispatch(Action.Track) }
        removeButton.setOnClickListener {
            // Only the third callback dispatches Delete; the other two do nothing.
            showDeleteConfirmationDialog(
                {},
                {},
                { viewModel.dispatch(Action.Delete) }
            )
        }
        // The screen starts with nutrients collapsed; tapping the row toggles between the two
        // states.
        collapseNutritionInformation()
        nutritionalDetailsLayout.setOnClickListener {
            if (isNutritionInformationExpanded()) {
                collapseNutritionInformation()
            } else {
                expandNutritionInformation()
            }
        }
    }

    private fun updateMenuItems(menuUiModel: DetailsMenuUiModel) {
        // The favorite state goes to the view model's menu model. The edit visibility flag is
        // stored only once a menu exists, and invalidateOptionsMenu makes onPrepareOptionsMenu
        // apply it.
        viewModel.updateFavMenu(FavoredMenuMapper(menuUiModel))
        if (editMenuItem != null) {
            isEditMenuItemVisible = menuUiModel.isEditable
        }
        invalidateOptionsMenu()
    }

    private fun setupDeleteButtonForIngredientOrMeal() {
        // Builder origins relabel both buttons and make remove dispatch RemoveIngredient; any
        // other origin hides the remove button.
        when (arguments.originPath) {
            PathTakenToTrack.RECIPE_BUILDER -> {
                trackButton.setText(R.string.update_ingredient)
                removeButton.setText(R.string.remove_ingredient)
                removeButton.setOnClickListener {
                    viewModel.dispatch(Action.RemoveIngredient)
                }
            }

            PathTakenToTrack.MEAL_BUILDER -> {
                trackButton.setText(R.string.update_item)
                removeButton.setText(R.string.remove_meal_item)
                removeButton.setOnClickListener {
                    viewModel.dispatch(Action.RemoveIngredient)
                }
            }

            else -> removeButton.visibility = View.GONE
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The edit item is inflated only for items not opened as meal or recipe ingredients, and
        // it is visible and enabled only when the loaded menu model allows editing.
        if ((IngredientType.MEAL_INGREDIENT == arguments.ingredientType || IngredientType.RECIPE_INGREDIENT == arguments.ingredientType).not()) {
            menuInflater.inflate(R.menu.menu_food_details, menu)
            editMenuItem = menu.findItem(R.id.menu_edit).apply {
                isVisible = isEditMenuItemVisible
                isEnabled = isEditMenuItemVisible
            }
        }

        menuInflater.inflate(R.menu.menu_item_details, menu)
        // The menu is inflated on every prepare, and each time the previous collector is replaced by
        // a new one for the new favorite item.
        observeFavorite(menu.findItem(R.id.menu_favorite)!!)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_edit -> viewModel.dispatch(Action.Edit)
            // Needs connectivity. The item is disabled before the toggle is dispatched, so
            // repeated taps don't send more toggles while one is running.
            R.id.menu_favorite -> verifyInternetAndRun {
                viewModel.updateFavMenu { it.copy(isEnabled = false) }
                viewModel.dispatch(Action.ToggleFavorite)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun verifyInternetAndRun(func: () -> Unit) {
        // States ordered at or above INTERNET_UNVALIDATED run the action; lower ones only show the
        // no-internet snackbar.
        if (application.getNetworkInfo().getConnectivityState() >= ConnectivityState.INTERNET_UNVALIDATED) {
            func()
        } else {
            PendingSnackbar(
                R.string.noInternet
            ).scope(this).queue()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            // Result code 1501 from a started activity closes this screen as well; any other code
            // is ignored.
            1501 -> finish()
        }
    }

    private fun isMicronutrientsRegion(): Boolean {
        // These five regions show sodium and never show salt.
        return listOf(
            Region.UNITED_STATES,
            Region.CANADA,
            Region.CANADA_FRENCH,
            Region.AUSTRALIA,
            Region.NEW_ZEALAND
        ).contains(application.getAppComponent().regionProvider().currentRegion)
    }

    private fun isSaltRegion(): Boolean {
        // Salt is shown everywhere except the micronutrient regions and Brazil; for example,
        // Brazil shows neither salt nor, without the flag, sodium.
        return !isMicronutrientsRegion() &&
            application.getAppComponent().regionProvider().currentRegion != Region.BRAZIL
    }

    private fun shouldGoBackToConsolidatedTracking(): Boolean {
        return arguments.goBackToConsolidatedTracking
    }

    private fun observeFavorite(favoriteAction: MenuItem) {
        // The old job is cancelled first so only one collector draws the favorite item.
        // collectLatest cancels an unfinished render when a newer model arrives.
        favoriteJob?.cancel()
        favoriteJob = lifecycleScope.launch {
            viewModel.favMenuUiModel.collectLatest {
                FavoriteMenuRenderer(favoriteAction, this@FoodDetailsActivity).render(it)
            }
        }
    }

    /**
     * Renders the current view model state.
     */
    override fun invalidate() = withState(viewModel) {
        // Loading and error are driven by flags; every Async field is rendered on every pass, so
        // each render method must cope with seeing the same Success again.
        if (it.isLoading) renderLoading()
        if (it.isError) renderLoadError()
        renderLoaded(it.load)
        renderTogglingFavorite(it.togglingFavorite)
        renderToggledFavorite(it.toggledFavorite)
        renderFavoriteError(it.toggleFavoriteError)
        renderEdit(it.edit)
        renderSelectedServings(it.selectedServings)
        renderSelectedMealTime(it.selectedMealTime)
        renderSelectedDate(it.selectedDate)
        renderAddedIngredient(it.addedIngredient)
        renderRemovedIngredient(it.removedIngredient)
        renderTracked(it.tracked)
        renderUpdateYesterday(it.updatedYesterday)
        renderDeleted(it.deleted)
        // Runs after renderDeleted on the same field: one reacts to Success, the other to Fail.
        handleDeleteErrorState(it.deleted)
        renderAddedToPlan(it.addedToPlan)
        // Called last, so the tracking dialog opened here stays up after renderTracked's dismissal
        // earlier in the same pass.
        renderTracking(it.tracking)
    }

    private fun renderLoading() {
        showProgressDialogWithMessage(R.string.loading)
    }

    private fun isSimplifiedFoodLogExperimentEnabled(): Boolean {
        val simplifiedFoodLogVariation =
            ExperimentSimplifiedFoodLog.SimplifiedFoodLog.currentVariation
        // The variation value is converted with toBoolean, so a missing key or a value that
        // doesn't read as true leaves the experiment off.
        val showSimplifiedLog =
            simplifiedFoodLogVariation["show_simplified_log"]
        return showSimplifiedLog.toBoolean()
    }
}
