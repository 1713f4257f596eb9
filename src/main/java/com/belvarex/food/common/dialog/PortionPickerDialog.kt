/*
 * Dialog for choosing an amount of a food with three wheels: whole count, fraction and portion,
 * the portion wheel listing only active portions. setupViews binds the wheels, setRanges fills
 * them and must come before show, and show then applies the initial values. Every wheel change
 * recomputes the points and vegetable servings shown on pointsCoin. Confirming sends the chosen
 * portion and total servings to the callback, or shows a snackbar when the total is zero.
 */
package com.belvarex.food.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.NumberPicker

import androidx.activity.ComponentActivity

import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.hasGlp
import com.belvarex.foundation.ui.util.refitText
import com.belvarex.functional.requireUnwrap

class PortionPickerDialog(
        context: Context,
        private val callback: (portion: Portion?, servings: Float) -> Unit,
        titleId: Int
) : ServingsPickerDialog(context, null, titleId) {

    /**
     * Indices here match the portion wheel, because setRanges adds a name and its portion together
     * only for active portions.
     */
    private var portions = mutableListOf<Portion>()
    private var portionNames = mutableListOf<String>()

    private lateinit var fractionPicker: NumberPicker

    private lateinit var numberPicker: NumberPicker
    private lateinit var portionPicker: NumberPicker

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The initial values are stored here and only applied to the wheels in setCurrent once the
     * dialog is shown.
     */
    private var initialPortion: Portion? = null
    private var initialServings: Float = 0.0F


    fun setRanges(portions: List<Portion>, selectedPortion: Portion, servings: Float) {

        initialPortion = selectedPortion
        initialServings = servings

        this.portions = ArrayList()
        portionNames = ArrayList()

        for (portion in portions) {
            if (portion.isActive) {
                portionNames.add(portion.displayName(context))
                this.portions.add(portion)
            }
        }

        // Whole servings range from 0 to 999, which setCurrent respects by clamping the initial
        // count.
        var portionCount = 999
        setPickerRange(numberPicker, 0, portionCount, null)
        numberPicker.setOnValueChangedListener(this)

        // Fraction wheel index i is labelled by servingStringArray[i] and converted back with
        // FractionUtil.getServingFloat(i).
        val fractions = FractionUtil.servingStringArray
        portionCount = Math.max(fractions.size - 1, 0)
        setPickerRange(fractionPicker, 0, portionCount, fractions)
        fractionPicker.setOnValueChangedListener(this)

        // With no active portions the picker still has index 0, but portions is empty; setPoints
        // and calculatePoints guard that case.
        portionCount = Math.max(portionNames.size - 1, 0)
        setPickerRange(portionPicker, 0, portionCount, portionNames.toTypedArray())
        portionPicker.setOnValueChangedListener(this)
    }


    override fun setupViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_servings_picker, null)
        setView(view)
        val observer = view.viewTreeObserver
        if (observer.isAlive) {
            // AlertDialog gives out its buttons only once it has been built, so they are fetched
            // on the first layout pass. Click listeners set directly on the button views replace
            // the dialog's own handler, so positive and neutral presses go to setPoints, which
            // dismisses by itself, instead of to onClick.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                if (layoutListener != null) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
                val yesButton = getButton(DialogInterface.BUTTON_POSITIVE)
                val eatLaterButton = getButton(DialogInterface.BUTTON_NEUTRAL)
                val cancelButton = getButton(DialogInterface.BUTTON_NEGATIVE)

                yesButton.setOnClickListener { v -> setPoints() }
                eatLaterButton.setOnClickListener { v -> setPoints() }

                refitButton(yesButton)
                refitButton(eatLaterButton)
                refitButton(cancelButton)
            }
            observer.addOnGlobalLayoutListener(layoutListener)
        }

        this.pointsCoin = view.findViewById(R.id.points_coin)
        // The points display is visible only when hasGlp() returns false.
        pointsCoin.visibility = if (!context.hasGlp()) View.VISIBLE else View.GONE

        numberPicker = bindPicker(view, R.id.number_picker)
        fractionPicker = bindPicker(view, R.id.fraction_picker)
        portionPicker = bindPicker(view, R.id.portion_picker)
    }


    private fun refitButton(button:Button):Float {
        return button.refitText(button.text.toString(), button.getPaint(), button.getTextSize())
    }


    private fun bindPicker(view: View, resourceId: Int): NumberPicker {
        val servingPicker = view.findViewById<NumberPicker>(resourceId)
        return servingPicker
    }

    /**
     * setCurrent needs the buttons and filled wheels, so it must run after super.show() and after
     * setRanges.
     */
    override fun show() {
        super.show()
        setCurrent()
    }

    /**
     * For example, pointsPrecise 6 and size 3 give 2 per unit, so 4 whole plus fraction f gives 2
     * × (4 + f) before rounding with WWMathRound. A missing pointsPrecise or size clears the
     * display and leaves the vegetable servings unchanged.
     */
    override fun calculatePoints() {
        if (portions.isEmpty()) {
            pointsCoin?.updatePointsFlip(null)
            return
        }
        val portion = portions[portionPicker.value]
        val pts = portion.pointsPrecise
        val factor = portion.size
        var pointsRetrieved: Float? = null

        if (pts != null && factor != null) {
            val pointsNormalizedPerUnit = pts / factor

            var servings = numberPicker.getValue().toFloat()
            servings += FractionUtil.getServingFloat(fractionPicker.getValue())

            pointsRetrieved = pointsNormalizedPerUnit * servings

            pointsCoin?.updatePointsFlip(PointUtil.WWMathRound(context, pointsRetrieved.toDouble()))
            calculateVegetableServings(portion, servings)
        } else {
            pointsCoin?.updatePointsFlip(null)
        }
    }

    /**
     * For example, 6 servings of a size-3 portion holding 2 vegetable servings gives 6 / 3 × 2 =
     * 4, and a missing size or vegetable count gives 0.
     */
    private fun calculateVegetableServings(portion: Portion, servings: Float) {
        val weight = portion.size
        val portionVegetableServings = portion.vegetableServings

        if (weight != null && portionVegetableServings != null) {
            pointsCoin.vegetableServings = servings / weight * portionVegetableServings
        } else {
            pointsCoin.vegetableServings = 0.0f
        }
    }

    /**
     * All three wheels share this listener, so any change recomputes from the current state of
     * every wheel.
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        calculatePoints()
    }

    /**
     * This adds the portion index to whatever state the parent class saves.
     */
    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt(PORTION, portionPicker.getValue())
        return state
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        portionPicker.setValue(savedInstanceState.getInt(PORTION))
    }

    /**
     * A total of zero, with both wheels at 0, dismisses without calling the callback and queues a
     * snackbar on the hosting ComponentActivity. With no active portions the dialog simply closes.
     */
    private fun setPoints() {
        if (portions.size == 0) {
            dismiss()
            return
        }

        var servings = numberPicker.value.toFloat()
        servings += FractionUtil.getServingFloat(fractionPicker.getValue())

        if (servings == 0.0f) {
            val zeroServingsMessage = context.getString(R.string.zeroServingsTitle) + " "+context.getString(R.string.zeroServingsMessage)
            val snackbar = PendingSnackbar(zeroServingsMessage)
            snackbar.scope(context.requireUnwrap<ComponentActivity>()).queue()
            dismiss()
        } else {
            val portion = portions[portionPicker.getValue()]
            callback(portion, servings )
            dismiss()
        }
    }

    private fun setCurrent() {
        getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.GONE

        // For example, 2.5 puts 2 on the whole wheel and looks up the 0.5 remainder with
        // FractionUtil.indexOf. A -1 result leaves the fraction wheel where it was.
        var servings = initialServings.toInt()

        numberPicker.value = Math.min(servings, 999)
        servings = FractionUtil.indexOf(initialServings - servings)

        if (servings > -1) {
            fractionPicker.value = servings
        }

        initialPortion?.let {
            // The initial portion is matched by display name rather than identity, so the first
            // active portion with the same name is selected. No match keeps index 0.
            val portionNameIndex = portionNames.indexOf(it.displayName(context))
            if (portionNameIndex > -1) {
                portionPicker.value = portionNameIndex
            }
        }

        calculatePoints()
    }

    companion object {
        private const val PORTION = "portion"
    }
}
