/*
 * Provides one LazyItemScope lambda that emits a 16.dp high Spacer, which gives a fixed vertical
 * gap when added as an item of a lazy list. The object keeps one shared instance of it.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsMyGlucoseTabContent {

    internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
