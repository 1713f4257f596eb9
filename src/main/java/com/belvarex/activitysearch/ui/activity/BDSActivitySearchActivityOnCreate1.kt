/*
 * Builds the search UI inside a Material 3 bottom sheet scaffold with an empty main body. It draws
 * edge to edge, then pads the box below the status bar.
 */
package com.belvarex.activitysearch.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.belvarex.activitysearch.ui.bds.ActivitySearchScreen
import com.belvarex.theme.WWTheme

// Content shown by the activity's onCreate: an expanded, non-swipeable bottom sheet
// holding the search screen; both screen callbacks close the activity.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BDSActivitySearchActivity.ActivitySearchSheetContent(isHalfSheet: Boolean) {
    val systemBarsInsets = WindowInsets.systemBars
    // Turning off decor fitting lets content draw behind the system bars. The statusBarsPadding
    // and the insets handed to the screen handle those bars.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Starting Expanded with skipHiddenState set means the sheet has no hidden state to fall into.
    val state = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Expanded,
            skipHiddenState = true
        )
    )
    WWTheme {
        Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            BottomSheetScaffold(
                sheetContent = {
                    ActivitySearchScreen(
                        systemBarsInsets,
                        if (isHalfSheet) 0.93f else 1.0f,
                        { finish() }
                    ) { finish() }
                },
                scaffoldState = state,
                sheetPeekHeight = 0.dp,
                sheetDragHandle = null,
                sheetSwipeEnabled = false,
                containerColor = WWTheme.systemTokens.fillSheet.colorRef
            ) { }
        }
    }
}
