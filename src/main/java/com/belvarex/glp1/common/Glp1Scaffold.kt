/*
 * Wraps a Material 3 Scaffold with a top bar, a swipe-dismissable snackbar host and a modal bottom
 * sheet drawn over the content. The caller owns the sheet and snackbar state objects. It shows the
 * sheet by driving bottomSheetState and posts messages through snackbarState, while this
 * composable only reacts to those states. The caller's modifier is chained with the top bar's
 * scroll connection and a view-interop scroll connection. A back press hides the sheet while it is
 * showing or heading to a shown value.
 */
package com.belvarex.glp1.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp

import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

import kotlinx.coroutines.launch

/**
 * The default corner radius of a modal bottom sheet.
 */
private val cornerRadius = 24.dp

/**
 * The default scrim color for a modal bottom sheet.
 */
private val scrimColor = Color.Black.copy(alpha = 0.13f)

/**
 * Opinionated scaffold implementation for general use with a floating bottom sheet, snackbar handling, etc...
 */
@Composable
fun Glp1Scaffold(
    modifier: Modifier = Modifier,
    containerColor: NamedColor = WWTheme.systemTokens.fillCard,
    bottomSheetContent: @Composable (ColumnScope.() -> Unit) = {},
    bottomSheetHandle: Boolean = true,
    bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
    topBar: @Composable (TopAppBarScrollBehavior?) -> Unit = {},
    topBarScrollBehavior: TopAppBarScrollBehavior? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Composition-bound scope, needed because hide() suspends and the back callback cannot;
    // launched work is cancelled when this leaves composition.
    val scope = rememberCoroutineScope()
    // Handle back button in the bottom sheet
    BackHandler(enabled = bottomSheetState.targetValue != SheetValue.Hidden) {
        // hide() animates the sheet and moves targetValue to Hidden, which turns this handler off;
        // the sheet leaves composition once isVisible also goes false.
        scope.launch { bottomSheetState.hide() }
    }
    // Nested scroll interop with the hosting view system
    val interopNestedScrollModifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
    // Chains the scroll behavior's connection onto the caller's modifier when both exist;
    // otherwise the caller's modifier is used unchanged.
    val scrollBehaviorModifier =
        topBarScrollBehavior?.nestedScrollConnection?.let(modifier::nestedScroll)
            ?: modifier
    // The top bar connection is applied before the interop connection, so both take part in nested
    // scrolling.
    Scaffold(
        modifier = scrollBehaviorModifier.then(interopNestedScrollModifier),
        topBar = { topBar(topBarScrollBehavior) },
        snackbarHost = {
            val swipeToDismissBoxState = rememberSwipeToDismissBoxState()
            val isDismissed = swipeToDismissBoxState.currentValue != SwipeToDismissBoxValue.Settled
            if (isDismissed) {
                // Keyed on Unit, so it runs once each time isDismissed becomes true; the effect
                // leaves composition when reset() returns the box to Settled, and the next swipe
                // launches it again.
                LaunchedEffect(Unit) {
                    // Dismissing with no current snackbar does nothing, thanks to the safe call;
                    // reset() then puts the box back at Settled so the next snackbar appears in
                    // place.
                    snackbarState.currentSnackbarData?.dismiss()
                    swipeToDismissBoxState.reset()
                }
            }
            // Snackbar partial swipe to dismiss
            SwipeToDismissBox(
                state = swipeToDismissBoxState,
                backgroundContent = {},
                content = {
                    SnackbarHost(
                        hostState = snackbarState,
                        snackbar = { data ->
                            if (!isDismissed) {
                                // Skipped while swiped away, so the old snackbar is not redrawn in
                                // the frame before the effect dismisses it.
                                Snackbar(
                                    snackbarData = data,
                                )
                            }
                        }
                    )
                },
            )
        },
        containerColor = containerColor.colorRef,
        contentColor = WWTheme.balanceColors.textDarkInverse.colorRef,
        content = { insets ->
            content(insets)
            if (bottomSheetState.isVisible || bottomSheetState.targetValue != SheetValue.Hidden) {
                // The targetValue check brings the sheet in as soon as show() starts, and
                // isVisible keeps it while hide() animates out; onDismissRequest adds no extra
                // action, so closing relies only on bottomSheetState.
                ModalBottomSheet(
                    onDismissRequest = {},
                    modifier = Modifier.statusBarsPadding(),
                    sheetState = bottomSheetState,
                    shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                    containerColor = containerColor.colorRef,
                    contentColor = WWTheme.balanceColors.textDarkInverse.colorRef,
                    scrimColor = scrimColor,
                    dragHandle = if (bottomSheetHandle) {
                        // Use default bottom sheet drag handle
                        { BottomSheetDefaults.DragHandle() }
                    } else {
                        // No drag handle
                        null
                    },
                    content = bottomSheetContent,
                )
            }
        },
    )
}
