package us.zoom.proguard

import android.util.AttributeSet
import android.widget.TextView
import us.zoom.videomeetings.R

/**
 * Applies what the platform leaves out of a prism text appearance: its font weight
 * (`prismFontWeight`), read from the view's text appearance and then from the view's own
 * attributes, and from each text appearance set later.
 */
open class PrismTextAppearanceDelegate(protected val textView: TextView) {

    open fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = textView.context.obtainStyledAttributes(attrs, R.styleable.ZMPrismTextAppearance, defStyleAttr, 0)
        val appearance = a.getResourceId(R.styleable.ZMPrismTextAppearance_android_textAppearance, 0)
        val weight = a.getInt(R.styleable.ZMPrismTextAppearance_prismFontWeight, 0)
        a.recycle()
        if (appearance != 0) {
            setTextAppearance(appearance)
        }
        if (weight > 0) {
            FontWeightApplier.applyFontWeight(textView, weight)
        }
    }

    open fun setTextAppearance(resId: Int) {
        val a = textView.context.obtainStyledAttributes(resId, R.styleable.ZMPrismTextAppearance)
        val weight = a.getInt(R.styleable.ZMPrismTextAppearance_prismFontWeight, 0)
        a.recycle()
        if (weight > 0) {
            FontWeightApplier.applyFontWeight(textView, weight)
        }
    }
}
