/*
 * Builds a horizontal bar in code: a close image button, a title that takes the remaining width,
 * and a confirm button, all centred vertically. Callers attach click handling through the public
 * button properties and set the text through setTitle.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.prism.R
import us.zoom.prism.text.ZMPrismTextView

/**
 * The tool bar of a full-screen prism dialog or sheet: a close button, a title and a confirm
 * button.
 */
class ZMPrismFullScreenDialogToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val btnClose: ImageButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        contentDescription = context.getString(R.string.zm_prism_acc_close)
    }

    val titleView: TextView = ZMPrismTextView(context).apply {
        gravity = Gravity.CENTER
    }

    val btnConfirm: Button = Button(context).apply {
        text = context.getString(R.string.zm_prism_acc_confirm)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(btnClose, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A width of 0 with weight 1 gives the title whatever space the two wrap-content buttons
        // leave, so a long title is squeezed instead of pushing the confirm button off the bar.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(btnConfirm, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
