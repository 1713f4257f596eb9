/*
 * Routes the blood glucose details deep link to the main activity opened on the bloodSugar screen,
 * but only for users marked as having diabetes.
 */
package com.belvarex.diabetes.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.diabetes.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.bloodSugar

class BloodSugarDetailsDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Both conditions must be true; a null path, a different path, or a null user from
        // getUserBlocking all give false.
        return input.path?.equals(
            context.getString(R.string.deeplink_blood_glucose_details), true
        ) == true && context.getAppComponent().userManager().getUserBlocking()?.hasDiabetes == true
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean,
    ): Array<Intent> {
        // isBeforeMainActivity is not used here, so every call returns the same single intent.
        return arrayOf(getMainActivityIntent(context, ScreenId.bloodSugar))
    }
}
