/*
 * Picks a serving amount as a whole number plus a fraction and shows a points coin that follows
 * the choice. setRange supplies the points per serving and the vegetable servings per portion.
 * Every change on either picker, and onStart, runs calculatePoints, which scales both values by
 * the current servings. A button press reports the total through this class's own listener, since
 * the parent is given null, and a zero total is refused with a snackbar. The fraction index is
 * kept across state saves.
 */
package com.belvarex.food.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker

import androidx.activity.ComponentActivity

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.hasGlp
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.functional.requireUnwrap

open class ServingsPickerDialog(context: Context, private val mCallback: OnDialogSetListener?, titleId: Int) : NumberPickerDialog(context, null, titleId), NumberPicker.OnValueChangeListener {

    lateinit var pointsCoin: PointsCoin
    private lateinit var mNumberPicker: NumberPicker
    private lateinit var mFractionPicker: NumberPicker

    /**
     * Both stay 0 until setRange runs, so calculatePoints multiplies by zero before then.
     */
    private var pointsPerSingleServing: Float = 0.toFloat()
    private var vegetableServingsPerPortion: Float = 0.toFloat()

    interface OnDialogSetListener {
        fun onDialogSet(servingCount: Float)
    }

    /**
     * Sets up the base views of the dialog as well as the point coin and number picker. Override to modify.
     */
    override fun setupViews(context: Context) {
        super.setupViews(context)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_servings_picker, null)

        setView(view)

        pointsCoin = view.findViewById<View>(R.id.points_coin) as PointsCoin
        pointsCoin.visibility = if (context.hasGlp()) View.GONE else View.VISIBLE

        mNumberPicker = view.findViewById(R.id.number_picker)
        mFractionPicker = view.findViewById(R.id.fraction_picker)
        val portionPicker = view.findViewById<NumberPicker>(R.id.portion_picker)

        setPickerRange(mNumberPicker, 0, 999, null)
        mNumberPicker.setOnValueChangedListener(this)

        val array = FractionUtil.servingStringArray
        // Clamped to 0 so an empty fraction array still gives a valid 0..0 range.
        val fractionRangeEnd = Math.max(array.size - 1, 0)
        setPickerRange(mFractionPicker, 0, fractionRangeEnd, array)
        mFractionPicker.setOnValueChangedListener(this)

        mFractionPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // The third picker holds a single fixed label, so its value cannot change here.
        val portionRange = arrayOf(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.servingsplural))
        setPickerRange(portionPicker!!, 0, 0, portionRange)
    }

    /**
     * The pickers are set before the rates are stored, and nothing is recalculated here. The coin
     * picks up the rates at the next onStart or picker change.
     */
    fun setRange(initialServings: Float, pointsPerSingleServing: Float, vegetableServingsPerPortion: Float) {

        setCurrent(initialServings)

        this.pointsPerSingleServing = pointsPerSingleServing
        this.vegetableServingsPerPortion = vegetableServingsPerPortion
    }

    override fun onStart() {
        super.onStart()
        calculatePoints()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any button reaches this path when a callback exists, because which is not checked. A
        // zero whole part with a zero fraction queues a snackbar on the hosting activity and
        // dismisses the dialog instead of reporting.
        if (mCallback != null) {
            val numberValue = mNumberPicker.value
            val fractionValue = FractionUtil.getServingFloat(mFractionPicker.value)

            if (numberValue == 0 && fractionValue == 0.0f) {
                val context = context
                PendingSnackbar(
                        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.zeroServingsTitle) + " " + `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.zeroServingsMessage))
                .scope(context.requireUnwrap<ComponentActivity>()).queue()
                dismiss()
            } else {
                mNumberPicker.clearFocus()
                mCallback.onDialogSet(numberValue + fractionValue)
            }
        }

    }

    //override dialog persistence to handle new picker
    override fun onSaveInstanceState(): Bundle {
        val savedInstance = super.onSaveInstanceState()
        savedInstance.putInt("fraction", mFractionPicker.value)
        return savedInstance
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mFractionPicker.value = savedInstanceState.getInt("fraction")
    }

    /**
     * The whole part is assigned without clamping, so 3.25 sets the whole picker to 3 and looks up
     * 0.25. The fraction picker moves only when FractionUtil finds a matching index.
     */
    fun setCurrent(servings: Float) {
        val wholeServings = servings.toInt()
        mNumberPicker.value = wholeServings

        val i = FractionUtil.indexOf(servings - wholeServings)
        if (i > -1) {
            mFractionPicker.value = i
        }
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        calculatePoints()
    }

    /**
     * At 3 points per serving and 1.5 servings, 4.5 is passed to WWMathRound, and 0.5 vegetable
     * servings per portion gives 0.75. The method is open so a subclass can replace the
     * calculation.
     */
    open fun calculatePoints() {
        val numberValue = mNumberPicker.value
        val fractionValue = FractionUtil.getServingFloat(mFractionPicker.value)
        val currentServings = numberValue + fractionValue

        val context = context
        val wwRoundedPoints = PointUtil.WWMathRound(context, (pointsPerSingleServing * currentServings).toDouble())
        pointsCoin.updatePointsFlip(wwRoundedPoints)
        pointsCoin.vegetableServings = vegetableServingsPerPortion * currentServings
    }
}
