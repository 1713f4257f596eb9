/*
 * Describes an image button that a message template deserializes from JSON. The "type" key picks
 * the subclass, and "imageButton" is the tag that selects this one. Width defaults to flex 0 and
 * height to flex 1, and image styling falls back to an empty ImageStyle. Equality and hashing are
 * by value over all eight properties, so two instances parsed from identical JSON compare equal.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.SizeType
import com.sendbird.message.template.consts.ViewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("imageButton")
@JsonClassDiscriminator("type")
class ImageButtonViewParams internal constructor(
	override val type: ViewType,
	override val action: Action? = null,
	override val width: SizeSpec = SizeSpec(SizeType.Flex, 0),
	override val height: SizeSpec = SizeSpec(SizeType.Flex, 1),
	override val viewStyle: ViewStyle = ViewStyle(),
	val imageUrl: String,
	val metaData: MetaData? = null,
	val imageStyle: ImageStyle = ImageStyle()
) : ViewParams() {
	/**
	 * Compares every property, including the nested action, sizes, styles and metadata, so those
	 * types' own equals decide the result.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ImageButtonViewParams) return false

		if (type != other.type) return false
		if (action != other.action) return false
		if (width != other.width) return false
		if (height != other.height) return false
		if (viewStyle != other.viewStyle) return false
		if (imageUrl != other.imageUrl) return false
		if (metaData != other.metaData) return false
		if (imageStyle != other.imageStyle) return false

		return true
	}

	/**
	 * Combines the same fields in the same order with multiplier 31; a null action or metaData
	 * contributes 0, which keeps the hash consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = type.hashCode()
		result = 31 * result + (action?.hashCode() ?: 0)
		result = 31 * result + width.hashCode()
		result = 31 * result + height.hashCode()
		result = 31 * result + viewStyle.hashCode()
		result = 31 * result + imageUrl.hashCode()
		result = 31 * result + (metaData?.hashCode() ?: 0)
		result = 31 * result + imageStyle.hashCode()
		return result
	}

	override fun toString(): String {
		return "ImageButtonViewParams(type=$type, action=$action, width=$width, height=$height, viewStyle=$viewStyle, imageUrl=$imageUrl, metaData=$metaData, imageStyle=$imageStyle)"
	}
}
