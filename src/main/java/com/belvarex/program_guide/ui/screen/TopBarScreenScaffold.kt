/*
 * Wraps screen content in a Material Scaffold whose top bar shows a resource-based title and a
 * navigation button, then passes the Scaffold's inner padding unchanged to content.
 */
package com.belvarex.program_guide.ui.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.program_guide.R

@Composable
internal fun TopBarScreenScaffold(
    @StringRes screenTitle: Int,
    @ColorRes screenTitleColor: Int = R.color.white,
    @ColorRes backgroundColor: Int = R.color.header_background,
    onBackButtonClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
) {

    // The title is resolved once here and reused as both the visible text and its content
    // description.
    val titleString = `$InternalALPlugin`.getStringCompose(screenTitle)
    // Null when no back-dispatcher owner is provided in the composition, so the button then only
    // runs onBackButtonClicked.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The navigation button runs onBackButtonClicked before the dispatcher, so the callback adds
    // to the normal back navigation rather than replacing it.
    Scaffold(modifier = modifier, topBar = {
        TopAppBar(title = {
            BodyText2(titleString, modifier = Modifier.semantics {
                contentDescription = titleString
                // Marks the title as a heading for accessibility navigation.
                heading()
            }, color = colorResource(id = screenTitleColor))
        }, navigationIcon = {
            IconButton(onClick = {
                onBackButtonClicked?.invoke()
                backPressedDispatcher?.onBackPressed()
            }, content = topBarScreenScaffoldLambda1)
        }, backgroundColor = colorResource(id = backgroundColor))
    }, content = { padding -> content(padding) })
}
