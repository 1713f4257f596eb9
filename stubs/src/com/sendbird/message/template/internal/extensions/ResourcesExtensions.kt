// Stand-in for the Sendbird UI kit's message templates (com.sendbird.sdk:uikit, not served), written from its
// caller (model/Padding): a template's sizes are given in dp.
package com.sendbird.message.template.internal.extensions

import android.content.res.Resources
import android.util.TypedValue

/** [dp] in pixels on this screen. */
internal fun Resources.intToDp(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
