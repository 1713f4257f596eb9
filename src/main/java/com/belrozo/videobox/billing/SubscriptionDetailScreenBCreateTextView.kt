/*
 * Factory that builds a new, unconfigured TextView from the given Context on every call.
 */
package com.belrozo.videobox.billing

import android.content.Context
import android.widget.TextView

object SubscriptionDetailScreenBCreateTextView : (Context) -> TextView {
    override fun invoke(it: Context): TextView {
        return TextView(it)
    }
}
