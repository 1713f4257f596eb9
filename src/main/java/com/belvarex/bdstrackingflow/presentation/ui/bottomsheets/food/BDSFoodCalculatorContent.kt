/*
 * Renders the create-food calculator sheet on top of a Mavericks CalculatorViewModel. It reads
 * slices of the view model state and keeps the form values in local Compose state, whose holders
 * go to FoodCalculatorLazyContent so the child fields edit the same values. Edits to nutrition,
 * serving text or the alcohol flag go back as Action.NutritionUpdated. The view model answers with
 * a one-shot event that is reset, then applied here to the points coin, errors, serving size,
 * scanned facts or created food. Nutrition scanner results arrive as an activity result and become
 * Action.LoadNutritionFacts.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.analytics.FoodCalculatorAnalytics
import com.belvarex.e2etrackingflow.calculator.Action
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.e2etrackingflow.calculator.presentation.CalculatorViewModel
import com.belvarex.e2etrackingflow.calculator.presentation.Event
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.e2etrackingflow.utils.PortionUtil
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_data.Points
import com.belvarex.functional.isNotNull
import com.belvarex.networking.Region
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import kotlinx.collections.immutable.persistentListOf
import kotlin.jvm.internal.Ref

/**
 * Hosts the whole calculator form; onFoodCreated receives the mapped created food and
 * onExitClicked is wired to the header close icon.
 */
