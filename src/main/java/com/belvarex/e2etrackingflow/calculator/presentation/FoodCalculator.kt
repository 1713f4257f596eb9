/*
 * Renders a nutrition calculator screen that gathers serving, alcohol and nutrient inputs, sends
 * them to a CalculatorViewModel as actions and shows the resulting points in a coin. Remembered
 * local state holds the user's entries, and three LaunchedEffects link it to the model: one
 * dispatches NutritionUpdated when inputs change, one reacts to the model's event and one resets
 * the coin on invalid values or failed updates. handleEvent dispatches ResetEvent first, then
 * routes each event type to a small render helper that writes into the shared MutableState holders
 * and reports through the caller's callbacks. The portion picker is a classic dialog shown from a
 * coroutine and dismissed when that coroutine is cancelled.
 */
package com.belvarex.e2etrackingflow.calculator.presentation

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.calculator.Action
import com.belvarex.e2etrackingflow.calculator.State
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.food.common.dialog.PortionPickerDialog
import com.belvarex.e2etrackingflow.presentation.ui.AlertButton
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.views.ui.PointsCoinView
import com.belvarex.uicomponents.views.ui.PointsCoinViewBackground
import com.belvarex.uicomponents.views.ui.PointsCoinViewColorProfile
import com.belvarex.uicomponents.views.ui.PointsCoinViewConfiguration
import com.belvarex.uicomponents.views.ui.PointsCoinViewSize
import kotlinx.coroutines.awaitCancellation

/**
 * onPointsGenerated only receives points other than "-". hasCalculationsError receives true on
 * invalid values, failed updates or nutrition errors, and false after a successful points update.
 */
