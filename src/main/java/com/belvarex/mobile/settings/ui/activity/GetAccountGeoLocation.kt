/*
 * Requests the account geolocation by dispatching the GetAccountGeoLocation action to the
 * activity's view model.
 */
package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.Action

internal suspend fun SettingsActivity.getAccountGeoLocation() {
    viewModel.dispatch(Action.GetAccountGeoLocation)
}
