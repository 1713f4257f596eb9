/*
 * Hosts the blood sugar tracking screen in a bottom sheet scaffold with a one-time slide-up
 * entrance. The sheet opens expanded and cannot be hidden, peeked or swiped away. The state and
 * every callback pass straight through to BloodSugarTrackingScreen, so this layer only owns how
 * the sheet is presented.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.diabetes.analytics.DiabetesAnalytics
import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.diabetes.tracking.presentation.State
import com.belvarex.theme.WWTheme
import java.util.Date

/**
 * Shows the tracking screen in an expanded bottom sheet that slides in from the bottom.
 */
@Composable
internal fun BloodSugarTrackingBottomSheet(
    state: State,
    onFinish: () -> Unit,
    onBloodGlucose: (bloodGlucose: Float?) -> Unit,
    showDatePicker: (initialDate: Date) -> Unit,
    showTimePicker: (initialTime: Date) -> Unit,
    onChipSelected: (tag: BgTrackTag) -> Unit,
    onTrack: () -> Unit,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
    onRetry: () -> Unit,
    analytics: DiabetesAnalytics.DiabetesTrackingAnalytics,
) {
    // The sheet starts Expanded, and skipHiddenState means it can never move to a hidden state.
    // With the zero peek height and disabled swipe below, the user can only leave through the
    // screen's own onFinish.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        skipHiddenState = true
    )
    // The scaffold is handed this sheet state; without it, the scaffold would create a default one
    // that starts partially expanded.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = sheetState
    )
    // Because visible is always true, only the enter transition ever runs. initialOffsetY returns
    // the content's full measured height, so the sheet starts just below its final place and
    // slides up over 500 ms.
    AnimatedVisibility(
        visible = true,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 500),
            initialOffsetY = { it }
        )
    ) {
        // The sheet content is capped at 93% of the available height. The scaffold body is empty,
        // so the sheet is the only content drawn over the container color.
        BottomSheetScaffold(
            sheetContent = {
                BloodSugarTrackingScreen(
                    modifier = Modifier.fillMaxHeight(0.93f),
                    state = state,
                    onFinish = onFinish,
                    onBloodGlucose = onBloodGlucose,
                    showDatePicker = showDatePicker,
                    showTimePicker = showTimePicker,
                    onChipSelected = onChipSelected,
                    onTrack = onTrack,
                    onEdit = onEdit,
                    onRemove = onRemove,
                    onRetry = onRetry,
                    analytics = analytics
                )
            },
            scaffoldState = scaffoldState,
            sheetPeekHeight = 0.dp,
            sheetDragHandle = null,
            sheetSwipeEnabled = false,
            containerColor = WWTheme.systemTokens.fillSheet.colorRef,
            content = {}
        )
    }
}
