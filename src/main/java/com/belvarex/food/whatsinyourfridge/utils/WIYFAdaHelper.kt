package com.belvarex.food.whatsinyourfridge.utils

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.whatsinyourfridge.model.Tag

/**
 * What's in your fridge's accessibility helpers (written from their callers): what screen readers
 * say for its ingredients, range and results, the messages announced as the member filters, and
 * keyboard use of its rows.
 */
object WIYFAdaHelper {

    /** The range slider's end shows its value and is read with its side's label. */
    fun updateRangeTextView(textView: TextView, value: String, @StringRes labelId: Int) {
        textView.text = value
        textView.contentDescription = "${textView.context.getString(labelId)} $value"
    }

    /** The slider's label for a value: the whole points. */
    fun getLabelFormatter(value: Float): String = value.toInt().toString()

    /** The ingredients a recipe result includes, as one phrase. */
    fun getIncludeIngredientsContentDescription(context: Context, includedTags: List<String>): String =
        context.getString(R.string.whatsinyourfridge_include_ingredients_content_description, includedTags.joinToString(", "))

    /** An ingredient row is read with its name and whether it is chosen. */
    fun setIngredientsContentDescription(view: View, ingredient: String, isChecked: Boolean) {
        view.contentDescription = view.context.getString(
            if (isChecked) R.string.whatsinyourfridge_ingredient_selected_content_description
            else R.string.whatsinyourfridge_ingredient_not_selected_content_description,
            ingredient
        )
    }

    /** Announces that an ingredient was taken off the filter. */
    fun removedTag(tag: Tag, context: Context) =
        announce(context, context.getString(R.string.whatsinyourfridge_removed_ingredient_message, tag.value))

    /** Announces how many ingredients match the search. */
    fun showSearchResultMessage(context: Context, count: Int) =
        announce(context, context.resources.getQuantityString(R.plurals.whatsinyourfridge_search_results_message, count, count))

    /** Announces whether the entry card was expanded or collapsed. */
    fun showStateCardMessage(context: Context, isExpanded: Boolean) =
        announce(context, context.getString(
            if (isExpanded) R.string.whatsinyourfridge_card_expanded_message else R.string.whatsinyourfridge_card_collapsed_message
        ))

    fun showMessage(context: Context, @StringRes messageId: Int) = announce(context, context.getString(messageId))

    /** Enter (or the pad's centre key) on a focused row works as a tap. */
    fun handleKeyBoardSearch(view: View) {
        view.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP &&
                (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                v.performClick()
            } else {
                false
            }
        }
    }

    /**
     * Brings the first suggestion the member has already chosen (there, or among their own
     * ingredients) into view; the list's first row is its title. With none chosen the list shows
     * from the top.
     */
    fun scrollRecyclerToPosition(recyclerView: RecyclerView, suggested: List<Tag>, userSelected: List<Tag>) {
        val chosen = userSelected.filter { it.enabled }.map { it.value }.toSet()
        val index = suggested.indexOfFirst { it.enabled || it.value in chosen }
        recyclerView.scrollToPosition(if (index >= 0) index + 1 else 0)
    }

    private fun announce(context: Context, message: String) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (!manager.isEnabled) return
        manager.sendAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            text.add(message)
        })
    }
}
