/*
 * Editable text field whose superclass gets the context returned by ActivityResolver.resolveStyle
 * for these attributes, the default style and the ZMPrismEditText style. Background, text
 * appearance and compound drawables are routed through BackgroundHelper and PrismTextHelper, which
 * both read the attributes and default style in init. Font weight is applied by FontWeightApplier,
 * and the class is open for subclassing.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import us.zoom.prism.R
import us.zoom.proguard.ActivityResolver
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.FontWeightApplier
import us.zoom.proguard.PrismTextHelper

/**
 * PrismEditText is a customised [AppCompatEditText] that enables different font weights
 * with [setFontWeight] method.
 */
open class ZMPrismEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismEditTextStyle
) : AppCompatEditText(
    ActivityResolver.resolveStyle(context, attrs, defStyle, R.style.ZMPrismEditText), attrs, defStyle
), ZMPrismText {

    private val backgroundHelper = BackgroundHelper(this)
    private val textHelper = PrismTextHelper(this)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both helpers
     * already exist here.
     */
    init {
        backgroundHelper.applyAttributes(attrs, defStyle)
        textHelper.applyAttributes(attrs, defStyle)
    }

    override fun setBackgroundResource(@DrawableRes resourceId: Int) {
        backgroundHelper.setBackgroundResource(resourceId)
    }

    /**
     * Resource IDs go only to textHelper; the superclass version of this method is not called
     * here.
     */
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
     * The superclass applies the appearance first and the helper second, so the helper's changes
     * are the last ones applied.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textHelper.setTextAppearance(resId)
    }

}
