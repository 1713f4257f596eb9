/*
 * Update block for a TextView that renders privacyHtml as styled text, makes its links clickable
 * via LinkMovementMethod, and applies the primary-text color resource.
 */
package com.belrozo.videobox.billing

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import us.zoom.videomeetings.R

class SubscriptionDetailScreenBPrivacyText(private val privacyHtml: String) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        it.text = HtmlCompat.fromHtml(privacyHtml, 63)
        it.movementMethod = LinkMovementMethod.getInstance()
        it.setTextColor(it.resources.getColor(R.color.zm_v2_txt_primary))
    }
}
