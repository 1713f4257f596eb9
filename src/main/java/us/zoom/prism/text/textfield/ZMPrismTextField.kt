package us.zoom.prism.text.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import us.zoom.prism.text.ZMPrismTextView

/**
 * A prism text field: its label above the input box and its supporting text (a hint, or what
 * the success or error state means) below it.
 */
class ZMPrismTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val labelView = ZMPrismTextView(context)
    val inputBox = ZMPrismInputBox(context)
    private val supportingView = ZMPrismTextView(context)

    var labelText: CharSequence?
        get() = labelView.text
        set(value) {
            labelView.text = value
            labelView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var supportingText: CharSequence?
        get() = supportingView.text
        set(value) {
            supportingView.text = value
            supportingView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        orientation = VERTICAL
        inputBox.parent = this
        addView(labelView)
        addView(inputBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(supportingView)
        labelText = null
        supportingText = null
    }
}
