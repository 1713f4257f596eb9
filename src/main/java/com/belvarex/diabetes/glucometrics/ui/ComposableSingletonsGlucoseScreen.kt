/*
 * Wraps Disclaimer() in a single LazyItemScope lambda so a lazy list can add it as an item.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsGlucoseScreen {

    internal val disclaimerItem: @Composable LazyItemScope.() -> Unit = {
        Disclaimer()
    }
}
