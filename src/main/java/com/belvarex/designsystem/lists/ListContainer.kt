package com.belvarex.designsystem.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

/**
 * ListContainer component that draws a bordered, rounded container and lays out its content in a
 * column.
 *
 * @param modifier [Modifier] used to adjust the layout or drawing content for the ListContainer.
 * @param content The composable function defining the content of the ListContainer.
 */
@Composable
fun ListContainer(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The border is drawn before the clip, so the clip shapes the content inside the border.
    Box(
        modifier = modifier
            .defaultBorder()
            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is stacked top to bottom and aligned to the start edge; the container adds no
        // spacing between items.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
