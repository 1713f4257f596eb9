/*
 * Builds the welcome screen body as a composable lambda that receives PaddingValues. A full-size
 * Box filled with the welcome background colour layers ComposeLottieAnimation behind a Column of
 * title and description text. The Column is pinned to the bottom and applies the received padding.
 * It paints the same background colour, so the animation does not show through behind the text.
 */
package com.belvarex.onboarding.compose.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.theme.typography.WWTextStyle

// Welcome screen body: animation behind a bottom-aligned title and description.
internal val lambda1: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
    Box(
        modifier = Modifier.fillMaxSize().background(
            colorResource(R.color.welcome_screen_background)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Column, so the Box draws it underneath. It fills the Box except for
        // a 55dp gap at the top.
        ComposeLottieAnimation(
            Modifier
                .fillMaxSize()
                .padding(top = 55.dp)
        )
        // Because padding comes before background in this chain, the padded strip stays
        // transparent and only the inner area gets colour. wrapContentHeight keeps the column only
        // as tall as its texts. Merging semantics lets accessibility services read title and
        // description as one node.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(it)
                .align(Alignment.BottomCenter)
                .background(
                    colorResource(R.color.welcome_screen_background)
                )
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth with TextAlign.Center centres the text even though the Column aligns
            // children to Start. The "heading" tag lets UI tests find it.
            WWText(
                text = stringResource(R.string.app_welcome_screen_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .testTag("heading"),
                style = WWTextStyle.title,
                textAlign = TextAlign.Center
            )

            // The 8dp top padding sets the gap below the title. Tests locate this text by the
            // "subheading" tag.
            WWText(
                text = stringResource(R.string.app_welcome_screen_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .testTag("subheading"),
                style = WWTextStyle.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
