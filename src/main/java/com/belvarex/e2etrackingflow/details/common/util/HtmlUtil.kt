/*
 * Turns an HTML string into styled Spanned text using Android's Html parser in legacy mode.
 */
package com.belvarex.e2etrackingflow.details.common.util

import android.text.Html
import android.text.Spanned

internal object HtmlUtil {
    @JvmStatic
    fun fromHtml(html: String?): Spanned {
        @Suppress("DEPRECATION")
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }
}
