/*
 * Shows a survey field as a text input on top of the base question and hint. The typed text is
 * copied into the field's value after every edit. Each bind stores the new field and replaces the
 * watcher. Then it sets a touch listener that controls whether the parent may intercept touches on
 * the input.
 */
package com.belvarex.crm.chat.viewholder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.boldchat.visitor.api.FormField
import com.belvarex.crm.R

class SurveyTextViewHolder(context : Context, itemView : View) : SurveyBaseViewHolder(context, itemView) {
    private var formField : FormField? = null
    private var textInput : TextView? = null
    private var textWatcher : TextWatcher? = null

    init {
        textInput = itemView.findViewById<TextView>(R.id.text_input)
    }

    override fun bind(item : FormField) {
        super.bind(item)

        formField = item
        // Each bind replaces the watcher on the view, and the watcher writes the full
        // current text into the field bound last.
        textWatcher?.let { textInput?.removeTextChangedListener(it) }
        val watcher = object: TextWatcher {
            override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {
            }

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {
            }

            override fun afterTextChanged(s : Editable?) {
                // The watcher reads formField when it runs, so edits always go to the field bound
                // last.
                formField?.value = textInput?.text.toString()
            }
        }
        textWatcher = watcher
        textInput?.addTextChangedListener(watcher)

        setEditTextScroll()
    }

    /**
     * A new touch listener replaces the old one on every bind.
     */
    private fun setEditTextScroll() {
        textInput?.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(view : View, event : MotionEvent) : Boolean {
                // Only a focused input stops the parent from intercepting, so a drag on an
                // unfocused field still goes to the parent.
                if (textInput != null && textInput!!.hasFocus()) {
                    view.parent.requestDisallowInterceptTouchEvent(true)

                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_UP -> {
                            // The end of the gesture hands interception back to the parent.
                            view.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }

                // Returning false leaves each event to the input's own touch handling.
                return false
            }
        })
    }
}
