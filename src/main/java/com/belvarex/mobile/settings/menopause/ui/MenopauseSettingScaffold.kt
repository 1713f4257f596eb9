/*
 * Wraps a Material 3 Scaffold with a top bar, a snackbar host that can be swiped away, and a
 * full-height bottom sheet whose visibility comes only from the passed SheetState. The caller
 * opens the sheet through that state. The back button and the lambda handed to BottomSheetModel
 * both hide it through a coroutine scope owned by this composition. The content lambda receives
 * the scaffold padding and is drawn before the sheet, so the sheet sits over it.
 */
package com.belvarex.mobile.settings.menopause.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

import kotlinx.coroutines.launch

/**
 * The default sheet state skips the partially expanded stop, so the sheet moves only between
 * hidden and expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenopauseScaffold(
    modifier: Modifier = Modifier,
    containerColor: NamedColor = WWTheme.systemTokens.fillCard,
    bottomSheetFooterModel: BottomSheetFooterModel,
    bottomSheetContent: @Composable ColumnScope.() -> Unit = {},
    bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
    topBar: @Composable (behavior: TopAppBarScrollBehavior?) -> Unit = {},
    topBarScrollBehavior: TopAppBarScrollBehavior? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // hide() is a suspend function, so the non-suspending callbacks below need this scope to call
    // it; the scope is cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val contentColor = WWTheme.balanceColors.textDarkInverse.colorRef
    // Enabled while the sheet is shown or animating toward a shown value, so back hides the sheet
    // first; once its target is Hidden, back falls through to outer handlers.
    BackHandler(enabled = bottomSheetState.targetValue != SheetValue.Hidden) {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // The interop connection lets this scaffold take part in nested scrolling with a hosting View
    // parent.
    val scaffoldModifier = Modifier
        .nestedScroll(rememberNestedScrollInteropConnection())

    // When a scroll behavior is given, its connection comes first in the chain, ahead of the
    // interop connection, so the top bar reacts to content scrolling.
    val finalModifier = if (topBarScrollBehavior != null) {
        modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection)
    } else {
        modifier
    }.then(scaffoldModifier)

    Scaffold(
        modifier = finalModifier,
        topBar = { topBar(topBarScrollBehavior) },
        snackbarHost = {
            val dismissState = rememberSwipeToDismissBoxState()

            val isSwipeDismissed =
                dismissState.currentValue == SwipeToDismissBoxValue.StartToEnd ||
                        dismissState.currentValue == SwipeToDismissBoxValue.EndToStart

            // A swiped-away snackbar is dismissed and the swipe state is reset for the next one
            if (isSwipeDismissed) {
                // Keyed on Unit, so it runs once each time the box enters a swiped value; reset()
                // returns it to Settled, which leaves this branch and disposes the effect.
                LaunchedEffect(Unit) {
                    snackbarState.currentSnackbarData?.dismiss()
                    dismissState.reset()
                }
            }

            SwipeToDismissBox(
                state = dismissState,
                backgroundContent = { }
            ) {
                SnackbarHost(
                    hostState = snackbarState
                ) { snackbarData ->
                    if (!isSwipeDismissed) {
                        // Not drawn while swiped, so the snackbar does not reappear before the
                        // dismiss above takes effect.
                        Snackbar(snackbarData)
                    }
                }
            }
        },
        containerColor = containerColor.colorRef,
        contentColor = contentColor
    ) { paddingValues ->
        content(paddingValues)
        // Checking targetValue as well keeps the sheet composed on the frame after show() starts,
        // while it is not yet visible but heading to Expanded.
        if (bottomSheetState.isVisible || bottomSheetState.targetValue != SheetValue.Hidden
        ) {
            BottomSheet(
                bottomSheetModel = BottomSheetModel(
                    type = BottomSheetType.FULL,
                    dataType = BottomSheetDataType.Content,
                    headerModel = BottomSheetHeaderModel(
                        label = "",
                    ),
                    footerModel = bottomSheetFooterModel,
                ) {
                    // Hides through the shared scope, and the state change then removes the sheet
                    // from composition.
                    coroutineScope.launch { bottomSheetState.hide() }
                },
                bottomSheetState = bottomSheetState,
            ) {
                // The caller's content runs inside the sheet's ColumnScope.
                bottomSheetContent()
            }
        }
    }
}
