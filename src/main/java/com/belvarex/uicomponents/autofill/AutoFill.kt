/*
 * Hooks a composable into Compose autofill. The modifier registers an AutofillNode in the autofill
 * tree, keeps the node's bounding box in window coordinates, and requests or cancels autofill as
 * focus changes. A fill passes the value to onFill and then moves focus down.
 */
package com.belvarex.uicomponents.autofill

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Registers an [AutofillNode] for this element and requests autofill while it is focused.
 * After a value is filled in, focus moves down to the next element.
 */
@ExperimentalComposeUiApi
fun Modifier.autofill(
    autofillTypes: List<@JvmSuppressWildcards AutofillType>,
    onFill: (String) -> Unit
) = composed {
    val focusManager = LocalFocusManager.current
    val autofill = LocalAutofill.current
    val autofillNode = AutofillNode(
        autofillTypes = autofillTypes,
        onFill = { onFill(it); focusManager.moveFocus(FocusDirection.Down) }
    )
    LocalAutofillTree.current += autofillNode
    onGloballyPositioned {
        // The node's window bounds are refreshed on every positioning pass so that the box tracks
        // where the element sits.
        autofillNode.boundingBox = it.boundsInWindow()
    }.onFocusChanged { handleAutoFill(autofill, autofillNode, it.isFocused) }
}

fun handleAutoFill(autofill: Autofill?, autofillNode: AutofillNode, isFocused: Boolean) {
    // When no Autofill is available the call does nothing; losing focus cancels any request made
    // for this node.
    autofill?.run {
        if (isFocused) requestAutofillForNode(autofillNode)
        else cancelAutofillForNode(autofillNode)
    }
}
