/*
 * Gives WorkshopFinderActivity a suspending lookUpZipCode call that simply delegates to
 * getZipCode.
 */
package com.belvarex.workshopfinder.presentation.ui.activities

internal suspend fun WorkshopFinderActivity.lookUpZipCode() {
    getZipCode()
}