@Composable
fun FoodCalculator(
    modifier: Modifier = Modifier,
    model: CalculatorViewModel = mavericksViewModel(),
    onPointsGenerated: (String) -> Unit,
    hasCalculationsError: (Boolean) -> Unit
) {
    val context = LocalContext.current

    // Each collectAsState with a property selector recomposes this function only when that single
    // State field changes.
    val hasInvalidValues = model.collectAsState(State::hasInvalidValues).value
    val updatePointsFailed = model.collectAsState(State::updatePointsFailed).value
    val event = model.collectAsState(State::event).value

    val defaultServingDesc = stringResource(id = R.string.food_tracking_default_serving_desc)
    // The region is passed on to CalculatorFieldsLabels to decide which nutrient fields it shows.
    val region = getAppComponent(context).region()

    // "-" is the empty coin text: renderInvalidValues writes it, and renderPointsUpdate treats it
    // as no result rather than success.
    val pointCoin = remember { mutableStateOf("-") }
    val containsAlcohol = remember { mutableStateOf(false) }
    val nutritionValue = remember { mutableStateOf(NutritionValue()) }
    val portionUnit = remember { mutableStateOf("") }
    // servingCount and portionUnit are written only by ServingSizeUpdated events. They are read in
    // the dispatch effect but are not its keys, so changing them alone does not dispatch
    // NutritionUpdated again.
    val servingCount = remember { mutableStateOf(0f) }
    val nutritionErrorMsg = remember { mutableStateOf("") }
    // Starts as the default description and later holds the picker's display text. It is sent both
    // inside the NutritionValue and as its own argument.
    val servingText = remember { mutableStateOf(defaultServingDesc) }
    val showPortionPickerDialog = remember { mutableStateOf(false) }

    // The effect is keyed on both flags, so it runs again when either one flips. When both are
    // false it does nothing, and the coin then changes only through events.
    LaunchedEffect(key1 = updatePointsFailed, key2 = hasInvalidValues) {
        if (updatePointsFailed || hasInvalidValues) {
            renderInvalidValues(hasCalculationsError, pointCoin)
        }
    }

    // The effect runs again whenever the event value changes by equality. An event equal to the
    // previous one does not start it again.
    LaunchedEffect(key1 = event) {
        handleEvent(
            model,
            hasCalculationsError,
            onPointsGenerated,
            pointCoin,
            context,
            nutritionErrorMsg,
            servingCount,
            portionUnit,
            nutritionValue,
            event
        )
    }

    // The effect also runs on first composition, so the model receives the default empty nutrients
    // and serving text straight away.
    LaunchedEffect(key1 = nutritionValue.value, key2 = servingText.value, key3 = containsAlcohol.value) {
        model.dispatch(
            Action.NutritionUpdated(
                buildNutritionValues(servingText, nutritionValue),
                servingText.value,
                portionUnit.value,
                servingCount.value,
                containsAlcohol.value
            )
        )
    }

    // The dialog lives only while this flag is true. Clearing it removes the block from
    // composition, which cancels the effect below and dismisses the dialog.
    if (showPortionPickerDialog.value) {
        val servingsUiModel = getCalculatorServingsUiModel(containsAlcohol.value)

        // A constant key means the effect starts once each time this block enters composition, not
        // on every recomposition.
        LaunchedEffect(true) {
            val dialog = PortionPickerDialog(
                context,
                { portion, servings ->
                    servingText.value = portion!!.displayServingDesc(context, servings)
                    model.dispatch(Action.ServingSizeChanged(servings, portion.displayName(context)))
                    showPortionPickerDialog.value = false
                },
                R.string.servings
            )

            dialog.setRanges(servingsUiModel.portions, servingsUiModel.selectedPortion, servingsUiModel.servings)
            // A back press or an outside tap also clears the flag, so the next tap on the serving
            // text can reopen the picker.
            dialog.setOnDismissListener { showPortionPickerDialog.value = false }
            dialog.show()
            // The coroutine suspends until it is cancelled. The finally block guarantees the
            // dialog never outlives the composition that showed it.
            try {
                awaitCancellation()
            } finally {
                dialog.dismiss()
            }
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = modifier
                .padding(top = 20.dp)
                .align(CenterHorizontally),
            text = stringResource(id = R.string.calculator),
            color = WWTheme.wwColors.ww000,
            style = WWTheme.legacyTypography.body3,
            fontWeight = FontWeight(700)
        )

        PointsCoinView(
            modifier = modifier
                .padding(top = 30.dp)
                .align(CenterHorizontally),
            points = pointCoin.value,
            configuration = PointsCoinViewConfiguration(
                size = PointsCoinViewSize.LARGE,
                colorProfile = PointsCoinViewColorProfile(
                    background = PointsCoinViewBackground.BALANCE_DESIGN_SOLID_BLUE
                ),
            )
        )

        Text(
            modifier = modifier
                .padding(top = 25.dp)
                .padding(horizontal = 16.dp)
                .align(CenterHorizontally),
            text = stringResource(R.string.e2e_calculator_required_nutrition_information),
            color = WWTheme.wwColors.ww000,
            textAlign = TextAlign.Start,
            style = WWTheme.legacyTypography.body2,
            fontWeight = FontWeight(400)
        )

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp)
                .padding(horizontal = 20.dp),
            verticalAlignment = CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.servings),
                color = WWTheme.wwColors.ww000,
                style = WWTheme.legacyTypography.body2,
                fontWeight = FontWeight(400)
            )

            // Tapping the serving text is the only way to open the portion picker.
            Text(
                modifier = modifier.clickable {
                    showPortionPickerDialog.value = true
                },
                text = servingText.value,
                color = WWTheme.wwColors.ww560,
                textAlign = TextAlign.End,
                style = WWTheme.legacyTypography.body2,
                fontWeight = FontWeight(400)
            )
        }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.calculator_alcohol_switch_title),
                color = WWTheme.wwColors.ww000,
                style = WWTheme.legacyTypography.body2,
                fontWeight = FontWeight(400)
            )

            // Toggling the switch changes which portion list the picker offers and which fields
            // CalculatorFieldsLabels shows. It also restarts the dispatch effect.
            Switch(
                colors = SwitchDefaults.colors(
                    checkedThumbColor = WWTheme.wwColors.ww500,
                    checkedTrackColor = WWTheme.wwColors.ww100,
                    uncheckedThumbColor = WWTheme.wwColors.ww500,
                    uncheckedTrackColor = WWTheme.wwColors.ww520
                ),
                checked = containsAlcohol.value,
                onCheckedChange = {
                    containsAlcohol.value = it
                }
            )
        }

        // Each field edit replaces nutritionValue as a whole, and the new value restarts the
        // dispatch effect.
        CalculatorFieldsLabels(
            region = region,
            containsAlcohol = containsAlcohol.value,
            onNutritionValueUpdated = { nutrition ->
                nutritionValue.value = nutrition
            }
        )

        // The dialog stays up while the message is non-empty. onDismissRequest only clears the
        // message, while OK also dispatches ResetEvent.
        if (nutritionErrorMsg.value.isNotEmpty()) {
            val title = stringResource(id = R.string.food_dialog_default_title)
            AlertDialog(
                onDismissRequest = { nutritionErrorMsg.value = "" },
                confirmButton = {},
                dismissButton = {
                    AlertButton(R.string.ok) {
                        model.dispatch(Action.ResetEvent)
                        nutritionErrorMsg.value = ""
                    }
                },
                title = {
                    Material3Text(title)
                },
                text = {
                    Material3Text(nutritionErrorMsg.value)
                }
            )
        }
    }
}

/**
 * Blanks the coin and reports an error. The last points already passed to onPointsGenerated are
 * not withdrawn.
 */
