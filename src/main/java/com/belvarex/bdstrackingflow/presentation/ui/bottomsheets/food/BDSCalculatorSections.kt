/*
 * Stateless Compose sections that make up a food calculator sheet: a points coin, the name and
 * alcohol inputs, a nutrition scan button, the servings and nutrient inputs, an "or" divider and
 * the create button with its disclaimer. None of them holds the food data. Values come in as
 * parameters and every edit goes back out through callbacks, so the caller owns the title, alcohol
 * flag, serving text and nutrition value and must pass the updated values back in. The same
 * alcohol flag should reach both GeneralInformationSection and InputFieldsSection so the toggle
 * and the servings and nutrient inputs agree.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSDefaultServingsPickerComponent
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.inputs.text.CompoundTextField
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.lists.ToggleState
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation_data.Points
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import java.util.Locale

/**
 * Centers a large food PointCoin at full width; the nullable points value is passed through to
 * PointCoin as it is, with no handling here.
 */
@Composable
fun PointsSection(points: Points?) {
    Column(
        modifier = Modifier
            .testTag("POINTS_SECTION_TEST_TAG")
            .fillMaxWidth()
            .padding(bottom = Spacing16.dimen),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PointCoin(
            pointType = PointType.FOOD,
            pointSize = PointSize.LARGE,
            points = points
        )
    }
}

/**
 * Checks the title only when the button is clicked, not while typing. enableCreateButton can still
 * block the click, and a zero-length title is turned into an error message through
 * onFoodTitleError instead of calling onCreateFoodClick. For example, title "" gives the error
 * hint, while "Soup" calls onCreateFoodClick.
 */
@Composable
fun CreateFoodSection(
    foodTitle: String,
    onCreateFoodClick: () -> Unit,
    enableCreateButton: Boolean,
    context: Context,
    onFoodTitleError: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing16.dimen),
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryButton(
            text = stringResource(id = R.string.food_tracking_create_food),
            size = ButtonSize.LARGE,
            onClick = {
                if (foodTitle.isEmpty()) {
                    // The onClick lambda is not a composable scope, so stringResource cannot be
                    // called here and the message is read through context.getString.
                    onFoodTitleError(context.getString(R.string.food_name_error_hint_bds))
                } else {
                    onCreateFoodClick()
                }
            },
            modifier = Modifier.padding(top = Spacing24.dimen, bottom = Spacing16.dimen).fillMaxWidth(),
            enabled = enableCreateButton
        )
        WWText(
            text = stringResource(id = R.string.calculator_disclaimer),
            modifier = Modifier.padding(bottom = Spacing40.dimen),
            style = WWTextStyle.bodySmall
        )
    }
}

/**
 * Lays out a centered "or" label between two horizontal lines, with vertical padding above and
 * below the whole row.
 */
@Composable
fun FoodCalculatorDivider() {
    Row(
        modifier = Modifier
            .padding(vertical = Spacing24.dimen)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both lines have weight 0.4, and weights are relative, so they split the width left
        // beside the label equally.
        HorizontalDivider(
            modifier = Modifier
                .background(color = WWTheme.systemTokens.border.colorRef)
                .weight(0.4f)
        )
        WWText(
            modifier = Modifier.padding(horizontal = Spacing16.dimen),
            text = stringResource(id = R.string.food_details_or_bds),
            style = WWTextStyle.bodySmall
        )
        HorizontalDivider(
            modifier = Modifier
                .background(color = WWTheme.systemTokens.border.colorRef)
                .weight(0.4f)
        )
    }
}

/**
 * Shows the required-information intro, a section header, and a rounded input container with the
 * food name field and the alcohol toggle. The passed focusRequester is attached to the name field
 * so the caller can move focus there.
 */
