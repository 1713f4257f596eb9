/*
 * Runs a nutrition calculator screen where the user types nutrient values, picks a serving size,
 * optionally marks alcohol content, and creates a new food or updates an existing one, with points
 * shown as values change. onCreateView builds a CalculatorViewModel scoped to the host activity
 * and dispatches Load; every state change then calls invalidate, which renders the first matching
 * state flag and afterwards handles any one-shot event. Text watchers, the serving picker, the
 * alcohol switch and the nutrition scanner result all feed back through dispatchNutritionUpdated
 * or other Actions, so the view model stays the single place that validates values and computes
 * points. The chosen serving count and unit live in fragment fields shared by the picker, the
 * alcohol toggle, the create button and analytics. viewModel is a lateinit set in onCreateView, so
 * nothing may dispatch before the view is created.
 */
package com.belvarex.food.calculator.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.dialog.ServingSizePickerDialog
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PortionUtil
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.localization.getDecimalFormatSymbols
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.networking.Region
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity
import java.text.DecimalFormat

class CalculatorFragment : FoodBaseFragment(), HasAnalytics, MavericksView {

    companion object {
        /**
         * Builds an instance for a new food: the barcode, name and the go-back flag go into the
         * arguments Bundle, which onCreateView hands to the view model through
         * ActivityViewModelContext.
         */
        fun newInstance(name: String?, upc: String?, goBackToConsolidatedTracking: Boolean): CalculatorFragment {
            val arguments = Bundle().apply {
                putString("barcode", upc)
                putString("name", name)
                putBoolean("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)
            }
            return CalculatorFragment().apply { this.arguments = arguments }
        }

        /**
         * Builds an instance for editing an existing food: the portion and the food are parceled
         * into the arguments together with the isEdit and forceCreate flags, and the barcode is
         * stored as an empty string rather than omitted.
         */
        fun newInstance(selectedPortion: Portion, food: Food, forceCreate: Boolean): CalculatorFragment {
            val arguments = Bundle().apply {
                putString("barcode", "")
                putString("name", food.displayText)
                putBoolean("isEdit", true)
                putParcelable("portion", selectedPortion)
                putParcelable("food", food)
                putBoolean("forceCreate", forceCreate)
            }
            return CalculatorFragment().apply { this.arguments = arguments }
        }
    }

    /**
     * These use cases are set by the calculator subcomponent's inject call in onCreate, not by
     * this class.
     */
    lateinit var foodUseCase: CalculatorFoodUseCase
    lateinit var pointUseCase: CalculatorPointsUsecase
    lateinit var validationUseCase: CalculatorValidationUseCase
    /**
     * Assigned in onCreateView; reading it earlier, for example from a scanner result or a click
     * before the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CalculatorViewModel
    override lateinit var analytics: Analytics
    override val screenName = ScreenName("calculator")

    /**
     * Current serving count; starts at 1.0 and is overwritten by setupInitialServings, the alcohol
     * toggle and ServingSizeUpdated events, then read by the picker, CreateFood/EditFood and
     * analytics.
     */
    private var servingCountSelected: Float = 1.0f
    private var servingUnitSelected: String = ""
    private var servingTextString: String = ""
    /**
     * Captured once in onCreate; it decides the calories label, the default serving count and the
     * decimal separator used when showing the alcohol percent.
     */
    private lateinit var currentRegion: Region
    /**
     * Kept so an already open picker can be dismissed before a new one replaces it.
     */
    private var servingSizePickerDialog: ServingSizePickerDialog? = null

    // Views
    private val caloriesValue: EditText? by lazy { view?.findViewById<EditText>(R.id.calories_value) }
    /**
     * Each lazy lookup runs once, on first access, against whatever view exists at that moment,
     * and its result, including null, is kept for the rest of the fragment's life.
     */
    private val fatValue: EditText? by lazy { view?.findViewById<EditText>(R.id.fat_value) }
    private val saturatedFatValue: EditText? by lazy { view?.findViewById<EditText>(R.id.saturated_fat_value) }
    private val saltValue: EditText? by lazy { view?.findViewById<EditText>(R.id.salt_value) }
    private val carbsValue: EditText? by lazy { view?.findViewById<EditText>(R.id.carbs_value) }
    private val sugarValue: EditText? by lazy { view?.findViewById<EditText>(R.id.sugar_value) }
    private val addedSugarValue: EditText? by lazy { view?.findViewById<EditText>(R.id.added_sugar_value) }
    private val fiberValue: EditText? by lazy { view?.findViewById<EditText>(R.id.fiber_value) }
    private val proteinValue: EditText? by lazy { view?.findViewById<EditText>(R.id.protein_value) }
    private val sodiumValue: EditText? by lazy { view?.findViewById<EditText>(R.id.sodium_value) }
    private val servingSizeValue: TextView? by lazy { view?.findViewById<TextView>(R.id.serving_size_value) }
    private val foodNameValue: EditText? by lazy { view?.findViewById<EditText>(R.id.name_food_value) }
    private val createButton: Button? by lazy { view?.findViewById<Button>(R.id.createfoodbutton) }
    private val calculatorDisclaimer: TextView? by lazy { view?.findViewById<TextView>(R.id.calculator_disclaimer) }
    private val caloriesLabel: TextView? by lazy { view?.findViewById<TextView>(R.id.calories_label) }
    private val pointCoin: PointsCoin? by lazy { view?.findViewById<PointsCoin>(R.id.points_coin) }
    private val containsAlcoholSwitch: SwitchCompat? by lazy { view?.findViewById<SwitchCompat>(R.id.contains_alcohol_switch) }
    private val alcoholPercentValue: EditText? by lazy { view?.findViewById<EditText>(R.id.percent_alcohol_input) }
    private val alcoholPercentView: LinearLayout? by lazy { view?.findViewById<LinearLayout>(R.id.percent_alcohol_view) }
    private val nutritionFactsMissingText: View? by lazy { view?.findViewById<View>(R.id.nutrition_facts_missing_text) }
    /**
     * The scanner feature flag is read once, on first use, and not re-checked afterwards.
     */
    private val isNutritionScannerEnabled: Boolean by lazy { isEnabled(FoodFeature.SCAN_NUTRITION_VIEW) }
    /**
     * Last result returned by the nutrition scanner; stays null if the scanner was never used, and
     * is reported by trackNutritionScannerEdited.
     */
    private var nutritionFacts: NutritionFactsUiModel? = null
    /**
     * Registered in a property initializer, that is during construction, which meets the Activity
     * Result API rule that registration happen before the fragment is created.
     */
    private val nutritionScannerResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only an OK result is used; a cancelled scan leaves the fields, the missing-facts
            // text and nutritionFacts unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                nutritionFactsMissingText?.visibility = View.GONE
                nutritionFacts = it.data?.getParcelableExtra("nutrition_facts_extra")
                // The scanned facts go to the view model together with the region's default
                // serving count and the first default unit, so a scan resets the serving to the
                // region default; the answer comes back through invalidate.
                viewModel.dispatch(
                    Action.LoadNutritionFacts(
                        nutritionFacts = nutritionFacts,
                        maxDigitsAfterDecimal = resources.getInteger(R.integer.max_digits_after_decimal),
                        defaultServingCount = getDefaultServingsCount(),
                        defaultServingUnit = getDefaultServingsUnit().first()
                    )
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens only when a context is available; without it the injected lateinit
        // fields stay unset.
        context?.let {
            FoodSingleton.getComponent(it)
                .plusCalculatorSubComponent()
                .inject(this)
        }
        currentRegion = appComponent.region()
    }

    /**
     * Records scanner-edit analytics with the values currently on screen before the default back
     * handling runs.
     */
    override fun onBackPressed(): Boolean {
        trackNutritionScannerEdited()
        return super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.calculator, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * clearAll asks the view model to reset values, which comes back as an AllValuesCleared event.
     * For Home, edit mode returns true without calling super, so the default up handling is
     * skipped; in create mode the superclass handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.clearAll -> {
            viewModel.dispatch(Action.ClearAllValues)
            true
        }
        item.itemId == android.R.id.home -> {
            trackNutritionScannerEdited()
            if (viewModel.isEdit) true else super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View? = inflater.inflate(R.layout.fragment_calculator, container, false)
        // The cast requires the host to be a FoodBaseActivity; because the context is
        // activity-scoped, the view model is bound to that activity and receives this fragment's
        // arguments.
        viewModel = CalculatorViewModel.create(ActivityViewModelContext(activity as FoodBaseActivity, arguments), State())
        // The UniqueOnly id keeps this subscription registered once; each emitted state schedules
        // invalidate through postInvalidate.
        viewModel.onEach(UniqueOnly("CalculatorFragment")) { this.postInvalidate() }

        setHasOptionsMenu(true)
        // Load receives the localized grams abbreviation and the maximum digits after the decimal
        // point from resources.
        viewModel.dispatch(Action.Load(getString(R.string.gramsAbbr), resources.getInteger(R.integer.max_digits_after_decimal)))
        return v
    }

    /**
     * Switching on takes the unit chosen by the view model, redraws the serving text, points the
     * picker at the alcohol portion list and swaps the disclaimer. Switching off resets servings
     * to the region default (isDefault = true ignores any edit portion), clears the percent field
     * and restores the plain disclaimer. Either way it ends by sending a fresh NutritionUpdated so
     * points are recomputed.
     */
    private fun renderContainsAlcoholUpdate(containsAlcohol: Boolean, portionUnit: String) {
        val calculatorDisclaimer = view?.findViewById<TextView>(R.id.calculator_disclaimer)
        alcoholPercentView?.visibility = if (containsAlcohol) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.percent_alcohol_divider)?.visibility =
            if (containsAlcohol) View.VISIBLE else View.GONE
        if (containsAlcohol) {
            servingUnitSelected = portionUnit
            updateServingText()
            setupAlcoholServings()
            calculatorDisclaimer?.setText(R.string.calculator_disclaimer_with_alcohol)
        } else {
            setupInitialServings(isDefault = true)
            alcoholPercentValue?.text?.clear()
            calculatorDisclaimer?.setText(R.string.calculator_disclaimer)
        }
        dispatchNutritionUpdated()
    }

    /**
     * Runs each time invalidate sees state.loaded; it fills the name, sets up the button, labels,
     * listeners, optional rows and servings, and logs the screen action.
     */
    private fun renderLoadedState() {
        clearPointCoin()
        foodNameValue?.setText(viewModel.foodName)
        setupCreateButton()

        // New Zealand and Australia label the energy field in kilojoules; every other region uses
        // calories.
        when (currentRegion) {
            Region.NEW_ZEALAND, Region.AUSTRALIA -> caloriesLabel?.text = getString(R.string.nutrition_kilojoules)
            else -> caloriesLabel?.text = getString(R.string.nutrition_calories)
        }

        // For Brazil the disclaimer text is replaced and also announced to accessibility services.
        if (currentRegion == Region.BRAZIL) {
            val calculatorDisclaimerText = getString(R.string.sugar_estimation_calculator_claim)
            calculatorDisclaimer?.text = calculatorDisclaimerText
            calculatorDisclaimer?.announceForAccessibility(calculatorDisclaimerText)
        }

        addTextWatcherListener()
        // isDefault = false lets edit mode start from the food's existing portion instead of the
        // region default.
        setupInitialServings(isDefault = false)
        setupServingsClickListener(R.string.portions_list)
        // The alcohol row and its switch listener are set up only when the alcohol feature flag is
        // on; otherwise the row is hidden and the switch never dispatches.
        if (isEnabled(FoodFeature.ALCOHOL_INPUTS)) {
            view?.findViewById<LinearLayout>(R.id.contains_alcohol_row)?.visibility = View.VISIBLE
            setupContainsAlcoholSwitch()
        } else view?.findViewById<LinearLayout>(R.id.contains_alcohol_row)?.visibility = View.GONE
        setupSodiumAndAddedSugarFields()
        setUpNutritionScannerButton()

        val barcode = viewModel.barcode

        // With no barcode the plain calculator action is logged; otherwise the crowdsourcing
        // action is logged with the barcode attached.
        if (barcode.isNullOrEmpty())
            FoodAnalyticsUtil.trackAction(this, "Calculator")
        else
            FoodAnalyticsUtil.trackAction(this, "crowdsourcing:calculator", "barcode", viewModel.barcode ?: "")
    }

    private fun renderNutritionFactsMissing() {
        dismissProgressDialog()
        nutritionFactsMissingText?.visibility = View.VISIBLE
    }

    /**
     * The scanner entry is visible only when its feature flag is on; a click only dispatches
     * ShowNutritionScanner, and invalidate launches the scanner once state.showNutritionScanner is
     * set.
     */
    private fun setUpNutritionScannerButton(): View? {
        val nutritionScannerButton = view?.findViewById<View>(R.id.nutrition_scanner_root)
        nutritionScannerButton?.visibility = if (isNutritionScannerEnabled) View.VISIBLE else View.GONE
        nutritionScannerButton?.findViewById<Button>(R.id.nutrition_scanner_button)?.setOnClickListener {
            viewModel.dispatch(Action.ShowNutritionScanner)
        }
        return nutritionScannerButton
    }

    /**
     * The when runs only the first true branch, so the order is a priority: for example, if loaded
     * and isLoading are both true, only renderLoadedState runs and no progress dialog appears. The
     * event check sits outside the when, so an event is handled whatever branch was taken.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when {
            state.loaded -> renderLoadedState()
            state.hasInvalidValues -> renderInvalidValues()
            state.updatePointsFailed -> renderPointsUpdateError()
            state.foodCreateError -> showNetworkErrorMessage()
            state.showNutritionScanner -> renderShowNutritionScanner()
            state.nutritionFactsMissing -> renderNutritionFactsMissing()
            state.isLoading -> showProgressDialog()
            // foodCreated only renders once it is a Success; invoke() unwraps the FoodCreated
            // payload.
            state.foodCreated is Success<FoodCreated> -> {
                val foodCreated = state.foodCreated.invoke()
                renderFoodCreated(foodCreated.food, foodCreated.isCrowdSourcedFood)
            }
            state.foodUpdated is Success<FoodUpdated> -> {
                val foodUpdated = state.foodUpdated.invoke()
                renderFoodUpdated(foodUpdated.food)
            }
        }
        if (state.event != null) handleEvent(state.event)
    }

    /**
     * ResetEvent is dispatched before rendering so the view model can clear the event and later
     * invalidate calls do not render it again.
     */
    private fun handleEvent(event: Event) {
        viewModel.dispatch(Action.ResetEvent)
        when {
            event is Event.UpdatePointsSuccessful -> renderPointsUpdate(event.points)
            event is Event.NutritionError -> renderNutritionError(event.error.stringRes)
            event is Event.NutritionValidated -> renderNutrition(event.nutritionValue)
            event is Event.ServingSizeUpdated ->
                renderServingSizeUpdated(
                    servingCount = event.servingCount,
                    portionUnit = event.portionUnit,
                    servingsText = event.servingsText)
            event is Event.AllValuesCleared -> renderAllValuesCleared(event.nutritionValue)
            event is Event.LoadedNutritionFacts ->
                renderLoadedNutritionFacts(
                    nutritionValue = event.nutritionValue,
                    servingSizeUpdated = event.servingSizeUpdated)
            event is Event.ToggleContainsAlcohol -> renderContainsAlcoholUpdate(event.containsAlcohol, event.portionUnit)
        }
    }

    /**
     * Invalid input shows "-" in the coin and disables the button until a later successful points
     * update turns it back on.
     */
    private fun renderInvalidValues() {
        clearPointCoin()
        setCreateButtonEnabledState(false)
    }

    /**
     * A successful points calculation is the only path here that enables the create/update button.
     */
    private fun renderPointsUpdate(points: String) {
        updatePointCoin(points)
        setCreateButtonEnabledState(true)
    }

    /**
     * A failed points request clears the coin but leaves the button's enabled state as it was.
     */
    private fun renderPointsUpdateError() {
        clearPointCoin()
        Toast.makeText(context, R.string.network_error_points, Toast.LENGTH_LONG).show()
    }

    /**
     * Logs creation with the crowd-sourced flag, barcode and new id, then closes this screen and
     * opens the food's details.
     */
    private fun renderFoodCreated(food: Food, isCrowdSourcedFood: Boolean) {
        dismissProgressDialog()
        CalculatorAnalytics.trackFoodCreated(this, isCrowdSourcedFood, viewModel.barcode, food.id)
        completeOperation(food)
    }

    /**
     * The message resource comes from the validation error carried by the event.
     */
    private fun renderNutritionError(errorMsgResId: Int) {
        dismissProgressDialog()
        requireContext().alert(
            title = getString(R.string.food_dialog_default_title),
            message = getText(errorMsgResId)
        )
    }

    /**
     * The host activity's result is set before completeOperation finishes it, so the caller
     * receives the result.
     */
    private fun renderFoodUpdated(food: Food) {
        dismissProgressDialog()
        setResult(1501)
        completeOperation(food)
    }

    /**
     * Fields are overwritten only when forced or in edit mode, so in create mode a
     * NutritionValidated event leaves the user's typing alone. Each setText fires that field's
     * watcher, which dispatches NutritionUpdated again; the switch is checked whenever
     * percentAlcohol is non-empty.
     */
    private fun renderNutrition(nutritionValue: NutritionValue, forceOverride: Boolean = false) {
        if (forceOverride || viewModel.isEdit) {
            caloriesValue?.setText(nutritionValue.calories)
            fatValue?.setText(nutritionValue.fat)
            saturatedFatValue?.setText(nutritionValue.saturatedFat)
            carbsValue?.setText(nutritionValue.carbohydrates)
            fiberValue?.setText(nutritionValue.fiber)
            sugarValue?.setText(nutritionValue.sugar)
            proteinValue?.setText(nutritionValue.protein)
            sodiumValue?.setText(nutritionValue.sodium)
            saltValue?.setText(nutritionValue.salt)
            addedSugarValue?.setText(nutritionValue.addedSugar)
            setAlcoholPercentText(nutritionValue)
            containsAlcoholSwitch?.isChecked = !nutritionValue.percentAlcohol.isNullOrEmpty()
        }
    }

    /**
     * An empty or null percentAlcohol leaves the existing text in the percent field untouched.
     */
    private fun setAlcoholPercentText(nutritionValue: NutritionValue) {
        val percentAlcohol = nutritionValue.percentAlcohol
        if (!percentAlcohol.isNullOrEmpty()) {
            alcoholPercentValue?.setText(convertDecimalToPercent(nutritionValue.percentAlcohol ?: ""))
        }
    }

    private fun convertDecimalToPercent(decimal: String): String {
        val separator = currentRegion.locale.getDecimalFormatSymbols().decimalSeparator
        val decimalValue = decimal.replace(',', '.').toDouble()
        val formatter = DecimalFormat("0.##", currentRegion.locale.getDecimalFormatSymbols())
        return formatter.format(decimalValue * 100).toString()
            .replace('.', separator)
    }

    /**
     * Stores all three serving values, shows the text and re-sends the nutrition snapshot so
     * points follow the new serving.
     */
    private fun renderServingSizeUpdated(servingCount: Float, portionUnit: String, servingsText: String) {
        servingCountSelected = servingCount
        servingUnitSelected = portionUnit
        servingTextString = servingsText
        servingSizeValue?.text = servingTextString
        dispatchNutritionUpdated()
    }

    /**
     * Clearing forces every field to the returned values even in create mode, resets the coin and
     * servings to the region default, and empties the name.
     */
    private fun renderAllValuesCleared(nutritionValue: NutritionValue) {
        renderNutrition(nutritionValue, true)
        clearPointCoin()
        setupInitialServings(isDefault = true)
        foodNameValue?.setText("")
    }

    private fun renderShowNutritionScanner() {
        nutritionScannerResultLauncher.launch(Intent(requireContext(), NutritionScannerActivity::class.java))
    }

    /**
     * Scanned values are forced into the fields even in create mode, then the serving chosen for
     * the scan is applied, which also triggers a recalculation.
     */
    private fun renderLoadedNutritionFacts(nutritionValue: NutritionValue, servingSizeUpdated: Event.ServingSizeUpdated) {
        dismissProgressDialog()
        renderNutrition(nutritionValue, true)
        renderServingSizeUpdated(
            servingCount = servingSizeUpdated.servingCount,
            portionUnit = servingSizeUpdated.portionUnit,
            servingsText = servingSizeUpdated.servingsText
        )
    }

    /**
     * Every nutrient field, the name and the alcohol percent get a watcher, so any edit re-sends
     * the full snapshot.
     */
    private fun addTextWatcherListener() {
        setupEditTextChangeListeners(caloriesValue)
        setupEditTextChangeListeners(fatValue)
        setupEditTextChangeListeners(saturatedFatValue)
        setupEditTextChangeListeners(carbsValue)
        setupEditTextChangeListeners(sugarValue)
        setupEditTextChangeListeners(fiberValue)
        setupEditTextChangeListeners(proteinValue)
        setupEditTextChangeListeners(foodNameValue)
        setupEditTextChangeListeners(addedSugarValue)
        setupEditTextChangeListeners(sodiumValue)
        setupEditTextChangeListeners(saltValue)
        setupEditTextChangeListeners(alcoholPercentValue)
    }

    /**
     * A missing view gets no watcher; only afterTextChanged does work.
     */
    private fun setupEditTextChangeListeners(editText: EditText?) {
        if (editText != null) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    dispatchNutritionUpdated()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Builds the snapshot from the current fields plus the stored serving unit and count; called
     * from watchers, serving changes and the alcohol toggle.
     */
    private fun dispatchNutritionUpdated() {
        val servingText = servingSizeValue?.text.toString()
        val nutritionUpdated = Action.NutritionUpdated(
            name = foodNameValue?.text.toString(),
            nutritionValue = buildNutritionValues(),
            servings = servingText,
            portionUnit = servingUnitSelected,
            servingCount = servingCountSelected
        )
        viewModel.dispatch(nutritionUpdated)
    }

    /**
     * Sets the initial servings value for the food;
     *
     * If the food is editable, init to the current value; otherwise, use the default (1 for the US and Canada, 100 otherwise)
     */
    private fun setupInitialServings(isDefault: Boolean) {
        // A missing edit portion falls back to a count of 1.0 and an empty unit.
        if (viewModel.isEdit && !isDefault) {
            servingCountSelected = viewModel.selectedPortion?.size ?: 1.0f
            servingUnitSelected = viewModel.selectedPortion?.displayName(requireContext()) ?: ""
        } else {
            servingCountSelected = getDefaultServingsCount()
            servingUnitSelected = getDefaultServingsUnit().first()
        }
        // Re-installs the normal portion list, which also undoes the alcohol list installed by
        // setupAlcoholServings.
        setupServingsClickListener(R.string.portions_list)
        updateServingText()
    }

    private fun updateServingText() {
        // The count is formatted by FractionUtil and joined to the unit with a single space.
        servingTextString = FractionUtil.getDisplayString(servingCountSelected) + " " + servingUnitSelected
        servingSizeValue?.text = servingTextString
    }

    private fun setupServingsClickListener(portionsListResource: Int) {
        // The lambda reads the fields when clicked, so the picker opens on the latest count and
        // unit.
        servingSizeValue?.setOnClickListener {
            showServingsDialog(servingCountSelected, servingUnitSelected, portionsListResource)
        }
    }

    private fun setupAlcoholServings() {
        setupServingsClickListener(R.string.alcohol_portions_list)
    }

    /**
     * "%%" in the format is a literal percent sign, so the label reads "% " followed by the title.
     * On a toggle, the current unit is kept if it appears in the alcohol portion list; otherwise
     * the first alcohol unit is sent, for example "g" becomes the list's first entry when "g" is
     * not in it.
     */
    private fun setupContainsAlcoholSwitch() {
        val alcholPercentLabel = view?.findViewById<TextView>(R.id.percent_alcohol_label)
        alcholPercentLabel?.text = String.format(
            "%% %s", getString(R.string.calculator_alcohol_input_title))
        containsAlcoholSwitch?.setOnCheckedChangeListener { _, isChecked ->
            val portions = getDefaultServingsUnit(containsAlcohol = true)
            viewModel.dispatch(
                Action.ToggleContainsAlcohol(
                    isChecked,
                    if (!portions.contains(servingUnitSelected)) portions.first() else servingUnitSelected
                )
            )
            // This snapshot still carries the unit held before the toggle; the
            // ToggleContainsAlcohol event later updates the unit and sends another one.
            dispatchNutritionUpdated()
        }
    }

    /**
     * United States, Canada and Canada French default to 1 serving; every other region defaults to
     * 100.
     */
    private fun getDefaultServingsCount(): Float {
        return when (currentRegion) {
            Region.UNITED_STATES, Region.CANADA, Region.CANADA_FRENCH -> 1.0f
            else -> 100.0f
        }
    }

    /**
     * Returns the list of default portion units, the alcohol ones when [containsAlcohol] is set
     */
    private fun getDefaultServingsUnit(
        containsAlcohol: Boolean = false
    ): List<String> {
        // Callers take first() of this list, which throws NoSuchElementException if the resource
        // yields no portions.
        val portions = if (containsAlcohol) R.string.alcohol_portions_list else R.string.portions_list
        return PortionUtil.getPortionsList(requireContext(), portions)
    }

    private fun clearPointCoin() {
        pointCoin?.setText("-") // remove any points value
    }

    private fun updatePointCoin(points: String) {
        pointCoin?.text = points
    }

    /**
     * Sets up the create/update button text and its click handler.
     */
    private fun setupCreateButton() {
        // Set up button text
        if (viewModel.isCreate) {
            // In create mode the button starts disabled until a successful points update; in
            // update mode its enabled state is left as it is.
            createButton?.text = getString(R.string.create_food)
            setCreateButtonEnabledState(false)
        } else {
            createButton?.text = getString(R.string.update_food)
        }

        // The mode is checked at click time, and the action carries the stored serving values
        // together with a fresh snapshot of the fields.
        createButton?.setOnClickListener {
            if (viewModel.isCreate) {
                viewModel.dispatch(
                    Action.CreateFood(
                        foodNameValue?.text.toString(),
                        servingCountSelected,
                        servingUnitSelected,
                        buildNutritionValues()
                    )
                )
            } else {
                viewModel.dispatch(
                    Action.EditFood(
                        foodNameValue?.text.toString(),
                        servingCountSelected,
                        servingUnitSelected,
                        buildNutritionValues()
                    )
                )
            }
        }
    }

    /**
     * Toggles the create button enabled state
     */
    private fun setCreateButtonEnabledState(isEnabled: Boolean) {
        createButton?.isEnabled = isEnabled
    }

    /**
     * Builds the nutrition value parameters
     *
     * @return the populated nutrition values
     */
    private fun buildNutritionValues() = NutritionValue(
        calories = caloriesValue?.text.toString(),
        fat = fatValue?.text.toString(),
        saturatedFat = saturatedFatValue?.text.toString(),
        salt = saltValue?.text.toString(),
        carbohydrates = carbsValue?.text.toString(),
        fiber = fiberValue?.text.toString(),
        sugar = sugarValue?.text.toString(),
        protein = proteinValue?.text.toString(),
        addedSugar = addedSugarValue?.text.toString(),
        sodium = sodiumValue?.text.toString(),
        percentAlcohol = calculateAlcoholPercentage()
    )

    /**
     * An empty field or a lone "." or "," counts as no alcohol and returns null. Otherwise the
     * percent becomes a fraction: "12,5" parses to 12.5f, and dividing by 100 gives "0.125", the
     * form convertDecimalToPercent reverses. Text such as "1.2.3" makes toFloat throw
     * NumberFormatException.
     */
    private fun calculateAlcoholPercentage(): String? {
        val alcoholText = alcoholPercentValue?.text.toString()
        return if (alcoholText.isNotEmpty() && alcoholText != "." && alcoholText != ",") {
            val percent: Float = parseAlcoholPercentText(text = alcoholText)
            return (percent / 100).toString()
        } else null
    }

    private fun parseAlcoholPercentText(text: String): Float {
        return text.replace(",", ".").toFloat()
    }

    private fun showNetworkErrorMessage() {
        dismissProgressDialog()
        showSnackBarMessage(R.string.networkError)
    }

    /**
     * The snackbar is queued and scoped to this fragment.
     */
    private fun showSnackBarMessage(message: Int) {
        PendingSnackbar(message).scope(this).queue()
    }

    private fun setResult(foodConstant: Int) {
        activity?.setResult(foodConstant)
    }

    /**
     * Runs only while attached: analytics are sent, the host is finished, and the details screen
     * is started with the finishing host as its context.
     */
    private fun completeOperation(food: Food) {
        activity?.let {
            trackNutritionScannerEdited()
            it.finish()
            E2ERecipeDetailsActivity.startWith(it,
                Arguments(
                    id = food.id,
                    name = food.name,
                    sourceType = food.sourceType
                )
            )
        }
    }

    /**
     * Reports the scanner result (null if never scanned) next to the values and serving currently
     * on screen.
     */
    private fun trackNutritionScannerEdited() {
        CalculatorAnalytics.trackNutritionScannerEdited(
            screen = analyticsScreen,
            facts = nutritionFacts,
            value = buildNutritionValues(),
            servingCount = servingCountSelected,
            servingUnit = servingUnitSelected
        )
    }

    /**
     * The parameters shadow the fields of the same name. Any open picker is dismissed first so
     * only one is shown; its choice is not stored here but dispatched by
     * SelectServingSizeListener.
     */
    private fun showServingsDialog(
        servingCountSelected: Float, servingUnitSelected: String?,
        portionsListResource: Int
    ) {
        if (servingSizePickerDialog?.isShowing == true) {
            servingSizePickerDialog?.dismiss()
        }
        servingSizePickerDialog = ServingSizePickerDialog(
            requireContext(),
            SelectServingSizeListener(),
            R.string.servings,
            servingCountSelected,
            servingUnitSelected ?: "",
            portionsListResource
        )
        servingSizePickerDialog?.show()
    }

    /**
     * Added sugar depends on a feature flag, while sodium appears only for Brazil, read from the
     * region provider rather than currentRegion. These rows are only ever made visible here, never
     * hidden.
     */
    private fun setupSodiumAndAddedSugarFields() {
        val isAddedSugarEnabled = isEnabled(FoodFeature.SODIUM_ADDEDSUGAR_CALCULATOR_FIELDS)
        if (isAddedSugarEnabled) {
            view?.findViewById<RelativeLayout>(R.id.added_sugar_row)?.visibility = View.VISIBLE
        }
        val isSodiumEnabled = appComponent.regionProvider().currentRegion == Region.BRAZIL
        if (isSodiumEnabled) {
            view?.findViewById<RelativeLayout>(R.id.sodium_row)?.visibility = View.VISIBLE
        }
    }

    /**
     * An inner class so the callback can reach viewModel; it forwards the chosen count and unit as
     * ServingSizeChanged.
     */
    private inner class SelectServingSizeListener : ServingSizePickerDialog.OnDialogSetListener {
        override fun onDialogSet(servingCount: Float, portionUnit: String) {
            viewModel.dispatch(Action.ServingSizeChanged(servingCount, portionUnit))
        }
    }
}
