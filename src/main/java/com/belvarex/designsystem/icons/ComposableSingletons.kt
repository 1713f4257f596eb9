/*
 * Stores one composable lambda that draws IconCircle with the check icon at 100 dp and no content
 * description.
 */
package com.belvarex.designsystem.icons

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
  object IconCircleKt {
    /**
     * A val holds one lambda instance that is reused on every reference.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
          IconCircle(
              icon = WWIcon.Tintable.check,
              contentDescription = null,
              modifier = Modifier.size(100.dp),
          )
        }
  }
}
