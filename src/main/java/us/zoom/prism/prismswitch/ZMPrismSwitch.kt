package us.zoom.prism.prismswitch

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.materialswitch.MaterialSwitch
import us.zoom.prism.R
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.PrismTextAppearanceDelegate

/**
 * Material switch styled by Prism.
 *
 * @property backgroundDelegate Applies the background from style attributes and background resources.
 * @property textAppearanceDelegate Applies the text appearance from style attributes and text appearance resources.
 */
class ZMPrismSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSwitchStyle
) : MaterialSwitch(context, attrs, defStyleAttr) {

    private val backgroundDelegate = BackgroundHelper(this)
    private val textAppearanceDelegate = PrismTextAppearanceDelegate(this)

    init {
        // Delegates read the same attrs and default style the superclass was built with, after it
        // finished its own styling.
        backgroundDelegate.applyAttributes(attrs, defStyleAttr)
        textAppearanceDelegate.applyAttributes(attrs, defStyleAttr)
        // Null switch texts are replaced with empty strings so both states always hold a non-null
        // value.
        if (textOn == null) textOn = ""
        if (textOff == null) textOff = ""
    }

    /**
     * The background is passed only to the delegate, so the super setter is never called here.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundDelegate.setBackgroundResource(resId)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textAppearanceDelegate.setTextAppearance(resId)
    }

}
