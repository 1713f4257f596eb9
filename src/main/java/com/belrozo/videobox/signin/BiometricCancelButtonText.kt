/*
 * Shows the biometric cancel label as centered text, and is callable only within a RowScope such
 * as a button's content.
 */
package com.belrozo.videobox.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

@Composable
fun RowScope.BiometricCancelButtonText() {
    // The explicit color and 17sp size override the matching values of the bodyMedium style, which
    // supplies the remaining text attributes.
    Text(
        text = stringResource(R.string.zm_biometric_cancel_697820),
        color = colorResource(id = R.color.zm_v2_btn_txt_blue_normal),
        fontSize = 17.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}
