/*
 * Makes a text span open its URL in CustomWebViewActivity when tapped, passing on its title,
 * hide-until-loaded and tracking settings and always hiding header and footer.
 */
package com.belvarex.foundation.ui.activity.extensions

import android.view.View
import com.belvarex.foundation.ui.activity.CustomWebViewActivity

/**
 * Span that starts a dedicated menuless webview on click
 */
open class CustomWebViewUrlSpan(
    private val url: String,
    private val title: String? = null,
    private val hideUntilLoaded: Boolean = true,
    private val trackPageName: String? = null,
    useUnderline: Boolean = false
) : com.belvarex.foundation_util.span.ClickableSpan(useUnderline) {

    override fun onClick(view: View) {
        view.context.apply {
            // Uses the clicked view's context to start the activity, so the span keeps no context
            // of its own.
            startActivity(CustomWebViewActivity.getIntent(context = this,
                url = url,
                title = title,
                hideHeaderAndFooter = true,
                hideUntilLoaded = hideUntilLoaded,
                trackPageName = trackPageName
            ))
        }
    }
}
