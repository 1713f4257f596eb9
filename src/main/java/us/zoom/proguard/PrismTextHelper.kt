package us.zoom.proguard

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

/**
 * The prism text appearance of a text view or edit text, and its compound drawables loaded
 * through AppCompat (colour state lists and vectors with theme attributes); 0 leaves a side empty.
 */
class PrismTextHelper(textView: TextView) : PrismTextAppearanceDelegate(textView) {

    fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(load(start), load(top), load(end), load(bottom))
    }

    fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(load(left), load(top), load(right), load(bottom))
    }

    private fun load(resId: Int) = if (resId == 0) null else AppCompatResources.getDrawable(textView.context, resId)
}
