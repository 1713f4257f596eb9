/*
 * Draws a tintable icon centered on a fully rounded filled background. The caller's modifier comes
 * first, so the caller's padding sits outside the fill. In the preview, the 16.dp padding becomes
 * a gap around each circle. The inner Icon fills the box minus contentPadding.
 */
package com.belvarex.designsystem.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.iconColorFor
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing4

@Composable
fun IconCircle(
    icon: WWIcon.Tintable,
    contentDescription: String?,
    modifier: Modifier,
    backgroundTint: NamedColor = WWTheme.systemTokens.fillBrandLight,
    iconTint: NamedColor = iconColorFor(backgroundTint),
    contentPadding: Dp = Spacing4.dimen,
) {
    // sizeIn sets only a minimum width of 24.dp, so the height comes from the caller's modifier or
    // the content. The background is drawn in the full shape, and the clip then trims the icon to
    // that same shape.
    Box(
        modifier = modifier
            .sizeIn(minWidth = 24.dp)
            .background(color = backgroundTint.colorRef, shape = WWTheme.shapes.full.shape)
            .clip(shape = WWTheme.shapes.full.shape),
        contentAlignment = Alignment.Center,
    ) {
        // Padding comes before fillMaxSize, so the icon takes the box size minus the padding on
        // each side. For example, 8.dp of padding in a 40.dp box leaves a 24.dp icon.
        Icon(
            icon = icon,
            contentDescription = contentDescription,
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            tint = iconTint,
        )
    }
}

@Preview
@Composable
private fun IconCirclePreview() {
    WWTheme {
        Row {
            IconCircle(
                modifier = Modifier.padding(16.dp),
                icon = WWIcon.Tintable.creditCard,
                contentDescription = "contentDescription",
            )
            // Passes the same value as the default backgroundTint, so it renders the same colors
            // as the first circle.
            IconCircle(
                modifier = Modifier.padding(16.dp),
                icon = WWIcon.Tintable.edit,
                contentDescription = "contentDescription",
                backgroundTint = WWTheme.systemTokens.fillBrandLight,
            )
            // With a dark background and no iconTint, the icon color is again derived by
            // iconColorFor.
            IconCircle(
                modifier = Modifier.padding(16.dp),
                icon = WWIcon.Tintable.edit,
                contentDescription = "contentDescription",
                backgroundTint = WWTheme.systemTokens.fillBrandDark,
            )
        }
    }
}
