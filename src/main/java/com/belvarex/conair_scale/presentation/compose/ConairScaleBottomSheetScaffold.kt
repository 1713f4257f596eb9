/*
 * Shows a Bluetooth scale weighing flow in a modal bottom sheet, driven by the state of a
 * Mavericks view model. The scaffold requests Bluetooth LE permission and dispatches a connect
 * action once it is granted, or shows a rationale dialog instead. It turns one-shot events into
 * completion results, toasts or a service start, and then passes the state on to the sheet
 * content. The content composable picks one sheet view from the state flags, records analytics
 * when those flags change, and lays the chosen view out with a close button. Dismissal paths
 * complete with 0, and the tracked and not-tracked events complete with -1.
 */
package com.belvarex.conair_scale.presentation.compose

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.bluetooth.permissions.BluetoothLePermission
import com.belvarex.conair_scale.presentation.ConairScaleService
import com.belvarex.conair_scale.presentation.ConairScaleViewModel
import com.belvarex.conair_scale.presentation.R
import com.belvarex.conair_scale.presentation.analytics.ConairScaleBottomSheetAnalytics
import com.belvarex.conair_scale.presentation.compose.bottomsheet.BaseConairBottomSheetView
import com.belvarex.conair_scale.presentation.compose.bottomsheet.Connected
import com.belvarex.conair_scale.presentation.compose.bottomsheet.Initiation
import com.belvarex.conair_scale.presentation.compose.bottomsheet.ScaleError
import com.belvarex.conair_scale.presentation.compose.bottomsheet.WeightSuccessful
import com.belvarex.conair_scale.presentation.mvi.Action
import com.belvarex.conair_scale.presentation.mvi.ConairScaleUIModel
import com.belvarex.conair_scale.presentation.mvi.Event
import com.belvarex.conair_scale.presentation.mvi.State
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.foundation.getAppComponent
import kotlinx.coroutines.launch

object ConairScaleBottomSheetScaffold {

