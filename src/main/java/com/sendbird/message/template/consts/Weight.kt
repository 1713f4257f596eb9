/*
 * Maps the JSON weights normal and bold to Android Typeface style constants.
 */
package com.sendbird.message.template.consts

import android.graphics.Typeface
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class Weight(public val value: Int) {
    @SerialName("normal")
    Normal(Typeface.NORMAL),

    @SerialName("bold")
    Bold(Typeface.BOLD),

    ;
}
