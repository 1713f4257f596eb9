/*
 * Serializable per-side padding, all sides zero by default, that apply() sets on a view after
 * passing each side through intToDp.
 */
package com.sendbird.message.template.model

import android.view.View
import com.sendbird.message.template.internal.extensions.intToDp
import kotlinx.serialization.Serializable

@Serializable
internal data class Padding(
    val top: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0,
    val right: Int = 0,
) {

    internal fun apply(view: View) {
        val res = view.context.resources
        // Relative padding maps left to start and right to end, so the two swap in right-to-left
        // layouts.
        view.setPaddingRelative(
            res.intToDp(left),
            res.intToDp(top),
            res.intToDp(right),
            res.intToDp(bottom)
        )
    }

}
