/*
 * Shows a themed Material 3 modal bottom sheet whose behaviour is driven by a BottomSheetModel.
 * The model's type sets the default sheet state, the height limit and whether a drag handle is
 * drawn. Its config decides whether a header is shown, and its footer model feeds the footer
 * placed after the caller's content. The same sheet state and coroutine scope are passed on to the
 * header. Dismiss requests from the sheet go to the model's dismissal callback.
 */
package com.belvarex.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.sheets.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing8

import com.belvarex.sheets.components.BottomSheetFooter
import com.belvarex.sheets.components.BottomSheetHeader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used for the start, top and end padding of the drag handle; the bottom gets no padding.
 */
private val MODAL_BOTTOM_SHEET_DRAG_HANDLE_PADDING = Spacing8

/**
 * The default state skips the partially expanded stop for every type except RESIZEABLE, so only
 * resizeable sheets can rest half open. The caller's content sits inside one column, between an
 * optional header and the footer.
 */
@Composable
fun BottomSheet(
    bottomSheetModel: BottomSheetModel,
    modifier: Modifier = Modifier,
    isContentScrollable: Boolean = false,
    bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = bottomSheetModel.type != BottomSheetType.RESIZEABLE),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable ColumnScope.() -> Unit
) {
    BackHandler(enabled = false) {
        coroutineScope
            .launch { bottomSheetState.hide() }
            .invokeOnCompletion {
                bottomSheetModel.onBottomSheetDismissed()
            }
    }

    // The height limit for the model's type is applied before systemBarsPadding, so the inset
    // padding falls inside that limit rather than adding to it.
    ModalBottomSheet(
        onDismissRequest = bottomSheetModel.onBottomSheetDismissed,
        modifier = modifier
            .getSheetMaxHeight(bottomSheetModel)
            .systemBarsPadding()
            .testTag("MODAL_BOTTOM_SHEET_TEST_TAG"),
        sheetState = bottomSheetState,
        shape = WWShape.RoundedCornerShape(
            Radius.Large,
            Radius.Large,
            Radius.None,
            Radius.None
        ).shape,
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
        contentColor = WWTheme.systemTokens.textDarkInverse.colorRef,
        dragHandle = if (bottomSheetModel.type == BottomSheetType.RESIZEABLE) {
            { DragHandle() }
        } else {
            // A null slot draws no handle, so only RESIZEABLE sheets show a grip.
            null
        },
        content = {
            CompositionLocalProvider(
                WWTheme.LocalContentColor provides WWTheme.systemTokens.textDarkInverse,
                WWTheme.LocalIconColor provides WWTheme.systemTokens.iconDarkInverse
            ) {
                // The content and icon colours come from the composition locals above, so children
                // pick up the inverse text and icon tokens without passing them in.
                Column(
                    modifier = (
                        if (isContentScrollable) {
                            // The scroll state is remembered here, so the header, the content and
                            // the footer all scroll together as one column.
                            Modifier.verticalScroll(
                                state = rememberScrollState(),
                            )
                        } else {
                            Modifier
                        }
                        )
                        .testTag("MODAL_BOTTOM_SHEET_CONTENT_TEST_TAG"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The header appears only when config.hasHeader is set. The footer below is
                    // always composed and is given footerModel as it is.
                    if (bottomSheetModel.config.hasHeader) {
                        BottomSheetHeader(bottomSheetModel, bottomSheetState, coroutineScope)
                    }
                    content()
                    BottomSheetFooter(bottomSheetModel.footerModel)
                }
            }
        }
    )
}

@Composable
private fun DragHandle() {
    // This is read outside the semantics block because stringResource is composable and can't be
    // called inside that lambda.
    val dragHandleDescription = stringResource(R.string.accessibility_sheet_drag_handle)
    // This draws a bar 55 dp wide and 3 dp thick as the visible grip.
    HorizontalDivider(
        modifier = Modifier
            .semantics {
                contentDescription = dragHandleDescription
            }
            .padding(
                start = MODAL_BOTTOM_SHEET_DRAG_HANDLE_PADDING.dimen,
                top = MODAL_BOTTOM_SHEET_DRAG_HANDLE_PADDING.dimen,
                end = MODAL_BOTTOM_SHEET_DRAG_HANDLE_PADDING.dimen
            )
            .width(55.dp),
        thickness = 3.dp,
        color = WWTheme.systemTokens.border.colorRef
    )
}

/**
 * Constrains the sheet's max height according to its type
 */
fun Modifier.getSheetMaxHeight(bottomSheetModel: BottomSheetModel): Modifier =
    when (bottomSheetModel.type) {
        // HALF sets only a maximum, so content shorter than 520 dp leaves the sheet shorter.
        BottomSheetType.HALF -> {
            this.heightIn(max = 520.dp)
        }
        BottomSheetType.FULL -> {
            // FULL fills all of the height the parent offers.
            fillMaxHeight()
        }
        // Minimum height of 520dp
        BottomSheetType.RESIZEABLE -> {
            // requiredHeightIn ignores the incoming constraints, so the sheet is at least 520 dp
            // tall even when the parent offers less.
            requiredHeightIn(min = 520.dp)
        }
        BottomSheetType.WRAP_CONTENT -> {
            // WRAP_CONTENT lets the sheet measure at its content's own height.
            wrapContentHeight()
        }
    }
