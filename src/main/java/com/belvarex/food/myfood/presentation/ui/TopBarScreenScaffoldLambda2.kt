/*
 * Placeholder scaffold body that shows fixed text and ignores the padding it receives.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.belvarex.designsystem.typography.legacy.BodyText3

internal val sampleScaffoldContent: @Composable (PaddingValues) ->
Unit = {
    BodyText3("My content")
}
