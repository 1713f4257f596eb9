/*
 * Shows the negative-action label as styled text, in the same color and button style as
 * AlertButton. The RowScope receiver means it can only be called inside a Row, which supplies any
 * click handling.
 */
package com.belvarex.e2etrackingflow.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.WWTheme

@Composable
fun RowScope.SaveEditRecipeDialogNegativeLabel() {
    Text(
        text = stringResource(R.string.confirmation_dialog_negative),
        color = WWTheme.wwColors.ww110,
        style = WWTheme.legacyTypography.button
    )
}
