/*
 * Collects a serving count as a whole number, a fraction and a portion unit, then passes both to
 * its own OnDialogSetListener. It reuses the base servings dialog for lifecycle and state saving,
 * but gives that dialog a null callback, so only this class reports results. setupViews binds the
 * three pickers to a newly inflated layout. show() then loads the initial values through
 * setCurrent, and the positive or neutral button reads the pickers back in setDialog.
 */
package com.belvarex.food.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.NumberPicker

import androidx.activity.ComponentActivity

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PortionUtil
import com.belvarex.foundation.ui.util.refitText
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.functional.requireUnwrap

class ServingSizePickerDialog(context: Context, private val callback: OnDialogSetListener?, titleId: Int,
                              private val initialServings: Float, private val initialPortion: String,
                              portionListResource: Int) : ServingsPickerDialog(context, null, titleId) {

    private lateinit var numberPicker: NumberPicker
    private lateinit var fractionPicker: NumberPicker
    private lateinit var portionPicker: NumberPicker

    /**
     * Resolved once at construction; each index in this list is a possible portionPicker value, so
     * setDialog looks the unit up by that index.
     */
    private val portions: List<String> = PortionUtil.getPortionsList(context, portionListResource)

    interface OnDialogSetListener {
        fun onDialogSet(servingCount: Float, portionUnit: String)
    }

    init {
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.set), this)
        setButton(DialogInterface.BUTTON_NEUTRAL, "", this)
    }

    /**
     * The whole part is clamped to the picker's 999 maximum, so 1200.5 shows 999. The fraction
     * picker moves only when FractionUtil matches the remainder. An unmatched or null portion
     * leaves the portion picker where it was. Returns this for chaining.
     */
    fun setCurrent(servings: Float, portions: List<String>, selectedPortion: String?): ServingSizePickerDialog {
        val wholeServings = servings.toInt()
        numberPicker.value = Math.min(wholeServings, 999)

        val i = FractionUtil.indexOf(servings - wholeServings)
        if (i > -1) {
            fractionPicker.value = i
        }

        setPickerRange(portionPicker, 0, portions.size - 1, portions.toTypedArray())
        val portionMatch = portions.indexOf(selectedPortion)
        if (portionMatch > -1) {
            portionPicker.value = portionMatch
        }
        return this
    }

    override fun show() {
        // setCurrent writes to the lateinit pickers bound in setupViews, and reading an unassigned
        // lateinit field throws; here it runs after super.show().
        super.show()
        setCurrent(initialServings, portions, initialPortion)
    }

    /**
     * Sets up the base views of the dialog as well as the point coin and number picker.
     */
    override fun setupViews(context: Context) {
        super.setupViews(context)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The same layout is inflated a second time and set as the dialog content, so the pickers
        // found below belong to this view and not to the one the base class bound.
        val view = inflater.inflate(R.layout.dialog_servings_picker, null)

        setView(view)

        val vto = view.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first call, so the buttons are refitted
                    // once, after they have been laid out.
                    view.viewTreeObserver.removeGlobalOnLayoutListener(this)

                    val action = getButton(DialogInterface.BUTTON_NEUTRAL)
                    val positive = getButton(DialogInterface.BUTTON_POSITIVE)
                    val negative = getButton(DialogInterface.BUTTON_NEGATIVE)

                    action.refitText(action.text.toString(), action.paint, action.textSize)
                    positive.refitText(positive.text.toString(), positive.paint, positive.textSize)
                    negative.refitText(negative.text.toString(), negative.paint, negative.textSize)
                }
            })
        }

        numberPicker = view.findViewById(R.id.number_picker)
        fractionPicker = view.findViewById(R.id.fraction_picker)
        portionPicker = view.findViewById(R.id.portion_picker)

        // Replaces the base class's coin with the one in this view and hides it, so no points are
        // shown.
        pointsCoin = view.findViewById<View>(R.id.points_coin) as PointsCoin
        pointsCoin.visibility = View.GONE

        setPickerRange(numberPicker, 0, 999, null)
        setPickerRange(fractionPicker, 0, FractionUtil.servingStringArray.size - 1, FractionUtil.servingStringArray)

        fractionPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        portionPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (callback != null) {
            // Both buttons lead to setDialog. With a null callback, every click does nothing.
            numberPicker.clearFocus()
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> setDialog()
                DialogInterface.BUTTON_NEUTRAL -> setDialog()
            }
        }
    }

    private fun setDialog() {
        // If getServingFloat returns 0.5 for the chosen index and the whole picker shows 2,
        // servingCount is 2.5. A total of exactly zero queues a snackbar on the hosting activity
        // and dismisses the dialog without calling the callback.
        val servingCount = numberPicker.value.toFloat() + FractionUtil.getServingFloat(fractionPicker.value)
        val portionUnit = portions[portionPicker.value]
        if (servingCount == 0.0f) {
            val context = context
            PendingSnackbar(
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.zeroServingsTitle) + " " + `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.zeroServingsMessage))
            .scope(context.requireUnwrap<ComponentActivity>()).queue()
            dismiss()
        } else {
            callback!!.onDialogSet(servingCount, portionUnit)
        }

    }

    //override dialog persistence to handle new picker
    override fun onSaveInstanceState(): Bundle {
        val savedInstance = super.onSaveInstanceState()
        savedInstance.putInt("portion", portionPicker.value)
        return savedInstance
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after the base restore. If the bundle has no portion key, getInt yields 0 and the
        // first portion is selected.
        portionPicker.value = savedInstanceState.getInt("portion")
    }

}