@Composable
fun BDSFoodCalculatorContent(
    modifier: Modifier = Modifier,
    onExitClicked: () -> Unit = {},
    viewModel: CalculatorViewModel = mavericksViewModel(),
    onFoodCreated: (FoodItemUiModel) -> Unit = {},
) {
    val context = LocalContext.current
    val analytics = context.appComponent.analytics()

    // Each selector-based collectAsState recomposes this function only when its selected field
    // changes.
    val hasInvalidValues = viewModel.collectAsState { it.hasInvalidValues }.value
    val updatePointsFailed = viewModel.collectAsState { it.updatePointsFailed }.value
    val eventState = viewModel.collectAsState { it.event }.value
    val foodCreatedAsync = viewModel.collectAsState { it.foodCreated }.value
    // Invoking the Async yields the created food only after success, and null while loading,
    // failed or not started.
    val food = foodCreatedAsync()?.food
    val defaultServingDesc = stringResource(R.string.food_tracking_default_serving_desc)
    val servingsString = stringResource(R.string.servings)
    val currentRegion = Region.Provider.currentRegion
    // Read when scanned facts load and copied into a BooleanRef for the lazy content.
    var missingNutritionFields = viewModel.collectAsState { it.nutritionFactsMissing }.value

    // Each value is kept both as a State object and as a delegated var, so writes made here and in
    // FoodCalculatorLazyContent land in the same holder.
    val containsAlcoholState = remember { mutableStateOf(false) }
    var containsAlcohol by containsAlcoholState
    val nutritionValueState = remember { mutableStateOf(NutritionValue()) }
    var nutritionValue by nutritionValueState
    val portionUnitValueState = remember { mutableStateOf(servingsString) }
    var portionUnitValue by portionUnitValueState
    // The starting count is always 1f, since getDefaultServingsCount ignores the region.
    val servingCountValueState = remember { mutableFloatStateOf(getDefaultServingsCount(currentRegion)) }
    var servingCountValue by servingCountValueState
    val foodTitleState = remember { mutableStateOf("") }
    var foodTitle by foodTitleState
    val servingTextValueState = remember { mutableStateOf(defaultServingDesc) }
    var servingTextValue by servingTextValueState
    var pointsValue by remember { mutableStateOf<Points?>(null) }
    val nutritionalErrorState = remember { mutableStateOf<NutritionalValueError?>(null) }
    var nutritionalError by nutritionalErrorState
    val isCreateButtonEnabledState = remember { mutableStateOf(false) }
    var isCreateButtonEnabled by isCreateButtonEnabledState
    val foodNameErrorState = remember { mutableStateOf("") }
    var foodNameError by foodNameErrorState
    var nutritionScannerEdit by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    var nutritionFacts by remember { mutableStateOf(NutritionFactsUiModel()) }
    // The feature flag is read once, when this state is first remembered, and is not re-read on
    // recomposition.
    val isNutritionScannerEnabledState = remember { mutableStateOf(FoodFeature.SCAN_NUTRITION_VIEW.isEnabled()) }
    var isNutritionScannerEnabled by isNutritionScannerEnabledState
    val listState = rememberLazyListState()

    // Unparseable points leave the coin empty
    fun updatePointsCoin(points: String) {
        // A string such as "3" becomes Points(3.0); any parse failure, for example "abc", leaves
        // the coin empty.
        pointsValue = try {
            Points(points.toDouble())
        } catch (e: Throwable) {
            null
        }
        // A nutrition error is cleared only when points parsed.
        if (pointsValue != null) {
            nutritionalError = null
        }
    }

    fun updateNutritionError(error: NutritionalValueError) {
        nutritionalError = error
    }

    fun renderServingSizeUpdated(servingCount: Float, portionUnit: String) {
        servingCountValue = servingCount
        portionUnitValue = portionUnit
    }

    fun handleEvent(event: Event?) {
        // The reset is dispatched before handling so the view model can clear the one-shot event
        // it just delivered.
        viewModel.dispatch(Action.ResetEvent)
        when (event) {
            is Event.UpdatePointsSuccessful -> {
                updatePointsCoin(event.points)
            }
            is Event.NutritionError -> {
                updateNutritionError(event.error)
            }
            is Event.ServingSizeUpdated -> {
                renderServingSizeUpdated(event.servingCount, event.portionUnit)
            }
            is Event.CreateFoodSuccessful -> {
                // Uses the food captured at this composition; if the Async has no value yet, the
                // success event is consumed with no callback and no analytics.
                if (food != null) {
                    FoodCalculatorAnalytics.trackFoodCreated(analytics, food.id)
                    nutritionScannerEdit = false
                    onFoodCreated(FoodItemUiModelMapper.toFoodItemUiModel(food))
                }
            }
            is Event.LoadedNutritionFacts -> {
                // Applies scanned values and serving size in one pass; the new nutritionValue then
                // retriggers the NutritionUpdated effect.
                nutritionValue = event.nutritionValue
                servingCountValue = event.servingSizeUpdated.servingCount
                portionUnitValue = event.servingSizeUpdated.portionUnit

                // The missing-fields error is set only here; it stays until a later points success
                // or another error replaces it.
                if (missingNutritionFields) {
                    nutritionalError = NutritionalValueError.MissingNutritionValuesError
                }
                // Marks later edits as scanner edits, so each NutritionUpdated dispatch also sends
                // analytics until a food is created.
                nutritionScannerEdit = true
            }
            else -> Unit
        }
    }

    // Copies every nutrient from nutritionValue but takes servingText from the current
    // servingTextValue, which may differ from the one stored in nutritionValue.
    fun buildNutritionValues(): NutritionValue = NutritionValue(
        servingText = servingTextValue,
        carbohydrates = nutritionValue.carbohydrates,
        fat = nutritionValue.fat,
        fiber = nutritionValue.fiber,
        protein = nutritionValue.protein,
        calories = nutritionValue.calories,
        saturatedFat = nutritionValue.saturatedFat,
        salt = nutritionValue.salt,
        sodium = nutritionValue.sodium,
        sugar = nutritionValue.sugar,
        addedSugar = nutritionValue.addedSugar,
        percentAlcohol = nutritionValue.percentAlcohol
    )

    // This effect only clears the coin; a new value comes from the next UpdatePointsSuccessful
    // event.
    LaunchedEffect(updatePointsFailed, hasInvalidValues) {
        if (updatePointsFailed || hasInvalidValues) {
            pointsValue = null
        }
    }

    // Event handling
    LaunchedEffect(eventState) {
        // Runs each time the collected event changes, including when it changes back after the
        // reset.
        handleEvent(eventState)
    }

    // Update model when dependencies change
    LaunchedEffect(nutritionValue, servingTextValue, containsAlcohol) {
        // Only nutritionValue, servingTextValue and containsAlcohol are keys, so a change to
        // portion unit or serving count alone does not dispatch; their latest values are sent with
        // the next keyed change.
        viewModel.dispatch(
            Action.NutritionUpdated(
                buildNutritionValues(), servingTextValue,
                portionUnitValue, servingCountValue, containsAlcohol
            )
        )

        if (nutritionScannerEdit) {
            FoodCalculatorAnalytics.trackNutritionScannerEdited(
                analytics,
                nutritionFacts, nutritionValue, servingCountValue, portionUnitValue
            )
        }
    }

    LaunchedEffect(hasInvalidValues, pointsValue) {
        // Enabled only when both hold; for example, no invalid values and pointsValue Points(3.0)
        // gives true, while a null coin gives false.
        isCreateButtonEnabled = !hasInvalidValues && pointsValue.isNotNull()
    }

    // Focus handling
    LaunchedEffect(foodNameError, foodTitle) {
        // A non-blank name error scrolls the list back to item 0 and then requests focus on
        // whatever the child attached focusRequester to.
        if (foodNameError.isNotBlank()) {
            listState.animateScrollToItem(0)
            focusRequester.requestFocus()
        }

        // A typed title clears the error, and this change reruns the effect with a blank error, so
        // no further scroll happens.
        if (foodTitle.isNotBlank()) {
            foodNameError = ""
        }
    }

    val nutritionScannerResultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result must carry the "nutrition_facts_extra" parcelable; the non-null
                // assertion throws when the data or extra is absent.
                nutritionFacts = result.data?.getParcelableExtra<NutritionFactsUiModel>("nutrition_facts_extra")!!
                // The request asks for at most 2 decimal digits, with a default serving count of
                // 1f and a default unit taken from the first entry of the alcohol or standard
                // portions list.
                viewModel.dispatch(
                    Action.LoadNutritionFacts(
                        nutritionFacts = nutritionFacts,
                        maxDigitsAfterDecimal = 2,
                        defaultServingCount = getDefaultServingsCount(currentRegion),
                        defaultServingUnit = getDefaultServingsUnit(context, containsAlcohol).first()
                    )
                )
            }
        }

    // The scaffold's inner padding is applied top and bottom, plus 16 spacing on the sides, and
    // those insets are consumed so children do not pad again.
    Scaffold(
        topBar = {
            TertiaryHeader(
                title = stringResource(R.string.food_tracking_create_food).lowercase().capitalize(),
                titleContentDescription = stringResource(R.string.food_tracking_create_food),
                actions = persistentListOf(HeaderAction.Icon(
                    icon = WWIcon.Tintable.close,
                    label = stringResource(
                        R.string.accessibility_close_content_description
                    ),
                    onClick = { onExitClicked() }
                ))
            )
        },
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
        contentColor = WWTheme.systemTokens.fillSheet.colorRef
    ) { paddingValues ->
        Column(
            modifier = modifier
                .consumeWindowInsets(paddingValues)
                .fillMaxSize()
                .padding(
                    start = Spacing16.dimen,
                    top = paddingValues.calculateTopPadding(),
                    end = Spacing16.dimen,
                    bottom = paddingValues.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Points Section
            PointsSection(pointsValue)
            // listState is shared with the focus effect, which scrolls this list to its first
            // item.
            LazyColumn(state = listState) {
                // missingNutritionFields goes in as a new BooleanRef built on each recomposition,
                // so the child receives a copy and any write to it is not seen here.
                FoodCalculatorLazyContent(
                    this, viewModel, nutritionValueState, nutritionalErrorState, servingTextValueState,
                    Ref.BooleanRef().apply { element = missingNutritionFields }, foodTitleState, foodNameErrorState,
                    containsAlcoholState, servingCountValueState, isCreateButtonEnabledState, portionUnitValueState,
                    focusRequester, isNutritionScannerEnabledState, context, nutritionScannerResultLauncher, currentRegion
                )
            }
        }
    }
}

