/*
 * Builds the ingredient details screen from two composables. The class draws the top part: a
 * header whose back icon calls onBackPressed, the ingredient title with its points, and, when the
 * zero-point refinement feature is on, a zero-point food card. The top-level function draws the
 * scrollable body in order: optional GLP-1 food info, the serving size list, a preparation text
 * field and nutrition details. Both read their state from MutableState holders owned by the caller
 * and passed in, so writes made anywhere to a shared holder recompose every composable that reads
 * it.
 */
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
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.clip
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.details.common.ui.BDSGlp1FoodInfoList
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.typography.WWText
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.networking.Region
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Keeps its inputs as fields so the caller builds it once and calls it like a composable function;
 * it has no state of its own beyond these references.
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
                        // intValue is read during composition, so a change to pointsCoinValue
                        // recomposes the title. For example, a non-null GLP-1 model with
                        // showGlpFoodInfo false still shows the points.
                        Points(pointsCoinValue.intValue)
                    } else {
                        null
                    },
            )

            // Both conditions must hold, and && stops at the feature check, so isZPF is only
            // called when the refinement flag is enabled.
            if (TrackerFeatures.ZPF_REFINEMENT.isEnabled() && ingredient.isZPF()) {
                // Stays null when nutrition is not loaded or has no zpfComp, and the card is then
                // still drawn, just with null components.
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

/**
 * Same name as the class but a separate top-level function for the scrolling body. selectedServing
 * here is a nullable pair with a nullable portion, unlike the non-null pair the action classes
 * take.
 */
@Composable
internal fun IngredientDetailsContent(
    padding: PaddingValues,
    modifier: Modifier,
    currentRegion: Region,
    nutritionUiModel: NutritionUiModel,
    foodInfoListUiModel: MutableState<BDSGlp1FoodInfoListUiModel?>,
    showGlpFoodInfo: Boolean,
    servingPortion: MutableState<String>,
    portionPickerExpanded: MutableState<Boolean>,
    ingredientServing: ServingsUiModel,
    context: Context,
    analytics: Analytics,
    pointsCoinValue: MutableIntState,
    selectedServing: MutableState<Pair<Float, Portion?>?>,
    showPortionPickerDialog: MutableState<Boolean>,
    preparationValue: MutableState<String>,
) {
    // Scroll comes before padding, so the top and bottom insets sit inside the scrolled content
    // and scroll away with it. Start and end from the padding argument are not used.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
            .padding(
                top = padding.calculateTopPadding(),
                bottom = padding.calculateBottomPadding(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The GLP-1 list needs both a model in the holder and showGlpFoodInfo true. Reading .value
        // here recomposes this block when the holder is set or cleared.
        foodInfoListUiModel.value?.let {
            if (showGlpFoodInfo) {
                BDSGlp1FoodInfoList(
                    it,
                    Modifier.padding(horizontal = Spacing20.dimen)
                        .padding(top = Spacing24.dimen, bottom = Spacing8.dimen),
                )
            }
        }

        WWText(
            text = stringResource(R.string.serving_size_label_bds),
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            textStyle = WWTextStyle.headerSmall,
        )
        // The servings content gets the holders themselves, not their values, including
        // foodInfoListUiModel and pointsCoinValue, so whatever it writes to them is seen by the
        // other readers of the same holders.
        ListContainer(
            modifier = Modifier.padding(horizontal = Spacing16.dimen),
            listContent = {
                IngredientDetailsServingsContent(
                    servingPortion,
                    portionPickerExpanded,
                    ingredientServing,
                    context,
                    analytics,
                    foodInfoListUiModel,
                    pointsCoinValue,
                    selectedServing,
                    showPortionPickerDialog,
                )
            },
        )

        Column(
            modifier = Modifier.padding(
                start = Spacing16.dimen,
                top = Spacing16.dimen,
                end = Spacing16.dimen,
            ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WWText(
                    text = stringResource(R.string.preparation),
                    textStyle = WWTextStyle.headerSmall,
                )
            }
            Spacer(Spacing8)
            Column(
                modifier = Modifier
                    .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                    .fillMaxWidth()
                    .defaultBorder(),
            ) {
                // A controlled field: it shows preparationValue and every edit writes back to it,
                // so a callback reading that same holder later gets the latest typed text. The
                // second argument is passed as null.
                EditRecipeTextField(
                    preparationValue.value,
                    null,
                    label = stringResource(R.string.chopped_sliced),
                    onValueChange = {
                        preparationValue.value = it
                    },
                )
            }
        }

        // Drawn last, below the preparation field, with the same 16 horizontal padding as the
        // serving list so the sections line up.
        NutritionDetails(
            modifier = Modifier.padding(horizontal = Spacing16.dimen),
            currentRegion = currentRegion,
            nutritionUiModel = nutritionUiModel,
        )
    }
}
