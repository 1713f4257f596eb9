/*
 * Draws a centered status message over the standard line chart whenever it has no data, is flagged
 * empty, or is still loading. The text comes from getEmptyString and is styled by textPaint, which
 * uses the color and typeface that the setters store. The isWeighGraphBDS flag picks the default
 * empty text, the font size, and whether the message is split into vertically centered lines.
 */
package com.belvarex.uicomponents.chart.graph

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.StringRes
import com.github.mikephil.charting.charts.LineChart
import com.belvarex.charts.R

/**
 * Customized LineChart with configurable textColor, textStyle (font), and emptyStringResource.
 */
class WWLineChartBase @JvmOverloads constructor(
    context: Context,
    private val isWeighGraphBDS:Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LineChart(context, attrs, defStyleAttr) {

    /**
     * Used only when loading is off and no positive custom resource was set.
     */
    private val defaultEmptyText = if(isWeighGraphBDS) R.string.bds_graph_no_data_available else R.string.graph_no_data_available
    private var emptyTextColor: Int? = null
    private var emptyTypeface: Typeface? = null
    private var emptyStringRes: Int = 0
    private var isEmpty: Boolean = false
    /**
     * Starts true, so the loading message shows until setIsLoading(false) is called, even when
     * data is present.
     */
    private var isLoading: Boolean = true

    private fun spToPx(sp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }

    private val textPaint: Paint
        get() = Paint().apply {
            // Without a set color, this keeps the new Paint's own default color.
            color = emptyTextColor ?: color
            textAlign = Paint.Align.CENTER
            textSize = if(isWeighGraphBDS) spToPx(16f, context) else spToPx(14f,context)
            typeface = emptyTypeface
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mData == null || isEmpty || isLoading) {

            if(isWeighGraphBDS) {
                val texts = getEmptyString(resources).split("\n")
                val lineHeight = textPaint.descent() - textPaint.ascent()
                // For example, two lines of height 20 in a 200px-tall view start at y = 100 - 20 +
                // 10 = 90, and the next is at 110.
                val totalTextHeight = lineHeight * texts.size
                // Calculate starting Y position to center the block vertically
                var y = height / 2f - totalTextHeight / 2f + lineHeight / 2f
                // Draw each line
                texts.forEachIndexed { index, text ->
                    val yPos = y + index * lineHeight
                    canvas.drawText(text, width / 2f, yPos, textPaint)
                }
            }else{
                canvas.drawText(getEmptyString(resources), width / 2f, height / 2f, textPaint)
            }
        }
    }

    private fun getEmptyString(resources: Resources): String {
        val stringRes = when {
            isLoading -> R.string.graph_loading_data
            // Zero means no custom string was set.
            emptyStringRes > 0 -> emptyStringRes
            else -> defaultEmptyText
        }
        return resources.getString(stringRes)
    }

    /**
     * Read when textPaint is next built in onDraw; this setter requests no layout or redraw.
     */
    public fun setTextColor(color: Int) {
        emptyTextColor = color
    }

    public fun setTextStyle(typeface: Typeface?) {
        emptyTypeface = typeface
    }

    public fun setEmptyStringResource(@StringRes stringRes: Int) {
        emptyStringRes = stringRes
    }

    public fun setIsEmpty(isEmpty:Boolean){
        this.isEmpty = isEmpty
        requestLayout()
    }

    public fun setIsLoading(isLoading:Boolean){
        this.isLoading = isLoading
        requestLayout()
    }
}
