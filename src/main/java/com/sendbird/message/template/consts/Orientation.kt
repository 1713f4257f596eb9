/*
 * Maps serialized row and column to the LinearLayout orientation constant held in value,
 * horizontal or vertical respectively.
 */
package com.sendbird.message.template.consts

import android.widget.LinearLayout
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Orientation(val value: Int) {
    @SerialName("row")
    Row(LinearLayout.HORIZONTAL),
    @SerialName("column")
    Column(LinearLayout.VERTICAL)
}
