/*
 * Runs a camera barcode scanner tab. BarcodeScannerTab stacks a camera-permission requester, the
 * camera analysis view and a viewfinder overlay, and ImageAnalysisViewComposable holds the
 * scanning logic. A decoded code made only of digits goes from the analyzer in
 * startImageAnalysisView through a BarcodeResultDelayProcessor to onBarcodeProcessing. The
 * caller's lookup comes back as scanResult, which an effect turns into bottom-sheet state for
 * DetailsBottomSheetContent. Remembered flags such as the sheet visibility, sheet page, tapped
 * food and create-food state are written by effects and sheet callbacks and read on recomposition.
 * Scanning starts only with camera permission on the scanner tab, pauses on ON_PAUSE, on other
 * tabs or in create-food, and stops when the composable leaves composition.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.barcodescanner.presentation.BarcodeImageAnalyzer
import com.belvarex.camera.ImageAnalysisView
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.toDate
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.common.BottomSheetContentState
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetContent
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.bdsbarcodescanner.presentation.BarcodeScannerTabs
import com.belvarex.food.bdsbarcodescanner.presentation.BarcodeScreenAnalytics
import com.belvarex.food.bdsbarcodescanner.presentation.Event
import com.belvarex.food.bdsbarcodescanner.presentation.PermissionRequester
import com.belvarex.food.bdsbarcodescanner.presentation.ScannerType
import com.belvarex.food.bdsbarcodescanner.utils.BDSViewFinderView
import com.belvarex.food.bdsbarcodescanner.utils.BarcodeResultDelayProcessor
import com.belvarex.food.bdsbarcodescanner.utils.getSnackBarMessage
import com.belvarex.food.bdsbarcodescanner.utils.mapToE2EMemberFoods
import com.belvarex.food.bdsbarcodescanner.utils.mapToE2EWWFood
import com.belvarex.food.bdsbarcodescanner.utils.pauseScanning
import com.belvarex.food.bdsbarcodescanner.utils.resumeScanning
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWFont
import com.belvarex.theme.typography.WWTextStyle
import java.util.Date
import java.util.regex.Pattern
import timber.log.Timber
import timber.log.error
import timber.log.info
import timber.log.warn
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action as RecipeDetailsAction

/**
 * Holds all scanning state for the tab. The caller owns the started and bound flags, the scan
 * result and the scanned foods, and learns of changes only through the on... callbacks, so the two
 * sides must keep those values in step.
 */
