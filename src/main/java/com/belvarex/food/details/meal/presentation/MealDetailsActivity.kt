/*
 * Shows one meal's details and lets the user track or update it, delete it, favorite it, edit it,
 * add it to a plan, or add it as an ingredient to a meal or recipe being built. onCreate reads the
 * Arguments extra, builds the analytics helper and sends Load to the Mavericks view model. Every
 * state change schedules invalidate, which renders the first state field that matches, in a fixed
 * priority order. Taps go back to the view model as Action dispatches. Results leave through
 * setResult and finish, or by starting another screen. The favorite menu icon is driven separately
 * by collecting favMenuUiModel. The companion's startWith overloads use the request code to choose
 * between forwarding the result, starting for a result and a plain start.
 */
package com.belvarex.food.details.meal.presentation

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.belvarex.saved.presentation.utils.SavedResources
import com.belvarex.food.details.getAddToFavoriteIconContentDescription
import com.belvarex.food.details.common.FavMenuUiModel
import com.belvarex.food.common.util.Utils
import androidx.core.view.MenuItemCompat
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.builder.meal.BDSMealBuilderActivity
import com.belvarex.food.builder.meal.MealBuilderActivity
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.dialog.showDeleteConfirmationDialog
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.toTrackedItem
import com.belvarex.food.common.util.HtmlUtil
import com.belvarex.food.details.DetailsBaseActivity
import com.belvarex.food.details.common.DetailsHeaderView
import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.common.isAnyMealPortionsObsolete
import com.belvarex.food.details.meal.domain.MealDetailsAnalyticsHelper
import com.belvarex.food.details.meal.presentation.model.NotesMealUiModel
import com.belvarex.food.details.meal.presentation.model.TrackMealUiModel
import com.belvarex.food.details.showSavedFoodSnackbar
import com.belvarex.food.foodlog.experiment.ExperimentSimplifiedFoodLog
import com.belvarex.food.getStringResId
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.veggies.VeggieTrackingAnalytics
import com.belvarex.food.widget.BannerView
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.experiment.currentVariation
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.util.alert
import com.belvarex.functional.unwrap
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.getNetworkInfo
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import timber.log.error

