/*
 * Sets result code 10 on the activity, then pops back through its back-press dispatcher.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo

internal class OnNavigationClick(
    private val activity: ManageAccountInfoActivity,
) : () -> Unit {
    override fun invoke() {
        activity.setResult(10)
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
