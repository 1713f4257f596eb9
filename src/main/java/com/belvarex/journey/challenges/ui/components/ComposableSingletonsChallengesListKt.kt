/*
 * Keeps one composable lazy-list item lambda in a singleton object, so the same lambda instance is
 * reused rather than recreated, and it adds 48 dp of blank space.
 */
package com.belvarex.journey.challenges.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsChallengesListKt {
  // Bottom spacer item of the challenges list
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(48.dp))
  }
}
