/*
 * Backs a tip article card: it exposes image and title for binding. On click it records
 * analyticsTag, then opens the url resource in a web view without header and footer, launched from
 * the hosting activity.
 */
package com.belvarex.onboarding.tips.model

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.CustomWebViewActivity

class TipsDetailArticleViewModel(val image: Int,
                                 val title: Int,
                                 @StringRes private val url: Int,
                                 private val analytics: AbstractAnalytics,
                                 private val analyticsTag: String) : ViewModel() {

    /**
     * url is a string resource id, resolved against the given context on each call.
     */
    fun getUrl(context: Context) = context.getString(url)

    fun onClick(view: View) {
        analytics.trackAction(analyticsTag)

        // Unwrap the context until the hosting activity is found
        var tempContext: Context? = view.context
        while (tempContext is ContextWrapper && tempContext !is Activity) {
            tempContext = tempContext.baseContext
        }
        (tempContext as? Activity)?.let {
            CustomWebViewActivity.startWithNoHeaderAndFooter(it, title, getUrl(it), true, null)
        }
    }
}
