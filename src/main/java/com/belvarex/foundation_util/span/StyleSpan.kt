package com.belvarex.foundation_util.span

import android.graphics.Typeface

/**
 * A namespace for [android.text.style.StyleSpan] instances
 */
object StyleSpan {
    /**
     * An italic style span
     */
    object ITALIC : android.text.style.StyleSpan(Typeface.ITALIC)
}
