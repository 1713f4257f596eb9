/*
 * Opens the Play Store at the state's cancellation URI; a null state does nothing.
 */
package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.State

internal suspend fun SettingsActivity.openCancellationPlayStore(store: State.OpenPlayStore?) {
    if (store != null) {
        openPlayStore(store.cancellationUri)
    }
}
