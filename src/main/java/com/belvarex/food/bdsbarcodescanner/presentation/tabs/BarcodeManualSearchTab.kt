/*
 * Shows a tab where the user types a barcode number and starts a search, with a sample barcode
 * image and a loading spinner over it. Text entry goes up to the caller through onManualSearch or
 * onManualSearchDone, while scan results come back down in barcodeScannerState. Three effects
 * share local remembered flags: one reacts when tracking succeeds, one when a recipe ingredient
 * has loaded, and one when the scan result changes. The results-sheet flag that these effects set
 * also controls an extra analytics screen event.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.screen
import com.belvarex.bdstrackingflow.details.common.ui.BDSLoadingSpinner
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.designsystem.titles.TitleSmall
import com.belvarex.designsystem.titles.TitleTextAlign
import com.belvarex.e2etrackingflow.common.BottomSheetContentState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.R
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.bdsbarcodescanner.presentation.BarcodeScreenAnalytics
import com.belvarex.food.bdsbarcodescanner.presentation.ScannerType
import com.belvarex.food.bdsbarcodescanner.presentation.State
import com.belvarex.food.bdsbarcodescanner.utils.getSnackBarMessage
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import java.util.Date

@Composable
fun BarcodeManualSearchTab(
    isTabVisible: Boolean,
    barcodeScannerState: State,
    trackingViewModel: TrackingViewModel = mavericksViewModel(),
    scannerType: ScannerType,
    onFoodTrackSuccess: ((Date, TimeOfDay) -> Unit)?,
    onManualSearch: (String) -> Unit,
    onManualSearchDone: (String) -> Unit,
    onDisplayMemberFoods: (BarcodeLoadFoodsUiModel.MemberFoods) -> Unit,
    onDisplayWWFoods: (BarcodeLoadFoodsUiModel.WwFood) -> Unit,
    onClearResults: () -> Unit,
    onReturnFoodForAddIngredient: (Food) -> Unit,
    onAddIngredient: (FoodItemUiModel, Float, Portion) -> Unit,
    onQuickAddIngredient: (FoodItemUiModel) -> Unit,
) {
    // Both values come from the tracking view model; the tracking effect below is keyed only on
    // justTrackedItem, so isScannedFoodItem is read at whatever value it holds when that item
    // changes.
    val justTrackedItem by trackingViewModel.collectAsState { it.justTrackedItem }
    val isScannedFoodItem by trackingViewModel.collectAsState { it.isScannedFoodItem }
    // Remembered across recompositions; both the keyboard Done action and the Search button read
    // its current text, so they always send the same string.
    val searchQuery: TextFieldState = rememberTextFieldState()

    val context = LocalContext.current
    val source = remember { MutableInteractionSource() }
    // Local UI flags that only this composable's effects write; showFoodBottomSheet becomes true
    // whenever results or a loaded ingredient arrive and false when a scan yields nothing.
    val showFoodBottomSheet = remember { mutableStateOf(false) }
    val clickedScannedFood = remember { mutableStateOf<FoodItemUiModel?>(null) }
    val bottomSheetContentState =
        remember { mutableStateOf<BottomSheetContentState>(BottomSheetContentState.ScannedFoodList) }

    val wwFood = barcodeScannerState.wwFood
    val memberFoods = barcodeScannerState.memberFoods
    // Date and meal time come from the tracking view model's current selection and are passed
    // unchanged to onFoodTrackSuccess and to the toast text.
    val timeOfDayState by trackingViewModel.collectAsState { it.updateTimeOfDay }
    val selectedDate = timeOfDayState.selectedDate
    val selectedTimeOfDay = timeOfDayState.selectedTimeOfDay
    val analytics =
        getAppComponent(context).analytics()

    val analyticsScreen = analytics.forScreen(
        ScreenName(BarcodeScreenAnalytics.MANUAL_SEARCH.value),
    )
    // Obtained through mavericksViewModel, like the tracking view model; only its ingredientLoad
    // field is read here.
    val recipeDetailsViewModel: RecipeDetailsViewModel = mavericksViewModel()
    val selectedIngredient by recipeDetailsViewModel.collectAsState { it.ingredientLoad }
    // Starts false, and the ingredient effect acts only while it stays false.
    val shouldShowIngredientDetail = remember { mutableStateOf(false) }

    // Runs on first composition and again each time justTrackedItem changes; nothing happens
    // unless tracking succeeded and the item came from a scan. The reset is dispatched first, then
    // the caller gets the date and meal time, then a success toast appears.
    LaunchedEffect(justTrackedItem) {
        if (justTrackedItem is Success && isScannedFoodItem) {
            trackingViewModel.dispatch(Action.ResetJustTrackedItem)
            onFoodTrackSuccess?.invoke(selectedDate, selectedTimeOfDay)
            // The toast text is built from the selected meal time with the ResetSnackbar state, so
            // the wording follows the meal the food was tracked to.
            ToastManager.showToast(
                message = selectedTimeOfDay.getSnackBarMessage(
                    context,
                    SnackBarState.ResetSnackbar,
                ),
                toastType = ToastType.Success,
            )
        }
    }
    // Reports this tab to analytics under the manual-search screen name while its content is
    // shown.
    screen(
        analyticsService = analytics,
        screenName = ScreenName(BarcodeScreenAnalytics.MANUAL_SEARCH.value),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WWTheme.systemTokens.fillSheet.colorRef),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The input transformation checks the whole resulting text, not the typed
                // characters, so an edit that leaves any non-digit is reverted in full; pasting
                // "12a4" keeps the previous text. The numeric keyboard only narrows what can be
                // typed. Done sends the text through onManualSearchDone, which is a different
                // callback from the one the button uses.
                Search(
                    state = searchQuery,
                    false,
                    modifier = Modifier.padding(WWPaddingValues(Spacing16, Spacing4).paddingValues),
                    placeholder = `$InternalALPlugin`.getStringCompose(
                        R.string.enter_barcode_number
                    ),
                    interactionSource = source, inputTransformation = {
                        // Only digits are accepted as barcode input
                        if (!TextUtils.isDigitsOnly(this.toString())) revertAllChanges()
                    },
                    keyboardType = KeyboardType.Number,
                    onDone = {
                        onManualSearchDone(searchQuery.text.toString())
                    }
                )
                Spacer(Spacing32.dimen)
                TitleSmall(
                    modifier = Modifier.fillMaxWidth(),
                    titleTextAlign = TitleTextAlign.CENTER,
                    titleText = "Sample barcode:"
                )
                Spacer(Spacing8.dimen)
                Image(
                    painter = painterResource(R.drawable.sample_barcode),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
                // The inner column fills the remaining height and arranges its children at the
                // bottom, which keeps the Search button and its spacer at the foot of the tab.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Sends the current query text through onManualSearch; no length or emptiness
                    // check happens here.
                    PrimaryButton(
                        onClick = {
                            onManualSearch.invoke(searchQuery.text.toString())
                        },
                        text = `$InternalALPlugin`.getStringCompose(R.string.search),
                        size = ButtonSize.LARGE,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing16.dimen)
                    )

                    Spacer(Spacing24.dimen)
                }
            }
            // The content block is empty, so this only logs a crowd-sourcing results screen event.
            // It fires only while the results flag is set and the tab is visible, which keeps a
            // hidden tab from reporting it.
            if (showFoodBottomSheet.value && isTabVisible) {
                screen(
                    analyticsService = getAppComponent(
                        LocalContext.current
                    ).analytics(),
                    screenName = ScreenName(BarcodeScreenAnalytics.CROWD_SOURCING_RESULTS.value),
                ) {}
            }
            // Drawn after the column inside the same Box, so the spinner sits on top of the search
            // content while the scanner state says it is loading.
            if (barcodeScannerState.isLoading) {
                BDSLoadingSpinner(
                    true, Spacing36
                )
            }
            // Re-runs when either the ingredient load or the detail flag changes.
            LaunchedEffect(selectedIngredient, shouldShowIngredientDetail.value) {
                // Back to the scanned list once a loaded ingredient's detail is closed
                if (selectedIngredient is Success && !shouldShowIngredientDetail.value) {
                    // The clicked food is cleared before the list state is restored, so the sheet
                    // opens on the list and not on a previously chosen food.
                    clickedScannedFood.value = null
                    bottomSheetContentState.value = BottomSheetContentState.ScannedFoodList
                    showFoodBottomSheet.value = true
                }
            }
            // Keyed on scanResult, but reads memberFoods and wwFood from the state at launch time.
            // If both are null, results are cleared and the sheet flag turns off. Otherwise each
            // non-null part goes to its own callback before the sheet is shown as a list. For
            // example, with only wwFood present, onDisplayWWFoods runs, onDisplayMemberFoods is
            // skipped, and the sheet flag becomes true.
            LaunchedEffect(barcodeScannerState.scanResult) {
                val scannedMemberFoods = barcodeScannerState.memberFoods
                val scannedWWFood = barcodeScannerState.wwFood
                if (scannedMemberFoods == null && scannedWWFood == null) {
                    onClearResults()
                    showFoodBottomSheet.value = false
                } else {
                    scannedMemberFoods?.let(onDisplayMemberFoods)
                    scannedWWFood?.let(onDisplayWWFoods)
                    bottomSheetContentState.value = BottomSheetContentState.ScannedFoodList
                    showFoodBottomSheet.value = true
                }
            }
        }
    }
}
