/*
 * Text view whose superclass gets the context returned by ActivityResolver.resolveStyle for these
 * attributes, the default style and the ZMPrismTextView style. Background, text appearance and
 * compound drawables are handled by BackgroundHelper and PrismTextHelper, both configured in init
 * from the same attributes and default style. Font weight is applied by FontWeightApplier, and the
 * class is open so it can be subclassed.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import us.zoom.prism.R
import us.zoom.proguard.ActivityResolver
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.FontWeightApplier
import us.zoom.proguard.PrismTextHelper

/**
 * PrismTextView is a customised [AppCompatTextView] that enables different font weights
 * with [setFontWeight] method.
 */
open class ZMPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismTextViewStyle
) : AppCompatTextView(
    ActivityResolver.resolveStyle(context, attrs, defStyle, R.style.ZMPrismTextView), attrs, defStyle
), ZMPrismText {

    private val backgroundHelper = BackgroundHelper(this)
    private val textHelper = PrismTextHelper(this)

    /**
     * The helper properties are declared above this block, so they are initialized before it runs.
     */
    init {
        backgroundHelper.applyAttributes(attrs, defStyle)
        textHelper.applyAttributes(attrs, defStyle)
    }

    override fun setBackgroundResource(@DrawableRes resourceId: Int) {
        backgroundHelper.setBackgroundResource(resourceId)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        @DrawableRes start: Int,
        @DrawableRes top: Int,
        @DrawableRes end: Int,
        @DrawableRes bottom: Int
    ) {
        textHelper.setCompoundDrawablesRelativeWithIntrinsicBounds(
            start, top, end, bottom
        )
    }

    /**
     * Like the relative variant above, this passes the IDs only to textHelper and does not call
     * the superclass method.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(
        @DrawableRes left: Int,
        @DrawableRes top: Int,
        @DrawableRes right: Int,
        @DrawableRes bottom: Int
    ) {
        textHelper.setCompoundDrawablesWithIntrinsicBounds(
            left, top, right,  bottom
        )
    }

    override fun setFontWeight(@ZMPrismText.FontWeight fontWeight: Int) {
        FontWeightApplier.applyFontWeight(this, fontWeight)
    }

    /**
     * The helper is called after super, so its changes come after the platform's and are the last
     * ones made.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textHelper.setTextAppearance(resId)
    }

}
