/*
 * Renders one ingredient's details sheet from ready-made UI models and reports the user's choice
 * through callbacks. The servings picker writes only to a local remembered selection. Nothing
 * leaves the composable until the primary button passes the selected amount, portion and note to
 * the add or update callback, chosen by isEdit. In edit mode a destructive button calls the remove
 * callback instead.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.bdstrackingflow.details.common.ui.BDSGlp1FoodInfoList
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSServingsPicker
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * One ingredient's details: its name, GLP-1 food info when given, the servings picker over its
 * loaded servings, and add (or, in edit mode, update and remove) with the chosen serving, portion
 * and the ingredient's note.
 */
@Composable
fun IngredientDetails(
    ingredient: FoodItemUiModel,
    servingsUiModel: ServingsUiModel,
    nutritionUiModel: NutritionUiModel,
    bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel?,
    isEdit: Boolean,
    onAddIngredient: (Float, Portion, String) -> Unit,
    onUpdateIngredient: (Float, Portion, String) -> Unit,
    onRemoveIngredient: () -> Unit,
    onBack: () -> Unit,
) {
    // Keyed on servingsUiModel. A new model resets the selection to its own servings and selected
    // portion, while picker changes survive recomposition with the same model.
    val selected = remember(servingsUiModel) { mutableStateOf(servingsUiModel.servings to servingsUiModel.selectedPortion) }
    Column(Modifier.background(WWTheme.systemTokens.fillSheet.colorRef)) {
        TertiaryHeader(
            title = ingredient.displayName,
            leadingAction = HeaderAction.Icon(
                icon = WWIcon.Tintable.arrowLeft,
                label = stringResource(R.string.back_button_cd),
                onClick = onBack,
            ),
        )
        // The GLP-1 info list is drawn only when its model is non-null.
        bdsGlp1FoodInfoListUiModel?.let { BDSGlp1FoodInfoList(it, Modifier.padding(horizontal = Spacing16.dimen)) }
        // The picker's third callback value is ignored. Moving the picker only updates the local
        // selection and sends nothing out.
        BDSServingsPicker(initialServing = servingsUiModel) { amount, portion, _ -> selected.value = amount to portion }
        // The selection is read at click time, so the latest picker value is used. A null note is
        // passed as "".
        PrimaryButton(
            onClick = {
                val (amount, portion) = selected.value
                if (isEdit) onUpdateIngredient(amount, portion, ingredient.note.orEmpty())
                else onAddIngredient(amount, portion, ingredient.note.orEmpty())
            },
            text = stringResource(if (isEdit) R.string.update else R.string.add),
            size = ButtonSize.LARGE,
            modifier = Modifier.fillMaxWidth().padding(Spacing16.dimen),
        )
        // The remove action exists only when editing an ingredient that is already in the recipe.
        if (isEdit) {
            TextButton(
                onClick = onRemoveIngredient,
                text = stringResource(R.string.food_tracking_remove_item),
                size = ButtonSize.LARGE,
                modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing16.dimen),
                type = TextButtonType.DESTRUCTIVE,
            )
        }
    }
}
