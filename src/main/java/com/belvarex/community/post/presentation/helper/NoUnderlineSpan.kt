package com.belvarex.community.post.presentation.helper

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link span drawn without the underline.
 */
internal class NoUnderlineSpan(url: String?) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
