/*
 * Holds a single composable that renders the rationale message string resource as 16sp
 * regular-weight text, with a 24sp line height, in the theme color ww540.
 */
package com.belvarex.conair_scale.presentation.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.belvarex.conair_scale.presentation.R
import com.belvarex.theme.WWTheme

internal object RationaleDialogLambdas {
    val lambda1 = @Composable {
        Text(
            text = stringResource(R.string.conair_scale_rational_message),
            color = WWTheme.wwColors.ww540,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp
        )
    }
}
