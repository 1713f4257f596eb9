/*
 * Decides whether a deep link should open the scale screen, and builds the intents that do so.
 * shouldRoute needs Bluetooth access, the enabled feature flag and a path that matches either of
 * two deep-link strings from resources, ignoring case. getIntents then builds the scale activity
 * intent. When routing happens before the main activity exists, it puts the main activity first in
 * the array.
 */
package com.belvarex.conair_scale.presentation.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.bluetooth.BluetoothLeBuildUtil
import com.belvarex.conair_scale.presentation.ConairScaleActivity
import com.belvarex.conair_scale.presentation.R
import com.belvarex.conair_scale.presentation.feature.ConairScaleFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin

object ConairScaleDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val conairScaleFeature = isEnabled(ConairScaleFeature.CONAIR_SCALE)

        return BluetoothLeBuildUtil.systemHasBluetoothAccess(context) && conairScaleFeature
                && (isCorrectPath(input.path, getDeeplinkString(context, R.string.deeplink_conair_scale))
                || isCorrectPath(input.path, getDeeplinkString(context, R.string.deeplink_conair_scale_manual)))
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {

        // This comparison is exact and case-sensitive against the first deep-link string, so any
        // other routed path, including the manual one, passes false.
        val isConairScale = input.path?.equals(getDeeplinkString(context, R.string.deeplink_conair_scale)) == true

        val pluginIntents = arrayOf(ConairScaleActivity.createIntent(context, isConairScale))

        return if (isBeforeMainActivity) {
            // When routing before the MainActivity exists, add it as the root for the back stack.
            arrayOf(getMainActivityIntent(context), *pluginIntents)
        } else {
            pluginIntents
        }

    }

    private fun getDeeplinkString(context: Context, stringId: Int): String {
        return context.getString(stringId)
    }

    /**
     * A null path gives false, because the expected string is never null.
     */
    private fun isCorrectPath(actual: String?, expected: String): Boolean {
        return actual.equals(expected, true)
    }
}
