/*
 * Renders the graph header and wraps the info click in a BDSInfoButtonClick that is remembered
 * until infoButtonClick changes.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belvarex.diabetes.details.presentation.State

@Composable
internal fun BoxScope.BDSGraphHeaderContent(
    state: State,
    infoButtonClick: () -> Unit
) {
    GraphHeader(state, remember(infoButtonClick) { BDSInfoButtonClick(infoButtonClick) })
}
