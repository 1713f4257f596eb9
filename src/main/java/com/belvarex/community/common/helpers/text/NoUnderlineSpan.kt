/*
 * A link span that first tries the login plugin's deep-link routing and falls back to URLSpan's
 * default click handling when routing does not apply. It keeps the normal link styling but drops
 * the underline.
 */
package com.belvarex.community.common.helpers.text

import android.net.Uri
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

import com.belvarex.foundation.auth.plugin.LoginPlugin

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NoUnderlineSpan(url : String) : URLSpan(url) {
    override fun onClick(view: View) {
        GlobalScope.launch {
            val uri = Uri.parse(url)
            val applied = LoginPlugin.Route.DeepLink.route(view.context, uri)
            if(!applied) {
                super.onClick(view)
            }
        }
    }

    override fun updateDrawState(ds : TextPaint) {
        // The super call runs first because it sets the colour and underline, and the next line
        // then clears the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
