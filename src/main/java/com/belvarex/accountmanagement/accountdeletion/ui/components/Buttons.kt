/*
 * Provides two full-width buttons that share a resource-driven minimum height and the legacy h6
 * text style. ActionButton is a filled Material Button in primary colors, and SecondaryButton is
 * an OutlinedButton in secondary colors with a 1dp ww100 border. Both pass enabled and onClick
 * unchanged to Material, which ignores clicks while enabled is false.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.belvarex.accountmanagement.R
import com.belvarex.theme.WWTheme

@Composable
fun ActionButton(
    buttonText: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(
                minHeight = dimensionResource(id = R.dimen.action_button_min_height_large)
            ),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.buttonPrimaryLight),
            contentColor = colorResource(id = R.color.buttonPrimaryLightSelectedText),
            disabledBackgroundColor = colorResource(id = R.color.buttonPrimaryLightDisabled),
            disabledContentColor = colorResource(id = R.color.buttonPrimaryLightDisabledText)
        )
    ) {
        Text(
            text = buttonText,
            style = WWTheme.legacyTypography.material.h6
        )
    }
}

@Composable
fun SecondaryButton(
    buttonText: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(
                minHeight = dimensionResource(id = R.dimen.action_button_min_height_large)
            ),
        enabled = enabled,
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(R.color.ww100)
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(id = R.color.buttonSecondaryLight),
            contentColor = colorResource(id = R.color.buttonSecondaryLightText),
            disabledContentColor = colorResource(id = R.color.buttonSecondaryLightDisabledText)
        )
    ) {
        Text(
            buttonText,
            style = WWTheme.legacyTypography.material.h6
        )
    }
}
