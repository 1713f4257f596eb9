/*
 * Lays out a top-aligned, horizontally centred column with 30dp of top padding. It draws content
 * first and then either additionalContent or, when none is given, a fixed spacer.
 */
package com.belvarex.glp1.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Glp1Dashboard {
  @Composable
  operator fun invoke(
    modifier: Modifier = Modifier,
    additionalContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
  ) {
    Column(
      modifier = modifier.padding(top = 30.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      content()

      // A null additionalContent still leaves a 30dp gap below content. Extra content is placed
      // directly under content with no gap.
      when (additionalContent) {
        null -> Spacer(Modifier.size(30.dp))
        else -> additionalContent()
      }
    }
  }
}
