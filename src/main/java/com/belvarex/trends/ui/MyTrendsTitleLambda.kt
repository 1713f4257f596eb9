/*
 * Draws the trends title as a lazy list item: a column holding a large header and a body line
 * beneath it, both read from string resources through the current composer. The column merges its
 * descendants' semantics, so accessibility reads the two texts as one node. Its test tag lets UI
 * tests find the title.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.R

internal object MyTrendsTitleLambda {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Padding comes before fillMaxWidth, so the width filled is the width left inside the 16
        // horizontal padding. spacedBy puts an 8 gap between the two texts.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen)
                .padding(bottom = Spacing8.dimen)
                .fillMaxWidth()
                .semantics(mergeDescendants = true, properties = MyTrendsTitleSemanticsLambda)
                .testTag("MY_TRENDS_TITLE_TAG"),
            verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            // Header line, in the large header style.
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.trends_your_trends, currentComposer, 0),
                style = WWTextStyle.headerLarge,
                color = WWTheme.systemTokens.textDarkInverse
            )

            // Subtitle line, in the body style and the same colour as the header.
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.trends_your_trends_title, currentComposer, 0),
                style = WWTextStyle.bodyLarge,
                color = WWTheme.systemTokens.textDarkInverse
            )
        }
    }
}
