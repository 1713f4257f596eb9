/*
 * Describes a text button view decoded from JSON tagged "textButton", adding its label, line limit
 * and optional text style to the layout fields it overrides from ViewParams.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("textButton")
@JsonClassDiscriminator("type")
internal data class ButtonViewParams(
    override val type: ViewType,
    override val action: Action? = null,
    override val width: SizeSpec = SizeSpec(type = SizeType.Flex, value = 0),
    override val height: SizeSpec = SizeSpec(type = SizeType.Flex, value = 1),
    override val viewStyle: ViewStyle = ViewStyle(),
    val text: String,
    val maxTextLines: Int = 1,
    val textStyle: TextStyle? = null
) : ViewParams()
