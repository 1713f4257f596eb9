/*
 * Lists the template view kinds, each decoded from its serial name.
 */
package com.sendbird.message.template.consts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ViewType {
    @SerialName("box")
    Box,

    @SerialName("image")
    Image,

    /**
     * The JSON name is textButton, not button, so the constant name never appears in data.
     */
    @SerialName("textButton")
    Button,

    @SerialName("imageButton")
    ImageButton,

    @SerialName("text")
    Text,

    @SerialName("carouselView")
    CarouselView
}
