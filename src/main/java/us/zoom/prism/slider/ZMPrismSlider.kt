/*
 * Material slider that formats its value labels through an inner formatter. Unless a Prism feature
 * flag is on, it also recolours the halo, thumb, track, ticks and first value label from its own
 * style attributes. The formatter reads showDecimals on every call, so a change takes effect on
 * the next redraw. Label colours are reached by reflection into the Material base class, and a
 * failure there is logged and the defaults stay in place.
 */
package us.zoom.prism.slider

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.resources.TextAppearance
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.tooltip.TooltipDrawable
import kotlin.math.roundToInt
import us.zoom.prism.R
import us.zoom.proguard.PrismColorResolverFactory
import us.zoom.proguard.PrismFeatureFlags
import us.zoom.proguard.Logger2

class ZMPrismSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSliderStyle
) : Slider(context, attrs, defStyleAttr) {

    /**
     * When set to true, show the decimal if current value is not round number;
     * Otherwise, show integer only
     */
    var showDecimals = false
        set(value) {
            // Redraws only when the value actually changes, so assigning the same value again does
            // nothing.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismSlider, defStyleAttr, 0)
        showDecimals = a.getBoolean(R.styleable.ZMPrismSlider_prismShowDecimals, false)
        a.recycle()

        // Installed after showDecimals is read, so the first labels already use the styled
        // setting.
        setLabelFormatter(DecimalLabelFormatter())

        applyStyleColors(attrs, defStyleAttr)
    }

    /**
     * Set the available value range for the slider
     *
     * @param from the left most value of the range
     * @param to the right most value of the range
     */
    fun setValueRange(from: Float, to: Float) {
        // Equal bounds are rejected too. For example, setValueRange(5f, 5f) logs a warning and
        // leaves valueFrom and valueTo unchanged.
        if (from >= to) {
            Logger2.w(TAG, "to value must bigger than from value")
            return
        }

        valueFrom = from
        valueTo = to
    }

    inner class DecimalLabelFormatter : LabelFormatter {
        override fun getFormattedValue(value: Float): String {
            return if (showDecimals) {
                // A whole value shows no decimals and any other value shows two: 3.0 gives "3" and
                // 3.456 gives "3.46". With showDecimals false, 2.5 rounds to "3" and 2.4 to "2".
                val format = if (value.toInt().toFloat() == value) "%.0f" else "%.2f"
                format.format(value)
            } else {
                "${value.roundToInt()}"
            }
        }
    }

    private fun applyStyleColors(attrs: AttributeSet?, defStyleAttr: Int) {
        // With the flag enabled, neither the style colours nor the label style below is applied.
        if (PrismFeatureFlags.get().isEnabled()) {
            return
        }

        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZMPrismSlider, defStyleAttr, 0)

        // When the resolver returns null, the slider keeps its current tint for that part.
        PrismColorResolverFactory.create().resolveColorStateList(context, typedArray, R.styleable.ZMPrismSlider_haloColor)?.let {
            haloTintList = it
        }
        PrismColorResolverFactory.create().resolveColorStateList(context, typedArray, R.styleable.ZMPrismSlider_thumbColor)?.let {
            thumbTintList = it
        }
        PrismColorResolverFactory.create().resolveColorStateList(context, typedArray, R.styleable.ZMPrismSlider_thumbStrokeColor)?.let {
            thumbStrokeColor = it
        }
        PrismColorResolverFactory.create().resolveColorStateList(context, typedArray, R.styleable.ZMPrismSlider_trackColorActive)?.let {
            trackActiveTintList = it
        }
        PrismColorResolverFactory.create().resolveColorStateList(context, typedArray, R.styleable.ZMPrismSlider_trackColorInactive)?.let {
            trackInactiveTintList = it
        }
        PrismColorResolverFactory.create().resolveColorStateList(context, typedArray, R.styleable.ZMPrismSlider_tickColorActive)?.let {
            tickActiveTintList = it
        }
        PrismColorResolverFactory.create().resolveColorStateList(context, typedArray, R.styleable.ZMPrismSlider_tickColorInactive)?.let {
            tickInactiveTintList = it
        }

        // Zero means no label style was given, and in that case the label is left untouched.
        val textAppearanceRes = typedArray.getResourceId(R.styleable.ZMPrismSlider_labelStyle, 0)
        typedArray.recycle()

        if (textAppearanceRes != 0) {
            applyTextAppearance(textAppearanceRes)
        }
    }

    @SuppressLint("ResourceType")
    private fun applyTextAppearance(resId: Int) {
        // Finds the label colour in two steps: first the text appearance named inside the label
        // style, then that appearance's textColor.
        val array = getContext().obtainStyledAttributes(
            resId,
            intArrayOf(android.R.attr.textAppearance)
        )
        val textAppearance = array.getResourceId(0, 0)
        array.recycle()

        val array2 = getContext().obtainStyledAttributes(
            textAppearance,
            intArrayOf(android.R.attr.textColor)
        )
        var textTextColor = array2.getResourceId(0, 0)
        array2.recycle()

        val array3 = getContext().obtainStyledAttributes(
            resId,
            intArrayOf(android.R.attr.textColor, com.google.android.material.R.attr.backgroundTint)
        )
        // A textColor set directly on the label style takes precedence over the one inherited from
        // its text appearance.
        if (array3.hasValue(0)) {
            textTextColor = array3.getResourceId(0, 0)
        }
        val backgroundTint = array3.getResourceId(1, 0)
        array3.recycle()

        if (textTextColor == 0 && backgroundTint == 0) {
            return
        }

        try {
            val clazz = Class.forName("com.google.android.material.slider.BaseSlider")
            // Reads the private labels list of the Material base class. If that class or field is
            // missing, the exception is caught below.
            val field = clazz.getDeclaredField("labels")
            field.isAccessible = true

            val labels = field.get(this) as List<*>
            if (labels.isEmpty()) {
                return
            }

            // Only the first label is recoloured; any further labels keep their colours.
            val label = labels[0]

            // set background tint
            if (backgroundTint != 0) {
                // The label is treated as a shape drawable so that its fill can take the
                // background tint.
                PrismColorResolverFactory.create().resolveColorStateListById(context, backgroundTint)?.let {
                    (label as MaterialShapeDrawable).fillColor = it
                }
            }

            // set text color
            if (textTextColor != 0) {
                // The text colour is set on the label's text appearance object through a reflected
                // getter and setter.
                val textAppearance = TooltipDrawable::class.java.getMethod("getTextAppearance")
                    .invoke(label)
                val setColorMethod = TextAppearance::class.java.getMethod("setTextColor", ColorStateList::class.java)

                PrismColorResolverFactory.create().resolveColorStateListById(context, textTextColor)?.let {
                    setColorMethod.invoke(textAppearance, it)
                }
            }

        } catch (e: Exception) {
            // Any reflective failure, including a failed cast, is logged with its stack trace, and
            // the label keeps its previous colours.
            Logger2.w(
                TAG,
                "apply theme failed, exception: ${e.stackTraceToString()}"
            )
        }
    }

    companion object {
        private const val TAG = "ZMPrismSlider"

        const val MODE_0 = 0
        const val MODE_1 = 1
        const val MODE_2 = 2
        const val MODE_3 = 3
    }

}
