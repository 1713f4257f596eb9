/*
 * Serializable horizontal and vertical alignment, left and top by default, merged into a single
 * gravity value.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.HorizontalAlign
import com.sendbird.message.template.consts.VerticalAlign
import kotlinx.serialization.Serializable

@Serializable
internal data class Align(
    private val horizontal: HorizontalAlign = HorizontalAlign.Left,
    private val vertical: VerticalAlign = VerticalAlign.Top,
) {
   /**
    * Bitwise OR of both alignment values, recomputed on each read.
    */
   internal val gravity get() = this.horizontal.value or this.vertical.value
}
