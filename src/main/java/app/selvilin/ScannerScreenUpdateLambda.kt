/*
 * Holds the view model so the full scanner screen can be handed over as a composable lambda.
 */
package app.selvilin

import androidx.compose.runtime.Composable

/**
 * Composes [RestaurantScannerScreen] for the given [viewModel].
 */
class ScannerScreenUpdateLambda(
    private val viewModel: RestaurantScannerViewModel
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        RestaurantScannerScreen(viewModel = viewModel)
    }
}
