/*
 * Drives a food calculator screen by turning each Action into State changes and one-shot Event
 * values. A nutrition edit is checked for required fields; the text values are then cleaned,
 * parsed into a NutritionRequest and sent to the points use case in a coroutine job, and any newer
 * edit cancels that job first. Creating a food builds a FoodItemRequest with one portion and sends
 * it through the food use case. Exceptions from both paths go through evaluateError into the
 * private CalculatorResultModel, which the execute reducers turn into State. Scanned nutrition
 * facts are formatted into strings and emitted as a loaded event.
 */
package com.belvarex.e2etrackingflow.calculator.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.calculator.Action
import com.belvarex.e2etrackingflow.calculator.FoodCreated
import com.belvarex.e2etrackingflow.calculator.State
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.e2etrackingflow.calculator.domain.model.PointsResult
import com.belvarex.e2etrackingflow.calculator.domain.model.requests.NutritionRequest
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorPointsUseCase
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.e2etrackingflow.calculator.exceptions.AddedSugarGreaterThanSugarException
import com.belvarex.e2etrackingflow.calculator.exceptions.EmptyPointsException
import com.belvarex.e2etrackingflow.calculator.exceptions.EmptyPointsPreciseException
import com.belvarex.e2etrackingflow.calculator.exceptions.EmptyResultException
import com.belvarex.e2etrackingflow.calculator.exceptions.FatSmallerThanSatFatException
import com.belvarex.e2etrackingflow.calculator.exceptions.FiberGreaterThanCarbException
import com.belvarex.e2etrackingflow.calculator.exceptions.ProteinGreaterThanCalorieException
import com.belvarex.e2etrackingflow.calculator.exceptions.SugarGreaterThanCarbException
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.utils.PortionUtil
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Nutrition
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.StringUtil
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

import timber.log.Timber
import timber.log.error

/**
 * The injected locale is used only for cleaning text input and converting calories; the view model
 * starts from a default State().
 */
