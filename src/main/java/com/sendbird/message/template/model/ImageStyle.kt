/*
 * Holds an optional content mode and an optional tint for an ImageView. The tint is serialized as
 * a string through ColorIntAsStringSerializer, and apply pushes only the values that are set onto
 * the view.
 */
package com.sendbird.message.template.model

import android.graphics.PorterDuff
import android.widget.ImageView
import com.sendbird.message.template.consts.ContentMode
import com.sendbird.message.template.internal.consts.ColorIntAsStringSerializer
import kotlinx.serialization.Serializable

@Serializable
class ImageStyle internal constructor (
	private val contentMode: ContentMode? = null,
	@Serializable(with = ColorIntAsStringSerializer::class)
	private val tintColor: Int? = null
) {
	/**
	 * A null field leaves the view's current scale type or color filter unchanged, so a filter set
	 * earlier is not cleared. Returns this instance so calls can be chained.
	 */
	internal fun apply(view: ImageView): ImageStyle {
		contentMode?.let {
			view.scaleType = contentMode.scaleType
		}
		tintColor?.let {
			// SRC_ATOP paints the tint only where the image is opaque, which recolors the image
			// but keeps its transparent areas.
			view.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
		}
		return this@ImageStyle
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ImageStyle) return false

		if (contentMode != other.contentMode) return false
		if (tintColor != other.tintColor) return false

		return true
	}

	override fun hashCode(): Int {
		var result = contentMode?.hashCode() ?: 0
		result = 31 * result + (tintColor?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "ImageStyle(contentMode=$contentMode, tintColor=$tintColor)"
	}


}
