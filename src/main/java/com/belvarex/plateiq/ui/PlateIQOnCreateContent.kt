/*
 * Wraps the PlateIQ screen for the given activity in WWTheme.
 */
package com.belvarex.plateiq.ui

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

@Composable
internal fun PlateIQOnCreateContent(activity: PlateIQActivity) {
    WWTheme {
        PlateIQOnCreateScreen(activity = activity)
    }
}