@Composable
fun GeneralInformationSection(
    foodTitle: String,
    onFoodTitleChange: (String) -> Unit,
    foodNameError: String,
    containsAlcohol: Boolean,
    onContainsAlcoholChange: (Boolean) -> Unit,
    focusRequester: FocusRequester
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.testTag("GENERAL_INFO_SECTION_TEST_TAG")
    ) {
        WWText(
            text = stringResource(id = R.string.bds_calculator_required_nutrition_information),
            modifier = Modifier.padding(top = Spacing16.dimen, bottom = Spacing16.dimen),
            style = WWTextStyle.bodyLarge
        )
        // The header is lowercased with Locale.ROOT so the result does not follow the device's
        // locale casing rules, then handed to the project capitalize helper.
        val generalInformationText = stringResource(id = R.string.general_information)
        WWText(
            text = generalInformationText.lowercase(Locale.ROOT).capitalize(),
            style = WWTextStyle.headerSmall
        )
        ListContainer(modifier = Modifier
            .padding(top = Spacing8.dimen, bottom = Spacing24.dimen)
            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
            .background(color = WWTheme.systemTokens.inputFill.colorRef)
        ) {
            val foodNameLabel = stringResource(R.string.quickadd_food_name_label)
            val foodNameHint = stringResource(R.string.food_details_name_hint_bds)

            // rememberTextFieldState has no keys, so foodTitle only seeds the field on first
            // composition; later changes to foodTitle from the caller do not replace what the
            // field shows.
            CompoundTextField(
                label = foodNameLabel,
                state = rememberTextFieldState(initialText = foodTitle),
                modifier = Modifier.focusRequester(focusRequester),
                placeholder = foodNameHint,
                hasError = foodNameError.isNotBlank(),
                helperText = foodNameError,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                // Reports the current text on every edit without changing it
                inputTransformation = {
                    onFoodTitleChange(toString())
                }
            )

            // The row click passes an empty lambda, so the alcohol flag reaches the caller through
            // the toggle's onCheckedChange.
            SelectionRow(
                labelText = stringResource(R.string.calculator_alcohol_switch_title),
                onClick = {},
                outlineType = SelectionRowOutlineType.NONE,
                inputItemState = ToggleState(
                    checked = containsAlcohol,
                    onCheckedChange = onContainsAlcoholChange
                )
            )
        }
    }
}

/**
 * Shows the nutritional details header above a full-width scan button. The default callback is a
 * no-op, so the button does nothing unless a handler is passed.
 */
@Composable
fun NutritionalInformationScanSection(onScanNutritionFactsClick: () -> Unit = {}) {

    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        WWText(stringResource(R.string.food_details_nutritional_details_title_bds), style = WWTextStyle.headerSmall)

        SecondaryButton(
            text = stringResource(R.string.calculator_nutrition_scanner_button),
            size = ButtonSize.LARGE,
            onClick = { onScanNutritionFactsClick() },
            modifier = Modifier.padding(vertical = Spacing24.dimen).fillMaxWidth()
        )

    }
}

/**
 * Groups the servings picker and the nutrient fields in one rounded container and forwards their
 * callbacks unchanged. A servings change reports three values: the parsed number, the selected
 * Portion, which may be null, and the raw text.
 */
@Composable
fun InputFieldsSection(
    servingTextValue: String,
    nutritionalError: NutritionalValueError?,
    onNutritionValueChange: (NutritionValue) -> Unit,
    currentRegion: Region,
    containsAlcohol: Boolean,
    nutritionValue: NutritionValue,
    onServingsValueChanged: (newNumValue: Float, selectedPortion: Portion?, newTxtValue: String) -> Unit
) {
    ListContainer(
        Modifier
            .padding(top = Spacing8.dimen, bottom = Spacing24.dimen)
            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
            .background(color = WWTheme.systemTokens.inputFill.colorRef)
            .testTag("NUTRITION_INPUT_SECTION_TEST_TAG")
    ) {
        // The servings picker sits above the nutrient fields and gets the same containsAlcohol
        // flag as them.
        BDSDefaultServingsPickerComponent(
            containsAlcohol = containsAlcohol,
            servingString = servingTextValue,
            onServingsValueChanged = onServingsValueChanged
        )
        // The current nutrition value and any error are shown here, and each update is sent back
        // through onNutritionValueChange for the caller to store.
        CalculatorFieldsLabelsBDS(
            nutritionalValueError = nutritionalError,
            region = currentRegion,
            containsAlcohol = containsAlcohol,
            nutritionalValue = nutritionValue,
            onNutritionValueUpdated = onNutritionValueChange
        )
    }
}
