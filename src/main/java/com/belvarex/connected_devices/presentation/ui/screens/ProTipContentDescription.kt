/*
 * Semantics lambda that gives an element one accessibility label built from a tag and a
 * description.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class ProTipContentDescription(
  private val proTipTag: String,
  private val proTipDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // Joined by one space, so "Tip" and "Sync" give "Tip Sync".
    semantics.contentDescription = "$proTipTag $proTipDescription"
  }
}
