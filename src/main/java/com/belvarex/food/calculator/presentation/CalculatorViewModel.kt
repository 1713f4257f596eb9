/*
 * Runs the nutrition calculator screen, where a user types or scans nutrition values, sees the
 * points they yield, and saves them as a new member food or an edit of an existing one. Screen
 * actions go through handleAction to one handler each. Quick handlers set state directly; network
 * work runs in suspend blocks through execute, and each outcome is mapped to State flags or a
 * one-shot Event that the screen must clear with ResetEvent. Handlers share the mutable
 * containsAlcohol and selectedPortion, and the formatter filler exists only after a Load on an
 * edit screen.
 */
package com.belvarex.food.calculator.presentation

import android.os.Bundle
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.food.calculator.domain.model.NutritionalValueError
import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.food.calculator.exceptions.AddedSugarGreaterThanSugarException
import com.belvarex.food.calculator.exceptions.EmptyPointsException
import com.belvarex.food.calculator.exceptions.EmptyPointsPreciseException
import com.belvarex.food.calculator.exceptions.FatSmallerThanSatFatException
import com.belvarex.food.calculator.exceptions.FiberGreaterThanCarbException
import com.belvarex.food.calculator.exceptions.ProteinGreaterThanCalorieException
import com.belvarex.food.calculator.exceptions.SugarGreaterThanCarbException
import com.belvarex.food.calculator.presentation.Action.CreateFood
import com.belvarex.food.calculator.presentation.Action.EditFood
import com.belvarex.food.calculator.presentation.Action.LoadNutritionFacts
import com.belvarex.food.calculator.presentation.Action.ServingSizeChanged
import com.belvarex.food.calculator.presentation.CalculatorViewModel.CalculatorResultModel.FoodCreateError
import com.belvarex.food.calculator.presentation.CalculatorViewModel.CalculatorResultModel.NutritionError
import com.belvarex.food.calculator.presentation.CalculatorViewModel.CalculatorResultModel.ResultOk
import com.belvarex.food.calculator.presentation.CalculatorViewModel.CalculatorResultModel.UpdatePointsFailed
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.common.requests.NutritionRequest
import com.belvarex.food.common.util.FieldsFiller
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PortionUtil
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Nutrition
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.points.model.PointsResult
import com.belvarex.food.quickadd.exceptions.EmptyResultException
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.StringUtil
import com.belvarex.functional.isNull
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import timber.log.Timber
import timber.log.e
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Built only by the companion factory from navigation arguments. forceCreate is not kept as a
 * field; it is used only to compute isCreate. food supplies the id and versionId when an existing
 * food is updated.
 */
