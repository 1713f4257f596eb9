/*
 * Maps serialized left, right and center to Android Gravity flags held in value; START and END
 * follow layout direction, so they swap in right-to-left layouts.
 */
package com.sendbird.message.template.consts

import android.view.Gravity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HorizontalAlign(val value: Int) {
    @SerialName("left")
    Left(Gravity.START),
    @SerialName("right")
    Right(Gravity.END),
    @SerialName("center")
    Center(Gravity.CENTER_HORIZONTAL)
}
