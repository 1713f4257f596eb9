/*
 * Routes deep links whose path matches a configured string resource to the manage-account flow
 * screen. The full link is passed along as the "magic_link_key" extra.
 */
package com.belvarex.accountmanagement.manageaccount

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.newmanageaccount.ui.ManageMyAccountFlowActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

object ManageMyAccountDeeplink : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The comparison ignores case, and a URI with no path never matches.
        return input.path?.equals(context.getString(R.string.account_management_deeplink), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val intent = ManageMyAccountFlowActivity.newIntent(context)
        intent.putExtra("magic_link_key", input.toString())
        // If the main activity has not started yet, its intent goes ahead of the flow intent in
        // the returned array.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), intent)
        } else {
            arrayOf(intent)
        }
    }
}
