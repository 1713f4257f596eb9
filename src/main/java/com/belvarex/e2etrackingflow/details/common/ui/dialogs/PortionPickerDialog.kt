/*
 * Lets the user choose an amount from three wheels (whole number 0–999, fraction, and one of the
 * active portions) and shows the resulting points and vegetable servings as the wheels move.
 * setupViews binds the pickers during base construction, the caller then supplies data through
 * setRanges, and show preselects the initial values via setCurrent. Every wheel change and the
 * initial selection go through calculatePoints. The positive or neutral button runs setPoints,
 * which passes the chosen portion and amount to callback unless there are no portions or the
 * amount is zero.
 */
package com.belvarex.e2etrackingflow.details.common.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.NumberPicker
import androidx.activity.ComponentActivity
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.recipe.presentation.FoodFraction
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.ui.util.refitText
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.functional.requireUnwrap

/**
 * Bundle key for the selected portion index, stored next to the base dialog's state.
 */
private const val PORTION = "portion"

class PortionPickerDialog(
    context: Context,
    private val callback: (portion: Portion, servingNumber: Float) -> Unit,
    titleId: Int
) : ServingsPickerDialog(context, null, titleId) {

    /**
     * Assigned in setupViews, which the base init calls during construction, so these pickers are
     * lateinit and already bound when setRanges runs.
     */
    private lateinit var numberPicker: NumberPicker
    private lateinit var fractionPicker: NumberPicker
    private lateinit var portionPicker: NumberPicker
    private var initialPortion: Portion? = null
    private var initialServings = 0f
    /**
     * Parallel to portionNames: index i in one matches index i in the other, and
     * portionPicker.value indexes both.
     */
    private var portions: MutableList<Portion> = ArrayList()
    private var portionNames: MutableList<String> = ArrayList()
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Only active portions are kept, so picker indexes refer to the filtered list, not the
     * argument. Must be called before show, because setCurrent selects within these ranges and
     * looks up the initial portion by name.
     */
    fun setRanges(portions: List<Portion>, selectedPortion: Portion, servings: Float) {
        initialPortion = selectedPortion
        initialServings = servings
        this.portions = ArrayList()
        portionNames = ArrayList()

        for (portion in portions) {
            if (portion.isActive) {
                portionNames.add(portion.displayName(getContext()))
                this.portions.add(portion)
            }
        }

        // number ranges between 0 - 999
        setPickerRange(numberPicker, 0, 999, null)
        numberPicker.setOnValueChangedListener(this)

        // fraction range follows the available serving strings
        val servingStringArray: Array<out String> = FractionUtil.getServingStringArray()
        // Clamped at 0 so an empty array still gives a range of 0..0 rather than a negative
        // maximum; portionMax below does the same.
        val fractionMax = Math.max(servingStringArray.size - 1, 0)
        setPickerRange(fractionPicker, 0, fractionMax, servingStringArray)
        fractionPicker.setOnValueChangedListener(this)

        // ranges depend on available portions
        val portionMax = Math.max(portionNames.size - 1, 0)
        setPickerRange(
            picker = portionPicker,
            min = 0,
            max = portionMax,
            names = portionNames.toTypedArray()
        )
        portionPicker.setOnValueChangedListener(this)
    }

    override fun setupViews(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_servings_picker, null)
        setView(view)

        // The buttons are handled only when the first global layout fires, once they exist and are
        // laid out for refitting; the listener removes itself so this runs a single time.
        val observer = view.getViewTreeObserver()
        if (observer.isAlive()) {
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                layoutListener?.let {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
                val createButton = getButton(BUTTON_POSITIVE)
                val createNowButton = getButton(BUTTON_NEUTRAL)
                val cancelButton = getButton(BUTTON_NEGATIVE)
                // A click listener set directly on the Button replaces AlertDialog's own handling,
                // so the dialog neither auto-dismisses nor calls the base onClick; setPoints
                // dismisses explicitly.
                createButton.setOnClickListener { v -> setPoints() }
                createNowButton.setOnClickListener { v -> setPoints() }
                refitButton(createButton)
                refitButton(createNowButton)
                refitButton(cancelButton)
            }
            observer.addOnGlobalLayoutListener(layoutListener)
        }

        pointsCoin = view.findViewById(R.id.points_coin)


        numberPicker = bindPicker(view, R.id.number_picker)
        fractionPicker = bindPicker(view, R.id.fraction_picker)
        portionPicker = bindPicker(view, R.id.portion_picker)
    }

    private fun refitButton(button: Button): Float {
        return refitText(
            button,
            button.text.toString(),
            button.paint,
            button.textSize
        )
    }

    private fun bindPicker(view: View, resourceId: Int): NumberPicker =
        view.findViewById<View>(resourceId) as NumberPicker

    override fun show() {
        super.show()
        setCurrent()
    }

    override fun calculatePoints() {
        if (portions.isEmpty()) {
            pointsCoin?.updatePointsFlip(null)
            return
        }
        // Points are per unit of portion size: pointsPrecise 6 and size 2 give 3, and a whole
        // value of 1 plus a fraction worth 0.5 gives servings 1.5 and 4.5 before rounding.
        val portion = portions[portionPicker.value]
        val pointsPrecise = portion.pointsPrecise
        val size = portion.size

        if (pointsPrecise != null && size != null) {
            val pointsPerServing = pointsPrecise / size
            val integerPart = numberPicker.value
            val fractionPart = fractionPicker.value
            val servings = integerPart + FractionUtil.getServingFloat(fractionPart)

            pointsCoin?.updatePointsFlip(
                PointUtil.WWMathRound(getContext(), (servings * pointsPerServing).toDouble())
            )

            // calculate veggie servings based on points servings
            calculateVegetableServings(portion, servings)
        } else {
            // Without both points and size no figure can be derived, so the coin is cleared as in
            // the empty case.
            pointsCoin?.updatePointsFlip(null)
        }
    }

    /**
     * Any of the three wheels recomputes the display; old and new values are ignored because
     * calculatePoints reads every picker directly.
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        calculatePoints()
    }

    /**
     * Adds the portion index to the base state; restore writes it back into portionPicker, which
     * is bound during construction.
     */
    override fun onSaveInstanceState(): Bundle {
        val state: Bundle = super.onSaveInstanceState()
        state.putInt(PORTION, portionPicker.value)
        return state
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        portionPicker.value = savedInstanceState.getInt(PORTION)
    }

    /**
     * Scales the portion's vegetable servings by the chosen amount per size: servings 3, size 2
     * and vegetableServings 1 give 1.5. A missing size or vegetable count shows 0.
     */
    private fun calculateVegetableServings(portion: Portion, servings: Float) {
        val servingSize = portion.size

        var vegetableServings = portion.vegetableServings

        if (servingSize != null && vegetableServings != null) {
            vegetableServings = servings / servingSize * vegetableServings
            pointsCoin?.setVegetableServings(vegetableServings)
        } else {
            pointsCoin?.setVegetableServings(0f)
        }
    }

    /**
     * Every path dismisses; callback is reached only with at least one portion and a nonzero
     * amount.
     */
    private fun setPoints() {
        if (portions.size == 0) {
            // no portions to choose from
            dismiss()
            return
        }

        val integerPart = numberPicker.value
        val fractionPart = fractionPicker.value
        val servings = integerPart + FractionUtil.getServingFloat(fractionPart)

        // A zero amount is rejected with a snackbar joining title and message, queued on the
        // activity unwrapped from the dialog's context, and callback is skipped.
        if (servings == 0f) {
            val zeroAndMessage = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.zeroServingsTitle) + " " +
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.zeroServingsMessage)

            PendingSnackbar(message = zeroAndMessage).scope(requireUnwrap<ComponentActivity>(context)).queue()

            dismiss()
            return
        }

        val selectedPortion = portions[portionPicker.value]

        callback(selectedPortion, servings)

        dismiss()
    }

    /**
     * Runs after super.show, since getButton only returns the neutral button once the dialog has
     * been built.
     */
    private fun setCurrent() {
        // we don't need this one for portion picker
        getButton(BUTTON_NEUTRAL).visibility = View.GONE

        val integerPart = initialServings.toInt()
        val fractionPart = FoodFraction.from(initialServings).fractionValue

        // Caps the whole part at the picker's maximum, e.g. an initial 1200 selects 999.
        numberPicker.value = Math.min(integerPart, 999)

        val fractionIndex: Int = FractionUtil.indexOf(
            fractionPart
        )
        // An index below 0 leaves the fraction picker on its current value.
        if (fractionIndex > -1) {
            fractionPicker.value = fractionIndex
        }

        val initialPortion = initialPortion
        if (initialPortion != null) {
            // Matched by display name, so the first active portion with that name is chosen; an
            // inactive or unknown one leaves the picker unchanged.
            val portionIndex: Int = portionNames.indexOf(initialPortion.displayName(getContext()))
            if (portionIndex > -1) {
                portionPicker.value = portionIndex
            }
        }

        // Runs once so the coin reflects the preselected values before any wheel moves.
        calculatePoints()
    }
}
