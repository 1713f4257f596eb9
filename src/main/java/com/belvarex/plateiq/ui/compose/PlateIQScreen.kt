/*
 * Runs the photo food-tracking flow: a camera or gallery picker captures a plate photo, and a
 * bottom sheet then shows the loading, error, no-results or success state for that photo. A
 * captured or picked Uri is sent to the PlateIQ view model as ImageSelected, and accepting it
 * sends ImageAccepted; the view model's isLoading, error, foodAndMealItems and isImageAccepted
 * fields then choose which branch the sheet draws. A local screen enum follows each of these
 * states and feeds the analytics object used for every tracked event. resetCaptureState is the
 * single way back to the camera, and it is shared by the dialog, back handling, header, error
 * views and sheet dismissal. The permission field controls what is shown first: a loader while it
 * is null, the permission flow when it is false, and the camera when it is true.
 */
package com.belvarex.plateiq.ui.compose

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.utils.Utils
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.appComponent
import com.belvarex.plateiq.R
import com.belvarex.plateiq.analytics.PlateIQScreen
import com.belvarex.plateiq.domain.PlateIQError
import com.belvarex.plateiq.ui.compose.permissions.Permission
import com.belvarex.plateiq.ui.mvi.PlateIQViewModel
import com.belvarex.program.experiments.PhotoTrackingExperiment
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import com.belvarex.bdstrackingflow.presentation.ui.components.BottomSheetAnimation
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.dialogs.AlertDialog
import com.belvarex.designsystem.dialogs.DialogButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.datetime.format
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Entry composable. defaultMealTime, when given, replaces the meal time from Utils.getMealTime.
 * isFromFoodSearch is passed through to the success view. onExit closes the flow after a manual
 * search is launched, after the success view finishes, or on back from the permission-denied
 * scaffold.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PlateIQScreen(
    defaultMealTime: TimeOfDay? = null,
    isFromFoodSearch: Boolean,
    context: Context = LocalContext.current,
    onExit: () -> Unit) {
    // Two Mavericks view models: this one owns the capture and extraction state, and the tracking
    // one holds the selected date and time of day shown in the header.
    val plateIqViewModel = mavericksViewModel<PlateIQViewModel, PlateIQViewModel.State>()
    val trackingViewModel = mavericksViewModel<TrackingViewModel, State>()
    val isGlpEnabled by plateIqViewModel.isGlpEnabled.collectAsStateWithLifecycle()
    val analytics = context.appComponent.analytics()
    val (isBottomSheetVisible, setIsBottomSheetVisible) = remember { mutableStateOf(false) }
    // Starts at PHOTO_TRACKER. Each result branch below moves it to the matching enum value, and
    // resetCaptureState moves it back.
    val (screen, setScreen) = remember { mutableStateOf(PlateIQScreen.PHOTO_TRACKER) }
    // Keyed on screen, so a new analytics object is built each time the screen changes. Every
    // tracking call and the screen name at the bottom then report under the current state.
    val screenAnalytics by remember(screen) {
        derivedStateOf {
            (screen.screenAnalytics(analytics))
        }
    }
    // Null when no dispatcher owner is present. The camera's back action uses a safe call, so in
    // that case pressing back does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Each collectAsState selects a single field, so this composable reads that field's latest
    // value whenever the view model state changes.
    val isLoading by plateIqViewModel.collectAsState { it.isLoading }
    val isReviewingPhotoPreview by plateIqViewModel.collectAsState { it.isReviewingPhoto }
    val selectedImageUri by plateIqViewModel.collectAsState { it.selectedImageUri }
    val isPhotoAccepted by plateIqViewModel.collectAsState { it.isImageAccepted }
    val foodAndMealItems by plateIqViewModel.collectAsState { it.foodAndMealItems }
    val extractionId by plateIqViewModel.collectAsState { it.extractionId }
    // Three states: null before the first check completes, false when the camera permission is
    // missing, and true when it is granted.
    val permissionsGranted by plateIqViewModel.collectAsState { it.permissionsGranted }
    val error by plateIqViewModel.collectAsState { it.error }
    // Derived from error alone. An error object of any type counts, including types not matched in
    // the when below.
    val isError = remember(error) { error != null }
    val timeOfDayState by trackingViewModel.collectAsState {
        it.updateTimeOfDay
    }
    val selectedDate = timeOfDayState.selectedDate
    val selectedTimeOfDay = timeOfDayState.selectedTimeOfDay
    // Recomputed on every composition but read only by the one-time effect below, so only the
    // value from the first composition reaches the tracking view model.
    val mealTime = defaultMealTime ?: Utils.getMealTime(context)
    val (isCameraTorchActive, setIsCameraTorchActive) = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Read here because stringResource is composable and cannot be called inside the click lambdas
    // that use the deeplink.
    val searchTrackingDeeplink = stringResource(id = R.string.deeplink_searchtracking)
    // The picker returns null when the user backs out without choosing. In that case nothing is
    // dispatched and the camera stays as it was.
    val singlePhotoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { plateIqViewModel.dispatch(PlateIQViewModel.PlateIQAction.ImageSelected(it)) }
    }
    val (isShowingDismissalConfirmation, setIsShowingDismissalConfirmation) = remember { mutableStateOf(false) }
    // confirmValueChange rejects the Hidden target, so swiping or tapping outside cannot hide the
    // result sheet. Closing goes through the back handler or the header button, which choose
    // between a direct reset and the confirmation dialog.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden },
    )
    // Returns analytics to the camera screen, clears the view model state and closes any open
    // confirmation dialog.
    val resetCaptureState = {
        setScreen(PlateIQScreen.PHOTO_TRACKER)
        plateIqViewModel.dispatch(PlateIQViewModel.PlateIQAction.ResetState)
        setIsShowingDismissalConfirmation(false)
    }
    // Logs the click, opens the manual search deeplink and then calls onExit. The new activity is
    // started before this flow is told to close.
    val searchManually: () -> Unit = {
        screenAnalytics.trackSearchManuallyClick()
        coroutineScope.launch {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(searchTrackingDeeplink)))
            onExit()
        }
    }
    val foodContent = rememberFoodContent()
    // Set to true by the time-of-day picker's callback and set back to false by the effect below,
    // so each pick closes the sheet once.
    var isBottomSheetDismissed by remember { mutableStateOf(false) }
    val bottomSheetContent by foodContent.bottomSheetManager.content.collectAsState()
    // Example: once content is set and the flag is false, this is true and the sheet shows. After
    // a pick sets the flag to true, it becomes false until the effect hides the sheet and clears
    // the flag.
    val showBottomSheet by remember(bottomSheetContent, isBottomSheetDismissed) {
        mutableStateOf(bottomSheetContent != null && !isBottomSheetDismissed)
    }
    // Read from the experiment object on each composition and passed to the camera as lambdas.
    val shouldUseNewCopy = PhotoTrackingExperiment.shouldUseNewCopy
    val shouldOverlayText = PhotoTrackingExperiment.shouldOverlayText

    // Hosts the time-of-day sheet supplied by foodContent, separate from the result sheet below.
    BottomSheetAnimation(showBottomSheet) {
        bottomSheetContent?.invoke()
    }

    // Keyed on Unit, so it runs once while the screen stays in composition. It starts the
    // permission check that moves permissionsGranted off null, and it seeds the tracking view
    // model with mealTime.
    LaunchedEffect(Unit) {
        plateIqViewModel.dispatch(PlateIQViewModel.PlateIQAction.CheckExistingPermissions(context))
        trackingViewModel.dispatch(Action.UpdateTimeOfDay(mealTime))
    }

    // Hides the food content sheet and then clears the flag. Without clearing it, a later pick
    // could not retrigger this effect, because the key would not change.
    LaunchedEffect(isBottomSheetDismissed) {
        if (isBottomSheetDismissed) {
            foodContent.hideSheet()
            isBottomSheetDismissed = false
        }
    }

    // The first lambda only closes the dialog and keeps the results. The destructive button
    // discards them.
    if (isShowingDismissalConfirmation) {
        AlertDialog(
            { setIsShowingDismissalConfirmation(false) },
            {
                WWText(
                    text = stringResource(id = R.string.plate_iq_dismiss_confirmation_header_text),
                    style = WWTextStyle.headerSmall
                )
            },
            {
                WWText(
                    text = stringResource(id = R.string.plate_iq_dismiss_confirmation_description_text),
                    style = WWTextStyle.caption
                )
            },
            DialogButton(
                stringResource(id = R.string.plate_iq_dismiss_confirmation_destructive_button_text),
                DialogButton.Type.Destructive,
            ) {
                // Logs the abandon event with the current extraction id, then returns to the
                // camera.
                screenAnalytics.trackScanPhotoAbandonedClick(extractionId)
                resetCaptureState()
            },
            DialogButton(stringResource(id = R.string.plate_iq_dismiss_confirmation_secondary_button_text)) {
                setIsShowingDismissalConfirmation(false)
            },
        )
    }

    // Fixed at false, so the success view always reads false from the lambda it receives.
    val shouldShowAddFlow = false

    // The result sheet exists only after the photo is accepted. Its dismissed callback also resets
    // the capture state.
    if (isPhotoAccepted) {
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                config = BottomSheetConfig(false),
                onBottomSheetDismissed = resetCaptureState,
            ),
            bottomSheetState = bottomSheetState,
        ) {
            // Only ask for confirmation when there are results that would be lost.
            BackHandler {
                if (foodAndMealItems.isNullOrEmpty()) {
                    resetCaptureState()
                } else {
                    setIsShowingDismissalConfirmation(true)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                horizontalAlignment = Alignment.Start,
            ) {
                // The header is hidden while loading, so the meal time and date appear only after
                // a result or an error.
                if (!isLoading) {
                    // Cached per time of day, so the UI model is rebuilt only when the user picks
                    // a different meal.
                    val mealTimeUiModel = remember(selectedTimeOfDay) {
                        plateIqViewModel.getMealTimeUiModel(selectedTimeOfDay)
                    }
                    // Cached per selected date, so the formatted text is rebuilt only when the
                    // date changes.
                    val dateText = remember(selectedDate) { selectedDate.format(context, true) }
                    val mealTimeTitleText = stringResource(id = mealTimeUiModel.mealTimeStringRes)
                    // Example: null items gives `null != true`, which is true, so the header is
                    // shown. An empty list gives false. Any error hides it.
                    val showMealTimeAndDate = !isError && foodAndMealItems?.isEmpty() != true

                    PlateIQHeader(
                        mealTimeTitleText = mealTimeTitleText,
                        dateText = dateText,
                        showMealTimeAndDate = showMealTimeAndDate,
                        onDismissClick = {
                            if (foodAndMealItems.isNullOrEmpty()) {
                                resetCaptureState()
                            } else {
                                setIsShowingDismissalConfirmation(true)
                            }
                        },
                        onClick = {
                            isBottomSheetDismissed = false
                            foodContent.showTimeOfDaySheet(
                                selectedDate,
                                selectedTimeOfDay,
                            ) { date, timeOfDay ->
                                trackingViewModel.dispatch(Action.UpdateTimeOfDay(timeOfDay, date))
                                // Raises the dismissed flag after the new time of day is
                                // dispatched, which lets the effect above close the picker sheet.
                                isBottomSheetDismissed = true
                            }
                        },
                    )
                }

                // Branch order matters: loading wins over error, and error wins over items, so an
                // error still shows the error view even if items are present.
                if (isLoading) {
                    PlateIQLoadingView(Modifier.padding(top = Spacing16.dimen))
                } else if (isError) {
                    // These are declared without values, and every when branch assigns all three
                    // before the error view reads them.
                    val headerText: String
                    val descriptionText: String
                    val showTakePhotoButton: Boolean
                    // Each known error moves the screen state and logs a server failure with its
                    // status code once per distinct error object. The cast inside each effect
                    // exists because the delegated error property cannot be smart-cast.
                    when (error) {
                        is PlateIQError.UploadFailed -> {
                            LaunchedEffect(error) {
                                setScreen(PlateIQScreen.PHOTO_TRACKER_UPLOAD_FAILURE)
                                PlateIQScreen.PHOTO_TRACKER_UPLOAD_FAILURE.screenAnalytics(analytics).trackScanPhotoServerFailure(
                                    extractionId,
                                    (error as? PlateIQError.UploadFailed)?.statusCode
                                )
                            }
                            headerText = stringResource(id = R.string.plate_iq_upload_failed_header_text)
                            descriptionText = stringResource(id = R.string.plate_iq_upload_failed_description_text)
                            showTakePhotoButton = true
                        }

                        is PlateIQError.TooManyRequests -> {
                            LaunchedEffect(error) {
                                setScreen(PlateIQScreen.PHOTO_TRACKER_TOO_MANY_REQUESTS)
                                PlateIQScreen.PHOTO_TRACKER_TOO_MANY_REQUESTS.screenAnalytics(analytics).trackScanPhotoServerFailure(
                                    extractionId,
                                    (error as? PlateIQError.TooManyRequests)?.statusCode
                                )
                            }
                            headerText = stringResource(id = R.string.plate_iq_too_many_requests_header_text)
                            descriptionText = stringResource(id = R.string.plate_iq_too_many_requests_description_text)
                            // Too many requests is the only handled case that hides the take-photo
                            // button.
                            showTakePhotoButton = false
                        }

                        is PlateIQError.ServerError -> {
                            LaunchedEffect(error) {
                                setScreen(PlateIQScreen.PHOTO_TRACKER_SCAN_FAILURE)
                                PlateIQScreen.PHOTO_TRACKER_SCAN_FAILURE.screenAnalytics(analytics).trackScanPhotoServerFailure(
                                    extractionId,
                                    (error as? PlateIQError.ServerError)?.statusCode
                                )
                            }
                            headerText = stringResource(id = R.string.plate_iq_scan_failed_header_text)
                            descriptionText = stringResource(id = R.string.plate_iq_scan_failed_description_text)
                            showTakePhotoButton = true
                        }

                        else -> {
                            headerText = stringResource(id = R.string.plate_iq_unexpected_error_header_text)
                            descriptionText = stringResource(id = R.string.plate_iq_unexpected_error_description_text)
                            LaunchedEffect(error) {
                                setScreen(PlateIQScreen.PHOTO_TRACKER_UNEXPECTED_ERROR)
                                PlateIQScreen.PHOTO_TRACKER_UNEXPECTED_ERROR.screenAnalytics(analytics).trackScanPhotoClientFailure(extractionId, error?.message)
                            }
                            showTakePhotoButton = true
                        }
                    }
                    // In this view, retaking the photo resets to the camera, and searching
                    // manually leaves through the deeplink.
                    PlateIQErrorView(
                        Illustrations.error,
                        headerText,
                        descriptionText,
                        showTakePhotoButton,
                        resetCaptureState,
                        searchManually,
                    )
                } else if (!foodAndMealItems.isNullOrEmpty()) {
                    // let gives a non-null list. The effect fires once per new list. Example:
                    // three items logs trackScanPhotoSuccess(extractionId, 3) and then switches to
                    // the review screen.
                    foodAndMealItems?.let { items ->
                        LaunchedEffect(items) {
                            screenAnalytics.trackScanPhotoSuccess(extractionId, items.size)
                            setScreen(PlateIQScreen.PHOTO_TRACKER_REVIEW)
                        }
                        PlateIQSuccessView(
                            items,
                            { extractionId.orEmpty() },
                            screenAnalytics,
                            isFromFoodSearch,
                            { shouldShowAddFlow },
                            {
                                // The finish callback clears the capture state before leaving, so
                                // no results are kept when the flow closes.
                                resetCaptureState()
                                onExit()
                            },
                        )
                    }
                } else {
                    // Reached with no error and null or empty items. The event is logged as a
                    // success with zero items, once per extraction id.
                    LaunchedEffect(extractionId) {
                        setScreen(PlateIQScreen.PHOTO_TRACKER_NOT_FOUND)
                        PlateIQScreen.PHOTO_TRACKER_NOT_FOUND.screenAnalytics(analytics).trackScanPhotoSuccess(extractionId, 0)
                    }
                    PlateIQErrorView(
                        Illustrations.plate,
                        stringResource(id = R.string.plate_iq_no_results_header_text),
                        stringResource(id = R.string.plate_iq_no_results_description_text),
                        onDismissClicked = {
                            screenAnalytics.trackRetakePhotoAction()
                            resetCaptureState()
                        },
                        onSearchManuallyClicked = searchManually,
                    )
                }
            }
        }
    }

    // A local composable that closes over this screen's state. Values are passed as lambdas, so
    // they are read inside PlateIQScreenInternal rather than here.
    @Composable
    fun CameraScreen() {
        PlateIQScreenInternal(
            isGlpEnabled = { isGlpEnabled },
            shouldUseNewCopy = { shouldUseNewCopy },
            shouldOverlayText = { shouldOverlayText },
            photoPreviewUri = { selectedImageUri },
            isReviewingPhotoPreview = { isReviewingPhotoPreview },
            isCameraTorchActive = { isCameraTorchActive },
            isCameraPermissionGranted = { permissionsGranted == true },
            onTorchIconClick = { setIsCameraTorchActive(!isCameraTorchActive) },
            onBackPressed = { onBackPressedDispatcher?.onBackPressed() },
            onChoosePhotoIconClick = {
                screenAnalytics.trackScanPhotoAction()
                singlePhotoPickerLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            },
            onPhotoCaptured = { uri ->
                screenAnalytics.trackScanPhotoAction()
                plateIqViewModel.dispatch(PlateIQViewModel.PlateIQAction.ImageSelected(uri))
                setIsCameraTorchActive(false)
            },
            onPhotoDiscarded = {
                screenAnalytics.trackRetakePhotoAction()
                resetCaptureState()
            },
            onPhotoAccepted = {
                screenAnalytics.trackUsePhotoAction()
                plateIqViewModel.dispatch(PlateIQViewModel.PlateIQAction.ImageAccepted)
            },
        )
    }

    // Wraps the content in a screen scope named after the current analytics screen, which changes
    // as the screen state moves.
    analytics.screen(screenAnalytics.screenName) {
        // Missing permission routes through the Permission flow. Its three lambdas re-check
        // permissions, show a bare scaffold, or show the camera.
        if (permissionsGranted == false) {
            Permission(
                permission = Manifest.permission.CAMERA,
                rationaleTitle = stringResource(id = R.string.plate_iq_camera_permisson_header_text),
                rationaleDescription = stringResource(id = R.string.plate_iq_camera_permisson_description_text),
                onPermissionRequested = { screenAnalytics.trackScanPhotoAction() },
                {
                    // Dispatches the same check as the first-run effect, so permissionsGranted is
                    // recomputed from the current system state.
                    plateIqViewModel.dispatch(PlateIQViewModel.PlateIQAction.CheckExistingPermissions(context))
                },
                {
                    // A header-only scaffold whose back action exits the flow. It has no torch
                    // icon and no content.
                    PlateIQScaffold(
                        onBackPressed = onExit,
                        isTorchIconVisible = false,
                    ) {}
                },
                {
                    CameraScreen()
                },
            )
        } else if (permissionsGranted == true) {
            CameraScreen()
        } else {
            // Shown while permissionsGranted is still null, before the first check reports.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Spacing16.dimen),
                contentAlignment = Alignment.TopStart
            ) {
                CoinLoader(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Close button at the start and a tappable meal time and date block in the center. onClick
 * defaults to null, and in that case tapping the block does nothing.
 */
@Composable
private fun PlateIQHeader(
    mealTimeTitleText: String = "",
    dateText: String = "",
    showMealTimeAndDate: Boolean = true,
    onDismissClick: () -> Unit,
    onClick: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(Spacing16.dimen),
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = onDismissClick,
            icon = WWIcon.Tintable.close,
            type = IconButtonType.SECONDARY_OUTLINED,
            modifier = Modifier.align(Alignment.CenterStart),
            contentDescription = stringResource(id = R.string.plate_iq_dismiss_button_ada)
        )

        // When false, only the close button is drawn, as for errors or an empty result.
        if (showMealTimeAndDate) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize()
                    .noIndicationClickable {
                        onClick?.invoke()
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    WWText(
                        text = mealTimeTitleText,
                        style = WWTextStyle.headerSmall
                    )

                    // A null content description leaves the chevron unannounced. The text beside
                    // it carries the meaning.
                    Icon(WWIcon.Tintable.chevronDown, null)
                }

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    WWText(
                        text = dateText,
                        style = WWTextStyle.caption
                    )
                }
            }
        }
    }
}


