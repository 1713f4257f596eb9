/*
 * Runs a screen for building or editing a meal's name, notes, items, photo and points, driven by a
 * Mavericks view model. onCreate creates MealBuilderViewModel and subscribes to it so that every
 * state change leads to invalidate and then render. It then loads the model from saved state or
 * intent extras by dispatching actions. render picks one reaction from the first set state field
 * in a fixed priority, and some reactions dispatch a follow-up action such as
 * UpdateMealItems(false) or OnMealItemClick(null). Text edits write straight into viewModel.meal
 * and recompute whether the create menu item is enabled, while onSaveInstanceState writes the same
 * bundle keys that loadModel reads back.
 */
package com.belvarex.food.builder.meal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.snackbar.Snackbar
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.builder.BuilderPoints
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.food.builder.meal.presentation.CreateOrUpdateClickState
import com.belvarex.food.builder.meal.presentation.ExitState
import com.belvarex.food.builder.meal.presentation.MealBuilderAction
import com.belvarex.food.builder.meal.presentation.MealBuilderState
import com.belvarex.food.builder.meal.presentation.MealBuilderViewModel
import com.belvarex.food.builder.meal.presentation.MealModelLoadState
import com.belvarex.food.builder.meal.presentation.RemoveMealItem
import com.belvarex.food.builder.meal.presentation.StartMealDetailsActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.Utils
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.meals.model.Meal
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.deleteAlertDialogWithMessage
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation_util.StringUtil

/**
 * Implements MavericksView, so invalidate is where state reaches the UI; the subscription that
 * drives it is set up in onCreate through viewModel.onEach.
 */
