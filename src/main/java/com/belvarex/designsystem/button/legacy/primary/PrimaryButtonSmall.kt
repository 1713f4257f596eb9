/*
 * Deprecated small variant that forwards to PrimaryButton with the small padding preset and
 * default colours. It takes no icon parameter, so it never shows an icon.
 */
package com.belvarex.designsystem.button.legacy.primary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.button.legacy.WWButtonDefaults

@Composable
@Deprecated("")
fun PrimaryButtonSmall(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    PrimaryButton(
        contentPadding = WWButtonDefaults.Padding.small,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = text
    )
}