@Composable
private fun ImageAnalysisViewComposable(
    hasGlp: Boolean,
    modifier: Modifier = Modifier,
    imageAnalysisViewBound: Boolean,
    imageAnalysisViewStarted: Boolean,
    isFlashOn: Boolean,
    scanResult: Async<BarcodeLoadFoodsUiModel>,
    scannedWWFood: BarcodeLoadFoodsUiModel.WwFood?,
    scannedMemberFoods: BarcodeLoadFoodsUiModel.MemberFoods?,
    currentTab: Int,
    scannerEvent: Event?,
    scannerType: ScannerType,
    onReset: () -> Unit,
    onImageAnalysisViewBound: () -> Unit,
    onFoodTrackSuccess: ((Date, TimeOfDay) -> Unit)?,
    onBarcodeProcessing: (String) -> Unit,
    onScanPaused: () -> Unit,
    onStartImageAnalysis: () -> Unit,
    onStopImageAnalysis: () -> Unit,
    onResetImageAnalysis: () -> Unit,
    onSelectManualSearch: () -> Unit,
    onClearResult: () -> Unit,
    onDisplayScannedMemberFoods: (BarcodeLoadFoodsUiModel.MemberFoods) -> Unit,
    onDisplayScannedWWFood: (BarcodeLoadFoodsUiModel.WwFood) -> Unit,
    onReturnFoodForAddIngredient: (Food) -> Unit,
    onAddIngredient: (FoodItemUiModel, Float, Portion) -> Unit,
    onQuickAddIngredient: (FoodItemUiModel) -> Unit,
) {
    // The lifecycle owner is used both to bind the camera and to observe start, resume and pause
    // events.
    val lifecycleOwner = LocalLifecycleOwner.current
    val context: Context = LocalContext.current
    val foodSingleton = FoodSingleton.getComponent(context)
    // Used only when a HapticFeedback event arrives.
    val vibrator = context.getSystemService(Vibrator::class.java)
    // Compares the caller's tab index with the SCANNER tab position, so any other index counts as
    // another tab.
    val isScannerTab = currentTab == BarcodeScannerTabs.SCANNER.position
    // The lifecycle observer is created once per lifecycleOwner, so it reads this updated state to
    // see the current tab rather than the tab at creation time.
    val isScannerTabState = rememberUpdatedState(isScannerTab)

    val trackingViewModel: TrackingViewModel = mavericksViewModel()
    val justTrackedItem = trackingViewModel.collectAsState { it.justTrackedItem }.value
    val isScannedFoodItem = trackingViewModel.collectAsState { it.isScannedFoodItem }.value
    // selectedDate and selectedTimeOfDay come from this view-model state and feed the sheet and
    // the scan-tracking success path.
    val timeOfDayState = trackingViewModel.collectAsState { it.updateTimeOfDay }.value
    val selectedDate = timeOfDayState.selectedDate
    val selectedTimeOfDay = timeOfDayState.selectedTimeOfDay
    // Set by the AndroidView factory and null before it runs. pauseScanning and resumeScanning are
    // called on it without a null check, so they take a nullable receiver.
    val imageAnalysisView = remember { mutableStateOf<ImageAnalysisView?>(null) }
    // The food last tapped in the sheet. The ingredient-details effect needs it to build the
    // IngredientDetails page.
    val clickedScannedFood = remember { mutableStateOf<FoodItemUiModel?>(null) }
    // Selects the sheet page. It starts on the list and is switched by scan results, taps and
    // ingredient loads.
    val bottomSheetContentState = remember { mutableStateOf<BottomSheetContentState>(BottomSheetContentState.ScannedFoodList) }
    // Set true by scan results and ingredient loads. Set false by dismissal, the manual-search
    // link and the ingredient effect.
    val showScannedFoodBottomSheet = remember { mutableStateOf(false) }
    // Saveable, so the scanning indicator survives activity recreation. It is true from a Loading
    // result until the next Success.
    val showScanning = rememberSaveable { mutableStateOf(false) }
    // rememberSaveable computes this only when there is no saved value. The tab effect and
    // ON_START refresh it before starting analysis, so a later grant is picked up.
    val hasCameraPermission = rememberSaveable {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    // The grant is read again each time, so one given since the screen opened starts the scanning.
    fun startImageAnalysisIfGranted() {
        hasCameraPermission.value = ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED
        if (hasCameraPermission.value) {
            onStartImageAnalysis()
        }
    }
    // Events sent here are tagged with the barcode scanner screen name. They are sent only from
    // sheet callbacks.
    val analyticsScreen = getAppComponent(context).analytics().forScreen(ScreenName(BarcodeScreenAnalytics.BARCODE_SCANNER.value))
    // Remembered so one processor instance lives across recompositions. reset() is called when the
    // list sheet is dismissed and when the create-food calculator closes.
    val processor = remember { BarcodeResultDelayProcessor(foodSingleton.timeProvider) }
    // True from onCreateNewFoodClicked until onCreateFoodCalculatorClosed. While true, the tab
    // effect pauses scanning and the lifecycle observer does not restart it.
    val showingCreateFood = remember { mutableStateOf(false) }

    val recipeDetailsViewModel: RecipeDetailsViewModel = mavericksViewModel()
    // ingredientLoad drives the effect that opens the IngredientDetails page.
    val selectedIngredient = recipeDetailsViewModel.collectAsState { it.ingredientLoad }.value

    // Set when a food is tapped in BdsIngredientScanner mode and cleared after a quick add, which
    // makes the ingredient effect hide the sheet.
    val shouldShowIngredientDetail = remember { mutableStateOf(false) }

    // Runs once each time this composable enters composition. It keeps the chosen time of day but
    // moves the date to the current date from DateRepository.
    LaunchedEffect(Unit) {
        trackingViewModel.dispatch(
            Action.UpdateTimeOfDay(
                selectedTimeOfDay,
                DateRepository.currentDate.value.toDate(),
            ),
        )
    }

    // The factory runs once and stores the new view. The update block keeps the state pointing at
    // the same view on later recompositions.
    AndroidView(
        factory = { ctx ->
            ImageAnalysisView(ctx).also {
                imageAnalysisView.value = it
            }
        },
        modifier = modifier,
        update = {
            imageAnalysisView.value = it
        },
    )

    // Each new non-null event first calls onReset, and only HapticFeedback also vibrates, as a 400
    // ms one-shot. An event equal to the previous key does not rerun the effect.
    LaunchedEffect(scannerEvent) {
        scannerEvent?.let {
            onReset()
            if (it == Event.HapticFeedback) {
                @Suppress("DEPRECATION")
                vibrator.vibrate(VibrationEffect.createOneShot(400L, -1))
            }
        }
    }
    // Handles tracking that was done outside the sheet's onFinish. It fires only for a successful
    // tracked item flagged as scanned, and uses the view-model date and time of day.
    LaunchedEffect(justTrackedItem) {
        if (justTrackedItem is Success && isScannedFoodItem) {
            // Resetting first changes the effect key. The rerun then fails the Success check, so
            // the callback and toast fire once per tracked item.
            trackingViewModel.dispatch(Action.ResetJustTrackedItem)
            onFoodTrackSuccess?.invoke(selectedDate, selectedTimeOfDay)
            ToastManager.showToast(
                selectedTimeOfDay.getSnackBarMessage(context, SnackBarState.ResetSnackbar),
                toastType = ToastType.Success,
            )
        }
    }
    /**
     * Bind the image analysis view once image analysis has been started
     * */
    LaunchedEffect(imageAnalysisViewStarted) {
        // Every valid decoded value goes through processor before onBarcodeProcessing; an invalid
        // read (null) is dropped. If the view has not been created, startImageAnalysisView does
        // nothing.
        if (imageAnalysisViewStarted) {
            // The barcode callback runs on every analyzed frame result, including nulls. Only
            // non-null codes reach the processor.
            startImageAnalysisView(
                imageAnalysisView = imageAnalysisView.value,
                lifecycleOwner = lifecycleOwner,
                onImageAnalysisViewBound = {
                    onImageAnalysisViewBound()
                },
            ) { barcode ->
                barcode?.let { code -> processor.process(code) { onBarcodeProcessing(it) } }
            }
        }
    }
    /**
     * start image analysis when the scanner tab is visible, otherwise pause scanning
     * */
    LaunchedEffect(isScannerTab, showingCreateFood.value) {
        // Scanning pauses while the create-food flow is open or another tab is shown. It restarts
        // only if camera permission is granted.
        if (isScannerTab && !showingCreateFood.value) {
            // Reaching here re-reads the permission, so returning to the scanner tab after a grant
            // in settings starts analysis.
            startImageAnalysisIfGranted()
        } else {
            // Pausing happens on the lifecycle scope, and onScanPaused tells the caller when it is
            // done.
            imageAnalysisView.value.pauseScanning(lifecycleOwner.lifecycleScope) {
                onScanPaused()
            }
        }
    }
    /**
     * enable light
     * */

    LaunchedEffect(isFlashOn, imageAnalysisViewBound) {
        // A change of isFlashOn or of the bound state reruns this, so the torch is applied once
        // the view binds.
        if (imageAnalysisViewBound) {
            // Before the view is bound, the torch is not touched. The flash wish is applied when
            // imageAnalysisViewBound becomes true.
            imageAnalysisView.value?.enableTorch(isFlashOn)
        }
    }

    // Ties scanning to the host lifecycle: while the scanner is visible, start on ON_START if
    // permission is held and resume on ON_RESUME; pause on ON_PAUSE.
    DisposableEffect(lifecycleOwner) {
        // The lambda reads state objects at event time, so tab and create-food changes after
        // registration are honoured.
        val observer = LifecycleEventObserver { _, event ->
            val lifecycleScope = lifecycleOwner.lifecycleScope
            when (event) {
                // ON_START re-checks permission, which catches a grant made while the app was in
                // the background.
                Lifecycle.Event.ON_START -> {
                    if (isScannerTabState.value && !showingCreateFood.value) {
                        startImageAnalysisIfGranted()
                    }
                }

                // Resume has the same tab and create-food condition as start, so a hidden scanner
                // stays paused.
                Lifecycle.Event.ON_RESUME -> if (isScannerTabState.value && !showingCreateFood.value) {
                    imageAnalysisView.value.resumeScanning()
                }

                // Pause runs on every ON_PAUSE, whatever tab is shown.
                Lifecycle.Event.ON_PAUSE -> imageAnalysisView.value.pauseScanning(lifecycleScope) {
                    onScanPaused()
                }

                else -> {}
            }
        }

        // A lifecycle observer added late receives the events needed to catch up with the current
        // state, so ON_START and ON_RESUME also arrive here when the owner is already resumed.
        lifecycleOwner.lifecycle.addObserver(observer)

        // Runs when the composable leaves composition or lifecycleOwner changes. In the second
        // case a new observer is then registered.
        onDispose {
            onStopImageAnalysis()
            trackingViewModel.dispatch(Action.ResetJustTrackedItem)
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The sheet is composed only while both hold. Leaving the tab removes it without clearing the
    // flag, so it reappears on return.
    if (showScannedFoodBottomSheet.value && isScannerTab) {
        val bottomSheetModel = bottomSheetContentState.value
        // Mapped on each recomposition; each is null when the caller holds no scan of that kind.
        val scannedWWFoodMapped = scannedWWFood?.mapToE2EWWFood()
        val scannedMemberWwFoodsMapped = scannedMemberFoods?.mapToE2EMemberFoods()

        DetailsBottomSheetContent(
            showGlpFoodInfo = hasGlp,
            foodItemUiModel = clickedScannedFood.value,
            date = selectedDate,
            timeOfDay = selectedTimeOfDay,
            isBdsAddIngredient = scannerType == ScannerType.BdsIngredientScanner,
            isLegacyAddIngredient = scannerType == ScannerType.LegacyIngredientScanner,
            scannedWWFood = scannedWWFoodMapped,
            scannedMemberFoods = scannedMemberWwFoodsMapped,
            contentState = bottomSheetModel,
            onCreateNewFoodClicked = {
                onResetImageAnalysis()
                showingCreateFood.value = true
                analyticsScreen.track(AnalyticsEvent.Action("nav_createfood"))
            },
            onSeeMoreClicked = {
                analyticsScreen.track(AnalyticsEvent.Action("more_results"))
            },
            onTapScannedFood = { scannedFood ->
                if (scannerType == ScannerType.LegacyIngredientScanner) {
                    // Legacy ingredient mode returns a Food built from the tapped item instead of
                    // showing details; portionName is filled from displayName.
                    val food = Food(
                        id = scannedFood.id,
                        memberDisplayName = scannedFood.memberDisplayName,
                        isZeroPoints = scannedFood.isZpf,
                        isScanned = scannedFood.isScannedFood,
                        isAuthor = scannedFood.isAuthor,
                        name = scannedFood.toIngredient().name,
                        versionId = scannedFood.versionId,
                        displayName = scannedFood.displayName,
                        sourceType = scannedFood.sourceType,
                        portionId = scannedFood.portionId,
                        quantity = scannedFood.quantity,
                        points = scannedFood.points,
                        portionName = scannedFood.displayName,
                        servingDesc = scannedFood.servingsDesc,
                        trackedDate = scannedFood.trackedDate,
                        isZPF = scannedFood.isZPF,
                        aiImportedRecipeInfo = scannedFood.aiImportedRecipeInfo,
                    )
                    // The caller takes over from here, and the sheet state is left as it is.
                    onReturnFoodForAddIngredient(food)
                } else if (scannerType == ScannerType.BdsIngredientScanner) {
                    // BDS ingredient mode does not switch the page directly. The ingredient effect
                    // opens IngredientDetails once the view model's ingredientLoad succeeds.
                    shouldShowIngredientDetail.value = true
                    recipeDetailsViewModel.dispatch(RecipeDetailsAction.UpdateSelectedIngredient(scannedFood))
                    clickedScannedFood.value = scannedFood
                } else {
                    // Plain tracking mode shows the tapped item's details in the same sheet.
                    clickedScannedFood.value = scannedFood
                    bottomSheetContentState.value = BottomSheetContentState.FoodDetails(scannedFood)
                }
                analyticsScreen.track(
                    AnalyticsEvent.Action(
                        "tap_food_item",
                        params = mapOf(
                            "type" to scannedFood.sourceType.toString(),
                            "id" to (scannedFood.id ?: ""),
                        ),
                    ),
                )
            },
            showScanning = showScanning.value,
            scanningView = {
                ScanningView(
                    ctaClickAction = {
                        showScannedFoodBottomSheet.value = false
                        onSelectManualSearch()
                    },
                )
            },
            onScannedFoodListBottomSheetDismissed = {
                showScannedFoodBottomSheet.value = false
                processor.reset()
            },
            onCreateFoodCalculatorClosed = {
                showingCreateFood.value = false
                processor.reset()
            },
            onFinish = { _, date, timeOfDay ->
                // The sheet hands back the date and time of day only when a food was tracked.
                if (date != null && timeOfDay != null) {
                    // The callback and the toast text use the date and time of day chosen in
                    // the sheet.
                    analyticsScreen.track(AnalyticsEvent.Action("tracking_immediate_trackedfood"))
                    // Cleared before the callback so the justTrackedItem effect does not report
                    // the same tracking a second time.
                    trackingViewModel.dispatch(Action.ResetJustTrackedItem)
                    onFoodTrackSuccess?.invoke(date, timeOfDay)
                    ToastManager.showToast(
                        timeOfDay.getSnackBarMessage(context, SnackBarState.ResetSnackbar),
                        toastType = ToastType.Success,
                    )
                }
            },
            onQuickAddIngredient = {
                onQuickAddIngredient(it)
                shouldShowIngredientDetail.value = false
            },
            onAddIngredient = onAddIngredient,
        )
    }

    // Opens the sheet on IngredientDetails only when the load succeeded, a food was tapped and
    // detail was requested. In every other case, including the first composition, a Loading load
    // and after a quick add, it hides the sheet.
    LaunchedEffect(selectedIngredient, shouldShowIngredientDetail.value) {
        if (selectedIngredient is Success && clickedScannedFood.value != null && shouldShowIngredientDetail.value) {
            showScannedFoodBottomSheet.value = true
            bottomSheetContentState.value = BottomSheetContentState.IngredientDetails(
                clickedScannedFood.value!!,
                selectedIngredient(),
            )
        } else {
            showScannedFoodBottomSheet.value = false
        }
    }

    /**
     * Handle barcode scanning result state
     * */
    LaunchedEffect(scanResult) {
        // For example, a Success holding MemberFoods opens the sheet on the list, hands the foods
        // to onDisplayScannedMemberFoods, then calls onClearResult.
        if (scanResult is Success) {
            // Legacy ingredient mode handles a single matched food before any sheet is shown.
            if (scannerType == ScannerType.LegacyIngredientScanner) {
                when (val res = scanResult()) {
                    is BarcodeLoadFoodsUiModel.None -> {
                        // Also set again by the shared path below, so the sheet ends on
                        // BarcodeNotFound.
                        bottomSheetContentState.value = BottomSheetContentState.BarcodeNotFound
                    }

                    is BarcodeLoadFoodsUiModel.MemberFoods -> {} // nothing to do here

                    is BarcodeLoadFoodsUiModel.WwFood -> {
                        // The food goes back to the caller and the early return skips opening the
                        // sheet and onClearResult.
                        onReturnFoodForAddIngredient(res.food)
                        return@LaunchedEffect
                    }
                }
            }
            // The shared path starts on the list page, then the match type below may switch to
            // BarcodeNotFound.
            showScannedFoodBottomSheet.value = true
            showScanning.value = false
            bottomSheetContentState.value = BottomSheetContentState.ScannedFoodList

            // Matches are not stored here. The caller receives them and passes them back as
            // scannedWWFood or scannedMemberFoods for the sheet.
            when (val res = scanResult()) {
                is BarcodeLoadFoodsUiModel.None -> {
                    bottomSheetContentState.value = BottomSheetContentState.BarcodeNotFound
                }

                is BarcodeLoadFoodsUiModel.MemberFoods -> onDisplayScannedMemberFoods(res)
                is BarcodeLoadFoodsUiModel.WwFood -> onDisplayScannedWWFood(res)
            }
            // Called after every handled Success that reaches this point.
            onClearResult()
        } else if (scanResult is Loading) {
            // The sheet visibility is not changed here, so the scanning page shows only if the
            // sheet is already open.
            showScanning.value = true
            bottomSheetContentState.value = BottomSheetContentState.ScanningView
        } else if (scanResult is Fail) {
            // A failed lookup is shown the same way as a barcode with no matches, and is then
            // cleared like a result.
            showScannedFoodBottomSheet.value = true
            // The sheet opens on the not-found page, as for a barcode with no matches.
            bottomSheetContentState.value = BottomSheetContentState.BarcodeNotFound
            onClearResult()
        }
    }
}

/**
 * Public entry point for the tab, and all state and callbacks pass straight through. onBackPressed
 * defaults to a no-op and may be null.
 */
@Composable
fun BarcodeScannerTab(
    currentTab: Int,
    hasGlp: Boolean,
    imageAnalysisViewBound: Boolean,
    imageAnalysisViewStarted: Boolean,
    isFlashOn: Boolean,
    scanResult: Async<BarcodeLoadFoodsUiModel>,
    scannedWWFood: BarcodeLoadFoodsUiModel.WwFood?,
    scannedMemberFoods: BarcodeLoadFoodsUiModel.MemberFoods?,
    scannerEvent: Event?,
    scannerType: ScannerType,
    onScannerPermissionGranted: () -> Unit,
    onFoodTrackSuccess: ((Date, TimeOfDay) -> Unit)?,
    onBackPressed: (() -> Unit)? = { /* Do nothing */ },
    onReset: () -> Unit,
    onImageAnalysisViewBound: () -> Unit,
    onBarcodeProcessing: (String) -> Unit,
    onScanPaused: () -> Unit,
    onStartImageAnalysis: () -> Unit,
    onStopImageAnalysis: () -> Unit,
    onResetImageAnalysis: () -> Unit,
    onSelectManualSearch: () -> Unit,
    onDisplayScannedWWFood: (BarcodeLoadFoodsUiModel.WwFood) -> Unit,
    onDisplayScannedMemberFoods: (BarcodeLoadFoodsUiModel.MemberFoods) -> Unit,
    onClearResult: () -> Unit,
    onReturnFoodForAddIngredient: (Food) -> Unit,
    onAddIngredient: (FoodItemUiModel, Float, Portion) -> Unit,
    onQuickAddIngredient: (FoodItemUiModel) -> Unit,
) {
    // Later children draw on top, so the viewfinder overlay covers the camera preview.
    Box(
        modifier = remember { Modifier.fillMaxSize() },
        contentAlignment = Alignment.TopStart,
    ) {
        // A grant is reported only through onScannerPermissionGranted and a denial does nothing.
        // Dismissing the rationale calls onBackPressed when it is set.
        PermissionRequester(
            permission = android.Manifest.permission.CAMERA,
            rationaleText = `$InternalALPlugin`.getStringCompose(R.string.barcode_scanner_rationale_dialog_text),
            deniedText = `$InternalALPlugin`.getStringCompose(R.string.manage_settings_message),
            onGranted = {
                onScannerPermissionGranted()
            },
            onDenied = {},
            onDismissRationale = {
                onBackPressed?.invoke()
            },
        )
        // Fills the box behind the viewfinder and receives every tab input unchanged.
        ImageAnalysisViewComposable(
            hasGlp = hasGlp,
            modifier = remember { Modifier.fillMaxSize() },
            imageAnalysisViewBound = imageAnalysisViewBound,
            imageAnalysisViewStarted = imageAnalysisViewStarted,
            isFlashOn = isFlashOn,
            scanResult = scanResult,
            scannedWWFood = scannedWWFood,
            scannedMemberFoods = scannedMemberFoods,
            currentTab = currentTab,
            scannerEvent = scannerEvent,
            scannerType = scannerType,
            onReset = onReset,
            onImageAnalysisViewBound = onImageAnalysisViewBound,
            onFoodTrackSuccess = onFoodTrackSuccess,
            onBarcodeProcessing = onBarcodeProcessing,
            onScanPaused = onScanPaused,
            onStartImageAnalysis = onStartImageAnalysis,
            onStopImageAnalysis = onStopImageAnalysis,
            onResetImageAnalysis = onResetImageAnalysis,
            onSelectManualSearch = onSelectManualSearch,
            onClearResult = onClearResult,
            onDisplayScannedMemberFoods = onDisplayScannedMemberFoods,
            onDisplayScannedWWFood = onDisplayScannedWWFood,
            onReturnFoodForAddIngredient = onReturnFoodForAddIngredient,
            onAddIngredient = onAddIngredient,
            onQuickAddIngredient = onQuickAddIngredient,
        )
        // Drawn last, so it sits above the camera view.
        BDSViewFinderView()
    }
}

/**
 * Shown as the sheet's scanning page. It has a loader, a status line and a sentence whose trailing
 * link runs ctaClickAction, which here closes the sheet and opens manual search.
 */
@Composable
private fun ScanningView(ctaClickAction: () -> Unit = { /* Do nothing */ }) {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CoinLoader(
                modifier = Modifier
                    .padding(top = Spacing32.dimen),
                size = Spacing32,
            )
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.barcode_scanning_text),
                modifier = Modifier
                    .padding(vertical = Spacing16.dimen),
                style = WWTextStyle.bodyLarge,
            )
            Text(
                text = buildAnnotatedString {
                    // The plain message is appended outside the link, so only the following link
                    // text is clickable and styled.
                    append(`$InternalALPlugin`.getStringCompose(R.string.barcode_scan_fail_message))
                    withLink(
                        LinkAnnotation.Clickable(
                            `$InternalALPlugin`.getStringCompose(R.string.barcode_scan_fail_message),
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = WWTheme.systemTokens.textBlueCornInverse.colorRef,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = WWFont.national2,
                                ),
                            ),
                            linkInteractionListener = { ctaClickAction() },
                        ),
                    ) {
                        // The leading space separates the link text from the message before it.
                        append(" ${`$InternalALPlugin`.getStringCompose(R.string.barcode_scan_fail_message_link)}")
                    }
                },
                style = WWTextStyle.bodyLarge.styleRef,
            )
        }
    }
}

