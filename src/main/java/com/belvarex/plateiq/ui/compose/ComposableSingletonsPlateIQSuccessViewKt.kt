/*
 * Holds fixed composable lambdas for the PlateIQ success view: an uppercase photo header and three
 * calls into PlateIQSuccessViewInternal that differ only in their inputs. All three calls use
 * Analytics.Empty, a null premium flag, a null Easy Add time of day and date, no custom image
 * upload in progress, Easy Add enabled and no-op callbacks. They vary only the food list, the
 * loader flag and the tooltip count.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.food.common.FoodSourceType
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.plateiq.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import java.util.Locale

@Suppress("detekt:MethodOverloading")
object ComposableSingletonsPlateIQSuccessViewKt {
    // Shared composable lambdas used by PlateIQSuccessView
    internal val lambda1: @Composable () -> Unit = {
        val capturedPhotoHeaderTextIn = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_your_photo_header_text, currentComposer, 0)
        val capturedPhotoHeaderTextOut = capturedPhotoHeaderTextIn.uppercase(Locale.ROOT)
        WWText(
            text = capturedPhotoHeaderTextOut,
            modifier = Modifier.padding(start = Spacing16.dimen),
            style = WWTextStyle.overline,
        )
    }

    /**
     * This is the baseline call: an empty logResponse, the loader off and easyAddTooltipCount 0.
     * The sheet state, scaffold state, food content and coroutine scope come from remember
     * functions inside this lambda. They are therefore created on first composition, kept across
     * recompositions, and not shared with the other two lambdas.
     */
    val lambda2: @Composable () -> Unit = {
        val sheetState = rememberBottomSheetScaffoldState()
        val scaffoldState = rememberScaffoldState()
        val foodContent = rememberFoodContent()
        val coroutineScope = rememberCoroutineScope()
        val analytics = Analytics.Empty
        PlateIQSuccessViewInternal(
            sheetState = sheetState,
            scaffoldState = scaffoldState,
            foodContent = foodContent,
            coroutineScope = coroutineScope,
            logResponse = emptyList(),
            showLoader = false,
            isPremium = null,
            analytics = analytics,
            isEasyAddEnabled = true,
            easyAddTooltipCount = 0,
            isUploadingCustomFoodImage = false,
            easyAddTimeOfDay = null,
            easyAddLoggedDate = null,
            onRetakeClick = {},
            onEasyAddClick = {},
            onConfirmClick = {},
            launchLearnMore = {},
            onCustomFoodImageItemClicked = {}
        )
    }

    /**
     * Passes two fixed FoodItemUiModel entries and easyAddTooltipCount 4 with the loader off. Item
     * one has points 1, quantity 1, produce 1 and protein 1 with portion "1 Serving". Item two has
     * points 3, quantity 2, produce 2 and protein 3 with portion "2 Servings". Both are unselected
     * WWFOOD items with no image, and neither is a recipe or a meal. Any difference the view shows
     * between them therefore comes only from those numbers, names and portions.
     */
    val lambda3: @Composable () -> Unit = {
        val sheetState = rememberBottomSheetScaffoldState()
        val scaffoldState = rememberScaffoldState()
        val foodContent = rememberFoodContent()
        val coroutineScope = rememberCoroutineScope()
        val analytics = Analytics.Empty
        PlateIQSuccessViewInternal(
            sheetState = sheetState,
            scaffoldState = scaffoldState,
            foodContent = foodContent,
            coroutineScope = coroutineScope,
            logResponse = listOf(
                FoodItemUiModel(
                    "1",
                    "1",
                    FoodSourceType.WWFOOD,
                    points = 1,
                    name = "Test Food One",
                    isSelected = false,
                    imageUrl = null,
                    portionName = "1 Serving",
                    portionId = "1",
                    quantity = 1f,
                    isRecipe = false,
                    isMeal = false,
                    produce = Produce(1f),
                    protein = Protein(1f),
                ),
                FoodItemUiModel(
                    "2",
                    "2",
                    FoodSourceType.WWFOOD,
                    points = 3,
                    name = "Test Food Two",
                    isSelected = false,
                    imageUrl = null,
                    portionName = "2 Servings",
                    portionId = "2",
                    quantity = 2f,
                    isRecipe = false,
                    isMeal = false,
                    produce = Produce(2f),
                    protein = Protein(3f),
                ),
            ),
            showLoader = false,
            isPremium = null,
            analytics = analytics,
            isEasyAddEnabled = true,
            easyAddTooltipCount = 4,
            isUploadingCustomFoodImage = false,
            easyAddTimeOfDay = null,
            easyAddLoggedDate = null,
            onRetakeClick = { },
            onEasyAddClick = { },
            onConfirmClick = { },
            launchLearnMore = { },
            onCustomFoodImageItemClicked = { }
        )
    }

    /**
     * Matches lambda3 in every argument except showLoader, which is true here. Comparing the two
     * shows only the loader's effect, so keep their food lists and tooltip counts in step when
     * editing either one.
     */
    val lambda4: @Composable () -> Unit = {
        val sheetState = rememberBottomSheetScaffoldState()
        val scaffoldState = rememberScaffoldState()
        val foodContent = rememberFoodContent()
        val coroutineScope = rememberCoroutineScope()
        val analytics = Analytics.Empty
        PlateIQSuccessViewInternal(
            sheetState = sheetState,
            scaffoldState = scaffoldState,
            foodContent = foodContent,
            coroutineScope = coroutineScope,
            logResponse = listOf(
                FoodItemUiModel(
                    "1",
                    "1",
                    FoodSourceType.WWFOOD,
                    points = 1,
                    name = "Test Food One",
                    isSelected = false,
                    imageUrl = null,
                    portionName = "1 Serving",
                    portionId = "1",
                    quantity = 1f,
                    isRecipe = false,
                    isMeal = false,
                    produce = Produce(1f),
                    protein = Protein(1f),
                ),
                FoodItemUiModel(
                    "2",
                    "2",
                    FoodSourceType.WWFOOD,
                    points = 3,
                    name = "Test Food Two",
                    isSelected = false,
                    imageUrl = null,
                    portionName = "2 Servings",
                    portionId = "2",
                    quantity = 2f,
                    isRecipe = false,
                    isMeal = false,
                    produce = Produce(2f),
                    protein = Protein(3f),
                ),
            ),
            showLoader = true,
            isPremium = null,
            analytics = analytics,
            isEasyAddEnabled = true,
            easyAddTooltipCount = 4,
            isUploadingCustomFoodImage = false,
            easyAddTimeOfDay = null,
            easyAddLoggedDate = null,
            onRetakeClick = { },
            onEasyAddClick = { },
            onConfirmClick = { },
            launchLearnMore = { },
            onCustomFoodImageItemClicked = { }
        )
    }
}
