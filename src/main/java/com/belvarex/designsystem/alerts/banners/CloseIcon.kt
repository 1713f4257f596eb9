/*
 * Draws a close icon sized by Spacing24 that acts as a button with no press indication, reporting
 * clicks through onCloseClicked. Its tint comes from LocalBannerColors, so it must be composed
 * inside a scope that provides banner colours unless the caller passes a colour.
 */
package com.belvarex.designsystem.alerts.banners

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.belvarex.designsystem.alerts.R
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing24

@Composable
internal fun CloseIconButton(
    modifier: Modifier = Modifier,
    color: NamedColor? = null,
    onCloseClicked: () -> Unit,
) {
    // The caller's modifier comes first, so size and click handling are chained after it; the
    // accessibility_close string gives screen readers a label, and Role.Button marks it as a
    // button.
    Icon(
        icon = WWIcon.Tintable.close,
        contentDescription = stringResource(R.string.accessibility_close),
        modifier = modifier
            .size(Spacing24.dimen)
            .noIndicationClickable(role = Role.Button, onClick = onCloseClicked),
        // Falls back to the banner's close icon colour when no tint is given
        tint = color ?: LocalBannerColors.current.closeIcon,
    )
}
