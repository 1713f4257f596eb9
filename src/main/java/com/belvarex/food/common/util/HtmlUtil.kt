package com.belvarex.food.common.util

import android.text.Html
import android.text.Spanned

object HtmlUtil {

    /**
     * Returns displayable styled text from the provided HTML string.
     */
    @JvmStatic
    fun fromHtml(html: String?): Spanned {
        // FROM_HTML_MODE_LEGACY separates block elements with two newlines, the older layout
        // behaviour.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }
}