/**
 * Takes state as lambdas and passes them unchanged to the camera tab. The torch state is passed in
 * as isCameraShutterActive.
 */
@Composable
private fun PlateIQScreenInternal(
    isGlpEnabled: () -> Boolean,
    shouldUseNewCopy: () -> Boolean,
    shouldOverlayText: () -> Boolean,
    photoPreviewUri: () -> Uri?,
    isReviewingPhotoPreview: () -> Boolean,
    isCameraTorchActive: () -> Boolean,
    isCameraPermissionGranted: () -> Boolean,
    onBackPressed: () -> Unit,
    onTorchIconClick: () -> Unit = {},
    onChoosePhotoIconClick: () -> Unit = {},
    onPhotoCaptured: (Uri) -> Unit = {},
    onPhotoDiscarded: () -> Unit = {},
    onPhotoAccepted: () -> Unit = {},
) {
    // While a photo preview is being reviewed, the header title and torch icon are hidden.
    PlateIQScaffold(
        onBackPressed = onBackPressed,
        isTitleVisible = !isReviewingPhotoPreview(),
        isTorchIconVisible = !isReviewingPhotoPreview(),
        onTorchIconClick = onTorchIconClick
    ) {
        Box(
            Modifier
                .padding(it)
                .fillMaxSize()
                .background(WWTheme.systemTokens.bgLight.colorRef),
            contentAlignment = Alignment.TopStart,
        ) {
            PlateIQCameraTab(
                isGlpEnabled = isGlpEnabled,
                shouldUseNewCopy = shouldUseNewCopy,
                shouldOverlayText = shouldOverlayText,
                photoPreviewUri = photoPreviewUri,
                isReviewingPhotoPreview = isReviewingPhotoPreview,
                isCameraPermissionGranted = isCameraPermissionGranted,
                isCameraShutterActive = isCameraTorchActive,
                onChoosePhotoIconClick = onChoosePhotoIconClick,
                onPhotoCaptured = onPhotoCaptured,
                onPhotoDiscarded = onPhotoDiscarded,
                onPhotoAccepted = onPhotoAccepted
            )
        }
    }
}

/**
 * Shared full-screen scaffold with a secondary header. It is used both by the camera and by the
 * permission fallback.
 */
@Composable
private fun PlateIQScaffold(
    onBackPressed: () -> Unit,
    isTitleVisible: Boolean = true,
    isTorchIconVisible: Boolean = true,
    onTorchIconClick: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = WWTheme.systemTokens.fillCard.colorRef,
        topBar = {
            SecondaryHeader(
                title = if (isTitleVisible) stringResource(id = R.string.plate_iq_main_header_text) else "",
                onBackPressed = onBackPressed,
                type = HeaderType.Secondary.Page,
                actions = mutableListOf<HeaderAction.Secondary>().apply {
                    if (isTorchIconVisible) {
                        add(
                            HeaderAction.Icon(
                                icon = WWIcon.Tintable.flashNoCircle,
                                label = stringResource(id = R.string.plate_iq_activate_flash_content_description_ada),
                                onClick = onTorchIconClick
                            )
                        )
                    }
                }.toImmutableList()
            )
        },
        content = content,
    )
}
