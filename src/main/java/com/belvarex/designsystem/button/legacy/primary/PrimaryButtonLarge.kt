/*
 * Deprecated large variant that forwards to PrimaryButton with the large padding preset and the
 * default primary colours. Enabled defaults to true, and an optional drawable id becomes a leading
 * icon.
 */
package com.belvarex.designsystem.button.legacy.primary

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.button.legacy.WWButtonDefaults

@Composable
@Deprecated("")
fun PrimaryButtonLarge(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null
) {
    PrimaryButton(
        contentPadding = WWButtonDefaults.Padding.large,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = text,
        icon = icon
    )
}
