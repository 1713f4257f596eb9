package com.belvarex.e2etrackingflow.details.common.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.NumberPicker

abstract class NumberPickerDialog constructor(
    context: Context,
    private val callBack: ((servings: Int) -> Unit)?,
    titleId: Int
) : AbstractPickerDialog(context, titleId) {

    private lateinit var mNumberPicker: NumberPicker

    /**
     * Keeps the picker position across recreation; mNumberPicker must be bound before state is
     * saved or restored.
     */
    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt(NUMBER, mNumberPicker.value)
        return state
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mNumberPicker.value = savedInstanceState.getInt(NUMBER)
    }

    /**
     * Display names, when given, need one entry per value from min to max; null shows plain
     * numbers. The first picker ranged is the one whose value is saved and restored.
     */
    protected fun setPickerRange(picker: NumberPicker, min: Int, max: Int, names: Array<out String>?) {
        if (!::mNumberPicker.isInitialized) mNumberPicker = picker
        picker.minValue = min
        picker.maxValue = max
        picker.displayedValues = names
    }

    companion object {
        private const val NUMBER = "number"
    }
}
