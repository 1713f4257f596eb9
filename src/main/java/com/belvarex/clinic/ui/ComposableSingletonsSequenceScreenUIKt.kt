/*
 * Holds fixed composable lambdas: a button label reading "Accept" and two previews that draw the
 * sequence error and loading views on the theme's light background.
 */
package com.belvarex.clinic.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.theme.WWTheme

object ComposableSingletonsSequenceScreenUIKt {
    internal val acceptButtonContent: @Composable RowScope.() -> Unit = {
        Text("Accept")
    }

    internal val errorViewPreview: @Composable () -> Unit = {
        Box(modifier = Modifier.background(WWTheme.systemTokens.bgLight.colorRef)) {
            // Both callbacks are empty, so the preview's buttons do nothing when tapped.
            SequenceErrorView({}, {})
        }
    }

    internal val loadingViewPreview: @Composable () -> Unit = {
        Box(modifier = Modifier.background(WWTheme.systemTokens.bgLight.colorRef)) {
            SequenceLoadingView()
        }
    }
}