    @Composable
    fun ConairScaleBottomSheetScaffold(
        analytics: ConairScaleBottomSheetAnalytics = ConairScaleBottomSheetAnalytics(LocalContext.current.getAppComponent().analytics()),
        bluetoothLePermission: BluetoothLePermission,
        goToSettings: () -> Unit,
        complete: (result: Int) -> Unit,
        viewModel: ConairScaleViewModel = mavericksViewModel(),
        initialSetup: Boolean = false,
    ) {
        val context = LocalContext.current
        val state by viewModel.collectAsState()
        val scope = rememberCoroutineScope()
        // The sheet starts expanded, and confirmValueChange refuses every requested value change,
        // so the user cannot drag or tap it away. Because skipHalfExpanded is true, show goes
        // straight to the expanded state.
        val modalSheetState =
            rememberModalBottomSheetState(
                ModalBottomSheetValue.Expanded,
                confirmValueChange = { false },
                skipHalfExpanded = true
            )

        // Held in remember, so it survives recomposition; it is only set to true, by the
        // permission flow below.
        var showRationale by remember { mutableStateOf(false) }
        // The selector narrows the collected state to one boolean, so this value changes only when
        // shouldShowDialog flips.
        val showDialog by viewModel.collectAsState { it.shouldShowDialog() }

        // Show or hide is requested again on every recomposition that reaches this branch, keeping
        // the sheet in step with the view model's flag.
        if (showDialog) {
            scope.launch {
                modalSheetState.show()
            }
        } else {
            scope.launch {
                modalSheetState.hide()
            }
        }

        // apply lets isRetry, event, isInitiation, weightError and weightState be read unqualified
        // from the current state.
        state.apply {
            val uiModel = state.getConairScaleUIModel(
                isInitial = initialSetup,
                isRetry = isRetry,
                isBodyAnalysis = state.weightState.hasBodyAnalysisData
            )

            // Keyed on the view model, so the permission flow is collected once per view model
            // instance and cancelled when this leaves composition. Permission states other than
            // the two handled here are ignored.
            LaunchedEffect(viewModel) {
                bluetoothLePermission.start().collect {
                    when (it) {
                        BluetoothLePermission.PermissionState.GRANTED ->
                            viewModel.dispatch(Action.Connect())
                        BluetoothLePermission.PermissionState.SHOW_RATIONALE ->
                            showRationale = true
                        else -> {  /* no-op */ }
                    }
                }
            }

            // Both buttons finish with 0; the confirm button also opens settings after reporting
            // completion.
            if (showRationale) {
                RationaleDialog.RationaleDialog(
                    confirmButtonOnClick = {
                        complete(0)
                        goToSettings()
                    },
                    dismissButtonOnClick = {
                        complete(0)
                    }
                )
            }

            // The event is handled during composition. ResetEvent is dispatched first so the next
            // state carries no event and it is not handled twice.
            event?.let {
                viewModel.dispatch(Action.ResetEvent)
                when (it) {
                    Event.Dismiss -> complete(0)
                    Event.ShowSnackBar -> {
                        complete(-1)
                        ToastManager.showToast(
                            message = context.getString(R.string.journey_weight_tracked),
                            toastType = ToastType.Success
                        )
                    }
                    Event.ShowSnackBarError -> {
                        complete(-1)
                        ToastManager.showToast(
                            message = context.getString(R.string.journey_weight_not_tracked),
                            toastType = ToastType.Error
                        )
                    }
                    // A connection starts the scale service but does not complete the sheet.
                    Event.ConairConnected -> {
                        context.startService(ConairScaleService.ConairServiceIntent().getIntent(context))
                    }
                }
            }

            // The layout's own content is empty, so only the sheet is drawn.
            ModalBottomSheetLayout(
                sheetContent = {
                    ConairScaleBottomSheetContent(
                        analytics,
                        isInitiation,
                        state.isMeasuring,
                        weightError,
                        state.userSlot,
                        uiModel,
                        weightState,
                        viewModel,
                        { complete(it) }
                    )
                },
                sheetState = modalSheetState,
                sheetShape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp),
                content = { },
            )
        }
    }

    @Composable
    fun ConairScaleBottomSheetContent(
        analytics: ConairScaleBottomSheetAnalytics?,
        isInitiation: Boolean,
        isMeasuring: Boolean,
        isError: State.WeightError?,
        userSlot: Int?,
        uiModel: ConairScaleUIModel,
        weightState: State.WeightState,
        viewModel: ConairScaleViewModel,
        complete: (result: Int) -> Unit
    ) {
        val screenData = LocalAnalyticsScreenData.current
        // The effect restarts whenever any of the three keys changes. The when picks the first
        // true branch, so with isMeasuring and isWeightSuccessful both true, only the
        // standing-on-scale event is tracked. Nothing is tracked when analytics or scaleType is
        // null.
        LaunchedEffect(isInitiation, isMeasuring, weightState.isWeightSuccessful) {
            when {
                isInitiation -> {
                    analytics?.trackTapConair()
                }
                isMeasuring -> {
                    uiModel.weightState.scaleType?.let {
                        analytics?.trackStandingOnScale(it)
                    }
                }
                weightState.isWeightSuccessful -> {
                    uiModel.weightState.scaleType?.let {
                        analytics?.trackWeightReading(
                            it,
                            uiModel.weightText().text,
                            !uiModel.weightState.hasValidBodyAnalysisData()
                        )
                    }
                }
            }
        }

        // Example: userSlot = 2, no successful weight and no error gives true. A non-null error or
        // a successful weight turns it off, even when a slot is set.
        val showConnected = userSlot != null && !weightState.isWeightSuccessful && isError == null

        // Checked in priority order: initiation without a connection, connection, error,
        // successful weight, then the base view. Example: isInitiation false, userSlot 1 and an
        // error present makes showConnected false, so ScaleError is chosen. If isInitiation is
        // true in that same case, Initiation is chosen instead.
        val bottomSheetView = when {
            isInitiation && !showConnected -> Initiation()
            showConnected -> Connected(userSlot)
            isError != null -> {
                // Keyed on the error value, so the display event is logged once for each distinct
                // error while this branch stays composed.
                LaunchedEffect(isError) {
                    analytics?.trackErrorReadingDataDisplay()
                }
                ScaleError {
                    analytics?.trackErrorReadingDataRetry()
                    // Retrying dispatches Connect(true), the same connect action with its flag set
                    // that the body-analysis retry below dispatches.
                    viewModel.dispatch(Action.Connect(true))
                }
            }
            // The primary action records the confirmed weight and then asks the view model to
            // track it. The secondary action reconnects with Connect(true) to take another
            // reading. Both analytics calls pass the negation of hasValidBodyAnalysisData as their
            // last argument.
            weightState.isWeightSuccessful -> WeightSuccessful(
                callToAction = {
                    uiModel.weightState.scaleType?.let {
                        analytics?.trackConfirmWeight(
                            it,
                            uiModel.weightText().text,
                            !uiModel.weightState.hasValidBodyAnalysisData()
                        )
                    }
                    viewModel.dispatch(Action.TrackWeight)
                },
                secondaryCallToAction = {
                    uiModel.weightState.scaleType?.let {
                        analytics?.trackBodyAnalyticsRetry(
                            it,
                            uiModel.weightText().text,
                            !uiModel.weightState.hasValidBodyAnalysisData()
                        )
                    }
                    viewModel.dispatch(Action.Connect(true))
                },
                userSlot
            )
            else -> { BaseConairBottomSheetView() }
        }

        bottomSheetView.apply {
            // The constraint set comes from the chosen view. It must define a reference for the
            // "close_icon" id so the close button below is placed.
            val constraints = constraints()

            ConstraintLayout(
                constraintSet = constraints,
                modifier = Modifier
                    .defaultMinSize(minHeight = 400.dp)
                    .fillMaxWidth()
            ) {
                // Closing from any sheet view completes with 0, the same result as a dismiss
                // event.
                IconButton(
                    onClick = { complete(0) },
                    modifier = Modifier.layoutId("close_icon"),
                    content = {

                    }
                )
                // The chosen view draws its own parts inside this ConstraintLayout's scope,
                // alongside the close button.
                view(uiModel, viewModel)
            }
        }
    }
}