/**
 * The function itself does no permission check before binding.
 */
@SuppressLint("MissingPermission")
private fun startImageAnalysisView(
    imageAnalysisView: ImageAnalysisView?,
    lifecycleOwner: LifecycleOwner,
    onImageAnalysisViewBound: () -> Unit,
    onBarcodeScanResult: ((String?) -> Unit)?,
) {
    // With a null view nothing is bound and onBound is never called, so the caller's bound flag
    // stays unset.
    imageAnalysisView?.bindToLifecycle(
        lifecycleOwner = lifecycleOwner,
        analyzer = BarcodeImageAnalyzer(
            onSuccess = { barcode ->
                if (Pattern.compile("^[0-9]*$").matcher(barcode).matches()) {
                    Timber.tagged("BarcodeScannerTab").info { "Found barcode: $barcode" }
                    onBarcodeScanResult?.invoke(barcode)
                } else {
                    // Invalid codes are still reported, as null, so the callback runs for every
                    // analyzer result.
                    Timber.tagged("BarcodeScannerTab").warn { "Found an invalid barcode: $barcode" }
                    onBarcodeScanResult?.invoke(null)
                }
            },
            onError = { exception ->
                onBarcodeScanResult?.invoke(null)
                Timber.tagged("BarcodeScannerTab").error(exception) { "Error found while analyzing barcode image." }
            },
        ),
        onBound = {
            onImageAnalysisViewBound()
        },
    )
}
