/*
 * Draws design-system icons with the Material Icon composable, using two overloads chosen by icon
 * kind: tintable icons receive a color, and color icons keep their own pixels. Both overloads load
 * the drawable from iconRes and tag the caller's modifier with that same resource id in semantics
 * before passing the painter and modifier on.
 */
package com.belvarex.designsystem.icons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.uicomponents.semantics.setDrawableId

@Composable
fun Icon(
    icon: WWIcon.Tintable,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: NamedColor? = null,
) {
    val iconPainter = painterResource(id = icon.iconRes)

    val semantics = modifier
        .semantics {
            // Stores icon.iconRes as a semantics property through setDrawableId, after any
            // semantics the caller already set.
            setDrawableId(icon.iconRes)
        }
    // An explicit tint wins; a null tint falls back to the theme's local icon color from
    // composition.
    val iconColor = tint?.colorRef ?: WWTheme.localIconColor.current.colorRef
    Icon(
        painter = iconPainter,
        contentDescription = contentDescription,
        modifier = semantics,
        tint = iconColor,
    )
}

@Composable
fun Icon(
    icon: WWIcon.Color,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val iconPainter = painterResource(id = icon.iconRes)

    val semantics = modifier
        .semantics {
            setDrawableId(icon.iconRes)
        }
    // Color.Unspecified makes Material Icon apply no tint, so the drawable's own colors stay
    // visible.
    Icon(
        painter = iconPainter,
        contentDescription = contentDescription,
        modifier = semantics,
        tint = Color.Unspecified,
    )
}
