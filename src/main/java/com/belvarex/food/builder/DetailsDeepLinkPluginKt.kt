/*
 * Builds the intent that deep links fall back to; it shares the DetailsDeepLinkPluginKt facade
 * class with DetailsDeepLinkPlugin.kt.
 */
@file:JvmName("DetailsDeepLinkPluginKt")
@file:JvmMultifileClass

package com.belvarex.food.builder

import android.content.Context
import android.content.Intent
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.tutorial.TutorialManager

// region Getting Intents
fun getMainIntent(context: Context): Intent {
    val application = context.applicationContext as BaseApplication
    // Both branches clear the existing task; tutorial users go to the default activity, others to
    // the main activity opened on the myDay screen.
    return if (TutorialManager.isInTutorial(context)) {
        Intent().setClass(context, application.getDefaultActivity()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    } else {
        application.getMainActivityIntent(context, ScreenId.myDay.value).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
