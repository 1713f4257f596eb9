package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * The rounded rectangle behind prism dialogs, menus and text fields: a Material shape whose
 * corners come from the style's shape appearance (or [setRadiusIf]) and whose fill is the theme's
 * background colour unless one is set.
 */
class PrismRoundRectDrawable : MaterialShapeDrawable {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes) {
        fillColor = ColorStateList.valueOf(
            MaterialColors.getColor(context, android.R.attr.colorBackground, Color.WHITE)
        )
    }

    fun setBgColor(color: Int) {
        fillColor = ColorStateList.valueOf(color)
    }

    /** Sets the corner radii (top left, top right, bottom right, bottom left) if they differ. */
    fun setRadiusIf(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        val model = shapeAppearanceModel
        val bounds = getBoundsAsRectF()
        if (model.topLeftCornerSize.getCornerSize(bounds) == topLeft &&
            model.topRightCornerSize.getCornerSize(bounds) == topRight &&
            model.bottomRightCornerSize.getCornerSize(bounds) == bottomRight &&
            model.bottomLeftCornerSize.getCornerSize(bounds) == bottomLeft
        ) {
            return
        }
        shapeAppearanceModel = model.toBuilder()
            .setTopLeftCornerSize(topLeft)
            .setTopRightCornerSize(topRight)
            .setBottomRightCornerSize(bottomRight)
            .setBottomLeftCornerSize(bottomLeft)
            .build()
    }
}
