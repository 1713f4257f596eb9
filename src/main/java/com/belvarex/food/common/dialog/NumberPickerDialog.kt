/*
 * Single-wheel integer picker dialog whose wheel is inflated in setupViews during base
 * construction. Call setRange before showing to set bounds and the start value. On the positive
 * button it passes the chosen value to the optional callback, and it keeps that value across
 * instance-state save and restore.
 */
package com.belvarex.food.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker

import com.belvarex.food.R

open class NumberPickerDialog @JvmOverloads constructor(
        context: Context,
        private val callBack: ((Int) -> Unit)?,
        titleId: Int
) : AbstractPickerDialog(context, titleId) {

    /**
     * This is lateinit with no initializer because setupViews assigns it from the base init, and
     * an initializer would run afterwards and overwrite it.
     */
    private lateinit var mNumberPicker: NumberPicker

    override fun setupViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_number_picker, null)
        setView(view)
        mNumberPicker = view.findViewById(R.id.number_picker)
    }

    /**
     * The initial number must lie within floor..ceil, or NumberPicker clamps it.
     */
    fun setRange(floor: Int, ceil: Int, initialNumber: Int) {
        setPickerRange(mNumberPicker, floor, ceil, null)
        setCurrent(initialNumber)
    }

    /**
     * The clearFocus call makes the wheel commit any typed-in text before the value is read.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        this.callBack?.let {
            mNumberPicker.clearFocus()
            it(mNumberPicker.value)
        }
    }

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
     * Passing null names shows plain numbers, while an array labels each index from min to max, so
     * it needs max - min + 1 entries.
     */
    protected open fun setPickerRange(picker: NumberPicker, min: Int, max: Int, names: Array<String>?) {
        picker.minValue = min
        picker.maxValue = max
        picker.displayedValues = names
    }

    fun setCurrent(current: Int) {
        mNumberPicker.value = current
    }

    companion object {

        private const val NUMBER = "number"
    }
}
