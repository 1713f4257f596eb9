/*
 * Wraps a large design-system text button that, when tapped, opens a deeplink after running the
 * caller's callback.
 */
package com.belvarex.program_guide.ui.component

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.program_guide.extensions.routeToScreen

@Composable
internal fun ProgramGuideDeeplinkButton(
    text: String,
    deeplink: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // The caller's onClick runs first; then the deeplink string is parsed to a Uri and passed to
    // routeToScreen with the composition's context.
    TextButton(
        onClick = {
            onClick()
            context.routeToScreen(Uri.parse(deeplink))
        },
        text = text,
        size = ButtonSize.LARGE,
        modifier = modifier
    )
}