class CalculatorViewModel(
    private val foodUseCase: CalculatorFoodUseCase,
    private val locale: Locale,
    private val pointUseCase: CalculatorPointsUseCase,
    private val validationUseCase: CalculatorValidationUseCase,
) : BaseViewModel<Action, State>(state = State()) {

    /**
     * Mavericks calls create; the three use cases come from the tracking flow component, and the
     * locale comes from the app component's region.
     */
    companion object : MavericksViewModelFactory<CalculatorViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): CalculatorViewModel {
            val component = TrackingFlowSingleton.getComponent(viewModelContext.activity)
            val locale = getAppComponent(viewModelContext.activity).region().locale

            return CalculatorViewModel(
                component.calculatorFoodUseCase(),
                locale,
                component.calculatorPointsUseCase(),
                component.calculatorValidationUseCase(),
            )
        }
    }

    private val tag = CalculatorViewModel::class.java.simpleName
    /**
     * Holds the most recent points job so that the next NutritionUpdated can cancel it; it stays
     * null until the first complete input.
     */
    private var debounceJob: Job? = null

    override fun handleAction(action: Action) {
        when (action) {
            is Action.NutritionUpdated -> handleNutritionUpdated(action)
            is Action.ServingSizeChanged -> handleServingSizeChanged(action)
            is Action.ToggleContainsAlcohol -> handleToggleContainsAlcohol(action)
            Action.ClearAllValues -> handleClearAllValues()
            // Clears the pending event without touching any other field.
            Action.ResetEvent -> setState { copy(event = null) }
            is Action.CreateFood -> handleCreateFood(action)
            is Action.LoadNutritionFacts -> handleLoadNutritionFacts(action)
        }
    }

    /**
     * Null becomes an empty string before PortionUtil cleans it with the injected locale.
     */
    private fun cleanInput(text: String?) = PortionUtil.cleanInput(locale, text ?: "")

    /**
     * Empty text gives null, meaning "not entered", so optional nutrients stay null rather than
     * zero; other text goes to PortionUtil.parseFloat.
     */
    private fun parseInputValue(value: String): Float? = if (StringUtil.isEmpty(value)) null else PortionUtil.parseFloat(value)

    private fun handleNutritionUpdated(action: Action.NutritionUpdated) = action.run {
        val requiredFieldsCompleted = validationUseCase.areRequiredFieldsCompleted(nutritionValue, servings, containsAlcohol)

        // Canceling all existing request in order to only calculate the latest data inputted
        debounceJob?.cancel(CancellationException("CalculatorViewModel: Canceling existing request"))

        // Incomplete input never reaches the points use case; the job cancelled above is not
        // replaced, so a stale result cannot arrive after the flag is set.
        if (requiredFieldsCompleted) {
            // Fetching points using latest data and updating points container
            debounceJob = suspend {
                calculatePoints(nutritionValue, portionUnit, servingCount)
            }.execute(
                reducer = { async ->
                    when (async()) {
                        is CalculatorResultModel.UpdatePointsFailed -> {
                            // Builds a fresh State instead of copying, so every other field,
                            // including hasInvalidValues and foodCreated, returns to its default.
                            State(updatePointsFailed = true)
                        }
                        is CalculatorResultModel.NutritionError -> {
                            // Also a fresh State, so earlier flags are dropped while the error
                            // event is set.
                            State(
                                hasInvalidValues = true,
                                event = Event.NutritionError((async() as CalculatorResultModel.NutritionError).nutritionValueError)
                            )
                        }
                        is CalculatorResultModel.ResultOk -> {
                            // Only the success branch copies the current state, which keeps fields
                            // such as foodCreated.
                            copy(
                                hasInvalidValues = false,
                                event = Event.UpdatePointsSuccessful((async() as CalculatorResultModel.ResultOk).points)
                            )
                        }
                        else -> this
                    }
                }
            )
        } else {
            setState {
                copy(hasInvalidValues = true)
            }
        }
    }

    /**
     * Empty-result exceptions and any exception without a mapping both give UpdatePointsFailed.
     * Only the five nutrition-rule exceptions in evaluateError become NutritionError. Because
     * createNutritionRequest runs inside this try, its parse failures end up here too.
     */
    private suspend fun calculatePoints(nutritionValue: NutritionValue, servingUnitSelected: String, servingCountSelected: Float) = try {
        CalculatorResultModel.ResultOk(getCalculatorPointsUseCase(nutritionValue, servingUnitSelected, servingCountSelected).points)
    } catch (error: Throwable) {
        when (error) {
            is EmptyResultException, is EmptyPointsException, is EmptyPointsPreciseException -> CalculatorResultModel.UpdatePointsFailed
            else -> evaluateError(error, defaultError = CalculatorResultModel.UpdatePointsFailed)
        }
    }

    /**
     * Only echoes the new serving as an event; points are recalculated when a NutritionUpdated
     * action arrives.
     */
    private fun handleServingSizeChanged(action: Action.ServingSizeChanged) = setState {
        copy(
            event = Event.ServingSizeUpdated(action.servingCount, action.portionUnit)
        )
    }

    private fun handleClearAllValues() {
        // An all-empty NutritionValue; each field parses to null if the values are later sent.
        val clearAllValues = clearAllValuesUseCase()
        setState { copy(event = Event.AllValuesCleared(clearAllValues)) }
    }

    private fun handleToggleContainsAlcohol(action: Action.ToggleContainsAlcohol) = setState {
        copy(
            event = Event.ToggleContainsAlcohol(action.isChecked, action.portionUnit)
        )
    }

    private suspend fun getCalculatorPointsUseCase(nutritionValue: NutritionValue, servingUnitSelected: String, servingCountSelected: Float): PointsResult {
        return pointUseCase.getPointsFood(createNutritionRequest(nutritionValue, servingUnitSelected, servingCountSelected))
    }

    private fun clearAllValuesUseCase() = NutritionValue("", "", "", "", "", "", "", "", "", "", "", "")

    /**
     * Maps each nutrition-rule exception to its NutritionalValueError, for example
     * SugarGreaterThanCarbException to NutritionError(SugarGreaterThanCarbError). Any other
     * throwable returns defaultError, which is FoodCreateError unless the caller passes another
     * value.
     */
    private fun evaluateError(error: Throwable, defaultError: CalculatorResultModel = CalculatorResultModel.FoodCreateError): CalculatorResultModel {
        var calculatorResultModel = defaultError
        when (error) {
            is FatSmallerThanSatFatException -> calculatorResultModel = CalculatorResultModel.NutritionError(NutritionalValueError.SaturatedFatError)
            is SugarGreaterThanCarbException -> calculatorResultModel = CalculatorResultModel.NutritionError(NutritionalValueError.SugarGreaterThanCarbError)
            is FiberGreaterThanCarbException -> calculatorResultModel = CalculatorResultModel.NutritionError(NutritionalValueError.FiberGreaterThanCarbError)
            is ProteinGreaterThanCalorieException -> calculatorResultModel = CalculatorResultModel.NutritionError(NutritionalValueError.ProteinGreaterThanCalorieError)
            is AddedSugarGreaterThanSugarException -> calculatorResultModel = CalculatorResultModel.NutritionError(NutritionalValueError.AddedSugarGreaterThanSugarError)
        }

        return calculatorResultModel
    }

    /**
     * Cleans each text field, then parses it into Nutrition. Blank fields become null, except
     * protein, which falls back to 0f. The selected serving count and unit become the request size
     * and portion name.
     */
    private fun createNutritionRequest(nutritionValue: NutritionValue, servingUnitSelected: String, servingCountSelected: Float) =
        nutritionValue.run {
            val carbohydrates = cleanInput(carbohydrates)
            val fat = cleanInput(fat)
            val fiber = cleanInput(fiber)
            val protein = cleanInput(protein)
            // Calories skip cleanInput and go through PortionUtil's calorie conversion with the
            // locale instead.
            val calories = PortionUtil.convertToCaloriesIfNeeded(locale, calories)
            val saturatedFat = cleanInput(saturatedFat)
            val sugar = cleanInput(sugar)
            val addedSugar = cleanInput(addedSugar)
            val sodium = cleanInput(sodium)
            val salt = cleanInput(salt)
            // The percentage is divided by 100 before cleaning; for example "5,5" becomes "5.5",
            // then 0.055f, then "0.055".
            val percentAlcohol = cleanInput(calculateAlcoholPercentage(percentAlcohol))

            NutritionRequest(
                size = servingCountSelected,
                portionName = servingUnitSelected,
                nutrition = Nutrition(
                    addedSugar = parseInputValue(addedSugar),
                    saturatedFat = parseInputValue(saturatedFat),
                    fat = parseInputValue(fat),
                    calories = parseInputValue(calories),
                    percentAlcohol = parseInputValue(percentAlcohol),
                    carbs = parseInputValue(carbohydrates),
                    protein = parseInputValue(protein) ?: 0f,
                    salt = parseInputValue(salt),
                    sugar = parseInputValue(sugar),
                    sodium = parseInputValue(sodium),
                    fiber = parseInputValue(fiber),
                )
            )
        }

    /**
     * Null, blank, or a lone "." or "," gives null; cleanInput then turns that into an empty
     * string, and the percentage parses to null.
     */
    private fun calculateAlcoholPercentage(alcoholPercentValue: String?) =
        if (!alcoholPercentValue.isNullOrBlank() && alcoholPercentValue != "." && alcoholPercentValue != ",") {
            parseAlcoholPercentText(alcoholPercentValue)
        } else {
            null
        }

    private fun parseAlcoholPercentText(text: String): String {
        // Text such as "1.2.3" makes toFloat throw NumberFormatException. On the points path that
        // becomes UpdatePointsFailed; on the create path it is logged and then mapped to
        // FoodCreateError.
        return (text.replace(",", ".").toFloat() / 100).toString()
    }

    /**
     * Logs the failure and rethrows it so that handleCreateFood can map it through evaluateError.
     */
    private suspend fun createFoodUseCase(name: String, servingCount: Float, portionUnit: String, nutritionValue: NutritionValue) =
        try {
            val food = createFood(
                name = name,
                servingCountSelected = servingCount,
                servingUnitSelected = portionUnit,
                nutritionValue = nutritionValue
            )

            foodUseCase.createMemberFood(food)
        } catch (error: Throwable) {
            Timber.tagged(tag).error(error) { "Error creating member food" }
            throw error
        }

    /**
     * The optional identifiers default to null and this class never passes them. The single
     * portion is marked active and default, and it carries the same parsed nutrition as
     * createNutrition.
     */
    private fun createFood(
        name: String,
        servingCountSelected: Float,
        servingUnitSelected: String,
        currentFoodId: String? = null,
        versionId: String? = null,
        barcode: String? = null,
        sourceId: String? = null,
        isScanned: Boolean? = null,
        nutritionValue: NutritionValue,
    ): FoodItemRequest {
        val nutrition = createNutrition(nutritionValue)

        val portion = Portion(
            internalName = servingUnitSelected,
            size = servingCountSelected,
            nutrition = nutrition,
            isActive = true,
            isDefault = true,
        )

        // The arguments are positional, so their order must match the FoodItemRequest constructor.
        return FoodItemRequest(
            name.trim(),
            mutableListOf(portion),
            barcode,
            currentFoodId,
            versionId,
            sourceId,
            isScanned
        )
    }

    /**
     * The suspend block returns either FoodCreated or a CalculatorResultModel, never throws, and
     * the reducer branches on that type. No job is kept here, so each CreateFood action starts its
     * own request.
     */
    private fun handleCreateFood(action: Action.CreateFood) {
        suspend {
            try {
                val food = createFoodUseCase(
                    name = action.name,
                    servingCount = action.servingCount,
                    portionUnit = action.portionUnit,
                    nutritionValue = action.nutritionValue
                )

                FoodCreated(food, action.isCrowdSourcedFood)
            } catch (error: Throwable) {
                evaluateError(error)
            }
        }.execute(
            reducer = { async ->
                when (val result = async()) {
                    is FoodCreated -> {
                        // The id is nullable, so the success event may carry null.
                        val createdId = (async() as FoodCreated?)?.food?.id
                        copy(
                            event = Event.CreateFoodSuccessful(createdId),
                            foodCreated = Success(result)
                        )
                    }
                    is CalculatorResultModel.NutritionError -> {
                        // A fresh State clears foodCreated and any earlier flags while it reports
                        // the rule that was broken.
                        State(event = Event.NutritionError(result.nutritionValueError), hasInvalidValues = true)
                    }
                    is CalculatorResultModel.FoodCreateError -> {
                        // Copies the state, so previous values survive next to the error flag.
                        copy(foodCreateError = true)
                    }
                    else -> copy()
                }
            }
        )
    }

    /**
     * Private outcomes of the points and create paths; ResultOk carries points as the use case's
     * string.
     */
    private sealed class CalculatorResultModel {
        data class ResultOk(val points: String) : CalculatorResultModel()
        data class NutritionError(val nutritionValueError: NutritionalValueError) : CalculatorResultModel()
        object FoodCreateError : CalculatorResultModel()
        object UpdatePointsFailed : CalculatorResultModel()
    }

    /**
     * Applies the same cleaning and parsing per field as createNutritionRequest, and adds
     * servingText; the two must stay in step or points and saved foods will disagree.
     */
    private fun createNutrition(nutritionValue: NutritionValue) = nutritionValue.run {
        Nutrition(
            calories = parseInputValue(PortionUtil.convertToCaloriesIfNeeded(locale, calories)),
            addedSugar = parseInputValue(cleanInput(addedSugar)),
            saturatedFat = parseInputValue(cleanInput(saturatedFat)),
            fat = parseInputValue(cleanInput(fat)),
            percentAlcohol = parseInputValue(cleanInput(calculateAlcoholPercentage(percentAlcohol))),
            carbs = parseInputValue(cleanInput(carbohydrates)),
            protein = parseInputValue(cleanInput(protein)) ?: 0f,
            servingText = servingText,
            salt = parseInputValue(cleanInput(salt)),
            sodium = parseInputValue(cleanInput(sodium)),
            sugar = parseInputValue(cleanInput(sugar)),
            fiber = parseInputValue(cleanInput(fiber)),
        )
    }

    /**
     * A null nutritionFacts makes requireNotNull throw inside the try, so nothing is emitted and
     * only a log line is written. A missing or unparsable serving amount falls back to
     * defaultServingCount, and an empty unit falls back to defaultServingUnit. The same servings
     * text feeds both the validation and the event.
     */
    private fun handleLoadNutritionFacts(action: Action.LoadNutritionFacts) {
        try {
            val nutritionFacts = requireNotNull(action.nutritionFacts) { "Nutrition facts should not be null." }

            val parsedNutritionValue = parseNutritionFacts(nutritionFacts, action.maxDigitsAfterDecimal)
            val parsedServingCount =
                parseInputValue(nutritionFacts.servingAmount ?: "") ?: action.defaultServingCount
            val servingUnit = nutritionFacts.servingUnit.orEmpty().ifEmpty { action.defaultServingUnit }
            val requiredFieldsCompleted = validationUseCase.areRequiredFieldsCompleted(
                nutritionValue = parsedNutritionValue,
                servings = "${FractionUtil.getDisplayString(parsedServingCount)} $servingUnit",
                containsAlcohol = action.containsAlcohol
            )

            setState {
                copy(
                    event = Event.LoadedNutritionFacts(
                        nutritionValue = parsedNutritionValue,
                        servingSizeUpdated = Event.ServingSizeUpdated(
                            servingCount = parsedServingCount,
                            portionUnit = servingUnit ?: action.defaultServingUnit,
                            servingsText = "${FractionUtil.getDisplayString(parsedServingCount)} $servingUnit"
                        ),
                    ),
                    nutritionFactsMissing = !requiredFieldsCompleted
                )
            }
        } catch (exception: Exception) {
            // Any mapping failure is logged and swallowed, leaving the state unchanged.
            Timber.tagged(tag).error(exception) { "Failed to map nutrition facts for calculator" }
        }
    }

    private fun parseNutritionFacts(
        nutritionFacts: NutritionFactsUiModel,
        maxDigitsAfterDecimal: Int
    ): NutritionValue {
        val decimalFormat = getDecimalFormat(maxDigitsAfterDecimal)
        return NutritionValue(
            servingText = nutritionFacts.servingBlock,
            calories = parseDecimalInputValue(nutritionFacts.calories, decimalFormat),
            fat = parseDecimalInputValue(nutritionFacts.totalFat, decimalFormat),
            saturatedFat = parseDecimalInputValue(nutritionFacts.saturatedFat, decimalFormat),
            // The label gives sodium (in milligrams) and no salt, so salt stays empty, as any value
            // the label lacks.
            salt = "",
            sodium = parseDecimalInputValue(nutritionFacts.sodium, decimalFormat),
            carbohydrates = parseDecimalInputValue(nutritionFacts.carbohydrates, decimalFormat),
            fiber = parseDecimalInputValue(nutritionFacts.fiber, decimalFormat),
            sugar = parseDecimalInputValue(nutritionFacts.sugar, decimalFormat),
            addedSugar = parseDecimalInputValue(nutritionFacts.addedSugar, decimalFormat),
            protein = parseDecimalInputValue(nutritionFacts.protein, decimalFormat),
        )
    }

    /**
     * Null, empty or unparsable text gives an empty string, and any other value is reformatted.
     * For example, with one fraction digit, a value parsed as 2.25 becomes "2.2" under HALF_EVEN
     * rounding.
     */
    private fun parseDecimalInputValue(value: String?, decimalFormat: DecimalFormat): String {
        val parsedInputValue = parseInputValue(value ?: "")
        return parsedInputValue?.let { decimalFormat.format(it) }.orEmpty()
    }

    /**
     * maximumFractionDigits overrides the single digit in the "#.#" pattern. The symbols come from
     * the JVM default locale, not from the injected one. A maximum of 0 rounds to whole numbers,
     * so 2.5 gives "2".
     */
    private fun getDecimalFormat(maxDigitsAfterDecimal: Int): DecimalFormat =
        DecimalFormat("#.#").apply {
            // The getter returns a copy of the symbols, so the changed copy has to be assigned
            // back for the separator to take effect.
            decimalFormatSymbols = decimalFormatSymbols.apply {
                groupingSeparator = ' '
            }
            roundingMode = RoundingMode.HALF_EVEN
            maximumFractionDigits = maxDigitsAfterDecimal
        }
}
