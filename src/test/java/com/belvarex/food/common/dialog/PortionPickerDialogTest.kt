/*
 * Opens PortionPickerDialog on a plain AppCompatActivity with three portions, one of them
 * inactive, and drives its two NumberPickers by hand. After each change the looper is idled so the
 * points coin's animation ends before its value is read. The dialog's callback stores the
 * confirmed portion and servings in picked, which stays null whenever the dialog closes without
 * calling back.
 */
package com.belvarex.food.common.dialog

import android.content.DialogInterface
import android.os.Looper
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.food.R
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.ui.view.PointsCoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The food details' portion and servings change: the picker the details screen opens on its servings
 * (FoodDetailsActivity: PortionPickerDialog over the food's portions, with the chosen portion and servings).
 */
@RunWith(RobolectricTestRunner::class)
class PortionPickerDialogTest {

    /**
     * Cup gives 4 points for one serving; slices give 6 for a size of 2, which is 3 a serving.
     */
    private val cup = Portion(internalName = "cup", displayName = "cup", isActive = true, id = "p-cup",
        pointsPrecise = 4f, size = 1f)
    private val slices = Portion(internalName = "slices", displayName = "slices", isActive = true, id = "p-slices",
        pointsPrecise = 6f, size = 2f)
    /**
     * Inactive, so the picker leaves it out even though it sits between the other two in the list.
     */
    private val retired = Portion(internalName = "bowl", displayName = "bowl", isActive = false, id = "p-bowl",
        pointsPrecise = 9f, size = 1f)

    /**
     * Written only by the dialog's callback; null means the callback never fired.
     */
    private var picked: Pair<Portion?, Float>? = null

    private fun open(): PortionPickerDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PortionPickerDialog(activity, { portion, servings -> picked = portion to servings }, R.string.servings)
        // Cup is the chosen portion at 1 serving, so the coin starts at 4.
        dialog.setRanges(listOf(cup, retired, slices), cup, 1f)
        dialog.show()
        // Idles one second so the opening coin animation finishes before any reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return dialog
    }

    private fun PortionPickerDialog.pick(id: Int, value: Int) {
        val picker = findViewById<NumberPicker>(id)!!
        val old = picker.value
        picker.value = value
        // Setting a NumberPicker's value in code does not notify its listener, so the change is
        // passed to the dialog directly.
        onValueChange(picker, old, value)
        // The points coin flips to its new value at the end of its animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private val PortionPickerDialog.points get() = findViewById<PointsCoin>(R.id.points_coin)!!.getPoints()

    @Test
    fun anotherPortionAndServingsShowTheirPointsAndGoToTheDetails() {
        val dialog = open()
        assertEquals(4, dialog.points)

        // Only active portions are offered: cup, then slices. Three servings of "slices" (6 points a size of 2).
        assertEquals(listOf("cup", "slices"), dialog.findViewById<NumberPicker>(R.id.portion_picker)!!.displayedValues.toList())
        // Index 1 of the displayed values is slices, because the inactive bowl is skipped.
        dialog.pick(R.id.portion_picker, 1)
        dialog.pick(R.id.number_picker, 3)
        // Slices at 6 points for a size of 2 give 3 a serving; 3 servings times 3 gives 9.
        assertEquals(9, dialog.points)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The callback receives the Portion object itself and the servings as a Float.
        assertEquals(slices to 3f, picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun zeroServingsAreRefusedAndNothingChanges() {
        val dialog = open()
        dialog.pick(R.id.number_picker, 0)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With zero servings, the positive button closes the dialog without calling back.
        assertNull(picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aFoodWithNoActivePortionOpensAndItsSetJustCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PortionPickerDialog(activity, { portion, servings -> picked = portion to servings }, R.string.servings)
        // The only portion is inactive yet selected, so the portion picker has nothing to offer.
        dialog.setRanges(listOf(retired), retired, 1f)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Closing with no active portion also skips the callback.
        assertNull(picked)
        assertFalse(dialog.isShowing)
    }
}
