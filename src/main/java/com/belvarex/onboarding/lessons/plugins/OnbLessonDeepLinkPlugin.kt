package com.belvarex.onboarding.lessons.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.presentation.LessonActivity

object OnbLessonDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path
        // Routes only when the path matches the localized deep-link string, ignoring case (also under the
        // "/deeplink" prefix of the https links, as the roadmap's stops build them), and both lessonId and
        // ttdCardType are present.
        return (path != null)
                && path.removePrefix("/deeplink").equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_onboarding_lesson), true)
                && input.getQueryParameter("lessonId") != null
                && input.getQueryParameter("ttdCardType") != null
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        // The non-null assertions rely on shouldRoute having already checked that both query
        // parameters exist.
        val intent = LessonActivity.getIntent(
            context,
            input.getQueryParameter("lessonId")!!,
            input.getQueryParameter("ttdCardType")!!
        )
        // Before the main activity exists, it is placed first with the My Day screen so that
        // closing the lesson returns there.
        return if (isBeforeMainActivity) {
            arrayOf(
                LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.myDay),
                intent
            )
        } else {
            arrayOf(intent)
        }
    }
}
