/*
 * Shows the menopause food guidance screen in a full-height bottom sheet. Closing through either
 * the sheet's dismiss callback or the screen's own close action runs the same two steps. The hide
 * animation is launched in a coroutine and the activity is finished right away, without waiting
 * for that animation.
 */
package com.belvarex.myday.ui

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

// Screen content of MenopauseFoodGuidanceActivity: a full bottom sheet that hides itself and finishes the activity when closed.
@Composable
internal fun MenopauseFoodGuidanceContent(activity: MenopauseFoodGuidanceActivity) {
    WWTheme {
        // With skipPartiallyExpanded set, the sheet has no half-open state, so hide() goes
        // straight to hidden.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // hide() is a suspend function, so it needs this composition-bound scope to run from a
        // plain callback.
        val scope = rememberCoroutineScope()
        BottomSheet(
            BottomSheetModel(
                type = BottomSheetType.FULL,
                dataType = BottomSheetDataType.Content,
                config = BottomSheetConfig(false),
                headerModel = BottomSheetHeaderModel(""),
                onBottomSheetDismissed = {
                    scope.launch { bottomSheetState.hide() }
                    activity.finish()
                },
            )
        ) {
            // weight(1f) lets the screen take up the space left in the sheet's content layout.
            MenopauseFoodGuidanceScreen(
                modifier = Modifier.weight(1f),
                onClose = {
                    scope.launch { bottomSheetState.hide() }
                    activity.finish()
                },
            )
        }
    }
}
