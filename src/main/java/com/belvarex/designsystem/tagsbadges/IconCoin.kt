package com.belvarex.designsystem.tagsbadges

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.IconCircle
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme

/**
 * An icon in a circular shape.
 *
 * The default tint is applied based on the [CoinStyle].
 *
 * @param icon the tintable icon to be drawn into the content of this layout
 * @param coinSize the size of the coin
 * @param style the style of the coin
 * @param modifier the modifier to apply to this layout
 * @param contentDescription text to be associated with the icon
 */
@Composable
fun IconCoin(
    icon: WWIcon.Tintable,
    coinSize: CoinSize,
    style: CoinStyle,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // The background and foreground are picked by separate matches on the same style, so a new
    // CoinStyle value must be added to both.
    val background = when (style) {
        CoinStyle.LIGHT -> WWTheme.systemTokens.fillDisabled
        CoinStyle.DARK -> WWTheme.systemTokens.bgDark
    }

    val foreground = when (style) {
        CoinStyle.LIGHT -> WWTheme.systemTokens.iconBlueCornInverse
        CoinStyle.DARK -> WWTheme.systemTokens.iconLight
    }

    // The coin is forced to exactly this size with requiredSize, so a smaller size from the parent
    // layout is ignored and the coin can overflow it.
    val sizeDp = coinSize.size.dimen

    IconCircle(
        icon = icon,
        contentDescription = contentDescription,
        modifier = modifier.requiredSize(sizeDp),
        backgroundTint = background,
        iconTint = foreground,
        contentPadding = coinSize.padding
    )
}