class CalculatorViewModel(
    private val foodUseCase: CalculatorFoodUseCase,
    private val pointUseCase: CalculatorPointsUsecase,
    private val validationUseCase: CalculatorValidationUseCase,
    private val locale: Locale,
    val barcode: String?,
    val foodName: String?,
    var selectedPortion: Portion?,
    private val food: Food?,
    val isEdit: Boolean = false,
    forceCreate: Boolean = false,
) : BaseViewModel<Action, State>(State()) {

    companion object : MavericksViewModelFactory<CalculatorViewModel, State> {
        /**
         * The args must be a Bundle or the cast throws. Missing keys give null for the strings and
         * parcelables and false for both booleans, so the default screen is a blank create with no
         * barcode.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): CalculatorViewModel {
            val component =
                FoodSingleton.getComponent(viewModelContext.activity).plusCalculatorSubComponent()
            val bundle = viewModelContext.args as Bundle
            val foodName = bundle.getString("name")
            val isEdit: Boolean = bundle.getBoolean("isEdit")
            val forceCreate: Boolean = bundle.getBoolean("forceCreate", false)
            val barCode: String? = bundle.getString("barcode")
            val portion: Portion? = bundle.getParcelable("portion")
            val food: Food? = bundle.getParcelable("food")
            // This locale drives input cleaning, number parsing and the kilojoule/calorie
            // conversions in every later step.
            val locale = viewModelContext.activity.getAppComponent().region().locale
            return CalculatorViewModel(
                component.calculatorFoodUseCase(),
                component.calculatorPointsUsecase(),
                component.calculatorValidationUseCase(),
                locale,
                barcode = barCode,
                foodName = foodName,
                selectedPortion = portion,
                food = food,
                isEdit = isEdit,
                forceCreate = forceCreate,
            )
        }
    }

    private val tag = CalculatorViewModel::class.java.simpleName

    /**
     * Assigned only in validateNutrition's edit branch, just before nullCheck and
     * nullCheckCalories read it. Those are its only readers, so it is never read before
     * assignment.
     */
    private lateinit var filler: FieldsFiller

    /**
     * Set by ToggleContainsAlcohol and passed to both required-field checks, so toggling it can
     * change whether points are calculated.
     */
    private var containsAlcohol: Boolean = false

    /**
     * Decides whether createFood sends the food's id and versionId. For example, isEdit true with
     * forceCreate true gives isCreate true, so the request carries no id and a new food is made
     * from the edited values.
     */
    val isCreate = ((isEdit == false) || (forceCreate == true))

    /**
     * A new food that has a barcode. It sets isScanned on the request and is passed into
     * FoodCreated.
     */
    private val isCreatingCrowdSourcedFood: Boolean by lazy {
        !isEdit && !barcode.isNullOrEmpty()
    }

    /**
     * Results of the points and save work. ResultOk carries the display points, NutritionError
     * carries which cross-field rule failed, and the two objects are generic failures.
     */
    sealed class CalculatorResultModel {
        data class ResultOk(val points: String) : CalculatorResultModel()
        object UpdatePointsFailed : CalculatorResultModel()
        object FoodCreateError : CalculatorResultModel()
        data class NutritionError(val nutritionValueError: NutritionalValueError) : CalculatorResultModel()
    }

    /**
     * Dispatches each action to its handler. Only ResetEvent and the synchronous handlers change
     * state at once; NutritionUpdated, CreateFood and EditFood update state when their coroutine
     * finishes.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> {
                handleLoad(action)
            }
            is Action.NutritionUpdated -> {
                handleNutritionUpdated(action)
            }
            is Action.CreateFood -> {
                handleCreateFood(action)
            }
            is Action.EditFood -> {
                handleEditFood(action)
            }
            is Action.ServingSizeChanged -> {
                handleServingSizeChanged(action)
            }
            Action.ShowNutritionScanner -> handleShowNutritionScanner()
            is Action.LoadNutritionFacts -> handleLoadNutritionFacts(action)
            Action.ClearAllValues -> handleClearAllValues()
            // After the screen consumes event, it is cleared so the same event is not handled
            // twice.
            Action.ResetEvent -> setState {
                copy(
                    event = null
                )
            }
            is Action.ToggleContainsAlcohol -> handleToggleContainsAlcohol(action)
        }
    }

    /**
     * Null is turned into an empty string first, so locale cleaning always gets a string.
     */
    private fun cleanInput(value: String?): String {
        // We need to pass a string with no null values to the cleanInput method
        return PortionUtil.cleanInput(locale, value ?: "")
    }

    /**
     * An empty field becomes null rather than 0, so an unfilled nutrient stays absent in Nutrition
     * unless the caller supplies a default.
     */
    private fun parseInputValue(value: String): Float? {
        return if (StringUtil.isEmpty(value)) null else PortionUtil.parseFloat(value)
    }

    /**
     * Builds a fresh State instead of copying, so any earlier flags and events are dropped. The
     * NutritionValidated event carries the initial form values: filled from the portion when
     * editing, empty otherwise.
     */
    private fun handleLoad(action: Action.Load) {
        val result = validateNutrition(action.gramAbbreviation, action.maxDigitsAfterDecimal)
        setState { State(loaded = true, event = Event.NutritionValidated(result)) }
    }

    private fun handleNutritionUpdated(action: Action.NutritionUpdated) {
        // Points are only requested once the name, nutrition, servings and alcohol setting pass
        // the required-field check; otherwise the form is marked invalid and the scanner hidden.
        val requiredFieldsFilled =
            validationUseCase.areRequiredFieldsCompleted(
                action.name, action.nutritionValue, action.servings,
                containsAlcohol
            )
        if (requiredFieldsFilled) {
            suspend {
                calculatePoints(
                    action.name,
                    action.nutritionValue,
                    action.portionUnit,
                    action.servingCount,
                )
            }.execute {
                // it() is null until the block finishes, which falls to the else branch and keeps
                // the state. UpdatePointsFailed and NutritionError replace the whole State,
                // resetting loaded and other flags, while the other results copy the current
                // state.
                when (it()) {
                    is UpdatePointsFailed -> State(updatePointsFailed = true)
                    is FoodCreateError -> copy(foodCreateError = true)
                    is NutritionError -> State(
                        hasInvalidValues = true,
                        event = Event.NutritionError((it() as NutritionError).nutritionValueError)
                    )
                    is ResultOk -> copy(
                        hasInvalidValues = false,
                        event = Event.UpdatePointsSuccessful((it() as ResultOk).points)
                    )
                    else -> this
                }
            }
        } else {
            setState { copy(loaded = false, hasInvalidValues = true, showNutritionScanner = false) }
        }
    }

    /**
     * Every failure comes back as a result, never a throw. The three empty-result exceptions and
     * any unrecognised error give UpdatePointsFailed, and the five nutrient-rule exceptions become
     * NutritionError through evaluateError.
     */
    private suspend fun calculatePoints(
        name: String,
        foodLabel: NutritionValue,
        serving: String?,
        servings: Float
    ): CalculatorResultModel {
        return try {
            ResultOk(getCalculatorPointsUseCase(name, foodLabel, serving, servings).points)
        } catch (error: Throwable) {
            when (error) {
                is EmptyResultException -> {
                    UpdatePointsFailed
                }
                is EmptyPointsException -> {
                    UpdatePointsFailed
                }
                is EmptyPointsPreciseException -> {
                    UpdatePointsFailed
                }
                else -> evaluateError(error, UpdatePointsFailed)
            }
        }
    }

    /**
     * On success it clears nutritionFactsMissing and stores FoodCreated as Success. Rule
     * violations give a NutritionError event, and other failures set foodCreateError because
     * evaluateError defaults to FoodCreateError.
     */
    private fun handleCreateFood(action: CreateFood) {
        suspend {
            try {
                val result = createFoodUseCase(
                    action.name,
                    action.servingCount,
                    action.portionUnit,
                    action.nutritionValue
                )
                FoodCreated(result, isCreatingCrowdSourcedFood)
            } catch (error: Throwable) {
                evaluateError(error)
            }
        }.execute {
            when (it()) {
                is FoodCreated -> copy(nutritionFactsMissing = false, foodCreated = Success(it() as FoodCreated))
                is NutritionError -> State(
                    hasInvalidValues = true,
                    event = Event.NutritionError((it() as NutritionError).nutritionValueError)
                )
                is FoodCreateError -> copy(foodCreateError = true)
                else -> copy()
            }
        }
    }

    /**
     * Works like handleCreateFood, but it sends an update for the current food and stores
     * FoodUpdated. A NutritionError replaces the whole state here as well.
     */
    private fun handleEditFood(action: EditFood) {
        suspend {
            try {
                val result =
                    editFoodUseCase(action.name, action.servingCount, action.portionUnit, action.nutritionValue)
                FoodUpdated(result)
            } catch (error: Throwable) {
                evaluateError(error)
            }
        }.execute {
            when (it()) {
                is FoodUpdated -> copy(foodUpdated = Success(it() as FoodUpdated))
                is NutritionError -> State(
                    hasInvalidValues = true,
                    event = Event.NutritionError((it() as NutritionError).nutritionValueError)
                )
                is FoodCreateError -> copy(foodCreateError = true)
                else -> copy()
            }
        }
    }

    private fun handleServingSizeChanged(action: ServingSizeChanged) {
        // Only an edit keeps selectedPortion's size in step with the new serving count; a create
        // leaves the portion untouched.
        if (isEdit) {
            selectedPortion = selectedPortion?.copy(size = action.servingCount)
        }
        // The event gives the count, the unit and a display string made of the count's
        // FractionUtil text, a space and the unit.
        setState {
            copy(
                event = Event.ServingSizeUpdated(
                    action.servingCount,
                    action.portionUnit,
                    FractionUtil.getDisplayString(action.servingCount) + " " + action.portionUnit
                )
            )
        }
    }

    /**
     * Logs under this class's tag and rethrows, so handleCreateFood still catches the error and
     * maps it to a result.
     */
    private suspend fun createFoodUseCase(
        name: String,
        servingCountSelected: Float,
        servingUnitSelected: String?,
        nutritionValue: NutritionValue
    ): Food {
        return try {
            val newFood = foodUseCase.createMemberFood(
                createFood(
                    name,
                    servingCountSelected,
                    servingUnitSelected,
                    nutritionValue
                )
            )
            newFood
        } catch (error: Throwable) {
            Timber.tagged(tag).e(error) { "Error creating member food" }
            throw error
        }
    }

    /**
     * With no food, an empty id is sent. Only Exception is logged here; any other Throwable skips
     * the log, but handleEditFood's catch still maps it.
     */
    private suspend fun editFoodUseCase(
        name: String,
        servingCountSelected: Float,
        servingUnitSelected: String?,
        nutritionValue: NutritionValue
    ): Food {
        return try {
            val updatedFood = foodUseCase.updateMemberFood(
                food?.id ?: "",
                createFood(name, servingCountSelected, servingUnitSelected, nutritionValue)
            )
            updatedFood
        } catch (error: Exception) {
            Timber.tagged(tag).e(error) { "Error updating member food" }
            throw error
        }
    }

    /**
     * Turns the form into a NutritionRequest and lets the points use case compute the result; any
     * exception reaches calculatePoints.
     */
    private suspend fun getCalculatorPointsUseCase(
        name: String,
        foodLabel: NutritionValue,
        serving: String?,
        servings: Float,
    ): PointsResult {
        return pointUseCase.getPointsFood(
            createNutritionRequest(
                name,
                foodLabel,
                serving,
                servings
            )
        )
    }

    private fun handleShowNutritionScanner() {
        // count goes up on every request, so each new state differs from the last even when
        // showNutritionScanner is already true.
        setState { copy(hasInvalidValues = false, showNutritionScanner = true, count = count + 1) }
    }

    private fun handleLoadNutritionFacts(action: LoadNutritionFacts) {
        // Whatever the outcome, the scanner is closed; only the flags and the event differ.
        try {
            // A null scan result is turned into an exception so that it shares the catch below,
            // which closes the scanner and sets nutritionFactsMissing.
            val nutritionFacts = action.nutritionFacts ?: throw IllegalArgumentException(
                "Nutrition facts should not be null."
            )
            val nutritionValue = toNutritionValue(nutritionFacts, action.maxDigitsAfterDecimal)
            // A missing or empty scanned amount parses to null and falls back to the action's
            // default. For example, servingAmount null becomes "", then null, then
            // defaultServingCount.
            val defaultServingCount = parseInputValue(nutritionFacts.servingAmount ?: "")
                ?: action.defaultServingCount
            val defaultServingUnit = if (nutritionFacts.servingUnit.isNullOrEmpty()) action.defaultServingUnit else nutritionFacts.servingUnit
            // This check uses the scanned values and the serving text, not the name. Its result
            // only sets nutritionFactsMissing; the scanned values are loaded into the form either
            // way.
            val areRequiredFieldsCompleted = validationUseCase.areRequiredFieldsCompleted(
                nutritionValue,
                "${FractionUtil.getDisplayString(defaultServingCount)} ${defaultServingUnit}",
                containsAlcohol
            )
            setState {
                copy(
                    showNutritionScanner = false,
                    nutritionFactsMissing = !areRequiredFieldsCompleted,
                    event = Event.LoadedNutritionFacts(
                        nutritionValue,
                        Event.ServingSizeUpdated(
                            defaultServingCount,
                            defaultServingUnit ?: action.defaultServingUnit,
                            "${FractionUtil.getDisplayString(defaultServingCount)} ${defaultServingUnit}"
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // Any Exception while mapping, including the null-facts case above, marks the facts as
            // missing and sends no LoadedNutritionFacts event.
            Timber.tagged(tag).e(exception) { "Failed to map nutrition facts for calculator" }
            setState {
                copy(showNutritionScanner = false, nutritionFactsMissing = true)
            }
        }
    }

    private fun handleClearAllValues() {
        // Only emits an empty form through AllValuesCleared. State flags and containsAlcohol are
        // left as they are.
        val result = clearAllValuesUseCase()
        setState { copy(event = Event.AllValuesCleared(result)) }
    }

    private fun handleToggleContainsAlcohol(action: Action.ToggleContainsAlcohol) {
        // The flag is stored before the portion update and the event, so the next required-field
        // check already sees it. Turning it off leaves selectedPortion unchanged.
        containsAlcohol = action.isChecked
        if (containsAlcohol) {
            // The second portion field takes the unit chosen for alcohol
            selectedPortion = selectedPortion?.let { it.copy(it.internalName, action.portionUnit) }
        }
        setState { copy(event = Event.ToggleContainsAlcohol(action.isChecked, action.portionUnit)) }
    }

    /**
     * Everytime that we reset the screen or are trying to create a new food
     * we want a forms without any values in the form.
     */
    private fun clearAllValuesUseCase(): NutritionValue {
        // Every field, including the trailing positional one, is an empty string. Both
        // handleClearAllValues and validateNutrition use this for a blank form.
        return NutritionValue(
            servingText = "",
            calories = "",
            fat = "",
            saturatedFat = "",
            salt = "",
            carbohydrates = "",
            fiber = "",
            sugar = "",
            protein = "",
            addedSugar = "",
            sodium = "",
            "",
        )
    }

    /**
     * Sodium is filled from nutritionFacts.sodium (milligrams); the label gives no salt, so salt
     * stays empty. Blank or unparsable numbers become empty strings.
     */
    private fun toNutritionValue(
        nutritionFacts: NutritionFactsUiModel,
        maxDigitsAfterDecimal: Int
    ): NutritionValue {
        // One formatter serves every field, so all values share the same rounding and
        // fraction-digit limit.
        val decimalFormat = getDecimalFormat(maxDigitsAfterDecimal)

        // Each number is parsed and then reformatted, which caps its precision. For example, if
        // sodium parses as 123.456 and maxDigitsAfterDecimal is 1, the field shows 123.5.
        // percentAlcohol is not passed, so the constructor default applies.
        return NutritionValue(
            servingText = nutritionFacts.servingBlock,
            calories = parseDecimalInputValue(
                nutritionFacts.calories,
                decimalFormat
            ),
            fat = parseDecimalInputValue(nutritionFacts.totalFat, decimalFormat),
            saturatedFat = parseDecimalInputValue(
                nutritionFacts.saturatedFat,
                decimalFormat
            ),
            salt = "",
            sodium = parseDecimalInputValue(
                nutritionFacts.sodium,
                decimalFormat
            ),
            carbohydrates = parseDecimalInputValue(
                nutritionFacts.carbohydrates,
                decimalFormat
            ),
            fiber = parseDecimalInputValue(nutritionFacts.fiber, decimalFormat),
            sugar = parseDecimalInputValue(nutritionFacts.sugar, decimalFormat),
            addedSugar = parseDecimalInputValue(
                nutritionFacts.addedSugar,
                decimalFormat
            ),
            protein = parseDecimalInputValue(nutritionFacts.protein, decimalFormat)
        )
    }

    private fun parseDecimalInputValue(
        value: String?,
        decimalFormat: DecimalFormat
    ): String {
        // The steps run in this order: empty or null input, then parse, then format. An input that
        // parses to null becomes an empty string through orEmpty.
        return parseInputValue(value ?: "")?.let(decimalFormat::format).orEmpty()
    }

    private fun validateNutrition(
        gramAbbreviation: String?,
        maxDigitsAfterDecimal: Int
    ): NutritionValue {
        // Only the edit screen starts filled, and only when selectedPortion and its nutrition are
        // both present; every other case gets the blank form.
        return if (isEdit) {
            // The space in front of the gram abbreviation is part of the postfix, but the
            // nullCheck calls below use formatNoPostFix and the format has a multiplier of 1f.
            filler = FieldsFiller(" " + gramAbbreviation, 1f, getDecimalFormat(maxDigitsAfterDecimal), locale)
            selectedPortion?.nutrition?.let {
                NutritionValue(
                    calories = nullCheckCalories(it.calories),
                    fat = nullCheck(it.fat),
                    saturatedFat = nullCheck(it.saturatedFat),
                    salt = nullCheck(it.salt),
                    carbohydrates = nullCheck(it.carbs),
                    fiber = nullCheck(it.fiber),
                    sugar = nullCheck(it.sugar),
                    protein = nullCheck(it.protein),
                    addedSugar = nullCheck(it.addedSugar),
                    sodium = nullCheck(it.sodium),
                    percentAlcohol = if (isNull(it.percentAlcohol)) null else it.percentAlcohol.toString()
                )
            } ?: clearAllValuesUseCase()
        } else {
            clearAllValuesUseCase()
        }
    }

    /**
     * Calls filler format
     */
    private fun nullCheckCalories(value: Float?): String {
        // Converts the stored calories with convertToKilojoulesIfNeeded for this locale before
        // formatting; null gives an empty string. Saving reverses this with
        // convertToCaloriesIfNeeded.
        return if (value != null) filler.formatNoPostFix(
            PortionUtil.convertToKilojoulesIfNeeded(
                value,
                locale
            )
        ) else ""
    }

    /**
     * A null value is passed to the filler as is, so its text comes from FieldsFiller's own
     * handling.
     */
    private fun nullCheck(value: Float?) = filler.formatNoPostFix(value)

    /**
     * Maps the five nutrient-rule exceptions to NutritionError with the matching
     * NutritionalValueError; every other error returns defaultError. Save paths rely on the
     * FoodCreateError default, and calculatePoints passes UpdatePointsFailed.
     */
    private fun evaluateError(
        error: Throwable,
        defaultError: CalculatorResultModel = FoodCreateError
    ): CalculatorResultModel {
        var mappedError = defaultError
        when(error){
            is FatSmallerThanSatFatException -> mappedError = NutritionError(NutritionalValueError.SaturatedFatError)
            is SugarGreaterThanCarbException -> mappedError = NutritionError(NutritionalValueError.SugarGreaterThanCarbError)
            is FiberGreaterThanCarbException -> mappedError = NutritionError(NutritionalValueError.FiberGreaterThanCarbError)
            is ProteinGreaterThanCalorieException -> mappedError = NutritionError(NutritionalValueError.ProteinGreaterThanCalorieError)
            is AddedSugarGreaterThanSugarException -> mappedError = NutritionError(NutritionalValueError.AddedSugarGreaterThanSugarError)
        }
        return mappedError
    }

    private fun getDecimalFormat(maxDigitsAfterDecimal: Int): DecimalFormat {
        // The "#.#" pattern is overridden by maximumFractionDigits, so the digit limit comes from
        // the caller.
        return DecimalFormat("#.#").apply {
            decimalFormatSymbols = decimalFormatSymbols.apply {
                groupingSeparator = ' '
            }
            // HALF_EVEN rounds exact ties to the even digit. With one fraction digit, 2.25 gives
            // 2.2 and 2.75 gives 2.8.
            roundingMode = RoundingMode.HALF_EVEN
            maximumFractionDigits = maxDigitsAfterDecimal
        }
    }

    private fun createFood(
        name: String,
        servingCountSelected: Float,
        servingUnitSelected: String?,
        nutritionValue: NutritionValue
    ): FoodItemRequest {
        // A save always sends exactly one portion, marked default and active, with the form's
        // serving count and unit.
        val portion = Portion(
            internalName = servingUnitSelected,
            isDefault = true,
            isActive = true,
            nutrition = createNutrition(nutritionValue),
            size = servingCountSelected
        )
        // id and versionId are sent only when editing, so a create never targets an existing food.
        // isScanned (a crowd-sourced food) is null rather than false when it does not apply.
        return FoodItemRequest(
            name.trim(),
            portions = mutableListOf(portion),
            barcode = barcode,
            id = if (!isCreate) food?.id else null,
            versionId = if (!isCreate) food?.versionId else null,
            null,
            isScanned = if (isCreatingCrowdSourcedFood) true else null
        )
    }

    /**
     * Each field is cleaned for the locale and parsed, and empty fields become null. Calories are
     * first converted from kilojoules where the locale needs it, and protein falls back to 0f when
     * empty.
     */
    private fun createNutrition(nutritionValue: NutritionValue): Nutrition {
        val calories = PortionUtil.convertToCaloriesIfNeeded(locale, nutritionValue.calories)
        val carbohydrates = cleanInput(nutritionValue.carbohydrates)
        val fat = cleanInput(nutritionValue.fat)
        val fiber = cleanInput(nutritionValue.fiber)
        val protein = cleanInput(nutritionValue.protein)
        val saturatedFat = cleanInput(nutritionValue.saturatedFat)
        val sugar = cleanInput(nutritionValue.sugar)
        val addedSugar = cleanInput(nutritionValue.addedSugar)
        val sodium = cleanInput(nutritionValue.sodium)
        val salt = cleanInput(nutritionValue.salt)
        val percentAlcohol = cleanInput(nutritionValue.percentAlcohol)
        // Unlike the other fields, servingText is passed through without cleaning.
        val servingName = nutritionValue.servingText

        return Nutrition(
            servingText = servingName,
            calories = parseInputValue(calories),
            carbs = parseInputValue(carbohydrates),
            fat = parseInputValue(fat),
            fiber = parseInputValue(fiber),
            protein = parseInputValue(protein) ?: 0f,
            saturatedFat = parseInputValue(saturatedFat),
            sugar = parseInputValue(sugar),
            salt = parseInputValue(salt),
            sodium = parseInputValue(sodium),
            addedSugar = parseInputValue(addedSugar),
            percentAlcohol = parseInputValue(percentAlcohol)
        )
    }

    /**
     * Builds the same Nutrition as createNutrition, with the same cleaning, calorie conversion and
     * protein 0f fallback, but without servingText, because only points are being requested.
     */
    private fun createNutritionRequest(
        name: String,
        foodLabel: NutritionValue,
        serving: String?,
        servings: Float
    ): NutritionRequest {
        val carbohydrates = cleanInput(foodLabel.carbohydrates)
        val fat = cleanInput(foodLabel.fat)
        val fiber = cleanInput(foodLabel.fiber)
        val protein = cleanInput(foodLabel.protein)
        val calories = PortionUtil.convertToCaloriesIfNeeded(locale, foodLabel.calories)
        val saturatedFat = cleanInput(foodLabel.saturatedFat)
        val sugar = cleanInput(foodLabel.sugar)
        val addedSugar = cleanInput(foodLabel.addedSugar)
        val sodium = cleanInput(foodLabel.sodium)
        val salt = cleanInput(foodLabel.salt)
        val percentAlcohol = cleanInput(foodLabel.percentAlcohol)
        val nutrition = Nutrition(
            calories = parseInputValue(calories),
            carbs = parseInputValue(carbohydrates),
            fat = parseInputValue(fat),
            fiber = parseInputValue(fiber),
            protein = parseInputValue(protein) ?: 0f,
            saturatedFat = parseInputValue(saturatedFat),
            sugar = parseInputValue(sugar),
            salt = parseInputValue(salt),
            sodium = parseInputValue(sodium),
            addedSugar = parseInputValue(addedSugar),
            percentAlcohol = parseInputValue(percentAlcohol)
        )
        // A null serving unit is sent as an empty string.
        return NutritionRequest(name, servings, serving.orEmpty(), nutrition)
    }
}
