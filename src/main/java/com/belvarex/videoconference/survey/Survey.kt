/*
 * A survey that first reports whether it may show, then shows itself.
 */
package com.belvarex.videoconference.survey

import android.content.Context

interface Survey {
    fun canShow(): Boolean

    fun show(context: Context)
}