class MealDetailsActivity : DetailsBaseActivity(), HasAnalytics,
    MealDetailsRecyclerAdapter.OnMealItemLongPressedListener,
    MavericksView {

    /**
     * Resolved on first access. onCreate is the first to touch it, when it builds analyticsHelper.
     */
    override val analytics: Analytics by lazy {
        baseApplication.appComponent.analytics()
    }

    override val screenName: ScreenName = ScreenName("MealDetails")

    /**
     * Reads the lateinit arguments, so reading it before onCreate assigns them throws. The id
     * falls back to the tracked item's id and then to an empty string.
     */
    override val screenViewParams: Map<String, Any>
        get() = mapOf("meal_id" to (arguments.id ?: arguments.trackedItem?.id ?: ""))

    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    @Inject
    lateinit var consolidatedTrackingFlowManager: ConsolidatedTrackingFlowManager

    @Inject
    lateinit var veggieTrackingAnalytics: VeggieTrackingAnalytics

    @Inject lateinit var algoliaSearchClickAnalyticsHelper: AlgoliaSearchClickAnalyticsHelper

    private val viewModel: MealDetailsViewModel by viewModel()
    /**
     * The lambda reads arguments, so it must not run before onCreate assigns them.
     */
    private val analyticsSearchSession by retainedAnalyticsSession(AnalyticsSession.Type.Search::class) { arguments.analyticsSessionBundle }
    private val tag = MealDetailsActivity::class.java.simpleName
    /**
     * Each view lookup runs once, on first use, so none of these may be touched before
     * setContentView.
     */
    private val headerView by lazy { findViewById<DetailsHeaderView>(R.id.header_view) }
    private val mealTimeSelectionGroup by lazy { findViewById<RadioGroup>(R.id.meal_selection_group) }
    private val dateText by lazy { findViewById<TextView>(R.id.date_text) }
    private val trackButton by lazy { findViewById<Button>(R.id.track_button) }
    private val removeButton by lazy { findViewById<Button>(R.id.remove_button) }
    private val mealItemsList by lazy { findViewById<RecyclerView>(R.id.meal_items_list) }
    private val addToPlanButton by lazy { findViewById<Button>(R.id.add_to_plan_button) }
    private val textHeader by lazy { findViewById<TextView>(R.id.text_header) }
    private val prepRow by lazy { findViewById<LinearLayout>(R.id.prep_row) }
    private val preparationNote by lazy { findViewById<EditText>(R.id.preparation_note) }
    private val timeOfDayDetails by lazy { findViewById<LinearLayout>(R.id.timeofday_details) }
    private val adapter by lazy { MealDetailsRecyclerAdapter(this, this) }
    /**
     * Assigned in onCreate and replaced in consumeUpdateResult after an edit. Every later read
     * sees the replacement.
     */
    private lateinit var arguments: Arguments
    private lateinit var analyticsHelper: MealDetailsAnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything below, because analyticsHelper is built from the injected
        // algoliaSearchClickAnalyticsHelper and veggieTrackingAnalytics.
        FoodSingleton.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meal_details)

        // Without an arguments extra the screen finishes at once and returns. No load is
        // dispatched and no views are set up.
        arguments = intent.getParcelableExtra("arguments") ?: return finish()
        analyticsHelper =
            MealDetailsAnalyticsHelper(algoliaSearchClickAnalyticsHelper, analytics, screenName.value, veggieTrackingAnalytics, arguments)
        viewModel.dispatch(Action.Load(arguments))

        // Rendering is driven only by state. Each emission from the view model schedules
        // invalidate, which then reads the latest state with withState.
        viewModel.onEach { postInvalidate() }
        // Sets default click handlers. showTrackMeal, showDeleteMeal and showAddIngredient may
        // replace them once data has loaded.
        setupViews()
        analyticsHelper.trackScreenEntered()
    }

    override fun onStop() {
        super.onStop()
        // The Algolia click helper is disposed on every stop, not only when the screen is
        // destroyed.
        algoliaSearchClickAnalyticsHelper.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter makes the RecyclerView drop its reference to it, and the adapter
        // was constructed with this activity.
        mealItemsList.adapter = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The meal-specific menu is skipped in the meal-ingredient flow. The item-details menu is
        // always inflated and must contain menu_favorite, or the !! throws.
        if (IngredientType.MEAL_INGREDIENT != arguments.ingredientType) {
            menuInflater.inflate(R.menu.menu_meal_details, menu)
        }
        menuInflater.inflate(R.menu.menu_item_details, menu)
        // Each call launches a new collector for the favorite item on lifecycleScope.
        observeFavorite(menu.findItem(R.id.menu_favorite)!!)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_edit -> viewModel.dispatch(Action.Edit)
            // Runs only when online. The menu item is disabled before the toggle is dispatched, so
            // repeated taps cannot queue more toggles until renderToggledFavorite or
            // renderFavoriteError re-enables it.
            R.id.menu_favorite -> verifyInternetAndRun {
                viewModel.updateFavMenu { it.copy(isEnabled = false) }
                viewModel.dispatch(Action.ToggleFavorite)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1501 is the request code used when opening the meal builder for editing
        if (requestCode == 1501 && resultCode == Activity.RESULT_OK && data != null) {
            data.extras
                ?.let { consumeUpdateResult(it) }
        }
    }

    override fun onMealItemLongPressed(item: MealItem) {
        // The count is checked before the dialog opens and again when deletion is confirmed, since
        // it may change in between. For example, with 2 items, if one is removed while the dialog
        // is open, the confirm sees 1 and shows the snackbar instead of removing.
        if (viewModel.ingredientsCount > 1) {
            showDeleteConfirmationDialog({}, {}) {
                if (viewModel.ingredientsCount > 1) {
                    viewModel.dispatch(Action.RemoveMealItem(item))
                } else {
                    PendingSnackbar(R.string.must_have_at_least_one_ingredient).scope(this).queue()
                }
            }
        } else {
            PendingSnackbar(R.string.must_have_at_least_one_ingredient).scope(this).queue()
        }
    }

    private fun setupViews() {
        trackButton.setOnClickListener { viewModel.dispatch(Action.Track) }
        removeButton.setOnClickListener { deleteWithConfirmationDialog() }
        mealItemsList.adapter = adapter
        mealItemsList.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The custom divider drawable is applied only if the resource resolves; otherwise the
        // decoration's default drawable stays.
        ContextCompat.getDrawable(this, R.drawable.search_inset_divider)?.let(dividerItemDecoration::setDrawable)
        mealItemsList.addItemDecoration(dividerItemDecoration)
        // For MEAL_INGREDIENT, arriving from the meal builder gives update_item and any other
        // origin gives add_ingredient_title. Any other ingredient type leaves the title empty.
        title = if (IngredientType.MEAL_INGREDIENT == arguments.ingredientType) {
            if (PathTakenToTrack.MEAL_BUILDER == arguments.originPath) {
                getString(R.string.update_item)
            } else {
                getString(R.string.add_ingredient_title)
            }
        } else {
            ""
        }
    }

    private fun renderLoading() {
        showProgressDialogWithMessage(R.string.loading)
    }

    /**
     * The order matters. showMissingInfo sets trackButton.isEnabled from isMissingInfo, and
     * disableTrackButtonIfRequired runs after it so that obsolete portions still leave the button
     * off, even when no info is missing.
     */
    private fun renderLoaded(state: DataLoad) {
        dismissProgressDialogWithMessage()
        headerView.setHeader(state.headerUiModel)
        headerView.updateNonStarchyVeggiesPoints(state.veggiesUiModel)
        showTrackMeal(state.trackMealUiModel)
        showDeleteMeal(state.trackMealUiModel)
        updateMenuItems(state.menuUiModel)
        showMealItems(state.mealItems)
        showAddToPlanButton(state.isActive)
        showMissingInfo(state.missingInfoUiModel)
        showNotes(state.notesUiModel)
        disableTrackButtonIfRequired(state.mealItems)
    }

    private fun disableTrackButtonIfRequired(mealItems: List<MealItem>) {
        // Can only disable the button; enabling is left to showMissingInfo and renderTracked.
        if (mealItems.isAnyMealPortionsObsolete()) trackButton.isEnabled = false
    }

    private fun renderLoadError() {
        dismissProgressDialogWithMessage()
        // Any load error shows the server error alert, and dismissing it closes the screen.
        alert(
            message = getString(R.string.serverErrorMessage),
            onDismiss = { _, _ -> finish() }
        )
    }

    private fun renderTogglingFavorite(state: TogglingFavorite) {
        // Optimistic: the icon shows the target saved state while the request is in flight.
        // isEnabled stays false from the tap handler.
        viewModel.updateFavMenu { it.copy(isSaved = state.addingFavorite) }
    }

    private fun renderToggledFavorite(state: ToggledFavorite) {
        viewModel.updateFavMenu { it.copy(isSaved = state.addedFavorite, isEnabled = true) }
        analyticsHelper.trackToggledFavorite(state.addedFavorite)
        if (state.addedFavorite) {
            showSavedFoodSnackbar(this)
        }
    }

    private fun renderFavoriteError(state: ToggleFavoriteError) {
        // When the error state carries addedFavorite it wins; otherwise the current isSaved is
        // kept. The item is re-enabled in both cases.
        viewModel.updateFavMenu { it.copy(isSaved = state.addedFavorite ?: it.isSaved, isEnabled = true) }
    }

    private fun renderEdit(state: Edit) {
        // Dispatched before the builder is launched, because invalidate runs again on each state
        // change and would reach the edit branch while edit is still Success.
        viewModel.dispatch(Action.ResetAction)
        // Uses request code 1501, which onActivityResult matches to reload with the updated meal.
        MealBuilderActivity.startWithMeal(this, state.meal, 1501)
    }

    private fun renderSelectedMealTime(state: SelectedMealTime) {
        mealTimeSelectionGroup.check(state.timeOfDayButtonId)
    }

    private fun renderSelectedDate(state: SelectedDate) {
        showDate(state.date, state.minTrackingDate)
    }

    private fun renderTracking() {
        showProgressDialogWithMessage(R.string.tracking)
        trackButton.isEnabled = false
    }

    /**
     * Re-enables the track button disabled by renderTracking. Only the non-consolidated path sets
     * a result code (1003) and finishes.
     */
    private fun renderTracked(state: Tracked) {
        dismissProgressDialogWithMessage()
        trackButton.isEnabled = true
        analyticsHelper.trackItemTracked(state.mealItem.id, state.isUpdated)
        arguments.analyticsSessionTypeSearchEventAction?.let { analyticsSearchSession?.track(it) }
        val isWeeklyPlan = PathTakenToTrack.WEEKLY_PLAN == arguments.originPath
        if (shouldGoBackToConsolidatedTracking()) {
            // The just-tracked item is recorded only when the simplified food log experiment is
            // off. Its points are passed as a string and its third field is empty.
            if (!isSimplifiedFoodLogExperimentEnabled()) {
                consolidatedTrackingFlowManager.setJustTrackedItem(ConsolidatedTrackingFlowManager.JustTrackedItem(
                    state.name ?: "", state.points.toString(), "",
                    state.mealItem.sourceType, state.mealItem.vegetableServings
                ))
            }
            // The time of day is stored only when known. The tracked date is always stored.
            state.timeOfDay?.let { consolidatedTrackingFlowManager.setTrackingTimeOfDay(it) }
            trackerDateManager.putTrackerDate(state.trackedDate)
            TODO("Not implemented")
        } else {
            val quickTrackMessage = getString(R.string.tracked_to_date, getString(state.trackedStringRes))
            // -1 marks a missing time of day. For example, with timeOfDay null the message is
            // quickTrackMessage alone; otherwise the time-of-day label and a space come before it.
            val timeOfDayString: Int = state.timeOfDay?.getStringResId() ?: -1
            val formattedTrackedMessage =
                if (timeOfDayString != -1) "${getString(timeOfDayString)} $quickTrackMessage" else quickTrackMessage
            Intent()
                .putExtra("extraParcelableRecipe", state.mealItem.toTrackedItem())
                .putExtra("KEY_TRACK_SUCCESS_TIME", formattedTrackedMessage)
                .putExtra("KEY_TRACK_SUCCESS_DATE", state.trackedDate)
                .putExtra("KEY_TRACK_SUCCESS_TIME", state.timeOfDay)
                .putExtra("SHOW_MEAL_PLANING_SNACKBAR", isWeeklyPlan)
                .let {
                    setResult(1003, it)
                }
            finish()
        }
    }

    /**
     * Returns result code 1392 with a flag for showing the delete snackbar. The deleted item extra
     * is null when any link in deleted?.deleted?.mealItem is null.
     */
    private fun renderDeleted(deleted: Deleted?) {
        val intent = Intent()
            .putExtra("show_delete_snackbar", true)
            .putExtra("extraParcelableDeletedItem", deleted?.deleted?.mealItem?.toTrackedItem())
        setResult(1392, intent)
        finish()
    }

    private fun renderAddedIngredient(ingredientType: IngredientType?) {
        finishIngredient(ingredientType)
    }

    private fun finishIngredient(ingredientType: IngredientType?) {
        // The builder class depends on the ingredient type and a feature flag per type. Any other
        // type, including null, logs an error and yields null, so nothing is started, but the
        // screen still finishes.
        val activityClass = when (ingredientType) {
            IngredientType.MEAL_INGREDIENT -> if (isEnabled(com.belvarex.e2etrackingflow.feature.FoodFeature.MEAL_CREATION_BDS)) BDSMealBuilderActivity::class.java else MealBuilderActivity::class.java
            IngredientType.RECIPE_INGREDIENT -> if (isEnabled(FoodFeature.RECIPE_CREATION_BDS)) BDSRecipeBuilderActivity::class.java else RecipeBuilderActivity::class.java
            else -> Timber.tagged(tag).error { "Unsupported type" }
                .let { null }
        }
        activityClass?.let {
            val intent =
                Intent(this, it).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        finish()
    }

    private fun handleDeleteErrorState(error: Throwable) {
        dismissProgressDialogWithMessage()
        // A NullPointerException is only logged before the screen finishes quietly. Any other
        // failure goes through renderLoadError, which alerts and then finishes.
        when (error) {
            is NullPointerException -> {
                Timber.tagged(tag).error(error) { "" }
                finish()
            }
            else -> renderLoadError()
        }
    }

    private fun showTrackMeal(uiModel: TrackMealUiModel) {
        // The radio button is checked before the listener is attached, so on first load this
        // programmatic check does not dispatch SelectMealTime.
        mealTimeSelectionGroup.check(uiModel.timeOfDayButtonId)
        mealTimeSelectionGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.dispatch(Action.SelectMealTime(checkedId))
        }
        // Outside the Frequents path, a tracked meal switches the button to Update. From
        // Frequents, the model's date is sent back as SelectDate using Calendar's 0-based month,
        // which matches the month DatePickerDialog reports.
        if (PathTakenToTrack.FREQUENTS != arguments.originPath) {
            if (uiModel.isTracked) showTrackedMeal()
        } else {
            val calendar = Calendar.getInstance()
            calendar.time = uiModel.date
            viewModel.dispatch(Action.SelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
        }
        showDate(uiModel.date, uiModel.minTrackingDate)
        handleAddIngredient(uiModel.isIngredient)
        // Runs after any showTrackedMeal call, so when a meal is both tracked and an ingredient,
        // the add-ingredient label and handler win.
        if (uiModel.isIngredient) showAddIngredient(uiModel.isAddRecipeIngredient)
    }

    private fun handleAddIngredient(isIngredient: Boolean) {
        // In ingredient mode the time-of-day section is hidden and the preparation row is shown.
        // The note is prefilled from arguments.note in both modes.
        timeOfDayDetails.visibility = if (isIngredient) View.GONE else View.VISIBLE
        prepRow.visibility = if (isIngredient) View.VISIBLE else View.GONE
        preparationNote.setText(arguments.note)
    }

    private fun showDeleteMeal(uiModel: TrackMealUiModel) {
        // The first matching case wins. A tracked meal is removed with no confirmation, while a
        // deletable untracked meal asks first through deleteWithConfirmationDialog.
        when {
            PathTakenToTrack.FREQUENTS == arguments.originPath -> removeButton.visibility = View.GONE
            uiModel.isAddMealItem -> removeButton.visibility = View.GONE
            uiModel.isTracked -> {
                removeButton.text = getString(R.string.labelremovetrackeritem)
                removeButton.setOnClickListener { viewModel.dispatch(Action.Delete) }
            }
            uiModel.isDeletable -> {
                removeButton.text = getString(R.string.delete_item)
                removeButton.setOnClickListener { deleteWithConfirmationDialog() }
            }
            else -> removeButton.visibility = View.GONE
        }
    }

    private fun showAddIngredient(isAddRecipeIngredient: Boolean) {
        trackButton.text = if (isAddRecipeIngredient)
            getString(R.string.add_recipe_ingredient)
        else getString(R.string.photo_meal_add_to_photomeal)
        textHeader.visibility = View.GONE
        trackButton.setOnClickListener { viewModel.dispatch(Action.AddIngredient(preparationNote.text.toString())) }
    }

    private fun showTrackedMeal() {
        trackButton.text = getString(R.string.update)
        trackButton.setOnClickListener { viewModel.dispatch(Action.Update) }
    }

    private fun showDate(selectedDate: Date, minTrackingDate: Date) {
        // Formats the date's epoch millis with a Joda pattern taken from resources.
        dateText.text = DateTimeFormat.forPattern(getString(R.string.weekday_month_day_format)).print(selectedDate.time)
        dateText.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            // The picker opens on the currently selected date and uses the calendar dialog theme.
            // Its callback dispatches SelectDate with the same 0-based month.
            val datePickerDialog = DatePickerDialog(ContextThemeWrapper(dateText.context, R.style.WWDialogCalendar),
                { _, year, month, dayOfMonth -> viewModel.dispatch(Action.SelectDate(year, month, dayOfMonth)) },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Dates before minTrackingDate cannot be picked.
            datePickerDialog.datePicker.minDate = minTrackingDate.time
            datePickerDialog.show()
        }
    }

    private fun updateMenuItems(uiModel: DetailsMenuUiModel) {
        // Only isSaved follows the loaded data; isEnabled is left as it is.
        viewModel.updateFavMenu { it.copy(isSaved = uiModel.isFavored) }
    }

    private fun showMissingInfo(uiModel: MissingInfoUiModel) {
        // The banner and its Edit action show only when info is missing. In that case, tracking
        // and adding to the plan are disabled.
        with(findViewById<BannerView>(R.id.invalidMealInfoBanner)!!) {
            visibility = if (uiModel.isMissingInfo) View.VISIBLE else View.GONE
            setBannerText(uiModel.mealMessage)
            setOnClickListener { viewModel.dispatch(Action.Edit) }
        }
        trackButton.isEnabled = !uiModel.isMissingInfo
        addToPlanButton.isEnabled = !uiModel.isMissingInfo
    }

    private fun showAddToPlanButton(isActive: Boolean) {
        // Shown only when the non-tracking-actions feature is off, the meal is active and this is
        // not the add-meal-item flow; otherwise hidden.
        if (!isEnabled(FoodFeature.FOOD_DETAIL_NON_TRACKING_ACTIONS_2023) && isActive && !arguments.isAddMealItem) {
            addToPlanButton.setOnClickListener {
                analyticsHelper.trackClickedAddToPlan()
                viewModel.dispatch(Action.AddToPlan)
            }
            addToPlanButton.visibility = View.VISIBLE
        } else {
            addToPlanButton.visibility = View.GONE
        }
    }

    private fun showMealItems(mealItems: List<MealItem>) {
        // Replaces the whole list on every load.
        adapter.clear()
        adapter.addAll(mealItems)
    }

    private fun renderAddingToPlan() {
        addToPlanButton.isEnabled = false
    }

    private fun renderAddedToPlan() {
        addToPlanButton.isEnabled = true
        analyticsHelper.trackAddedToPlan()

        // The snackbar's action logs the tap and then opens the edit plan screen.
        PendingSnackbar(
            getString(R.string.meal_planning_added_to_plan),
            action = PendingMessageAction(R.string.meal_planning_view_plan) {
                analyticsHelper.trackClickedViewPlan()
                startActivity(EditPlanActivity.getIntent(this@MealDetailsActivity))
            }
        ).scope(this).queue()
    }

    /**
     * Updates only what a single removal changes: the header, the veggie points and the removed
     * row. No full reload happens.
     */
    private fun renderDeletedMealItem(state: DeletedMealItem) {
        headerView.setHeader(state.headerUiModel)
        headerView.updateNonStarchyVeggiesPoints(state.veggiesUiModel)
        adapter.remove(state.mealItem)
    }

    private fun renderDeleteMealItemError() {
        alert(
            message = getString(R.string.serverErrorMessage),
            onDismiss = { _, _ -> finish() }
        )
    }

    /**
     * Clears the container on each render so sections are not duplicated. addNote skips any null
     * or empty section.
     */
    private fun showNotes(model: NotesMealUiModel) {
        with(findViewById<LinearLayout>(R.id.noteText)) {
            removeAllViewsInLayout()
            addNote(R.string.notes, model.note, this)
            addNote(R.string.swaps, model.swap, this)
            addNote(R.string.flavor_boosts, model.flavorBoost, this)
            addNote(R.string.restaurant_tips, model.restaurantTip, this)
        }
    }

    private fun addNote(@StringRes headerId: Int, html: String?, container: ViewGroup) {
        if (!TextUtils.isEmpty(html)) {
            // Inflated with no parent, so the container gives the child default layout params when
            // it is added.
            val child = layoutInflater.inflate(R.layout.view_meal_note, null)
            child.findViewById<TextView>(R.id.header_text).text = getString(headerId)
            child.findViewById<TextView>(R.id.text).text = HtmlUtil.fromHtml(html)
            container.addView(child)
        }
    }

    private fun consumeUpdateResult(bundle: Bundle) {
        // Rebuilds from the original intent extra, not the current arguments, overlaying only the
        // id, version and source type from the result bundle before reloading.
        intent.getParcelableExtra<Arguments>("arguments")?.let {
            arguments = it.copy(
                id = bundle.getString("updatedId"),
                version = bundle.getString("updatedVersionId"),
                sourceType = bundle.getSerializable("updatedSourceType") as FoodSourceType
            )
            viewModel.dispatch(Action.Load(arguments))
        }
    }

    private fun verifyInternetAndRun(func: () -> Unit) {
        // Counts as online when connectivity is ranked at or above INTERNET_UNVALIDATED. When
        // offline, a no-internet snackbar is queued instead of running func.
        val isOnline = application.getNetworkInfo().getConnectivityState() >= ConnectivityState.INTERNET_UNVALIDATED
        if (isOnline) func() else PendingSnackbar(R.string.noInternet).scope(this).queue()
    }

    private fun updateFavoriteMenuItem(favMenuItem: MenuItem, model: FavMenuUiModel) {
        // The enabled flag follows isEnabled. The icon, content description and tint all follow
        // isSaved.
        favMenuItem.isEnabled = model.isEnabled
        favMenuItem.setIcon(SavedResources.getIconRes(model.isSaved))
        MenuItemCompat.setContentDescription(
            favMenuItem,
            getAddToFavoriteIconContentDescription(model.isSaved, R.string.meals)
        )
        Utils.tintMenuItem(this, favMenuItem, model.isSaved)
    }

    private fun observeFavorite(favMenuItem: MenuItem) {
        lifecycleScope.launch {
            // collectLatest cancels an unfinished update when a newer model arrives. Collection
            // ends with the activity's lifecycle.
            viewModel.favMenuUiModel.collectLatest { updateFavoriteMenuItem(favMenuItem, it) }
        }
    }

    private fun isSimplifiedFoodLogExperimentEnabled(): Boolean {
        // Kotlin's toBoolean is true only for a case-insensitive "true"; any other value gives
        // false.
        return ExperimentSimplifiedFoodLog.SimplifiedFoodLog.currentVariation["show_simplified_log"].toBoolean()
    }

    private fun shouldGoBackToConsolidatedTracking(): Boolean {
        return arguments.goBackToConsolidatedTracking
    }

    private fun deleteWithConfirmationDialog() {
        // Both cancel callbacks do nothing; only confirming dispatches Delete.
        showDeleteConfirmationDialog({}, {}) {
            viewModel.dispatch(Action.Delete)
        }
    }

    /**
     * Mavericks calls this after state changes. Only the first true branch renders, so a field
     * earlier in the list hides every later one that is also set.
     */
    override fun invalidate() =
        withState(viewModel) {
            when {
                it.isLoading -> renderLoading()
                it.isError -> renderLoadError()
                it.load is Success -> renderLoaded(it.load())
                it.togglingFavorite is Success -> renderTogglingFavorite(it.togglingFavorite())
                it.toggledFavorite is Success -> renderToggledFavorite(it.toggledFavorite())
                it.toggleFavoriteError is Success -> renderFavoriteError(it.toggleFavoriteError())
                it.addingToPlan is Success -> renderAddingToPlan()
                it.addedToPlan is Success -> renderAddedToPlan()
                it.deleteMealItemError is Success -> renderDeleteMealItemError()
                it.deletedMealItem is Success -> renderDeletedMealItem(it.deletedMealItem())
                it.edit is Success -> renderEdit(it.edit())
                it.selectedMealTime is Success -> renderSelectedMealTime(it.selectedMealTime())
                it.selectedDate is Success -> renderSelectedDate(it.selectedDate())
                it.tracking is Success -> renderTracking()
                it.tracked is Success -> renderTracked(it.tracked())
                it.deleted is Success -> renderDeleted(it.deleted())
                // A failed delete is handled only after the Success check for deleted. A pending
                // or uninitialized delete falls through to later branches.
                it.deleted is Fail -> handleDeleteErrorState(it.deleted.error)
                it.addedIngredient is Success -> renderAddedIngredient(it.addedIngredient().ingredientType)
                else -> Unit
            }
        }

    companion object {
        /**
         * The arguments may be null, and onCreate finishes immediately in that case.
         */
        fun getIntent(context: Context, arguments: Arguments?): Intent =
            Intent(context, MealDetailsActivity::class.java).putExtra("arguments", arguments)

        /**
         * Starts only when the context unwraps to an Activity; otherwise nothing starts and the
         * result is null.
         */
        private fun startActivityForResult(context: Context, arguments: Arguments, requestCode: Int): Unit? =
            context.unwrap(Activity::class.java)?.startActivityForResult(getIntent(context, arguments), requestCode)

        // 1500 marks a request whose result is forwarded to the calling activity
        private fun shouldForwardResult(requestCode: Int): Boolean {
            return requestCode == 1500
        }

        private fun startActivity(context: Context, arguments: Arguments) {
            // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's result to the activity that
            // started the caller.
            context.startActivity(getIntent(context, arguments).setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        }

        /**
         * A null origin does nothing. For example, request 1500 forwards the result, request 7
         * starts for a result, and request 0 or a negative value starts plainly.
         */
        private fun startWithArguments(requestId: Int, origin: Activity?, arguments: Arguments) {
            origin?.let {
                val intent = getIntent(it, arguments)
                when {
                    requestId == 1500 -> startActivity(it, arguments)
                    requestId > 0 -> it.startActivityForResult(intent, requestId)
                    else -> it.startActivity(intent)
                }
            }
        }

        /**
         * Either branch ends in a Unit result, nullable when the context is not an activity.
         */
        fun startWith(context: Context, arguments: Arguments, requestCode: Int) =
            if (shouldForwardResult(requestCode)) {
                startActivity(context, arguments)
            } else {
                startActivityForResult(context, arguments, requestCode)
            }

        fun startWith(context: Context, arguments: Arguments) = context.startActivity(getIntent(context, arguments))

        fun startWith(
            origin: Activity?,
            type: FoodSourceType?,
            id: String?,
            versionId: String?,
            ingredientType: IngredientType?,
            originPath: PathTakenToTrack?,
            tabSelectedToTrack: TabSelectionType?,
            requestId: Int,
            vegetableServings: Float?,
            shouldGoBack: Boolean
        ) {
            // A null origin counts as false, so only shouldGoBack decides the flag then.
            val goBackToConsolidatedTracking =
                (origin?.let { ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(it) } ?: false) || shouldGoBack
            startWithArguments(
                requestId,
                origin,
                Arguments(id, versionId, null, null, null, vegetableServings, 0f, null, ingredientType, originPath,
                    tabSelectedToTrack, type, goBackToConsolidatedTracking = goBackToConsolidatedTracking)
            )
        }

        fun startWith(origin: Activity?, type: FoodSourceType?, id: String?, versionId: String?, ingredientType: IngredientType?,
                      originPath: PathTakenToTrack?, tabSelectedToTrack: TabSelectionType?, requestId: Int
        ) {
            // Same as the overload above, but with no shouldGoBack override and 0f in the
            // vegetable servings position.
            val goBackToConsolidatedTracking = origin?.let { ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(it) } ?: false
            startWithArguments(
                requestId,
                origin,
                Arguments(
                    id, versionId, null, null, null, 0f, 0f, null, ingredientType, originPath,
                    tabSelectedToTrack, type, goBackToConsolidatedTracking = goBackToConsolidatedTracking
                )
            )
        }
    }
}
