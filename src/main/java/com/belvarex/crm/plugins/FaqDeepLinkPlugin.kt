/*
 * Routes deep links whose path matches the FAQ resource string to the article screen, adding the
 * main activity intent when isBeforeMainActivity is set.
 */
package com.belvarex.crm.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.crm.R
import com.belvarex.crm.article.ui.ArticleActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

/**
 * LoginPlugin.Route.DeepLink implementation that opens the FAQ article screen for the deeplink_faq path.
 */
object FaqDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    /**
     * The path match ignores case, and a URI with no path never routes.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_faq), true) ?: false

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> =
        if (isBeforeMainActivity) arrayOf(
            getMainActivityIntent(context),
            ArticleActivity.getIntent(context)
        )
        else arrayOf(ArticleActivity.getIntent(context))
}
