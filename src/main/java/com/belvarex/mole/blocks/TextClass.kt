/*
 * Lists the text styles a block can name. @SerialName maps each constant to the lowercase or
 * camelCase string used in serialized data in place of its Kotlin name.
 */
package com.belvarex.mole.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TextClass {
    /**
     * Serialized data must use these SerialName strings exactly, and decoding an unlisted string
     * fails by default. Renaming a constant leaves the format unchanged, but editing a SerialName
     * changes it.
     */
    @SerialName("body1") BODY1,
    @SerialName("body2") BODY2,
    @SerialName("body3") BODY3,
    @SerialName("body4") BODY4,
    @SerialName("body5") BODY5,
    @SerialName("caption1") CAPTION1,
    @SerialName("caption2") CAPTION2,
    @SerialName("headline1") HEADLINE1,
    @SerialName("headline2") HEADLINE2,
    @SerialName("headline3") HEADLINE3,
    @SerialName("headline4") HEADLINE4,
    @SerialName("headline5") HEADLINE5,
    @SerialName("xLarge1") XLARGE1,
    @SerialName("xLarge2") XLARGE2,
    @SerialName("xLarge3") XLARGE3,
    @SerialName("xLarge4") XLARGE4,
    @SerialName("xLarge5") XLARGE5,
    @SerialName("jumbo") JUMBO,
    @SerialName("title") TITLE,
    @SerialName("titleLarge") TITLE_LARGE,
    @SerialName("sectionHeader") SECTION_HEADER,
    @SerialName("body") BODY,
    @SerialName("bodySmall") BODY_SMALL,
    @SerialName("action") ACTION,
    @SerialName("label") LABEL
}
