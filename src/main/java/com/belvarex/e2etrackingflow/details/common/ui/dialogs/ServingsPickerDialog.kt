/*
 * A base dialog built on NumberPickerDialog that works out a points value each time it starts, and
 * keeps a fraction picker's value across instance-state save and restore. Button clicks do nothing
 * here.
 */
package com.belvarex.e2etrackingflow.details.common.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import com.belvarex.foundation.ui.view.PointsCoin

/**
 * Base dialog with servings and points value
 */
open class ServingsPickerDialog(context: Context, mCallback: OnDialogSetListener?, titleId: Int) :
    NumberPickerDialog(context, null, titleId), NumberPicker.OnValueChangeListener {

    lateinit var pointsCoin: PointsCoin
    private lateinit var mFractionPicker: NumberPicker

    interface OnDialogSetListener

    override fun onClick(dialog: DialogInterface, which: Int) {
        //Clicks are deliberately ignored here; they are handled by the client.
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the base version below would throw unless a subclass overrides
        // it.
        calculatePoints()
    }

    override fun onSaveInstanceState(): Bundle {
        val bundle = super.onSaveInstanceState()
        // The isInitialized check skips saving when the picker was never set, since reading an
        // unset lateinit field would throw.
        if (::mFractionPicker.isInitialized) bundle.putInt("fraction", mFractionPicker.value)

        return bundle
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (::mFractionPicker.isInitialized) mFractionPicker.value = savedInstanceState.getInt("fraction")
    }

    open fun calculatePoints(){
        throw NullPointerException()
    }

}
