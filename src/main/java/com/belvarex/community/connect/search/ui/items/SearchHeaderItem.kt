/*
 * Draws a section heading as a full-width box on the light background, holding a large section
 * title aligned to the top start.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

@Composable
fun SearchHeaderItem(title: String) {
    // Background precedes padding, so the light fill spans the 16-spacing padding as well as the
    // title area, giving an edge-to-edge band.
    Box(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgLight.colorRef)
            .fillMaxWidth()
            .padding(Spacing16.dimen),
        contentAlignment = Alignment.TopStart
    ) {
        SectionTitle(
            titleText = title,
            size = SectionTitleSize.LARGE
        )
    }
}
