/*
 * Inflates a row with a title, an editable count and a units label, and shows the count field
 * blank instead of zero or a negative number. When the field gains focus it is cleared. Pressing
 * the done key removes focus from the field. refreshUnitsView shows or hides the units label and
 * uses the same lowercased string as the field's accessibility description.
 */
package com.belvarex.activity.track.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvarex.activity.R
import com.belvarex.foundation.ui.util.EnterKeyListener
import com.belvarex.foundation.ui.widget.onDone
import java.util.Locale

class ActivityDetailCountView : ActivityDetailRowBase {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var title: TextView
    var count: EditText
    var units: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.activity_details_count_view, this)

        title = findViewById(R.id.txt_duration_steps_title)
        count = findViewById(R.id.edt_duration_steps)
        units = findViewById(R.id.txt_minutes)

        // The field is emptied every time it gains focus, so the user always types a fresh number
        // and never edits the old one.
        count.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setEmptyCount()
            }
        }

        count.onDone(object : EnterKeyListener() {
            override fun onEnterKey(v: View) : Boolean {
                count.clearFocus()
                return false
            }
        })
    }

    fun setCount(value: Int) {
        // For example, 12 shows "12", while 0 or -3 leaves the field empty.
        if (value > 0) {
            count.setText(value.toString())
        } else {
            setEmptyCount()
        }
    }

    fun refreshUnitsView(showUnits: Boolean, contentDescription: Int) {
        units.visibility = if (showUnits) View.VISIBLE else View.GONE
        // Locale.ROOT makes the lowercasing the same whatever the device language is.
        val description = context.getString(contentDescription).lowercase(Locale.ROOT)
        units.text = description
        count.contentDescription = description
    }

    private fun setEmptyCount() {
        count.setText("")
    }
}