private fun renderInvalidValues(
    hasCalculationsError: (Boolean) -> Unit,
    pointCoin: MutableState<String>
) {
    pointCoin.value = "-"
    hasCalculationsError(true)
}

/**
 * Example: points "5" shows 5 on the coin, reports false and passes "5" on. Points "-" only blanks
 * the coin and invokes neither callback.
 */
private fun renderPointsUpdate(
    hasCalculationsError: (Boolean) -> Unit,
    onPointsGenerated: (String) -> Unit,
    pointCoin: MutableState<String>,
    points: String
) {
    pointCoin.value = points
    if (points != "-") {
        hasCalculationsError(false)
        onPointsGenerated(points)
    }
}

/**
 * The resolved message becomes non-empty, which makes the AlertDialog appear on the next
 * recomposition.
 */
private fun renderNutritionError(
    context: Context,
    hasCalculationsError: (Boolean) -> Unit,
    nutritionErrorMsg: MutableState<String>,
    stringRes: Int
) {
    nutritionErrorMsg.value = context.getString(stringRes)
    hasCalculationsError(true)
}

/**
 * Both values are stored for the next NutritionUpdated dispatch but trigger none themselves.
 */
private fun renderServingSizeUpdated(
    servingCount: MutableState<Float>,
    portionUnit: MutableState<String>,
    servingCountFromAction: Float,
    portionUnitFromAction: String
) {
    servingCount.value = servingCountFromAction
    portionUnit.value = portionUnitFromAction
}

/**
 * Replacing the entered nutrients with the model's value restarts the dispatch effect, so the
 * cleared values are sent back to the model.
 */
private fun renderAllValuesCleared(
    nutritionValue: MutableState<NutritionValue>,
    value: NutritionValue
) {
    nutritionValue.value = value
}

/**
 * ResetEvent is dispatched before the when, so it is sent for every run of the event effect,
 * including null or unhandled events.
 */
private fun handleEvent(
    model: CalculatorViewModel,
    hasCalculationsError: (Boolean) -> Unit,
    onPointsGenerated: (String) -> Unit,
    pointCoin: MutableState<String>,
    context: Context,
    nutritionErrorMsg: MutableState<String>,
    servingCount: MutableState<Float>,
    portionUnit: MutableState<String>,
    nutritionValue: MutableState<NutritionValue>,
    it: Event?
) {
    model.dispatch(Action.ResetEvent)
    when (it) {
        is Event.UpdatePointsSuccessful -> {
            renderPointsUpdate(hasCalculationsError, onPointsGenerated, pointCoin, it.points)
        }

        is Event.NutritionError -> {
            renderNutritionError(context, hasCalculationsError, nutritionErrorMsg, it.error.stringRes)
        }

        is Event.ServingSizeUpdated -> {
            renderServingSizeUpdated(servingCount, portionUnit, it.servingCount, it.portionUnit)
        }

        is Event.AllValuesCleared -> {
            renderAllValuesCleared(nutritionValue, it.nutritionValue)
        }

        else -> {
            // No-op
        }
    }
}

/**
 * Copies every nutrient from the current value and places the serving text as the first
 * constructor argument, so the model receives the text along with the nutrients.
 */
private fun buildNutritionValues(
    servingText: MutableState<String>,
    nutritionValue: MutableState<NutritionValue>
) = NutritionValue(
    servingText.value,
    carbohydrates = nutritionValue.value.carbohydrates,
    fat = nutritionValue.value.fat,
    fiber = nutritionValue.value.fiber,
    protein = nutritionValue.value.protein,
    calories = nutritionValue.value.calories,
    saturatedFat = nutritionValue.value.saturatedFat,
    salt = nutritionValue.value.salt,
    sodium = nutritionValue.value.sodium,
    sugar = nutritionValue.value.sugar,
    addedSugar = nutritionValue.value.addedSugar,
    percentAlcohol = nutritionValue.value.percentAlcohol
)

/**
 * Splits a pipe-separated string resource into portions and marks each one as default. The first
 * portion is selected with 1.0f servings. For example, "cup|slice" yields two portions with "cup"
 * selected. An empty resource still yields one portion with an empty name, so first() does not
 * throw.
 */
@Composable
fun getCalculatorServingsUiModel(containsAlcohol: Boolean): ServingsUiModel {
    val portions = if (containsAlcohol) {
        stringResource(id = R.string.alcohol_portions_list).split("|").map { Portion(isDefault = true, displayName = it) }
    } else {
        stringResource(id = R.string.portions_list).split("|").map { Portion(isDefault = true, displayName = it) }
    }

    val portion = portions.first()
    return ServingsUiModel(1.0f, portion, portions, false)
}