/**
 * The containsAlcohol flag picks the alcohol or standard portions resource, which PortionUtil
 * turns into a list of unit names.
 */
private fun getDefaultServingsUnit(context: Context, containsAlcohol: Boolean): List<String> {
    val unitListRes = if (containsAlcohol) R.string.alcohol_portions_list else R.string.portions_list
    return PortionUtil.getPortionsList(context, unitListRes)
}

/**
 * Returns 1f for every region; the parameter is not read.
 */
private fun getDefaultServingsCount(currentRegion: Region) = 1f

@Composable
fun getCalculatorServingsUiModel(containsAlcohol: Boolean): ServingsUiModel {
    // The alcohol flag selects which pipe-separated portions string to use.
    val servings = if (containsAlcohol) stringResource(R.string.alcohol_portions_list)
    else stringResource(R.string.portions_list)
    // For example, "a|b" gives two Portions named a and b, each with isDefault true; a string with
    // no pipe gives one Portion.
    val portions = servings.split("|").map {
        Portion(
            displayName = it,
            isDefault = true
        )
    }
    // The first portion is selected with one serving and hasActivePortion false; split always
    // returns at least one element, so first() has an entry.
    return ServingsUiModel(
        servings = 1f,
        selectedPortion = portions.first(),
        portions = portions,
        hasActivePortion = false
    )
}
