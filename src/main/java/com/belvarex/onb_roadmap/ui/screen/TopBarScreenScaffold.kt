/*
 * Wraps a screen's content in a Material scaffold with a top app bar and can draw a loading or
 * error view over that content. The content lambda is composed first, so any status view is drawn
 * above it. When both flags are set, only the loading view appears. The back arrow runs the
 * optional callback first and then forwards a back press to the dispatcher.
 */
package com.belvarex.onb_roadmap.ui.screen

import androidx.annotation.StringRes
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.ui.view.ErrorView
import com.belvarex.onb_roadmap.ui.view.LoadingView
import com.belvarex.theme.WWTheme

@Composable
fun TopBarScreenScaffold(
    @StringRes screenTitle: Int,
    isLoading: Boolean,
    isError: Boolean,
    onRetryButtonClicked: () -> Unit,
    onBackButtonClicked: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // This is null when no dispatcher owner is provided in the composition, and then the back
    // arrow only runs the callback.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Scaffold(
        topBar = {
            val titleAda =
                String.format(
                    stringResource(R.string.roadmap_map_heading_ada),
                    stringResource(screenTitle)
                )

            TopAppBar(
                title = {
                    Text(
                        text = stringResource(screenTitle),
                        modifier =
                            Modifier.semantics {
                                // Screen readers announce the title formatted into the heading
                                // template instead of the bare visible title text.
                                contentDescription = titleAda
                            },
                        color = colorResource(id = R.color.ww000)
                    )
                },
                navigationIcon = {
                    IconButton(onClick = {
                        onBackButtonClicked?.invoke()
                        backPressedDispatcher?.onBackPressed()
                    }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.roadmap_map_back_button_ada),
                            tint = colorResource(id = R.color.ww000)
                        )
                    }
                },
                backgroundColor = colorResource(R.color.roadmap_background)
            )
        },
        content = { padding ->
            content(padding)
            when {
                // The loading view is checked before the error view, so loading wins when both
                // flags are true.
                isLoading -> {
                    // The view fills the whole area and paints a solid background, so the content
                    // composed underneath stays hidden while loading. It does not use the scaffold
                    // padding.
                    LoadingView(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(WWTheme.wwColors.ww520)
                    )
                }
                isError -> {
                    // The retry handler is passed straight through to this view, which is shown
                    // only when not loading.
                    ErrorView(
                        errorMessage = R.string.roadmap_map_error,
                        retryClick = onRetryButtonClicked
                    )
                }
            }
        }
    )
}