open class MealBuilderActivity :
    FoodBaseActivity(),
    HasAnalytics,
    MavericksView {

    /**
     * These lateinit views are assigned in initiateUI during onCreate, and reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var parentView: View
    private lateinit var scrollView: NestedScrollView
    private lateinit var mealName: EditText
    private lateinit var mealNotes: EditText

    /**
     * Activity-scoped through the Mavericks delegate, and used here only to copy the selected time
     * of day into viewModel.trackedTimeOfDay.
     */
    private val trackingViewModel: TrackingViewModel by viewModel()

    /**
     * Built by hand in onCreate with an initial state that depends on the incoming bundle, so it
     * cannot use the viewModel() delegate and is lateinit instead.
     */
    lateinit var viewModel: MealBuilderViewModel

    /**
     * The photo and points helpers are created in preModelLoad, and mealItems is created in
     * initUi; each stays null until then, hence the ?. calls.
     */
    private var mealPhoto: MealPhoto? = null
    private var mealPoints: BuilderPoints? = null

    /**
     * Starts as food:mealbuilder and is switched to food:save_meal in onCreate when the bundle
     * carries trackedDate; only this class can change it.
     */
    final override var screenName: ScreenName = ScreenName.invoke("food:mealbuilder")
        private set

    // builder delegates

    private var mealItems: MealItems? = null

    override val analytics: Analytics get() = appComponent.analytics()

    val mealImages: List<RecipeImage>?
        get() = viewModel.meal?.images

    /**
     * The getter builds a new dialog on every access. Yes clears temp meals and then finishes,
     * while Cancel only dismisses.
     */
    private val confirmLeaveDialog: AlertDialog
        get() = AlertDialog.Builder(this, R.style.WWDialogCustom)
            .setTitle(R.string.recipe_builder_confirm_leave_dialog_title)
            .setMessage(R.string.recipe_builder_confirm_leave_dialog_message)
            .setPositiveButton(R.string.yes) { _, _ ->
                viewModel.dispatch(MealBuilderAction.ClearTempMeals)
                finish()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

    /**
     * The order matters: views are found before the helpers that take scrollView are created, and
     * the model is loaded last, once the view model and its subscription exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FoodSingleton.getComponent(this).inject(this)

        parentView = layoutInflater.inflate(R.layout.activity_meal_builder, null)
        setContentView(parentView)

        // Saved state wins over intent extras, but this bundle is used only to choose the screen
        // name.
        val updatedBundle = savedInstanceState ?: intent.extras

        if (updatedBundle?.containsKey("trackedDate") == true) {
            screenName = ScreenName.invoke("food:save_meal")
        }

        // isSaveAsMeal is derived from the screen name. For example, a trackedDate key in either
        // bundle gives food:save_meal, which gives isSaveAsMeal = true.
        viewModel = MealBuilderViewModel.create(
            ActivityViewModelContext(this, null),
            MealBuilderState(isSaveAsMeal = screenName == ScreenName.invoke("food:save_meal"))
        )

        // Each change to the tracking state's selected time of day is copied into the builder view
        // model and later saved in onSaveInstanceState when a tracked date exists.
        trackingViewModel.onEach(State::updateTimeOfDay) {
            viewModel.trackedTimeOfDay = it.selectedTimeOfDay
        }

        // Temp meals are cleared before any load, so that leftovers from an earlier builder
        // session are not part of this one.
        viewModel.dispatch(MealBuilderAction.ClearTempMeals)

        // Any state change posts an invalidate, so rendering always happens through invalidate
        // rather than inside this callback.
        viewModel.onEach {
            postInvalidate()
        }

        initiateUI(parentView)
        preModelLoad()
        if (savedInstanceState == null) {
            loadModel(intent.extras)
        } else {
            loadModel(savedInstanceState)
        }
    }

    private fun initiateUI(parentView: View) {
        scrollView = parentView.findViewById(R.id.scroll_view)
        mealName = parentView.findViewById(R.id.meal_name)
        mealNotes = parentView.findViewById(R.id.meal_notes)
    }

    private fun preModelLoad() {
        scrollView.hideKeyboard()
        mealPoints = MealPoints(this, scrollView)
        mealPhoto = MealPhoto(this, scrollView)
    }

    /**
     * Creates the items helper and hooks the text watchers, then sets viewModel.initialized, which
     * updateUi checks before doing any work.
     */
    fun initUi() {
        mealItems = MealItems(this)

        mealName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // When viewModel.meal is null, copy is skipped and the meal stays null, so the
                // typed text is not stored.
                viewModel.meal = viewModel.meal?.copy(name = editable.toString())
                // The name is one of the two conditions for enabling the create action, so every
                // edit rechecks it.
                updateMenuItem()
            }
        })
        mealNotes.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                viewModel.meal = viewModel.meal?.copy(note = editable.toString())
            }
        })

        viewModel.initialized = true
    }

    override fun invalidate() {
        withState(viewModel) {
            render(it)
        }
    }

    /**
     * Only the first true branch runs. For example, if isLoading is true and mealModelLoadState is
     * also set, only the progress dialog is shown on this pass.
     */
    private fun render(state: MealBuilderState) {
        when {
            state.isLoading -> {
                showProgressDialog()
            }
            state.mealModelLoadState != null -> renderMealModelLoadState(state.mealModelLoadState)
            state.createOrUpdateClickState != null -> renderCreateOrUpdateClickState(
                state.createOrUpdateClickState,
                state.isSaveAsMeal
            )
            state.openMealDetails != null -> renderOpenMealDetails(state.openMealDetails)
            state.removeMealItem != null -> renderRemoveMealItem(state.removeMealItem)
            state.exitState != null -> renderBackAction(state.exitState)
            state.updateMealItems != null -> renderUpdateMealItems()
        }
    }

    /**
     * Redraws with points and then dispatches UpdateMealItems(false). onResume dispatches
     * UpdateMealItems(true), which leads here when no higher-priority field is set.
     */
    private fun renderUpdateMealItems() {
        updateUi(true)
        viewModel.dispatch(MealBuilderAction.UpdateMealItems(false))
    }

    private fun renderBackAction(exitState: ExitState) {
        when {
            // Calls the superclass directly, which skips this class's onBackPressed, and with it
            // the leave-confirmation check and ClearTempMeals.
            exitState == ExitState.Exit -> super.onBackPressed()
            exitState == ExitState.ShowLeaveConfirmation -> confirmLeaveDialog.show()
            exitState == ExitState.Cancel -> {
                // no-ops
            }
        }
    }

    private fun renderRemoveMealItem(removeMealItem: RemoveMealItem) {
        when (removeMealItem) {
            is RemoveMealItem.RemoveMealItemConfirmation -> {
                // The dialog text is the partial-delete string formatted with the item's display
                // text. Confirming dispatches the removal, and the redraw happens when the
                // confirmed state comes back through render.
                val dialogText = `$InternalALPlugin`.getStringNoDefaultValue(
                    this,
                    R.string.areYouSureDeletePartial,
                    removeMealItem.displayText
                )
                deleteAlertDialogWithMessage(dialogText) { _, _ ->
                    viewModel.dispatch(
                        MealBuilderAction.RemoveMealItem.MealItemRemovalConfirmed(removeMealItem.item)
                    )
                    // updateUi happens after on complete
                }
            }
            is RemoveMealItem.MealItemRemovalConfirmed -> updateUi(true)
        }
    }

    private fun renderOpenMealDetails(openMealDetails: StartMealDetailsActivity) {
        when {
            openMealDetails == StartMealDetailsActivity.MealItemNoLongerExist -> renderMealItemNoLongerExist()
            openMealDetails is StartMealDetailsActivity.StartFoodDetailsActivity -> {
                FoodDetailsActivity.startWith(this, openMealDetails.arguments)
            }
            openMealDetails is StartMealDetailsActivity.StartRecipeDetailsActivity -> {
                renderStartRecipeDetailsActivity(openMealDetails)
            }
            openMealDetails is StartMealDetailsActivity.StartFoodDetailsScreen -> {
            }
        }
        // Dispatched after every branch, including the deleted-item snackbar.
        viewModel.dispatch(MealBuilderAction.OnMealItemClick(null))
    }

    private fun renderStartRecipeDetailsActivity(openMealDetails: StartMealDetailsActivity.StartRecipeDetailsActivity) {

        // The literal arguments (null, TabSelectionType.NA, 0 and false) are fixed for every meal
        // item opened from this screen.
        RecipeDetailsActivity.startWith(
            this,
            openMealDetails.type,
            openMealDetails.id,
            openMealDetails.version,
            openMealDetails.qty,
            openMealDetails.note,
            openMealDetails.ingredientType,
            null,
            openMealDetails.originPath,
            FoodOmnitureConstants.TabSelectionType.NA,
            0,
            openMealDetails.vegetableServings,
            false
        )
    }

    private fun renderMealItemNoLongerExist() {
        Snackbar.make(parentView, R.string.modify_deleted_item, Snackbar.LENGTH_SHORT).show()
    }

    private fun renderMealModelLoadState(state: MealModelLoadState) {
        // The progress dialog shown while isLoading was set is dismissed before either outcome is
        // handled.
        dismissProgressDialog()
        when {
            // On a load error, the alert's button clears temp meals and closes the screen.
            state.isErrorLoadingMealModelForBuilder -> alert(
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.networkError),
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.networkErrorMessage),
                { _, _ ->
                    viewModel.dispatch(MealBuilderAction.ClearTempMeals)
                    finish()
                }
            )
            // A title result means the model loaded, so the title is set, any snackbar from the
            // intent is shown and the UI is wired and filled.
            state.mealTitleResId != null -> {
                `$InternalALPlugin`.setActivityTitle(this, state.mealTitleResId)
                showSnackbarIfNeeded()
                initUiAndUpdate()
            }
        }
    }

    private fun renderCreateOrUpdateClickState(
        createOrUpdateClickState: CreateOrUpdateClickState,
        isSaveAsMeal: Boolean
    ) {
        if (isSaveAsMeal) {
            // Tracked before the error check, so save-as-meal records this action whether the save
            // fails or succeeds.
            FoodAnalyticsUtil.trackAction(analytics, "food:save_meal:save", "")
        }
        dismissProgressDialog()
        when {
            createOrUpdateClickState.isError -> {
                // The alert finishes the screen only when trackedDate is set. Otherwise the user
                // stays in the builder with the progress dialog dismissed and can retry.
                alert(
                    `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.networkError),
                    `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.networkErrorMessage),
                    { _, _ ->
                        if (createOrUpdateClickState.trackedDate != null) {
                            // Only clear & finish when a tracked date is set
                            viewModel.dispatch(MealBuilderAction.ClearTempMeals)
                            finish()
                        }
                    }
                )
            }
            createOrUpdateClickState.meal != null -> {
                renderCreateOrUpdateSuccess(
                    createOrUpdateClickState.meal,
                    createOrUpdateClickState.isEditOrCustomize,
                    isSaveAsMeal
                )
            }
        }
    }

    private fun renderCreateOrUpdateSuccess(
        meal: Meal,
        isEditOrCustomize: Boolean,
        isSaveAsMeal: Boolean
    ) {
        // Clears the items kept by MealItems before leaving, on both the create and update paths.
        MealItems.clear(this)

        var data: Intent? = null
        // Example: a new meal that is neither an edit nor a save-as-meal is tracked as
        // food:createmeal and opens its details screen, and data stays null. Edits and saves
        // instead return the updated id, version and source type to the caller.
        if (!isEditOrCustomize && !isSaveAsMeal) {
            FoodAnalyticsUtil.trackAction(analytics, "food:createmeal", "")

            E2ERecipeDetailsActivity.startWith(
                this,
                Arguments(
                    id = meal.id,
                    sourceType = meal.sourceType,
                    name = meal.name,
                    version = meal.versionId,
                    vegetableServings = meal.vegetableServings,
                    timeOfDay = meal.timeOfDay
                )
            )
        } else {
            data = Intent().apply {
                putExtra("updatedId", meal.id)
                putExtra("updatedVersionId", meal.versionId)
                putExtra("updatedSourceType", meal.sourceType)
            }
        }
        // RESULT_OK is set on both paths. For a new meal, the caller receives it with a null
        // Intent.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Does nothing until initUi has set viewModel.initialized. updatePoints controls only whether
     * the points helper recalculates; the items, text fields, photo and menu item are refreshed
     * either way.
     */
    fun updateUi(updatePoints: Boolean) {
        if (viewModel.initialized) {
            mealItems?.updateUi()
            fillEditTextWithDefaultString(
                mealName,
                viewModel.meal?.name
            )
            fillEditTextWithDefaultString(
                mealNotes,
                viewModel.meal?.note
            )

            mealPhoto?.updateUi()

            if (updatePoints) mealPoints?.updatePoints()
            updateMenuItem()
        }
    }

    /**
     * Fill the edit text field with the defaultString provided
     *
     * @param editText      The editText field to fill in
     * @param defaultString The default String to fill in.
     */
    private fun fillEditTextWithDefaultString(editText: EditText?, defaultString: String?) {
        // A null value from the model leaves the field's current text as it is.
        if (defaultString == null) {
            return
        }
        if (editText?.text.toString() != defaultString) {
            editText?.append(defaultString)
        }
    }

    private fun updateMenuItem() {
        // Reset first, so the flag is true only when both checks pass on this call. Example: the
        // name "Lunch" with 0 items gives count 0, and the action stays disabled.
        viewModel.isEnableCreateOrUpdate = false
        val isNameEmpty = StringUtil.isEmpty(mealName.text.toString())
        // Despite its name, foodsEmpty is true when at least one meal item exists; with mealItems
        // still null the count falls back to 0.
        val foodsEmpty = (mealItems?.getCount() ?: 0) > 0

        if (!isNameEmpty && foodsEmpty) {
            viewModel.isEnableCreateOrUpdate = true
        }
        // invalidateOptionsMenu causes onPrepareOptionsMenu to read the flag set above.
        invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen asks the view model to refresh the items, which reaches
        // renderUpdateMealItems through render.
        viewModel.dispatch(MealBuilderAction.UpdateMealItems(true))
    }

    override fun onStop() {
        super.onStop()
        mealPoints?.clear()
    }

    /**
     * Either shows the confirmation dialog, whose Yes path clears temp meals and finishes, or
     * clears temp meals and goes back at once.
     */
    override fun onBackPressed() {
        if (viewModel.shouldShowConfirmLeaveDialog()) {
            confirmLeaveDialog.show()
        } else {
            viewModel.dispatch(MealBuilderAction.ClearTempMeals)
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_meal_create, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveMenuItem = menu.findItem(R.id.menu_create)
        // The enabled state and the tint both follow isEnableCreateOrUpdate, which updateMenuItem
        // sets.
        saveMenuItem.isEnabled = viewModel.isEnableCreateOrUpdate
        Utils.tintMenuItem(this, saveMenuItem, viewModel.isEnableCreateOrUpdate)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // The flag is checked again here, so a tap on a disabled item falls through to the
        // superclass.
        if (item.itemId == R.id.menu_create && viewModel.isEnableCreateOrUpdate) {
            onCreateOrUpdateClicked()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The keys written here (localMeal, localMealItems, isEditOrCustomize, trackedDate,
     * trackedTimeOfDay, trackedItems) are the ones loadModel reads after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // save the configured meal
        outState.putParcelable("localMeal", viewModel.meal)
        // save the modified foods
        outState.putParcelableArrayList(
            "localMealItems",
            ArrayList(viewModel.mealItems)
        )

        outState.putBoolean("isEditOrCustomize", viewModel.isEditOrCustomize)

        // Tracked time of day and tracked items are saved only when a tracked date exists.
        viewModel.trackedDate?.let {
            outState.putString("trackedDate", it)
            outState.putSerializable("trackedTimeOfDay", viewModel.trackedTimeOfDay)
            outState.putParcelableArrayList("trackedItems", viewModel.trackedItems)
        }
    }

    private fun onCreateOrUpdateClicked() {
        // Loading is dispatched first, so render shows progress until the create-or-update result
        // replaces it.
        viewModel.dispatch(MealBuilderAction.ShowLoading(true))
        viewModel.dispatch(MealBuilderAction.CreateOrUpdate(baseContext))
    }

    private fun loadModel(bundle: Bundle?) {
        if (bundle != null) {
            viewModel.dispatch(MealBuilderAction.ShowLoading(true))
            // A parceledFoodItem key, which startWithMeal always adds, forces edit mode even when
            // isEditOrCustomize is absent or false.
            var isEditOrCustomize = bundle.getBoolean("isEditOrCustomize", false)
            if (bundle.containsKey("parceledFoodItem")) isEditOrCustomize = true

            val trackedDate = bundle.getString("trackedDate")
            // A missing key gives null, and the nullable cast passes that null on to LoadModel.
            val trackedTimeOfDay = bundle.getSerializable("trackedTimeOfDay") as TimeOfDay?

            val hasParceledFoodItem = bundle.containsKey("parceledFoodItem")
            val hasLocalMeal = bundle.containsKey("localMeal")
            val hasTrackedDate = bundle.containsKey("trackedDate")

            val parcelableFoodItem = bundle.getParcelable<ParcelableFoodItem>("parceledFoodItem")
            val localMeal = bundle.getParcelable<Meal>("localMeal")

            val builderTitle = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.my_meal)

            viewModel.dispatch(
                MealBuilderAction.LoadModel(
                    bundle.getParcelableArrayList("trackedItems"),
                    trackedDate,
                    trackedTimeOfDay,
                    isEditOrCustomize,
                    hasParceledFoodItem,
                    hasLocalMeal,
                    hasTrackedDate,
                    bundle.getParcelableArrayList("localMealItems"),
                    parcelableFoodItem,
                    localMeal,
                    builderTitle
                )
            )
        } else {
            // With no bundle at all, the model is initialized and the UI is wired at once, instead
            // of waiting for a mealModelLoadState render.
            val builderTitle = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.my_meal)
            viewModel.dispatch(MealBuilderAction.InitializeMealModel(builderTitle))
            initUiAndUpdate()
        }
    }

    private fun showSnackbarIfNeeded() {
        // Read only from the launching intent, so the message shows again whenever a title load
        // result is rendered.
        intent.extras?.getString("snackbarMsg", null)?.let {
            Snackbar.make(parentView, it, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * initUi must come first, because updateUi does nothing until initUi sets initialized.
     */
    private fun initUiAndUpdate() {
        initUi()
        updateUi(true)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun startWithMeal(activity: Activity, meal: Meal, requestId: Int) {
            // The feature flag decides which activity class is launched with the same extras.
            val activityClass =
                if (isEnabled(FoodFeature.MEAL_CREATION_BDS)) BDSMealBuilderActivity::class.java else MealBuilderActivity::class.java
            val starter = Intent(activity, activityClass)
            starter.putExtra("parceledFoodItem", ParcelableFoodItem(meal))
            // Example: a requestId of 0 or less uses startActivity, so the caller gets no result;
            // a positive id uses startActivityForResult.
            if (requestId > 0) activity.startActivityForResult(
                starter,
                requestId
            ) else activity.startActivity(starter)
        }
    }
}
