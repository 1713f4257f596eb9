/*
 * Keeps one composable lambda that draws the close drawable as an icon tinted with the ww540 color
 * resource. The lambda is tagged "view_log_event_dismiss" so UI tests can find it by that tag. As
 * an object val, it is the same instance on every read.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.belvarex.diabetes.R

object ComposableSingletonsGlucoseEventCardView {

    internal val dismissIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.foundation_ic_close),
            contentDescription = "",
            modifier = Modifier.testTag("view_log_event_dismiss"),
            tint = colorResource(id = R.color.ww540)
        )
    }
}
