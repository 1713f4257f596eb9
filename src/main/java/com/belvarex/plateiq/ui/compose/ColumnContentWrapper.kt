package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Renders plain composable content inside a ColumnScope slot.
 */
class ColumnContentWrapper(
  private val content: @Composable () -> Unit
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    // The column receiver is unused; content draws as given.
    content()
  }
}
