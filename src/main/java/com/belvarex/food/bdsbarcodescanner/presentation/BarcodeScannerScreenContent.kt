/*
 * Lays out the barcode scanner screen as a full-size column holding a three-tab segmented picker:
 * scanner, manual search and scanned foods. The constructor collects the view model, flags and
 * callbacks once, and invoke hands them on to each tab's content, building ScannerTabsContent and
 * ManualSearchTabContent objects and calling them straight away. The selected tab comes from the
 * view model's currentTab state, while taps on a tab go through TabSelectionHandler, which shares
 * the keyboard controller and the previousTabIndex state held by the caller. Ingredient actions in
 * the scanned-foods tab are turned into Actions dispatched to the view model.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource

import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.food.R
import com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods.ScannedFoodsTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.tutorial.showcase.target.tutorialTag

import java.util.Date

import kotlinx.collections.immutable.persistentListOf

/**
 * Holds no state of its own. previousTabIndex is a mutable state owned outside this class and is
 * passed only to TabSelectionHandler, and barcodeScannerState reaches only the manual search tab,
 * so changing either one affects just those consumers.
 */
internal class BarcodeScannerScreenContent(
    private val viewModel: BarcodeScannerViewModel,
    private val hasGlp: Boolean,
    private val internalScannerType: ScannerType,
    private val onFoodTrackSuccess: (Date?, TimeOfDay?) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onFinishWithResult: (Food?) -> Unit,
    private val onCloseBarcodeScanner: () -> Unit,
    private val barcodeScannerState: androidx.compose.runtime.State<State>,
    private val keyboardController: SoftwareKeyboardController?,
    private val previousTabIndex: MutableIntState
) {

    /**
     * The operator lets a built instance be called like a composable function. The given padding
     * is applied after fillMaxSize, so the column fills its parent and insets its content by that
     * padding.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The list order is the tab index: the picker selects by currentTab, and the
            // scanned-foods tab compares that value with
            // BarcodeScannerTabs.SCANNED_FOODS.position, so the three entries must stay in the
            // order SCANNER 0, MANUAL_SEARCH 1, SCANNED_FOODS 2. For example, when currentTab is 2
            // the third tab is selected and isTabVisible is true. From that tab,
            // onScannerTabSelected dispatches SelectTab for SCANNER, and selection moves back to
            // index 0 through the view model.
            SegmentedPicker(
                tabs = persistentListOf(
                    Tab(
                        title = stringResource(id = R.string.barcode_scanner_tab_name),
                        titleModifier = Modifier.tutorialTag("SCANNER_TAB_TAG"),
                        screen = {
                            ScannerTabsContent(
                                viewModel = viewModel,
                                hasGlp = hasGlp,
                                internalScannerType = internalScannerType,
                                onFoodTrackSuccess = onFoodTrackSuccess,
                                onBackPressed = onBackPressed,
                                onFinishWithResult = onFinishWithResult,
                                onCloseBarcodeScanner = onCloseBarcodeScanner
                            )()
                        }
                    ),
                    Tab(
                        title = stringResource(id = R.string.barcode_scanner_manual_search_tab_name),
                        screen = {
                            ManualSearchTabContent(
                                viewModel = viewModel,
                                internalScannerType = internalScannerType,
                                onFoodTrackSuccess = onFoodTrackSuccess,
                                onFinishWithResult = onFinishWithResult,
                                barcodeScannerStateDelegate = barcodeScannerState
                            )()
                        }
                    ),
                    Tab(
                        title = stringResource(id = R.string.barcode_scanner_scanned_foods_tab_name),
                        titleModifier = Modifier.tutorialTag("SCANNED_FOODS_TAB_TAG"),
                        screen = {
                            ScannedFoodsTab(
                                isTabVisible = viewModel.collectAsState(State::currentTab).value ==
                                    BarcodeScannerTabs.SCANNED_FOODS.position,
                                onFoodTrackSuccess = onFoodTrackSuccess,
                                onScannerTabSelected = {
                                    viewModel.dispatch(Action.SelectTab(BarcodeScannerTabs.SCANNER))
                                },
                                scannerType = internalScannerType,
                                onAddIngredient = { foodItemUiModel, grams, portion ->
                                    // an ingredient is added only with the portion it was weighed in
                                    portion?.let {
                                        // A null portion drops the event and nothing is
                                        // dispatched; otherwise grams is sent as the serving. The
                                        // quick add below needs no portion and always dispatches
                                        // with just the item.
                                        viewModel.dispatch(
                                            Action.AddIngredient(
                                                foodItemUiModel = foodItemUiModel,
                                                serving = grams,
                                                portion = it
                                            )
                                        )
                                    }
                                },
                                onQuickAddIngredient = {
                                    viewModel.dispatch(
                                        Action.QuickAddIngredient(foodItemUiModel = it)
                                    )
                                })
                        }
                    )
                ),
                type = SegmentedPickerType.Primary.Light,
                selectedTabIndex = viewModel.collectAsState(State::currentTab).value,
                contentPadding = WWPaddingValues(all = Spacing16),
                onTabSelected = TabSelectionHandler(
                    keyboardController = keyboardController,
                    viewModel = viewModel,
                    previousTabIndex = previousTabIndex
                )
            )
        }
    }
}
