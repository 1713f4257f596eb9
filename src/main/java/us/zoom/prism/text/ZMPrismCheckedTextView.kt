/*
 * Checked text view whose background and text appearance go through two helpers, each configured
 * in init from the same attributes and default style. Font weight goes through FontWeightApplier.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import us.zoom.prism.R
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.FontWeightApplier
import us.zoom.proguard.PrismTextAppearanceDelegate

class ZMPrismCheckedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.ZMPrismCheckedTextStyle
) : AppCompatCheckedTextView(context, attrs, defStyle), ZMPrismText {

    private val backgroundHelper = BackgroundHelper(this)
    private val textHelper = PrismTextAppearanceDelegate(this)

    /**
     * Both property initializers above run before this block, so the helpers exist when the
     * attributes are applied.
     */
    init {
        backgroundHelper.applyAttributes(attrs, defStyle)
        textHelper.applyAttributes(attrs, defStyle)
    }

    override fun setBackgroundResource(@DrawableRes resourceId: Int) {
        backgroundHelper.setBackgroundResource(resourceId)
    }

    override fun setFontWeight(@ZMPrismText.FontWeight fontWeight: Int) {
        FontWeightApplier.applyFontWeight(this, fontWeight)
    }

    /**
     * The platform applies the appearance first and the helper runs after it, so the helper's
     * changes are the last ones made.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textHelper.setTextAppearance(resId)
    }

}
