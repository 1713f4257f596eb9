/*
 * Models a carousel view in a message template, registered for kotlinx.serialization under the
 * serial name carouselView. It holds a list of nested template items and a carousel style, and
 * compares, hashes and prints itself by value over all seven properties.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Width and height default to Flex specs with values 0 and 1. Items has no default, so serialized
 * input must supply it.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("carouselView")
@JsonClassDiscriminator("type")
public class CarouselViewParams(
    override val type: ViewType,
    override val action: Action? = null,
    override val width: SizeSpec = SizeSpec(SizeType.Flex, 0),
    override val height: SizeSpec = SizeSpec(SizeType.Flex, 1),
    override val viewStyle: ViewStyle = ViewStyle(),
    public val items: List<TemplateParams>,
    public val carouselStyle: CarouselStyle = CarouselStyle()
) : ViewParams() {
    /**
     * Two carousels are equal only when their item lists match element by element in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselViewParams) return false

        if (type != other.type) return false
        if (action != other.action) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (viewStyle != other.viewStyle) return false
        if (items != other.items) return false
        if (carouselStyle != other.carouselStyle) return false

        return true
    }

    /**
     * Uses the same seven fields as equals, so equal carousels hash alike; a null action
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + viewStyle.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + carouselStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarouselViewParams(type=$type, action=$action, width=$width, height=$height, viewStyle=$viewStyle, items=$items, carouselStyle=$carouselStyle)"
    }
}
