/*
 * Material radio button whose background and text appearance come from Prism delegates. Both
 * delegates read the XML attributes at construction and handle later resource changes, so runtime
 * updates follow the same path.
 */
package us.zoom.prism.radiobutton

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton
import us.zoom.prism.R
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.PrismTextAppearanceDelegate

class ZMPrismRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismRadioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    private val backgroundDelegate = BackgroundHelper(this)
    private val textAppearanceDelegate = PrismTextAppearanceDelegate(this)

    init {
        backgroundDelegate.applyAttributes(attrs, defStyleAttr)
        textAppearanceDelegate.applyAttributes(attrs, defStyleAttr)
    }

    /**
     * The super call is skipped, so the delegate alone applies the background resource.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundDelegate.setBackgroundResource(resId)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textAppearanceDelegate.setTextAppearance(resId)
    }

}
