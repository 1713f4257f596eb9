/*
 * Dispatches Idle only when permission was granted. A denial dispatches nothing, so this handler
 * leaves the state unchanged.
 */
package app.selvilin

import app.scanner.action.ScanAction

class PermissionResultHandler(
    private val viewModel: RestaurantScannerViewModel
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            viewModel.dispatch(ScanAction.Idle)
        }
    }
}
