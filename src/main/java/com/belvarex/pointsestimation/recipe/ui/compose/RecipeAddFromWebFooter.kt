/*
 * Renders a fixed instruction footer: a title followed by five rows, each pairing a string
 * resource with a tintable icon. RecipeAddFromWebFooter stacks them in a Column with even spacing,
 * and FooterRow lays out one icon-and-text line. FooterRow is public, so other callers can reuse
 * it with any string and icon pair.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.CoinSize
import com.belvarex.designsystem.tagsbadges.CoinStyle
import com.belvarex.designsystem.tagsbadges.IconCoin
import com.belvarex.designsystem.typography.WWText
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun RecipeAddFromWebFooter(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to this outer Column, and each child builds its own
    // Modifier. The spacedBy gap goes between every pair of children, so with six children there
    // are five gaps.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        horizontalAlignment = Alignment.Start,
    ) {
        // This bottom padding is added on top of the Column's spacedBy gap. The space under the
        // title is therefore two Spacing8 steps, while the space between rows is one.
        WWText(
            modifier = Modifier.padding(bottom = Spacing8.dimen),
            text = stringResource(R.string.rpe_link_footer_title),
            style = WWTextStyle.labelLarge,
        )
        // The rows appear in the order they are written here, each joining one footer line string
        // with its icon: globe, share, add, more, then check.
        FooterRow(
            text = R.string.rpe_link_footer_line1,
            wwIcon = WWIcon.Tintable.globe,
        )
        FooterRow(
            text = R.string.rpe_link_footer_line2,
            wwIcon = WWIcon.Tintable.share,
        )
        FooterRow(
            text = R.string.rpe_link_footer_line3,
            wwIcon = WWIcon.Tintable.addPlus,
        )
        FooterRow(
            text = R.string.rpe_link_footer_line4,
            wwIcon = WWIcon.Tintable.more,
        )
        FooterRow(
            text = R.string.rpe_link_footer_line5,
            wwIcon = WWIcon.Tintable.check,
        )
    }
}

@Composable
fun FooterRow(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    wwIcon: WWIcon.Tintable,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription marks the coin as decorative, so accessibility services read
        // only the text next to it.
        IconCoin(
            icon = wwIcon,
            contentDescription = null,
            style = CoinStyle.LIGHT,
            coinSize = CoinSize.SIZE_32,
        )
        // The Row aligns its children to the top, and this small top padding moves the text down
        // relative to the 32-size coin beside it.
        WWText(
            modifier = Modifier.padding(top = Spacing4.dimen),
            text = stringResource(text),
            style = WWTextStyle.bodyLarge,
        )
    }
}
