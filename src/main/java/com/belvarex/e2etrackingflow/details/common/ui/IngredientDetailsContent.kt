package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.ZeroPointFoodCard
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.titles.TitleTextAlign
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.feature.TrackerFeatures
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.foods.model.ZPFCompType
import com.belvarex.food.foods.model.detectZPFCompTypes
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * Ingredient details screen. Each argument is captured when the object is built, so a
 * recomposition reads the current values of the state holders but never picks up a new ingredient
 * or model.
 */
class IngredientDetailsContent(
    private val onBackPressed: () -> Unit,
    private val ingredient: FoodItemUiModel,
    private val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel?,
    private val showGlpFoodInfo: Boolean,
    private val loadedNutritionUiModel: NutritionUiModel.LoadedNutritionUiModel?,
    private val pointsCoinValue: MutableIntState,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.background(WWTheme.systemTokens.fillSheet.colorRef),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TertiaryHeader(
                titleText = stringResource(R.string.ingredient_details),
                leadingAction =
                    HeaderAction.Icon(
                        icon = WWIcon.Tintable.arrowLeft,
                        contentDescription = stringResource(R.string.back_button_cd),
                        action = onBackPressed,
                    ),
            )
            TitleLarge(
                text = ingredient.displayName,
                modifier = Modifier.padding(Spacing16.dimen),
                truncation = 2,
                textAlign = TitleTextAlign.LEFT,
                // Points are hidden while the GLP-1 food info is shown
                points =
                    if (bdsGlp1FoodInfoListUiModel == null || !showGlpFoodInfo) {
                        // Reads the state at composition time, so a change to pointsCoinValue
                        // redraws the title with the new points.
                        Points(pointsCoinValue.intValue)
                    } else {
                        null
                    },
            )

            // The card appears only when the feature flag is on and the ingredient is a zero point
            // food. A null model or null zpfComp still shows the card, passing null comp types.
            if (TrackerFeatures.ZPF_REFINEMENT.isEnabled() && ingredient.isZPF()) {
                // Null here means the nutrition data is not loaded yet or carries no zpfComp.
                val zpfComps: ZPFCompType? =
                    loadedNutritionUiModel
                        ?.zpfComp
                        ?.let { detectZPFCompTypes(zpfComponents = it) }
                ZeroPointFoodCard(
                    zpfComps = zpfComps,
                    modifier = Modifier.padding(Spacing16.dimen),
                )
            }
        }
    }
}
