/*
 * Shows up to five option buttons under an optional header, where each button has a hidden
 * response group below it. After the layout inflates, every button is wired to one shared click
 * handler. setup then fills the header, the button and response texts, the accessibility
 * descriptions and the dropdown flag, and hides any unused slots. A click first clears every slot,
 * then reports the clicked slot's position to the listener. It then marks that button selected and
 * shows its response only when the dropdown is enabled.
 */
package com.belvarex.onboarding.lessons.presentation.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.util.bindView
import com.belvarex.foundation.ui.view.StyleableConstraintLayout
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorUIModel

class OnbSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StyleableConstraintLayout(context, attrs, defStyle) {
    /**
     * Resolved on first use, which is the first reset or click, and reused for every button after
     * that.
     */
    private val buttonDrawableDefault by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.onb_template_fragment_button_default
        )
    }
    private val buttonDrawableSelected by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.onb_template_fragment_button_selected
        )
    }
    private val buttonTextColorDefault by lazy {
        ContextCompat.getColor(
            context,
            R.color.onb_template_fragment_button_text_default
        )
    }
    private val buttonTextColorSelected by lazy {
        ContextCompat.getColor(
            context,
            R.color.onb_template_fragment_button_text_selected
        )
    }
    private val response1: Group by bindView(R.id.group_selection_1_response)
    private val response2: Group by bindView(R.id.group_selection_2_response)
    private val response3: Group by bindView(R.id.group_selection_3_response)
    private val response4: Group by bindView(R.id.group_selection_4_response)
    private val response5: Group by bindView(R.id.group_selection_5_response)
    private val button1: Button by bindView(R.id.button_selection_1)
    private val button2: Button by bindView(R.id.button_selection_2)
    private val button3: Button by bindView(R.id.button_selection_3)
    private val button4: Button by bindView(R.id.button_selection_4)
    private val button5: Button by bindView(R.id.button_selection_5)
    /**
     * The position of each button in this list is the index sent to the listener, and it pairs the
     * button with the same-numbered text view in setup.
     */
    private val selectionButtonList = listOf(button1, button2, button3, button4, button5)
    private val textView1: TextView by bindView(R.id.textview_selection_1_response)
    private val textView2: TextView by bindView(R.id.textview_selection_2_response)
    private val textView3: TextView by bindView(R.id.textview_selection_3_response)
    private val textView4: TextView by bindView(R.id.textview_selection_4_response)
    private val textView5: TextView by bindView(R.id.textview_selection_5_response)
    private val header: TextView by bindView(R.id.textView_selection_header)
    /**
     * Set by setup and read on each click, so a click before setup behaves as if the dropdown were
     * on.
     */
    private var dropdownEnabled: Boolean = true

    /**
     * Resolved once when the view is built; the position in the list matters, because
     * setupAdaButton looks up entries 0 to 5 by number.
     */
    private val adaNumberMapping: List<String> = listOf(
        R.string.onb_ada_zero,
        R.string.onb_ada_one,
        R.string.onb_ada_two,
        R.string.onb_ada_three,
        R.string.onb_ada_four,
        R.string.onb_ada_five
    ).map { `$InternalALPlugin`.getStringNoDefaultValue(resources, it) }

    override val layout: Int? get() = R.layout.view_template_selection
    override val styleable: IntArray get() = intArrayOf()
    override fun TypedArray.setupViews() {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Responses start hidden, so nothing is expanded until a button is clicked.
        response1.visibility = View.GONE
        response2.visibility = View.GONE
        response3.visibility = View.GONE
        response4.visibility = View.GONE
        response5.visibility = View.GONE
        button1.setOnClickListener { buttonClickListener(button1, response1) }
        button2.setOnClickListener { buttonClickListener(button2, response2) }
        button3.setOnClickListener { buttonClickListener(button3, response3) }
        button4.setOnClickListener { buttonClickListener(button4, response4) }
        button5.setOnClickListener { buttonClickListener(button5, response5) }
    }

    // dropdown is enabled by default
    fun setup(headerText: String?, selections: List<LessonSelectorUIModel>, dropdown: Boolean = true) {
        // A null header hides the header view; an empty string still shows it.
        when (headerText != null) {
            true -> {
                header.visibility = View.VISIBLE
                header.text = headerText
                // Adds the header string resource to the visible header text, so screen readers
                // hear both.
                header.contentDescription =
                        "${header.text}, ${`$InternalALPlugin`.getStringNoDefaultValue(resources,R.string.onb_ada_selectors_header)}"
            }
            false -> {
                header.visibility = View.GONE

            }
        }

        dropdownEnabled = dropdown

        val textViewList = listOf(textView1, textView2, textView3, textView4, textView5)

        // Selections after the fifth are dropped, because there are only five slots.
        selections.take(5).forEachIndexed { index, selection ->
            setupSelection(selection, selectionButtonList[index], textViewList[index])
            // The position is 1-based and the total is capped at 5, so both stay inside
            // adaNumberMapping. For example, the third of four selections uses entries 3 and 4.
            setupAdaButton(selectionButtonList[index], textViewList[index], index + 1, minOf(selections.size, 5))
        }
        // Hides the slots that have no selection. With three selections this makes two entries, 0
        // and 1, so slots 3 and 4 are hidden. With five or more it makes none.
        List(5 - minOf(selections.size, 5)) {
            disableSelection(selectionButtonList[it + selections.size], textViewList[it + selections.size])
        }
    }

    private fun setupAdaButton(buttonSelection: Button, textViewResponse: TextView, index: Int, size: Int) {
        // Reads the text that setupSelection has just set, so setupSelection must run first.
        val selectionName = buttonSelection.text
        val adaString = String.format(
                `$InternalALPlugin`.getStringNoDefaultValue(resources,R.string.onb_ada_selectors_button), adaNumberMapping[index], adaNumberMapping[size])
        buttonSelection.contentDescription =  "$selectionName, $adaString"
    }

    private fun setupSelection(
            selection: LessonSelectorUIModel,
            buttonSelection: Button,
            textViewResponse: TextView
    ) {
        // Makes the button visible again in case an earlier setup with fewer selections hid it.
        buttonSelection.visibility = View.VISIBLE
        buttonSelection.text = selection.selectionText
        textViewResponse.text = selection.responseText
    }

    private fun resetButton(button: Button) {
        button.setTextColor(buttonTextColorDefault)
        button.background = buttonDrawableDefault
        button.isSelected = false
    }

    /**
     * Clears every slot without calling the listener, so callers can collapse the view.
     */
    fun reset() {
        response1.visibility = View.GONE
        response2.visibility = View.GONE
        response3.visibility = View.GONE
        response4.visibility = View.GONE
        response5.visibility = View.GONE
        selectionButtonList.forEach {
            resetButton(it)
        }
    }

    private fun buttonClickListener(button: Button, response: Group) {
        // Resetting first keeps at most one button selected and one response open.
        reset()
        // Nothing is reported while no listener is set.
        listener?.onSelectorOptionClicked(
            selectionButtonList.indexOf(button)
        )
        // With the dropdown off, the button still turns selected but its response stays hidden.
        if (dropdownEnabled) {
            response.visibility = View.VISIBLE
        }
        button.setTextColor(buttonTextColorSelected)
        button.background = buttonDrawableSelected
        button.isSelected = true
    }

    private fun disableSelection(buttonSelection: Button, textViewResponse: TextView) {
        buttonSelection.visibility = View.GONE
        textViewResponse.visibility = View.GONE
    }

    var listener: Listener? = null

    /**
     * Called once per click with the 0-based slot position, before the selected styling is
     * applied.
     */
    interface Listener {
        fun onSelectorOptionClicked(clickedOptionIndex: Int)
    }
}
