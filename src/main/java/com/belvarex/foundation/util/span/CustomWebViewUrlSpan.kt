/*
 * A clickable text span that, when tapped, finds the Activity behind the clicked view's context
 * and opens CustomWebViewActivity without header and footer, passing the stored title, url,
 * loading flag and page name.
 */
package com.belvarex.foundation.util.span

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

import com.belvarex.foundation.ui.activity.CustomWebViewActivity

open class CustomWebViewUrlSpan(
    private val url: String,
    private val title: String? = null,
    private val hideUntilLoaded: Boolean = true,
    private val trackPageName: String? = null,
    private val analyticsScreenName: String? = null,
    useUnderline: Boolean = false
) : ClickableSpan(useUnderline) {

    override fun onClick(widget: View) {
        // Walk up the context wrappers to find the hosting activity
        var tempContext: Context? = widget.context
        // Stops at the first Activity, or once the context is null or not a ContextWrapper.
        while (tempContext is ContextWrapper && tempContext !is Activity) {
            tempContext = tempContext.baseContext
        }
        val activity = tempContext as? Activity
        // If no Activity was found, the click does nothing.
        if (activity != null) {
            CustomWebViewActivity.startWithNoHeaderAndFooter(
                activity,
                title,
                url,
                hideUntilLoaded,
                trackPageName
            )
        }
    }
}
