/*
 * Holds a single close icon lambda: the close drawable tinted with ww540 and described by the
 * close string for accessibility services. It is tagged "welcome_modal_close_button" so UI tests
 * can locate it. As an object val, it is built once and reused on every read.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvarex.diabetes.R

object ComposableSingletonsWelcomeModalView {

    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.foundation_ic_close),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.testTag("welcome_modal_close_button"),
            tint = colorResource(id = R.color.ww540)
        )
    }
}
