/*
 * Shows the text view and the list together when listSize is at least 3 and hides both otherwise,
 * so 2 hides both.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

object LayoutVisibilityHandle {

    fun show(textView: TextView, recyclerView: RecyclerView, listSize: Int) {
        textView.isVisible = listSize >= 3
        recyclerView.isVisible = !(listSize < 3)
    }
}
