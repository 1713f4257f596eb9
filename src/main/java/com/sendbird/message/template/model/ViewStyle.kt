/*
 * A serializable set of view styling values (background color or image, border, corner radius,
 * margin, padding) whose colors are read through a string serializer and which apply pushes onto
 * an Android View. apply returns the same instance so calls can be chained. Border and radius
 * reach only views implementing ViewRoundable. Equality and hashing compare all seven fields by
 * value.
 */
package com.sendbird.message.template.model

import android.view.View
import com.sendbird.message.template.internal.consts.ColorIntAsStringSerializer
import com.sendbird.message.template.internal.extensions.loadToBackground
import com.sendbird.message.template.internal.interfaces.ViewRoundable
import kotlinx.serialization.Serializable

@Serializable
class ViewStyle(
    @Serializable(ColorIntAsStringSerializer::class)
    private val backgroundColor: Int? = null,
    private val backgroundImageUrl: String? = null,
    val borderWidth: Int? = null,
    @Serializable(ColorIntAsStringSerializer::class)
    val borderColor: Int? = null,
    val radius: Int? = null,
    private val margin: Margin? = null,
    private val padding: Padding? = null
) {
    /**
     * useRipple is forwarded only to the background image load, so it has no effect when
     * backgroundImageUrl is null.
     */
    internal fun apply(view: View, useRipple: Boolean = false): ViewStyle {
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor)
        } else if (borderWidth != null && borderWidth > 0) {
            view.setBackgroundColor(backgroundColor ?: 0)
        }

        // The image load runs after the color step, with a missing radius passed as 0.
        backgroundImageUrl?.let {
            view.loadToBackground(
                backgroundImageUrl,
                radius = radius ?: 0,
                useRipple = useRipple
            )
        }

        margin?.apply(view)

        padding?.apply(view)

        // Other view types ignore radius and border entirely; a borderWidth of 0 still reaches
        // setBorder, with a missing borderColor sent as 0.
        if (view is ViewRoundable) {
            radius?.toInt()?.let {
                view.setRadiusIntSize(it)
            }

            if (borderWidth != null) {
                view.setBorder(borderWidth, borderColor ?: 0)
            }
        }

        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewStyle) return false

        if (backgroundColor != other.backgroundColor) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (borderWidth != other.borderWidth) return false
        if (borderColor != other.borderColor) return false
        if (radius != other.radius) return false
        if (margin != other.margin) return false
        if (padding != other.padding) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 to the hash.
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        result = 31 * result + (borderWidth?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (radius?.hashCode() ?: 0)
        result = 31 * result + (margin?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ViewStyle(backgroundColor=$backgroundColor, backgroundImageUrl=$backgroundImageUrl, borderWidth=$borderWidth, borderColor=$borderColor, radius=$radius, margin=$margin, padding=$padding)"
    }
}
