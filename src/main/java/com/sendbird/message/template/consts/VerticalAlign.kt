/*
 * Maps the JSON names top, bottom and center to Android Gravity flags for vertical placement.
 */
package com.sendbird.message.template.consts

import android.view.Gravity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class VerticalAlign(public val value: Int) {
    @SerialName("top")
    Top(Gravity.TOP),

    @SerialName("bottom")
    Bottom(Gravity.BOTTOM),

    /**
     * CENTER_VERTICAL, unlike CENTER, leaves horizontal gravity unset.
     */
    @SerialName("center")
    Center(Gravity.CENTER_VERTICAL),
}
