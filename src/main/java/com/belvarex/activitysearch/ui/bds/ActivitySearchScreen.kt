/*
 * Builds the track-activity screen as a sheet-sized scaffold with a secondary header and back
 * button, and shows the search content inside it. The Mavericks view model supplies one flag,
 * isSearchContentVisible, which slides that content in from below or out downward. Both the
 * header's back button and the content's cancel action call onBackPressed, and onActivityTracked
 * is passed straight through to the content.
 */
package com.belvarex.activitysearch.ui.bds

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.activitysearch.R
import com.belvarex.activitysearch.ui.presentation.ActivitySearchViewModel
import com.belvarex.designsystem.motion.Motion
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.theme.WWTheme

@Composable
fun ActivitySearchScreen(
    windowInsets: WindowInsets,
    sheetHeight: Float,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    onActivityTracked: () -> Unit
) {
    val viewModel: ActivitySearchViewModel = mavericksViewModel()
    // Only this one property is selected from state, so other state changes do not recompose the
    // screen through this value.
    val isSearchContentVisible by viewModel.collectAsState(ActivitySearchViewModel.State::isSearchContentVisible)

    // sheetHeight is used as a fraction of the available height, for example 0.9 fills 90 percent,
    // while the caller's modifier goes to the inner Box rather than the Scaffold.
    Scaffold(
        modifier = Modifier.fillMaxHeight(sheetHeight),
        topBar = {
            SecondaryHeader(
                title = stringResource(R.string.track_activity),
                showBackButton = true,
                onBackPressed = onBackPressed,
                type = HeaderType.Secondary.Page
            )
        },
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
        contentWindowInsets = windowInsets
    ) { paddingValues ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Offsets of { it } move the content by its full height, so it enters from just below
            // its bounds and leaves the same way, with one shared Motion spec for both directions.
            AnimatedVisibility(
                visible = isSearchContentVisible,
                enter = slideInVertically(
                    animationSpec = Motion.productiveAnimation(Motion.Productive.STANDARD, 200),
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    animationSpec = Motion.productiveAnimation(Motion.Productive.STANDARD, 200),
                    targetOffsetY = { it }
                )
            ) {
                ActivitySearchContent(
                    onCancelPressed = onBackPressed,
                    onActivityTracked = onActivityTracked
                )
            }
        }
    }
}
