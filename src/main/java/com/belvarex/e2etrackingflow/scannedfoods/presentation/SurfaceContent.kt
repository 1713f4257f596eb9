/*
 * Places the scanned-foods screen inside the design-system Surface composable.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

import androidx.compose.runtime.Composable

import com.belvarex.designsystem.effects.Surface

class SurfaceContent(
    private val activity: ScannedFoodsActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface {
            // Constructs the wrapper, then invokes it within this composable scope.
            ScannedFoodsContent(activity)()
        }
    }
}
