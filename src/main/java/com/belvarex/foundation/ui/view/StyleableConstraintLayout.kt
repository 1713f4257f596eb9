package com.belvarex.foundation.ui.view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A [ConstraintLayout] that implements common custom view code.
 *
 * Subclasses should provide:
 *
 * - A [layout] resource with the desired layout of the view.
 * - The [styleable] attributes to read.
 * - An implementation of [setupViews] to set up the views.
 */
abstract class StyleableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Optional layout resource inflated into this view.
     * */
    abstract val layout: Int?
    abstract val styleable: IntArray
    /**
     * Runs with the styled attributes as receiver, after any layout has been inflated, so child
     * views can be looked up here.
     */
    abstract fun TypedArray.setupViews()

    init {
        // Inflation must come before reading attributes, because setupViews usually configures the
        // inflated children.
        layout?.let { layout ->
            View.inflate(context, layout, this)
        }
        // The default style resource is 0, so only attrs and defStyleAttr supply values.
        context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0).run {
            setupViews()
            // Recycled right after setupViews, so the TypedArray must not be kept or read later.
            recycle()
        }
    }

    /**
     * Get a required resource from the TypedArray or throw.
     */
    protected fun TypedArray.getResourceIdOrThrow(index: Int) =
        getResourceId(index, 0).also {
            // Zero is the "not set" value passed to getResourceId, so a missing attribute fails
            // here instead of later.
            if (it == 0) throw Resources.NotFoundException("Please provide a required resource for the ${this@StyleableConstraintLayout.javaClass.simpleName} layout")
        }
}
