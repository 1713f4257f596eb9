/*
 * Base class for custom layouts that inflate an optional layout into themselves and let the
 * subclass configure children from styled attributes. Inflation comes first so setupViews can find
 * children. Both abstract properties are read during base construction, before subclass
 * initializers run.
 */
package com.belvarex.growth.gxp.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

abstract class StyleableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val styleable: IntArray
    @get:LayoutRes
    abstract val layout: Int?

    init {
        layout?.let {
            inflate(context, it, this)
        }
        context.obtainStyledAttributes(
            attrs, styleable, defStyleAttr, 0
        ).run {

            setupViews()

            recycle()
        }
    }

    abstract fun TypedArray.setupViews()
}
