/*
 * A Button that keeps its own checked flag and shows it as the standard checked drawable state, so
 * state_checked selectors restyle it. setChecked and toggle update the flag and then request a
 * drawable-state rebuild, which runs onCreateDrawableState to add the checked state.
 */
package com.belvarex.food.tracking.search.filterdialog.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.Checkable

class CheckableButton(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Button(context, attributeSet, defStyleAttr, defStyleRes),
    Checkable {

    /**
     * Two-argument constructor used when the view is inflated from XML; style values fall back to
     * 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attributeSet = attrs)

    private var isChecked: Boolean = false

    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)

    override fun isChecked() = isChecked

    override fun toggle() {
        setChecked(!isChecked)
    }

    override fun setChecked(checked: Boolean) {
        isChecked = checked
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room to append state_checked.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            View.mergeDrawableStates(states, checkedStateSet)
        }
        return states
    }
}
