/*
 * Builds the barcode scanner screen: a Scaffold whose top bar shows a header with a back button
 * and a flash toggle, and whose body is produced by BarcodeScannerScreenContent. It gets a
 * Mavericks view model and collects its state twice, once for the flash flag and once as a whole.
 * The view model, that state and a remembered previous-tab holder are all handed to the content.
 * Nullable values the content reports are filtered, so the caller's callbacks only receive
 * non-null arguments. A back press in the header is tracked in analytics before the caller's back
 * callback runs.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.R
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.theme.WWTheme
import java.util.Date
import kotlinx.collections.immutable.persistentListOf

@Composable
fun BarcodeScannerScreen(
    hasGlp: Boolean,
    onBackPressed: (() -> Unit)? = null,
    onFoodTrackSuccess: ((Date, TimeOfDay) -> Unit)?,
    analytics: Analytics,
    onFinishWithResult: (Food) -> Unit,
    onCloseBarcodeScanner: () -> Unit,
    scannerType: ScannerType = ScannerType.StandardScanner
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The header and the content both use this one view model instance, so a flash toggle
    // dispatched here and the content read the same state.
    val viewModel: BarcodeScannerViewModel = mavericksViewModel()

    // Remembered across recompositions, starting at the scanner tab's position; the header offers
    // the flash action only while this index equals 0.
    val selectedTabIndex = remember {
        mutableIntStateOf(BarcodeScannerTabs.SCANNER.position)
    }
    // Only the flash flag is selected here, for the header icon and its toggle.
    val isFlashTurnedOn = viewModel.collectAsState(State::isFlashTurnedOn).value
    // The whole state is wrapped with rememberUpdatedState below, so the content reads the latest
    // value without being given a new State object.
    val tabState by viewModel.collectAsState()
    // Starts at -1; the content receives this holder as previousTabIndex.
    val lastTab = remember { mutableIntStateOf(-1) }

    // The requested scannerType is used only when the ingredient scanner feature flag is on;
    // otherwise the standard scanner is forced.
    val effectiveScannerType = if (FoodFeature.ANDROID_INGREDIENT_SCANNER.isEnabled()) {
        scannerType
    } else {
        ScannerType.StandardScanner
    }

    Scaffold(
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
        contentWindowInsets = WindowInsets.systemBars,
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SecondaryHeader(
                    title = stringResource(R.string.barcode_scanner_screen_title),
                    showBackButton = true,
                    type = HeaderType.Secondary.Page,
                    actions = if (selectedTabIndex.intValue == 0 && viewModel.hasFlash) {
                        // When the flash is on, the icon is flashNoCircle; when it is off, the
                        // null falls through the elvis to flashOffNoCircle. A click dispatches the
                        // inverse of the current value, so true dispatches false.
                        persistentListOf(
                            HeaderAction.Icon(
                                icon = (if (isFlashTurnedOn) WWIcon.Tintable.flashNoCircle else null)
                                    ?: WWIcon.Tintable.flashOffNoCircle,
                                label = stringResource(R.string.barcode_scanner_flash_icon_label),
                                onClick = { viewModel.dispatch(Action.ToggleFlash(!isFlashTurnedOn)) }
                            )
                        )
                    } else {
                        // An empty list leaves the header without actions on other tabs or on
                        // devices without a flash.
                        persistentListOf()
                    },
                    onBackPressed = {
                        with(analytics.forScreen(ScreenName(BarcodeScreenAnalytics.BARCODE_SCANNER.value))) {
                            // Tracked under the barcode scanner screen name even when
                            // onBackPressed is null, in which case tracking is all that happens.
                            track(AnalyticsEvent.Action("back_nav"))
                        }
                        onBackPressed?.invoke()
                    }
                )
            }
        },
        content = { paddingValues ->
            BarcodeScannerScreenContent(
                viewModel = viewModel,
                hasGlp = hasGlp,
                internalScannerType = effectiveScannerType,
                onFoodTrackSuccess = { date, timeOfDay ->
                    if (date != null && timeOfDay != null) onFoodTrackSuccess?.invoke(date, timeOfDay)
                },
                onBackPressed = { onBackPressed?.invoke() },
                onFinishWithResult = { food -> food?.let(onFinishWithResult) },
                onCloseBarcodeScanner = onCloseBarcodeScanner,
                barcodeScannerState = rememberUpdatedState(tabState),
                keyboardController = keyboardController,
                previousTabIndex = lastTab
            )(paddingValues)
        }
    )
}
